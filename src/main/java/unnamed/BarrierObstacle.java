/*
 * A breakable barrier on the track that moves through damage states when the truck hits it, and
 * draws an image and dust animation for each state. loadImages fills 18 shared images, and these
 * must be loaded before render runs. collide moves the barrier from intact (0) to a first animated
 * stage (1) or a second one (3). update counts frames in those stages and then settles them into 2
 * or 4. render picks the image from kind, variant and state, and collide and update share state
 * and frameTimer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BarrierObstacle extends TrackSegment {

	public static Image[] obstacleImages;
	private byte variant;
	// 0 intact; 1 and 3 animate for 10 frames, then settle into 2 and 4
	byte state;
	private int frameTimer;

	public static void loadImages() {

		// Index i names a file from its digits i / 3 and i % 3, so i = 14 loads
		// "/obstacle/42.png".
		obstacleImages = new Image[18];
		for (int i = 0; i < obstacleImages.length; i++) {
			obstacleImages[i] = ImageUtil.loadImage(new StringBuffer()
					.append("/obstacle/").append(i / 3).append(i % 3).append(
							".png").toString());
		}
	}

	public BarrierObstacle(SlopeSegment leftSegment, Slope rightSegment, byte type) {
		super(leftSegment, rightSegment, type);
		// Picks one of three looks, each a run of three consecutive images.
		this.variant = (byte) RandomUtil.nextInt(3);
		state = 0;
		frameTimer = 0;
	}

	public boolean collide(Truck truck) {
		int x = truck.motion.x;
		int y = truck.motion.posY;
		byte state = truck.motion.state;
		int speed = truck.motion.speed;
		boolean collided = false;
		// A fast contact needs an absolute speed of at least 350, and only moves an intact or
		// first-stage barrier on to state 3.
		if (state == 3 && y > 196) {
			if (containsX(x)) {
				if (Math.abs(speed) >= 350) {
					switch (this.state) {
						case 0:
						case 2: {
							this.state = 3;
							collided = true;
							break;
						}
					}
					// The hit count goes up for every fast contact, including when the state stays
					// as it was.
					truck.hits++;
				}
			}
		} else if (state == 2 || state == 1) {
			// The frameTimer == 0 check blocks new hits while a stage is animating.
			if (truck.upPressed && containsX(x) && frameTimer == 0) {
				// Values 0 to 3 register the hit; any other value lets the truck pass with nothing
				// changed.
				switch (RandomUtil.nextInt(5)) {
					case 0:
					case 1:
					case 2:
					case 3: {
						switch (this.state) {
							case 0: {
								this.state = 1;
								collided = true;
								break;
							}
							case 2: {
								this.state = 3;
								collided = true;
								break;
							}
						}
						truck.hits++;
						break;
					}
				}
			} else if (containsX(x) && truck.grounded && frameTimer == 0) {
				switch (this.state) {
					case 0: {
						this.state = 1;
						collided = true;
						break;
					}
					case 2: {
						this.state = 3;
						collided = true;
						break;
					}
				}
				truck.hits++;
			}
		}
		return collided;
	}

	public void update() {
		switch (state) {
			case 0:
				break;
			case 1:
				frameTimer++;
				if (frameTimer == 10) {
					state = 2;
					// Resetting the timer lets collide hit the barrier again once it is in state
					// 2.
					frameTimer = 0;
				}
				break;
			case 2:
				break;
			case 3:
				frameTimer++;
				if (frameTimer == 10) {
					// The timer is left at 10, so the frameTimer == 0 checks in collide stay false
					// from here on.
					state = 4;
				}
				break;
			case 4:
				break;
		}
	}

	public void render(Graphics g) {
		switch (state) {
			case 0: {
				// The index is (kind - 3) * 9 + variant * 3 + stage, so kind 4, variant 1, stage 2
				// gives 14; kind must be 3 or 4 to stay within the 18 images.
				ImageUtil.drawImage(g, obstacleImages[(kind - 3) * 9 + variant
								* 3], leftSegment.endX,
						277, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			case 1: {
				if (frameTimer < 3) {
					ImageUtil.drawImage(g,
							obstacleImages[(kind - 3) * 9 + variant * 3 + 1],
							leftSegment.endX, 277,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else if (frameTimer <= 15) {
					ImageUtil.drawImage(g,
							obstacleImages[(kind - 3) * 9 + variant * 3 + 1],
							leftSegment.endX, 277,
							Graphics.BOTTOM | Graphics.HCENTER);
					// Dust frame ((t - 3) / 3) % 5 gives 0 for t = 3..5 and 1 for 6..8.
					DustEffect.draw(g, leftSegment.endX, leftSegment.endY,
							((frameTimer - 3) / 3) % 5);
				}
				break;
			}
			case 2: {
				ImageUtil.drawImage(g, obstacleImages[(kind - 3) * 9 + variant
								* 3 + 1], leftSegment.endX,
						277, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			case 3: {
				if (frameTimer >= 3) {
					if (frameTimer > 15)
						break;
					ImageUtil.drawImage(g, obstacleImages[(kind - 3) * 9 + variant
									* 3 + 2], leftSegment.endX,
							277, Graphics.BOTTOM | Graphics.HCENTER);
					DustEffect.draw(g, leftSegment.endX, leftSegment.endY,
							((frameTimer - 3) / 3) % 5);
					// Three puffs sit 25 px apart, each one a frame apart in phase.
					DustEffect.draw(g, leftSegment.endX + 25, leftSegment.endY,
							((frameTimer + 3) / 3) % 5);
					DustEffect.draw(g, leftSegment.endX - 25, leftSegment.endY,
							(frameTimer / 3) % 5);
					break;
				}
				// before the dust starts, draws like the settled state
			}
			case 4: {
				ImageUtil.drawImage(g, obstacleImages[(kind - 3) * 9 + variant
								* 3 + 2], leftSegment.endX,
						277, Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
		}
	}
}
