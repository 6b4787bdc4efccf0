/*
 * A decorative hill track segment drawn from one of three images that are loaded once into a
 * shared array. It never collides with the truck and has no animation.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hill extends TrackSegment {

	public static Image[] obstacleImages;

	public static void loadImages() {
		// Loads only when the array is null, so clearing the array elsewhere forces a fresh load.
		if (obstacleImages == null) {
			obstacleImages = new Image[3];
			for (int i = 0; i < 3; i++) {
				obstacleImages[i] = ImageUtil.loadImage(new StringBuffer()
						.append("/obstacle/m").append(i).append(".png")
						.toString());
			}
		}
	}

	public Hill(SlopeSegment leftSegment, Slope rightSegment, byte type) {
		super(leftSegment, rightSegment, type);

	}

	public boolean collide(Truck truck) {
		return false;
	}

	public void update() {
	}

	public void render(Graphics g) {
		// kind indexes the images directly, so it must be 0 to 2. The image is drawn
		// bottom-centred on the ground line at y 277.
		ImageUtil.drawImage(g, obstacleImages[kind], leftSegment.endX,
				277, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
