/*
 * Keeps up to MAX sparks in parallel arrays, where a slot with life 0 is free. spawn() fills free
 * slots, update() moves each live spark one step and ages it, and draw() paints the live ones in
 * color.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The coin pick-up sparkle: sparks that fly apart from where a coin was and fade out.
 */
public final class Effects {

    private static final int MAX = 32;
    private static final int LIFE = 12;

    int color;
    private final int[] x = new int[MAX], y = new int[MAX], dx = new int[MAX], dy = new int[MAX], life = new int[MAX];

    /** Starts count sparks at (x, y), four directions each. */
    public void spawn(int x, int y, int count) {
        // Sparks come in fours, one per diagonal, and each four moves one pixel per frame faster:
        // n 0 to 3 move at 2, n 4 to 7 at 3. With too few free slots the rest are dropped.
        for (int i = 0, n = 0; i < MAX && n < count * 4; i++) {
            if (life[i] == 0) {
                this.x[i] = x;
                this.y[i] = y;
                dx[i] = (n % 2 == 0 ? 1 : -1) * (2 + n / 4);
                dy[i] = (n % 4 < 2 ? 1 : -1) * (2 + n / 4);
                life[i] = LIFE;
                n++;
            }
        }
    }

    public void update() {
        for (int i = 0; i < MAX; i++) {
            if (life[i] > 0) {
                x[i] += dx[i];
                y[i] += dy[i];
                life[i]--;
            }
        }
    }

    public void draw(Graphics g) {
        g.setColor(color);
        for (int i = 0; i < MAX; i++) {
            if (life[i] > 0) {
                // The square shrinks as the spark ages, from 4 pixels at life 12 to 1 pixel at
                // life 3 or less.
                g.fillRect(x[i] - 1, y[i] - 1, 1 + life[i] / 4, 1 + life[i] / 4);
            }
        }
    }

    public void render(Graphics g) {
        draw(g);
    }
}
