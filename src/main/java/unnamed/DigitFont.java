package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Numbers drawn from the digit images path0.png to path9.png. A digit whose image is missing is
 * drawn with the system font in the set colour.
 */
public final class DigitFont {

    private final Image[] digits = new Image[10];
    private final Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private int color;

    public DigitFont(String path) {
        for (int i = 0; i < digits.length; i++) {
            digits[i] = ImageUtil.loadImage(path + i + ".png");
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int numberWidth(int n) {
        String s = String.valueOf(n);
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += digitWidth(s.charAt(i));
        }
        return width;
    }

    public void drawNumber(Graphics g, int n, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= numberWidth(n) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= numberWidth(n);
        }
        String s = String.valueOf(n);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            Image img = digit(c);
            if (img != null) {
                g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setFont(font);
                g.setColor(color);
                g.drawChar(c, x, y, Graphics.TOP | Graphics.LEFT);
            }
            x += digitWidth(c);
        }
    }

    private int digitWidth(char c) {
        Image img = digit(c);
        return img != null ? img.getWidth() : font.charWidth(c);
    }

    /** The image of a digit; null for the minus sign or a missing image. */
    private Image digit(char c) {
        return c >= '0' && c <= '9' ? digits[c - '0'] : null;
    }
}
