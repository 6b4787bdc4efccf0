package unnamed;

public final class SlopeSegment {

    /** Left endpoint X. */
    public int startX;

    /** Left endpoint Y, always the ground line (277). */
    public int baseY;

    /** Right endpoint X. */
    public int endX;

    /** Right endpoint Y. */
    public int endY;

    /** Gradient scaled by 100, clamped to [-500, -10] or [10, 500]. */
    public int slope;

    /** Returns the height offset from the ground line at a given X. */
    public final int heightAt(int x) {
        return slope * (x - startX) / 100;
    }

    /**
     * Creates a segment spanning from (startX, 277) to (endX, endY); the given start Y is ignored.
     * Slope is clamped to [10, 500] magnitude.
     */
    public SlopeSegment(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.baseY = 277;
        this.endX = endX;
        this.endY = endY;
        this.slope = 100 * (endY - 277) / (endX - startX);

        if (Math.abs(this.slope) < 10) {
            this.slope = (this.slope < 0) ? -10 : 10;
        }
        if (Math.abs(this.slope) > 500) {
            this.slope = (this.slope < 0) ? -500 : 500;
        }
    }
}
