/*
 * Lays the clock out left to right, moving x by each part's width plus a 3-pixel gap.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the HUD clock: minutes, the dot separator, seconds.
 */
public final class NumberRenderer {

    private static Image dot;

    public static void drawTime(Graphics g, int millis, DigitFont font, int x, int y) {
        if (dot == null) {
            dot = ImageUtil.loadImage("/panel/dot.png");
        }
        // Whole seconds only: 125000 ms draws 2, the dot, then 5, with no leading zero on the
        // seconds.
        int seconds = millis / 1000;
        font.drawNumber(g, seconds / 60, x, y, Graphics.TOP | Graphics.LEFT);
        x += font.numberWidth(seconds / 60) + 3;
        ImageUtil.drawImage(g, dot, x, y, Graphics.TOP | Graphics.LEFT);
        x += ImageUtil.getWidth(dot) + 3;
        font.drawNumber(g, seconds % 60, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
