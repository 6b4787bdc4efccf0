/*
 * A ground slope from a start point down or up to the fixed ground line at y 277. It stores its
 * gradient in hundredths and gives vertical offsets relative to its end x.
 */
package unnamed;

public final class Slope {

    public int startX;
    public int startY;
    public int endX;
    public int groundY;
    public int slope;

    public Slope(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.groundY = 277;
        // Clamps the gradient magnitude to 10..500, so a computed 0 becomes 10; rising 50 px over
        // 100 gives 50. endY is unused.
        slope = 100 * (groundY - startY) / (endX - startX);
        if (Math.abs(slope) < 10) {
            slope = slope < 0 ? -10 : 10;
        }
        if (Math.abs(slope) > 500) {
            slope = slope < 0 ? -500 : 500;
        }
    }

    public int offsetAt(int deltaX) {
        // Returns 0 at endX, and with slope 50 a point 40 px left of endX gives -20.
        return slope * (deltaX - endX) / 100;
    }

}
