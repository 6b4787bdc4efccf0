/*
 * Draws one frame of a layered side-scrolling backdrop and advances its scroll state before
 * painting, so each call moves the scene once. The sky, hill and mountain layers get half the
 * camera value, and so does a row of ad boards that recycle as they leave the 360-px view. The
 * ground layer gets the full value and bobs by one pixel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Background {

    private ScrollingBackground skyLayer;
    private ScrollingBackground hillLayer;
    private ScrollingBackground mountainLayer;
    private ScrollingBackground groundLayer;
    private FrameStrip adStrip;
    private int ticks;

    public Background() {
        skyLayer = new ScrollingBackground("/bg/sky.png", 0);
        hillLayer = new ScrollingBackground("/bg/guanzhong.png", 90);
        mountainLayer = new ScrollingBackground("/bg/guanzhongqiang.png", 187);
        adStrip = new FrameStrip("/bg/ad", 6, 128, 240);
        groundLayer = new ScrollingBackground("/bg/ground.png", 242);
    }

    final void render(Graphics g, int cameraX) {
        skyLayer.scroll(cameraX / 2);
        hillLayer.scroll(cameraX / 2);
        mountainLayer.scroll(cameraX / 2);

        // Ad boards that leave the screen wrap to the other side with the next frame
        int shift = cameraX / 2;
        FrameStrip strip = adStrip;
        for (int i = 0; i < strip.slots.length; i++) {
            // A board wraps only past the edge its motion carries it to: fully left of x 0 for a
            // zero or negative shift, or at x 360 or more for a positive one. It then jumps by
            // tileWidth times tileCount.
            if (shift <= 0 && strip.slotX[i] + strip.slots[i].getWidth() <= 0) {
                strip.frameIndex = ++strip.frameIndex % strip.frameCount;
                strip.slots[i] = strip.sourceFrames[strip.frameIndex];
                strip.slotX[i] += strip.tileWidth * strip.tileCount;
            } else if (shift > 0 && strip.slotX[i] >= 360) {
                strip.frameIndex = ++strip.frameIndex % strip.frameCount;
                strip.slots[i] = strip.sourceFrames[strip.frameIndex];
                strip.slotX[i] -= strip.tileWidth * strip.tileCount;
            }
            strip.slotX[i] += shift;
        }

        groundLayer.scroll(cameraX);

        // At a camera value of 0 the ground keeps its last height. At 200 or more it is raised on
        // two calls out of every four, e.g. ticks 0 and 1 raised and 2 and 3 at baseY. Below 200
        // it is raised on two calls out of every eight.
        if (Math.abs(cameraX) > 0) {
            if (Math.abs(cameraX) >= 200) {
                if ((ticks >> 1) % 2 == 0) {
                    groundLayer.setY(groundLayer.baseY - 1);
                } else {
                    groundLayer.setY(groundLayer.baseY);
                }
            } else if ((ticks >> 1) % 4 == 0) {
                groundLayer.setY(groundLayer.baseY - 1);
            } else {
                groundLayer.setY(groundLayer.baseY);
            }
        }

        ticks++;

        // Later paints cover earlier ones, so the ground goes over the boards and the boards over
        // the far layers.
        g.setClip(0, 0, 360, 360);
        skyLayer.paint(g);
        hillLayer.paint(g);
        mountainLayer.paint(g);
        for (int i = 0; i < strip.slots.length; i++) {
            if (strip.slotX[i] < 360 && strip.slotX[i] + strip.slots[i].getWidth() > 0) {
                // strip.width is the boards' bottom edge.
                ImageUtil.drawImage(g, strip.slots[i], strip.slotX[i], strip.width, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
        groundLayer.paint(g);
    }
}
