package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The dust of a breaking roadside car: a grey puff that grows and thins over frames 0 to 4.
 */
public final class DustEffect {

    public static void draw(Graphics g, int x, int y, int frame) {
        int r = 6 + frame * 4;
        g.setColor(0x999999 + frame * 0x111111);
        g.fillArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
    }
}
