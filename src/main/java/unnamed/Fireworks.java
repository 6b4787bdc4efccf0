package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The finish fireworks: rockets rise from the launch point, burst at the top of their climb into
 * sparks that fall and fade.
 */
public final class Fireworks {

    /** Command: launch value rockets from the launch point. */
    static final byte LAUNCH = 1;
    private static final int[] COLORS = { 0xFF3333, 0xFFFF33, 0x33FF33, 0x33CCFF, 0xFF33FF };
    /** Cosines of a * 22.5 degrees, times 40, for a circle of 16 sparks. */
    private static final int[] CIRCLE = { 40, 37, 28, 15, 0, -15, -28, -37, -40, -37, -28, -15, 0, 15, 28, 37 };

    // each particle: x, y, dx, dy (pixels * 10), life (frames; 0 for a rocket), color
    private final Vector particles = new Vector();
    private int launchX, launchY;

    public void init(int x, int y) {
        launchX = x;
        launchY = y;
    }

    public void sendCommand(byte command, int value, Object data) {
        if (command == LAUNCH) {
            for (int i = 0; i < value; i++) {
                particles.addElement(new int[] { launchX * 10, launchY * 10, 0, -270 - RandomUtil.nextInt(40), 0,
                        COLORS[RandomUtil.nextInt(COLORS.length)] });
            }
        }
    }

    /** Moves the fireworks on by the given number of frames. */
    public void advance(int frames) {
        for (; frames > 0; frames--) {
            for (int i = particles.size() - 1; i >= 0; i--) {
                int[] p = (int[]) particles.elementAt(i);
                p[0] += p[2];
                p[1] += p[3];
                p[3] += 10;
                if (p[4] == 0 && p[3] >= 0) {
                    particles.removeElementAt(i);
                    burst(p);
                } else if (p[4] > 0 && --p[4] == 0) {
                    particles.removeElementAt(i);
                }
            }
        }
    }

    private void burst(int[] rocket) {
        for (int a = 0; a < CIRCLE.length; a++) {
            particles.addElement(new int[] { rocket[0], rocket[1], CIRCLE[a], CIRCLE[(a + 4) % 16], 30, rocket[5] });
        }
    }

    public void draw(Graphics g) {
        for (int i = 0; i < particles.size(); i++) {
            int[] p = (int[]) particles.elementAt(i);
            g.setColor(p[5]);
            g.fillRect(p[0] / 10 - 1, p[1] / 10 - 1, 3, 3);
        }
    }
}
