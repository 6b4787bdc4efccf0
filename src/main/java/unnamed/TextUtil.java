package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The Text class. Handles string/text related routines.
 */
public final class TextUtil 
{
    private TextUtil() {} // Make constructor private to prevent unnecessary objects.

    /**
     * Returns a byte[] containing the String param as written by DataOutputStream.writeUTF
     * (length prefix followed by modified UTF-8).
     */
    public static byte[] encodeUtf(String aString) {
        // If the encoded form would exceed 65535 bytes, writeUTF throws before writing anything,
        // and this method then returns an empty array. Otherwise the result is a 2-byte length
        // plus the data, e.g. "abc" gives 5 bytes: 0, 3, 'a', 'b', 'c'.
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        bos = new ByteArrayOutputStream();
        dos = new DataOutputStream(bos);
        try{
           dos.writeUTF(aString);
        }
        catch(IOException expt){
        }
        // The bytes are taken before the streams are closed. Closing a ByteArrayOutputStream does
        // not clear what it holds.
        bytes = bos.toByteArray();
        try{
            dos.close();
            bos.close();
            dos = null;
            bos = null;
        }
        catch(IOException expt){
        }
        return bytes;
    }

    /**
     * Splits the String @param str by a specified @param delimiter and returns the values,
     * or an empty String array if @param str is null.
     */
    public static final String[] split(String str, String delimiter) {
        if(str == null) return new String[0];
        Vector _vector = new Vector();
        String temp =  str;
        // Each cut skips the whole delimiter. A delimiter at either end or two adjacent
        // delimiters give empty entries, e.g. "a,,b," gives {"a", "", "b", ""}.
        while(temp.indexOf(delimiter) != -1) {
            _vector.addElement(temp.substring(0,temp.indexOf(delimiter)));
            temp = temp.substring((temp.indexOf(delimiter) + delimiter.length()), temp.length());
        }
        // The text after the last delimiter is always added, so input with no delimiter, even "",
        // gives a one-element array.
        _vector.addElement(temp.substring(0,temp.length()));
        String[] results = new String[_vector.size()];
        _vector.copyInto(results);
        _vector = null;
        return results;
    }

    /**
     * Wraps the text @param _text by using the font metrics from @param _font, wrapping at 300 pixels.
     * Also supports a special "force line break" character defined as |
     */
    public static String[] wrapText(final String _text, final int width, final BitmapFont _font) {
        // Null text gives null, unlike split, which gives an empty array.
        if(_text == null) return null;
        int tempWidth = 0, startOffset = 0, breakOffset = -1, lastWhiteSpace = -1, length = _text.length();
        Vector lines = new Vector();
        char token;
        for(int i = -1; ++i < length;) {
            if((token = _text.charAt(i)) == '|') {
                breakOffset = i + 1;
            } else { 
                if(token == 32)
                    lastWhiteSpace = i; // we have to keep track of the last space encountered to use it as fail safe for forced line break
                tempWidth += _font.charWidth(token);
            }
            if(breakOffset == -1 && tempWidth >= 300) {
                // Mid-word, the line ends just after the last space and scanning resumes from
                // there. With no earlier space, or when the next char is a space or '|', the line
                // ends at the current char.
                if(i < (length - 1 /* condition for last word*/) &&(_text.charAt(i + 1) != ' ' && _text.charAt(i + 1) != '|') && /*this condition protects users from breaking at the same char again*/lastWhiteSpace > -1) {
                    i = lastWhiteSpace + 1;
                    breakOffset = i;
                } else  {
                    breakOffset = i + 1;
                }
            }
            if(breakOffset > 0) {
                int oldBreak = breakOffset;
                // A forced '|' is left out of the line, and startOffset still moves past it.
                if(token == '|') --breakOffset;
                // Skips empty lines, such as those from "||" or a '|' right after a width break.
                if(startOffset < breakOffset) lines.addElement((_text.substring(startOffset, breakOffset)).trim());
                startOffset = oldBreak;
                breakOffset = lastWhiteSpace = -1;
                tempWidth = 0;
            }
        }
        // Adds any text left after the last break.
        if(startOffset < length) lines.addElement((_text.substring(startOffset, length)).trim());
        String[] results = new String[lines.size()];
        lines.copyInto(results);
        lines = null;
        return results;
    }
}
