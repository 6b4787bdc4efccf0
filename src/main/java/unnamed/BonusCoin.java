/*
 * A collectible coin at a fixed world position, with a 4-frame animation whose images are loaded
 * once and shared by every coin. isOnScreen and collidesWith decide whether a coin is visible and
 * whether it is caught, and the caller clears isActive on pickup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BonusCoin {

	private static Image[] bonusImages;
	int x;
	int y;
	boolean isActive;

	public BonusCoin(int x, int y) {
		if (bonusImages == null) {
			bonusImages = new Image[4];
			for (int i = 0; i < bonusImages.length; i++) {
				bonusImages[i] = ImageUtil
						.loadImage(new StringBuffer().append("/bonus/b")
								.append(i + 1).append(".png").toString());
			}
		}
		isActive = true;
		this.x = x;
		this.y = y;
	}

	/**
	 * Visible when the coin lies within 360 px to the right of anchor - x; for x 70 and anchor 500
	 * that is 430 to 790.
	 */
	public boolean isOnScreen(int x, int anchor) {
		if (this.x >= -x + anchor && this.x <= -x + anchor + 360) {
			return true;
		}
		return false;
	}

	public boolean collidesWith(Truck truck) {
		if (!isActive)
			return false;
		int threshold = 10;
		int rectLeft = truck.layer.getX();
		int rectTop = truck.layer.getY();
		int rectRight = truck.layer.getX() + 78;
		int rectBottom = truck.layer.getY() + 78;

		// The test point is the coin moved 10 px up and left, and it must lie strictly inside the
		// 78 by 78 box at the truck layer's position.
		int pointX = x - threshold;
		int pointY = y - threshold;
		if (rectLeft < pointX && rectRight > pointX
				&& rectTop < pointY && rectBottom > pointY) {
			return true;
		}
		return false;
	}

	public void draw(Graphics g, int offset) {
		if (isActive) {
			// offset picks the animation frame and must be 0 to 3.
			ImageUtil.drawImage(g, bonusImages[offset], x, y, Graphics.VCENTER
					| Graphics.HCENTER);
		}
	}

}
