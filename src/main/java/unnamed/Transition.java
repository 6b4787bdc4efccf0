/*
 * Draws full-screen 360 by 360 transitions, one frame per drawTransition call, picking one of 17
 * effects by the static type. A shared counter, steps, starts at 16 and advance lowers it once per
 * frame. Most effects therefore show (16 - steps)/16 of image1 and end on their 17th call. Most
 * effects draw image1 through growing clip regions over what g already holds; only the two sliding
 * effects also draw image2.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Transition {

    private static byte type;
    /**
     * Starts at 16 for the first frame of an effect; the effect is done once advance takes it
     * below 0.
     */
    private static int steps = 16;
    private static byte typeCount = 17;
    /** Cells of the dissolve (type 14) not yet shown, and the one generator that picks them. */
    private static Vector cellPool = new Vector();
    private static Random random = new Random();

    static {
        pickRandomType();
    }

    private static void pickRandomType() {
        // Math.abs of Integer.MIN_VALUE stays negative, so that one value gives a negative type
        // that the default case finishes at once. Every other value gives 0 to 16.
        type = (byte) (Math.abs(random.nextInt()) % typeCount);
    }

    public static void setType(byte newType) {
        // Leaves steps as it is, so a call in mid-transition switches effect from the current
        // frame on. The choice holds until advance picks a random type.
        type = newType;
    }

    public static boolean drawTransition(Graphics g, Image image1, Image image2) {
        switch(type) {
            // Any unknown type reports completion at once without touching steps.
            default:
            return true;

            case 0:
            // Two bars grow inward from the left and right edges, each 360 * (16 - steps) / 32
            // wide. At steps 8 each is 90 px, and at 0 they meet at 180.
            g.setClip(0, 0, (16 - steps) * 360 >> 5, 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(360 - ((16 - steps) * 360 >> 5), 0, (16 - steps) * 360 >> 5, 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 1:
            g.setClip(180 - ((16 - steps) * 360 >> 4) / 2, 0, (16 - steps) * 360 >> 4, 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 2:
            g.setClip(0, 0, 360, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 360 - ((16 - steps) * 360 >> 5), 360, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 3:
            g.setClip(0, 180 - ((16 - steps) * 360 >> 4) / 2, 360, (16 - steps) * 360 >> 4);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 4:
            // A centred vertical band and a centred horizontal band form a growing cross.
            // ceilShift rounds each halving up so the band reaches 360. MIDP treats anchor 0 as
            // top-left.
            g.setClip(180 - ceilShift(360 * (16 - steps), 4) / 2, 0, ceilShift(360 * (16 - steps), 4), 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 180 - ceilShift(360 * (16 - steps), 4) / 2, 360, ceilShift(360 * (16 - steps), 4));
            g.drawImage(image1, 0, 0, 0);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 5:
            g.setClip(0, 0, (16 - steps) * 360 >> 5, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 360 - ((16 - steps) * 360 >> 5), (16 - steps) * 360 >> 5, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(360 - ((16 - steps) * 360 >> 5), 0, (16 - steps) * 360 >> 5, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 0);
            g.setClip(360 - ((16 - steps) * 360 >> 5), 360 - ((16 - steps) * 360 >> 5), (16 - steps) * 360 >> 5, (16 - steps) * 360 >> 5);
            g.drawImage(image1, 0, 0, 0);
            g.setClip(0, 0, 360, 360);

            // This extra decrement makes the effect move two steps per frame. It draws at steps
            // 16, 14, ... 0 and ends after 9 calls instead of 17.
            steps--;
            return advance();

            case 6:
            // Eight 45-px bands each reveal upward from their bottom edge. The height reaches 45
            // at steps 0 (16 * 360 >> 7).
            int blindHeight1 = ((16 - steps) * 360) >> 7;

            for (int i1 = 1; i1 < 8 + 1; i1++) {
                g.setClip(0, 0 + ((i1 * 360) >> 3) - blindHeight1, 360, blindHeight1);
                g.drawImage(image1, 0, 0, 20);
            }

            g.setClip(0, 0, 360, 360);
            return advance();

            case 7:
            int blindWidth1 = ((16 - steps) * 360) >> 7;

            for (int i1 = 1; i1 < 8 + 1; i1++) {
                g.setClip(0 + ((i1 * 360) >> 3) - blindWidth1, 0, blindWidth1, 360);
                g.drawImage(image1, 0, 0, 20);
            }

            g.setClip(0, 0, 360, 360);
            return advance();

            case 8:
            final int CELL_SIZE = 90;
            final int TILE_COUNT = 4;

            // Full-width strips grow upward from each 90-px row boundary. Meanwhile 16 pieces grow
            // leftward from each 90-px column boundary while their height shrinks as steps falls.
            // At steps 8 both sizes are 90.
            int shrinkingHeight = ceilShift(steps * 360, 5);
            int expandingWidth = ceilShift((16 - steps) * 360, 5);
            int expandingHeight = ceilShift((16 - steps) * 360, 5);

            for (int row = 1; row < TILE_COUNT + 1; row++) {
                g.setClip(0, 0 + ((row * 360) >> 2) - expandingHeight, 360, expandingHeight);
                g.drawImage(image1, 0, 0, 20);
            }

            for (int col = 0; col < TILE_COUNT * TILE_COUNT; col++) {
                g.setClip(
                    0 + ((360 * ((col >> 2) + 1)) >> 2) - expandingWidth,
                    0 + (col % TILE_COUNT) * CELL_SIZE,
                    expandingWidth,
                    shrinkingHeight);
                g.drawImage(image1, 0, 0, 20);
            }

            g.setClip(0, 0, 360, 360);
            return advance();

            case 9:
            // Sixteen squares grow from the top-left corners of a 4 by 4 grid of 90-px cells and
            // reach 90 px at steps 0.
            int originOffsetX = ceilShift(360 * (16 - steps), 6);
            int originOffsetY = ceilShift(360 * (16 - steps), 6);

            for (int i1 = 0; i1 < 16; i1++) {
                g.setClip(
                    0 + ((360 * (i1 >> 2)) >> 2),
                    0 + ((360 * (i1 % 4)) >> 2),
                    originOffsetX,
                    originOffsetY);
                g.drawImage(image1, 0, 0, 20);
            }

            g.setClip(0, 0, 360, 360);
            return advance();
            case 10:
            // Bars close in from all four edges at 11 px per step, reaching 176 px on the last
            // frame.
            g.setClip(0, 0, 360, 11 * (16 - steps));
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 360 - 11 * (16 - steps), 360, 11 * (16 - steps));
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 11 * (16 - steps), 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(360 - 11 * (16 - steps), 0, 11 * (16 - steps), 360);
            g.drawImage(image1, 0, 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();

            case 11:
            int startX = 0;
            // A 45-px band of 1-px columns follows a 45-degree diagonal shifted by startY. At
            // steps 16 it lies below the screen and draws nothing, and at 8 it is the main
            // diagonal. At 0 (startY -360) only columns 316 to 360 near the top-right corner are
            // drawn.
            int startY = (steps - 8) * 45;

            if (steps >= 8) {
                for (int i1 = 0; i1 <= 360 && startY + i1 < 360; i1++) {
                    g.setClip(startX + i1, startY + i1, 1, 45);
                    g.drawImage(image1, 0, 0, 20);
                }

            } else {
                for (int i1 = 360; i1 >= 0 && startY + i1 > -45; i1--) {
                    g.setClip(startX + i1, startY + i1, 1, 45);
                    g.drawImage(image1, 0, 0, 20);
                }

            }

            g.setClip(0, 0, 360, 360);
            return advance();
            case 12:
            // The top half of image1 slides in from the right and the bottom half from the left,
            // both reaching x 0 at steps 0.
            g.setClip(0, 0, 360, 180);
            g.drawImage(image1, 360 - ((16 - steps) * 360 >> 4), 0, 20);
            g.setClip(0, 180, 360, 180);
            g.drawImage(image1, -360 + ((16 - steps) * 360 >> 4), 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();
            case 13:
            g.setClip(0, 0, 360, 120);
            g.drawImage(image1, 360 - ((16 - steps) * 360 >> 4), 0, 20);
            g.setClip(0, 120, 360, 120);
            g.drawImage(image1, -360 + ((16 - steps) * 360 >> 4), 0, 20);
            g.setClip(0, 240, 360, 120);
            g.drawImage(image1, 360 - ((16 - steps) * 360 >> 4), 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();
            case 14:
            // ceilShift(360, 4) is 23, so 16 cells of 23 px cover the screen. Cell n sits in
            // column n / 16 and row n & 15, e.g. cell 37 at (46, 115).
            int cellWidth = ceilShift(360, 4);
            int cellHeight = ceilShift(360, 4);
            int cellOrder[] = new int[16];
            int totalCells = 256;

            // The first frame fills the pool and each frame takes 16 cells from it, so after 16
            // frames every cell is shown; the last frame, with the pool empty, fills it again.
            if (steps == 16 || cellPool.isEmpty()) {
                cellPool.removeAllElements();
                for (int i1 = 0; i1 < totalCells; i1++) {
                    cellPool.addElement(new Integer(i1));
                }
            }
            shuffleInto(cellOrder, cellPool);

            for (int i1 = 0; i1 < cellOrder.length; i1++) {
                g.setClip(
                    0 + cellOrder[i1] / 16 * cellWidth,
                    0 + (cellOrder[i1] & 0xf) * cellHeight,
                    cellWidth,
                    cellHeight);
                g.drawImage(image1, 0, 0, 20);
            }

            g.setClip(0, 0, 360, 360);
            return advance();

            case 15:
            g.setColor(
                0x000000
                );
            g.fillRect(0, 0, 360, 360);
            g.setClip(0, 0, 360, 360);

            // slideX is 2 * (16 - steps) squared, capped at 360: 288 at steps 4, and 392 capped to
            // 360 at steps 2, so the slide speeds up. image2 leaves to the right while image1
            // comes in from the left.
            int fadeProgress = (16 - steps) * 2;
            int slideX = fadeProgress * (16 - steps);
            g.drawImage(image2, slideX >= 360 ? 360 : slideX, 0, 20);
            g.drawImage(image1, -360 + (slideX >= 360 ? 360 : slideX), 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();
            case 16:
            g.setColor(
                0x000000
                );
            g.fillRect(0, 0, 360, 360);
            g.setClip(0, 0, 360, 360);
            fadeProgress = (16 - steps) * 2;
            slideX = fadeProgress * (16 - steps);
            g.drawImage(image2, -(slideX >= 360 ? 360 : slideX), 0, 20);
            g.drawImage(image1, 360 - (slideX >= 360 ? 360 : slideX), 0, 20);
            g.setClip(0, 0, 360, 360);

            return advance();
        }
    }

    /**
     * Returns true on the frame that takes steps below 0, after resetting steps to 16 and picking
     * a new random effect for the next transition.
     */
    private static boolean advance() {
        if (--steps < 0) {
            steps = 16;
            pickRandomType();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes output.length distinct values from pool and removes each one, so later frames cannot
     * repeat it. The 0x7fffffff mask keeps the index non-negative. The pool must hold at least
     * output.length entries, or the modulo divides by zero.
     */
    private static Vector shuffleInto(int output[], Vector pool) {
        for (int i = 0; i < output.length; i++) {
            int randomIndex = random.nextInt() & 0x7fffffff;
            randomIndex = randomIndex % pool.size();
            output[i] = ((Integer) pool.elementAt(randomIndex)).intValue();
            pool.removeElementAt(randomIndex);
        }

        return pool;
    }

    /**
     * Halves value shift times, rounding each odd value up. For example, 360 with shift 4 goes to
     * 180, 90, 45 and then 23.
     */
    private static int ceilShift(int value, int shift) {
        for (int i = 0; i < shift; i++) {
            if ((value & 1) != 0) {
                value = 1 + (value >> 1);
            } else {
                value = value >> 1;
            }
        }

        return value;
    }
}
