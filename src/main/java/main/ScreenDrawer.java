package main;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFont;

/**
 * Shared drawing helpers used across scenes.
 */
public final class ScreenDrawer {

    /**
     * Draws a three-column bottom bar (left/center/right button labels).
     */
    public static void drawBottomBar(Graphics g, BitmapFont font, int unused,
                                     String left, String center, String right) {
        if (font == null) {
            return;
        }

        g.setColor(0);
        g.fillRect(0, 360 - font.getHeight(), 360, font.getHeight());
        font.drawString(g, left, 0, 360 - font.getHeight(), Graphics.TOP | Graphics.LEFT);
        font.drawString(g, right, 360 - font.stringWidth(right),
                360 - font.getHeight(), Graphics.TOP | Graphics.LEFT);
        font.drawString(g, center, 180 - font.stringWidth(center) / 2,
                360 - font.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Fills the whole screen with a solid color.
     */
    public static void fillBackground(Graphics g, int argb) {
        g.setColor(argb);
        g.fillRect(0, 0, 360, 360);
    }

    private ScreenDrawer() {
    }
}
