/*
 * Integer physics for one vehicle, advanced by a single update call per step. Each call moves the
 * position by the stored speeds, snaps Y onto the current ramp surface, picks the next state from
 * the segment's two edges and the previous state, and then applies acceleration or drift. The
 * tuning fields are fixed by the truck type passed to the constructor.
 */
package unnamed;

/**
 * Pure physics state for one player. All arithmetic is integer-based.
 *
 * <p>States: flat ground (0), rising ramp (1), falling ramp (2), airborne (3).
 *
 * <p>Speed values stored internally in pixels * 100 for sub-pixel precision.
 */
public final class PlayerPhysics {

    /** Horizontal position in pixels. */
    public int x;

    /** Vertical position in pixels. */
    public int posY;

    /** Horizontal speed (pixels * 100). */
    public int speed;

    /** Vertical speed. */
    public int verticalSpeed;

    /** Vertical offset between the player's position and the ground. */
    public int footOffset;

    /** Vertical speed recorded at the end of the last update. */
    public int prevVerticalSpeed;

    /**
     * The state from the previous update, used to detect landings and launches.
     */
    private byte prevState = 0;
    public byte state = 0;

    // Tuning parameters
    private int uphillAccel;
    private int downhillAccel;
    private int groundAccel;
    public int maxForwardSpeed;
    private int maxBackwardSpeed;
    private int launchSpeed;     // speed needed to launch off a ramp crest
    private int launchPercent;   // percent of speed turned into launch speed

    /**
     * Main physics update.
     * Implements a 4-state machine: flat ground, rising ramp, falling ramp, airborne.
     */
    public final void update(TrackSegment seg, int frame, boolean braking,
                             boolean reversing, boolean driving) {
        byte segType;

        SlopeSegment leftEdgeRef = seg.leftSegment;
        Slope rightEdgeRef = seg.rightSegment;

        // Speeds are divided by 100 with truncation, so a speed of 250 moves the vehicle 2 pixels
        // and a speed of 99 does not move it at all.
        x += speed / 100;
        posY += verticalSpeed / 100;

        // ── Terrain snap ───────────────────────────────────────────────

        switch (state) {
            case 1:
                // While on a ramp, Y follows the surface, where 277 is the ground line and
                // footOffset lifts the position above it.
                posY = 277 + leftEdgeRef.heightAt(x) - footOffset;
                break;
            case 2:
                posY = 277 + rightEdgeRef.offsetAt(x) - footOffset;
                break;
            default:
                break;
        }

        // This clamp keeps the position from ever going below flat ground.
        if (posY > 277 - footOffset) {
            posY = 277 - footOffset;
        }

        // ── State transitions ──────────────────────────────────────────

        segType = seg.kind;

        // Rising ramp
        if (x > leftEdgeRef.startX && x < leftEdgeRef.endX
                && posY >= 277 + leftEdgeRef.heightAt(x) - footOffset) {
            state = 1;
            verticalSpeed = 100;
            // Applies only when landing from the air at more than 100 forward on hill kinds 0–2.
            // The frame value picks a damping factor; for example, frame 0 turns 800 into 480, and
            // an unlisted frame reverses and halves the speed.
            if (speed > 100 && (segType == 0 || segType == 1 || segType == 2) && prevState == 3) {
                switch (frame) {
                    case 0: speed = speed * 6 / 10; break;
                    case 1: speed = speed * 7 / 10; break;
                    case 2: case 4: speed = speed * 9 / 10; break;
                    case 3: break;
                    case 5: speed = (speed << 3) / 10; break;
                    default: speed = -speed * 5 / 10; break;
                }
                switch (segType) {
                    // Landing close to the crest costs another third; for example, on kind 0
                    // within 10 pixels of endX, 480 becomes 320.
                    case 0: if (x > leftEdgeRef.endX - 10) speed = (speed << 1) / 3; break;
                    case 1: if (x > leftEdgeRef.endX - 15) speed = (speed << 1) / 3; break;
                    case 2: if (x > leftEdgeRef.endX - 20) speed = (speed << 1) / 3; break;
                    default: break;
                }
            }
        } else if (x > rightEdgeRef.startX && x < rightEdgeRef.endX
                && posY >= 277 + rightEdgeRef.offsetAt(x) - footOffset) {
            // Falling ramp
            state = 2;
            verticalSpeed = 100;
            // Mirrors the rising-ramp landing for backward motion below −100. It uses its own
            // table of frame values and a margin measured from the ramp's start.
            if (speed < -100 && (segType == 0 || segType == 1 || segType == 2) && prevState == 3) {
                switch (frame) {
                    case 0: speed = speed * 6 / 10; break;
                    case 19: speed = (speed << 3) / 10; break;
                    case 20: case 22: speed = speed * 9 / 10; break;
                    case 21: break;
                    case 23: speed = speed * 7 / 10; break;
                    default: speed = -speed * 5 / 10; break;
                }
                switch (segType) {
                    case 0: if (x < rightEdgeRef.startX + 10) speed = (speed << 1) / 3; break;
                    case 1: if (x < rightEdgeRef.startX + 15) speed = (speed << 1) / 3; break;
                    case 2: if (x < rightEdgeRef.startX + 20) speed = (speed << 1) / 3; break;
                    default: break;
                }
            }
        } else if (prevState == 1
                && posY - footOffset <= Math.min(leftEdgeRef.baseY, leftEdgeRef.endY)
                && Math.abs(speed) > launchSpeed
                && Math.abs(leftEdgeRef.slope) > 30) {
            // Launches off a ramp top when the previous state was on the ramp, speed exceeds
            // launchSpeed and the gradient is steeper than 30. For example, speed 1000 at 80
            // percent gives a vertical speed of −800, which is 8 pixels upward per update.
            state = 3;
            verticalSpeed = -Math.abs(speed) * launchPercent / 100;
        } else if (prevState == 2
                && posY - footOffset <= Math.min(rightEdgeRef.startY, rightEdgeRef.groundY)
                && Math.abs(speed) > launchSpeed
                && Math.abs(rightEdgeRef.slope) > 30) {
            state = 3;
            verticalSpeed = -Math.abs(speed) * launchPercent / 100;
        } else if (posY < 277 - footOffset) {
            // Above ground, gravity adds 100 to the vertical speed on every update.
            state = 3;
            verticalSpeed += 100;
        } else if (prevState == 3 && Math.abs(verticalSpeed) > 300) {
            // Bounce
            switch (frame) {
                // Hitting the ground faster than 300 reverses the vertical speed and scales it by
                // 1/3, 1/4 or 1/5, depending on frame. For example, 900 at frame 2 becomes −225.
                case 0: case 1: case 23: verticalSpeed = -verticalSpeed / 3; break;
                case 2: case 3: case 4: case 5: verticalSpeed = -verticalSpeed / 4; break;
                default: verticalSpeed = -verticalSpeed / 5; break;
            }
            state = 3;
        } else {
            // Settles on flat ground with the default vertical speed of 100.
            verticalSpeed = 100;
            state = 0;
        }

        // ── Input -> speed changes ─────────────────────────────────────

        switch (state) {
            case 0: // flat ground
                if (reversing) {
                    speed -= groundAccel;
                    // The caps are stored in whole pixels, so they are multiplied by 100; a max of
                    // 10 limits speed to 1000.
                    if (speed < -maxBackwardSpeed * 100) {
                        speed = -maxBackwardSpeed * 100;
                    }
                }
                if (driving) {
                    speed += groundAccel;
                    if (speed > maxForwardSpeed * 100) {
                        speed = maxForwardSpeed * 100;
                    }
                }
                if (!reversing && !driving) {
                    // With no input, coasting loses 10 per update, and speeds within ±10 are left
                    // as they are.
                    if (speed > 10) {
                        speed -= 10;
                    } else if (speed < -10) {
                        speed += 10;
                    }
                }
                break;
            case 1: // rising ramp
                if (reversing) {
                    speed -= downhillAccel;
                    if (speed < -maxBackwardSpeed * 100) {
                        speed = -maxBackwardSpeed * 100;
                    }
                }
                if (driving) {
                    // Climbing uses the small uphillAccel, while reversing down the rise uses the
                    // larger downhillAccel.
                    speed += uphillAccel;
                    if (speed > maxForwardSpeed * 100) {
                        speed = maxForwardSpeed * 100;
                    }
                }
                // Rolls back on gradients steeper than 50 when no key is held. For example, slope
                // −150 subtracts 5 + 7 = 12.
                if (!reversing && !driving && !braking && Math.abs(leftEdgeRef.slope) > 50) {
                    speed = speed - 5 - Math.abs(leftEdgeRef.slope / 20);
                }
                break;
            case 2: // falling ramp
                if (reversing) {
                    speed -= uphillAccel;
                    if (speed < -maxBackwardSpeed * 100) {
                        speed = -maxBackwardSpeed * 100;
                    }
                }
                if (driving) {
                    speed += downhillAccel;
                    if (speed > maxForwardSpeed * 100) {
                        speed = maxForwardSpeed * 100;
                    }
                }
                // Uses the left segment's slope for the drift amount, as the rising case does.
                if (!reversing && !driving && !braking && Math.abs(leftEdgeRef.slope) > 50) {
                    speed = speed + 5 + Math.abs(leftEdgeRef.slope / 20);
                }
                break;
            default:
                break;
        }

        // These values are stored for the next call's landing and launch checks.
        prevVerticalSpeed = verticalSpeed;
        prevState = state;
    }

    /**
     * Sets physics params based on truck type.
     *
     * @param truckType 0, 1 or 2
     */
    public PlayerPhysics(byte truckType) {
        // Type 0 accelerates fastest on flat ground but tops out at 10 pixels per update. Types 1
        // and 2 reach 12, and type 1 converts all of its speed into launch height. Any other type
        // leaves every parameter at 0.
        switch (truckType) {
            case 0:
                groundAccel = 25;
                uphillAccel = 15;
                downhillAccel = 150;
                maxForwardSpeed = 10;
                maxBackwardSpeed = 8;
                launchSpeed = 300;
                launchPercent = 80;
                break;
            case 1:
                groundAccel = 15;
                uphillAccel = 10;
                downhillAccel = 100;
                maxForwardSpeed = 12;
                maxBackwardSpeed = 10;
                launchSpeed = 300;
                launchPercent = 100;
                break;
            case 2:
                groundAccel = 20;
                uphillAccel = 15;
                downhillAccel = 200;
                maxForwardSpeed = 12;
                maxBackwardSpeed = 10;
                launchSpeed = 300;
                launchPercent = 80;
                break;
            default:
                break;
        }
    }
}
