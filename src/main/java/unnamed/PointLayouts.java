package unnamed;

import java.util.Vector;

// ═══════════════════════════════════════════════════════════
//  POINT LAYOUTS -- Pre-built BonusCoin spawn helpers
// ═══════════════════════════════════════════════════════════

final class PointLayouts {

    /** Three BonusCoins in a vertical line at x. */
    public static void addVerticalTriple(Vector v, int x, int y) {
        v.addElement(new BonusCoin(x, 167));
        v.addElement(new BonusCoin(x, 167 + 30));
        v.addElement(new BonusCoin(x, 167 + 60));
    }

    /** Three BonusCoins in a horizontal line at height 157. */
    public static void addHorizontalTriple(Vector v, int x, int y) {
        v.addElement(new BonusCoin(x - 30, 157));
        v.addElement(new BonusCoin(x, 157));
        v.addElement(new BonusCoin(x + 30, 157));
    }

    /** Four BonusCoins in a square arrangement. */
    public static void addSquare(Vector v, int x, int y) {
        v.addElement(new BonusCoin(x - 15, y - 15));
        v.addElement(new BonusCoin(x - 15, y + 15));
        v.addElement(new BonusCoin(x + 15, y - 15));
        v.addElement(new BonusCoin(x + 15, y + 15));
    }

    /** Six BonusCoins in a 3-column x 2-row grid. */
    public static void addGrid(Vector v, int x, int y) {
        v.addElement(new BonusCoin(x - 30, y - 15));
        v.addElement(new BonusCoin(x - 30, y + 15));
        v.addElement(new BonusCoin(x, y - 15));
        v.addElement(new BonusCoin(x, y + 15));
        v.addElement(new BonusCoin(x + 30, y - 15));
        v.addElement(new BonusCoin(x + 30, y + 15));
    }
}
