/*
 * A stretch of track made of a rising edge (SlopeSegment) and a falling edge (Slope), tagged with
 * a kind. Subclasses draw it, update it and test collisions. PlayerPhysics reads the two edges and
 * the kind. create builds hills of kinds 0–2 of increasing size, a small barrier of kind 3, and a
 * flat barrier of kind 4 for any other type.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TrackSegment {

    public byte kind;
    public SlopeSegment leftSegment;
    public Slope rightSegment;

    public abstract void update();

    public abstract void render(Graphics g);

    public abstract boolean collide(Truck player);

    public final int getWidth() {
        return rightSegment.endX - leftSegment.startX;
    }

    public final boolean containsX(int screenX) {
        // The bounds are inclusive, so both endpoint X values count as inside.
        if (screenX < leftSegment.startX || screenX > rightSegment.endX) {
            return false;
        }
        return true;
    }

    public final boolean overlapsAt(int scrollX, int segIdx) {
        // The visible window runs from −scrollX + segIdx to 360 pixels further on. For example,
        // with scrollX −500 and segIdx 0 the window is 500..860.
        if (rightSegment.endX < -scrollX + segIdx || leftSegment.startX > -scrollX + segIdx + 360) {
            return false;
        }
        return true;
    }

    private static BarrierObstacle createFlat(int startX) {
        // A low 5-pixel bump 90 pixels wide; its rising slope works out to −11.
        SlopeSegment left = new SlopeSegment(startX, 277, startX + 45, 272);
        Slope right = new Slope(startX + 45, 272, startX + 90, 277);
        return new BarrierObstacle(left, right, (byte) 4);
    }

    public static TrackSegment create(int startX, int type) {
        SlopeSegment segLeft;
        Slope segRight;
        switch (type) {
            case 0:
                // Kind 0 rises 35 pixels over 75, giving a slope of −46. Kinds 1 and 2 give −66
                // and −68. The barriers' −10 and −11 fall below the 30 needed for a launch.
                segLeft = new SlopeSegment(startX, 277, startX + 75, 242);
                segRight = new Slope(startX + 75, 242, startX + 150, 277);
                return new Hill(segLeft, segRight, (byte) 0);
            case 1:
                segLeft = new SlopeSegment(startX, 277, startX + 90, 217);
                segRight = new Slope(startX + 90, 217, startX + 180, 277);
                return new Hill(segLeft, segRight, (byte) 1);
            case 2:
                segLeft = new SlopeSegment(startX, 277, startX + 110, 202);
                segRight = new Slope(startX + 110, 202, startX + 210, 277);
                return new Hill(segLeft, segRight, (byte) 2);
            case 3:
                segLeft = new SlopeSegment(startX, 277, startX + 50, 272);
                segRight = new Slope(startX + 50, 272, startX + 100, 277);
                return new BarrierObstacle(segLeft, segRight, (byte) 3);
            case 4:
                return createFlat(startX);
            default:
                return createFlat(startX);
        }
    }

    public TrackSegment(SlopeSegment leftSegment, Slope rightSegment, byte kind) {
        this.kind = kind;
        this.leftSegment = leftSegment;
        this.rightSegment = rightSegment;
    }
}
