package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A truck: the player's, or a computer racer that drives itself. Its PlayerPhysics moves it; its
 * sprite shows one of 24 rotation frames 15 degrees apart, counterclockwise: 0 level, 1-5 nose
 * up, 19-23 nose down.
 */
public final class Truck {

    private static Image[] images;
    private static final int[] COLORS = { 0xFF0000, 0x00AA00, 0x0000FF };
    /** Slopes (hundredths) at which the next frame begins: tan 7.5, 22.5, 37.5, 52.5, 67.5 deg. */
    private static final int[] FRAME_SLOPES = { 13, 41, 77, 130, 241 };
    /** Updates a crashed truck needs to right itself. */
    private static final int CRASH_TIME = 20;

    private final byte type;
    PlayerPhysics motion;
    Sprite layer;
    private int frame;
    boolean grounded;
    int hits;
    boolean autoDrive;
    boolean flipped;
    int lives;
    /** 0 while the keys act; counts down while a crashed truck rights itself. */
    int controlState;
    boolean leftPressed, rightPressed, upPressed, downPressed;

    public static void loadImages() {
        images = new Image[3];
        for (int i = 0; i < images.length; i++) {
            images[i] = ImageUtil.loadImage("/truck" + i + ".png");
        }
    }

    public static void unloadImages() {
        images = null;
    }

    public Truck(byte type, boolean computer) {
        this.type = type;
        autoDrive = computer;
        layer = new Sprite(images[type], 78, 78);
        layer.defineReferencePixel(39, 0);
        reset();
    }

    public void reset() {
        motion = new PlayerPhysics(type);
        motion.footOffset = 78;
        motion.posY = 277 - 78;
        frame = 0;
        grounded = true;
        hits = 0;
        lives = 3;
        controlState = 0;
        leftPressed = rightPressed = upPressed = downPressed = false;
        layer.setRefPixelPosition(motion.x, motion.posY);
    }

    /**
     * One step along seg: right (or autoDrive) drives forward, left backward, down brakes on a
     * slope; in the air up and down turn the truck. Landing more than 90 degrees from level is a
     * crash that costs a life.
     */
    public void applySegment(TrackSegment seg) {
        boolean wasAirborne = motion.state == 3;
        boolean keys = controlState == 0;
        motion.update(seg, frame, keys && downPressed, keys && leftPressed, autoDrive || keys && rightPressed);
        grounded = motion.state != 3;
        if (!grounded) {
            if (keys && upPressed) {
                frame = (frame + 1) % 24;
            }
            if (keys && downPressed) {
                frame = (frame + 23) % 24;
            }
        } else {
            if (wasAirborne && frame > 6 && frame < 18) {
                lives--;
                controlState = CRASH_TIME;
                motion.speed = 0;
                leftPressed = rightPressed = upPressed = downPressed = false;
            }
            if (controlState > 0) {
                controlState--;
            } else {
                frame = groundFrame(seg);
            }
        }
        layer.setRefPixelPosition(motion.x, motion.posY);
    }

    public void followSegment(TrackSegment seg) {
        applySegment(seg);
    }

    /** The frame that lies along the ground under the truck. */
    private int groundFrame(TrackSegment seg) {
        int slope;
        if (motion.state == 1) {
            slope = -seg.leftSegment.slope;
        } else if (motion.state == 2) {
            slope = -seg.rightSegment.slope;
        } else {
            return 0;
        }
        int f = 0;
        while (f < FRAME_SLOPES.length && Math.abs(slope) >= FRAME_SLOPES[f]) {
            f++;
        }
        return slope > 0 ? f : (24 - f) % 24;
    }

    public void draw(Graphics g) {
        layer.setFrame(frame);
        layer.setTransform(flipped ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
        layer.setRefPixelPosition(motion.x, motion.posY);
        layer.paint(g);
    }

    public void render(Graphics g) {
        draw(g);
    }

    /** 0..100 of the truck's top forward speed. */
    public int getSpeedPercent() {
        return Math.min(100, Math.abs(motion.speed) / motion.maxForwardSpeed);
    }

    /** The truck's place on the lap, as a mark in its colour on a bar across the screen. */
    public void drawProgress(Graphics g, int trackWidth) {
        g.setColor(0);
        g.drawLine(20, 70, 340, 70);
        g.setColor(COLORS[type]);
        g.fillRect(17 + motion.x * 320 / trackWidth, 64, 6, 12);
    }
}
