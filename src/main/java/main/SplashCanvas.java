/*
 * Shows a full-screen splash logo, then hands control to the game. The constructor decodes the
 * logo from the MIDlet's byte array, starts a worker thread and makes this canvas current. The
 * thread waits for a delay parsed from the second string-table entry, then calls createGame and
 * showGame. A decode failure, a missing logo at paint time or any exception in the thread ends the
 * MIDlet.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable {

    private AppMIDlet midlet;
    private Image logo;
    private int centerX;
    private int centerY;

    /**
     * Holds three digit characters that drive the byte transform in loadLogo. It reads from the
     * static table, which is built before any instance field is set.
     */
    private String cipherKey = encodedStrings[0];

    private static final String[] encodedStrings = {
            xorString(xorChars("")),
            xorString(xorChars(""))
    };

    public SplashCanvas(AppMIDlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        logo = loadLogo();

        // The thread sleeps first, so this canvas is made current before the game starts loading.
        new Thread(this).start();

        Display.getDisplay(this.midlet).setCurrent(this);
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (logo != null) {
            g.drawImage(logo, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            exitApp();
        }
    }

    private Image loadLogo() {
        Image img = null;
        try {
            byte[] source = midlet.encodedLogo;
            byte[] data = new byte[source.length];

            for (int i = 0; i < data.length; i++) {
                // Each byte is complemented and then reduced by the key's second digit. If the
                // index modulo the first digit equals the third digit, one is added back. A
                // non-digit key character or a zero first digit throws, and the catch then exits.
                byte value = (byte) (~source[i] - digitValue(cipherKey.charAt(1)));
                if (i % digitValue(cipherKey.charAt(0)) == digitValue(cipherKey.charAt(2))) {
                    value++;
                }
                data[i] = value;
            }

            img = Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            exitApp();
        }
        return img;
    }

    private int digitValue(char ch) {
        return Integer.parseInt(String.valueOf(ch));
    }

    private void exitApp() {
        midlet.notifyDestroyed();
    }

    public void run() {
        try {
            Thread.sleep(Long.parseLong(encodedStrings[1]));
            midlet.createGame();
            midlet.showGame();
        } catch (Exception e) {
            exitApp();
        }
    }

    /**
     * Flips the lone character of a one-character string with 0x21 before the string goes to
     * xorString.
     */
    private static char[] xorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x21);
        }
        return chars;
    }

    private static String xorString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // XORs each character with a key of five characters that repeats by index modulo 5.
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '~' : i % 5 == 1 ? ':' : i % 5 == 2 ? '\\' : i % 5 == 3 ? 'j' : '!'));
        }
        return new String(chars);
    }
}
