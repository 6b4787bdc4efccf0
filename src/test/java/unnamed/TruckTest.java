/*
 * Tests the truck's physics and its contacts with hills, barriers and coins by calling their step
 * methods directly, without any scene or key input. The emulator is started and the truck images
 * loaded once, before any Truck is built. Each test builds its own Truck and TrackSegment, so the
 * tests do not depend on each other's state. The tests read motion.state as 3 while airborne and 2
 * on the landing step. TrackSegment.create takes an x position and a kind: kind 0 gives a hill,
 * and kinds 3 and 4 give barriers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the races rest on: the truck on the hills, landings, barriers and coins. */
public class TruckTest {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start("game.jad");
        Truck.loadImages();
    }

    /** Drives right from x 0 onto a hill at 200 until the truck is in the air. */
    private static Truck jumpOffHill(TrackSegment hill) {
        Truck truck = new Truck((byte) 0, false);
        truck.rightPressed = true;
        // No step limit: a truck that never leaves the ground keeps this loop running forever.
        while (truck.motion.state != 3) {
            truck.applySegment(hill);
        }
        return truck;
    }

    @Test
    public void drivesOverAHillAndLandsUprightThenBacksUp() {
        TrackSegment hill = TrackSegment.create(200, 0);
        Truck truck = jumpOffHill(hill);
        // The truck leaves the ground only after passing the end of the rising side.
        assertTrue(truck.motion.x >= hill.leftSegment.endX);
        while (truck.motion.state == 3) {
            truck.applySegment(hill);
        }
        // An upright landing keeps all three lives and leaves controlState at 0, so the keys still
        // work.
        assertEquals(3, truck.lives);
        assertEquals(0, truck.controlState);
        truck.rightPressed = false;
        truck.leftPressed = true;
        // With left held, the speed first drops below zero. The ten further steps then have to
        // move x back toward the start.
        while (truck.motion.speed >= 0) {
            truck.applySegment(hill);
        }
        int x = truck.motion.x;
        for (int i = 0; i < 10; i++) {
            truck.applySegment(hill);
        }
        assertTrue(truck.motion.x < x);
    }

    @Test
    public void backsOffTheFallingCrestFastLikeOffTheRisingOne() {
        TrackSegment hill = TrackSegment.create(200, 0);
        Truck truck = new Truck((byte) 0, false);
        // The truck starts 150 pixels right of the falling side and backs up over the crest.
        truck.motion.x = hill.rightSegment.endX + 150;
        truck.leftPressed = true;
        while (truck.motion.state != 3) {
            truck.applySegment(hill);
        }
        assertTrue(truck.motion.x <= hill.rightSegment.startX);
        // launched upward, as off the rising crest, not dropped
        assertTrue(truck.motion.verticalSpeed < 0);
    }

    @Test
    public void landingBackwardLowOnTheFallingRampCostsOnlyTheLandingFrame() {
        TrackSegment hill = TrackSegment.create(200, 0);
        Truck truck = new Truck((byte) 0, false);
        // Starts at the foot of the falling side at y 160, moving left at -400, and steps until
        // the landing step.
        truck.motion.x = hill.rightSegment.endX;
        truck.motion.posY = 160;
        truck.motion.speed = -400;
        while (truck.motion.state != 2) {
            truck.applySegment(hill);
        }
        assertTrue(truck.motion.x > hill.rightSegment.startX + 10);
        // level (frame 0): six tenths kept, with no further cut away from the crest
        assertEquals(-240, truck.motion.speed);
    }

    @Test
    public void landingUpsideDownCostsALifeAndTheKeysUntilRighted() {
        TrackSegment hill = TrackSegment.create(200, 0);
        Truck truck = jumpOffHill(hill);
        // up turns the truck 15 degrees a step: from the ramp's frame 2 to 11, upside down
        truck.upPressed = true;
        for (int i = 0; i < 9; i++) {
            truck.applySegment(hill);
        }
        truck.upPressed = false;
        while (truck.motion.state == 3) {
            truck.applySegment(hill);
        }
        // Landing upside down costs one of the three lives, starts the controlState countdown and
        // clears right.
        assertEquals(2, truck.lives);
        assertTrue(truck.controlState > 0);
        assertFalse(truck.rightPressed);
        truck.rightPressed = true;
        truck.applySegment(hill);
        // While controlState is above 0 the held right key is ignored, so the speed stays at 0.
        // Once it reaches 0, one more step gives a positive speed.
        assertEquals(0, truck.motion.speed);
        while (truck.controlState > 0) {
            truck.applySegment(hill);
        }
        truck.applySegment(hill);
        assertTrue(truck.motion.speed > 0);
    }

    @Test
    public void barrierBreaksInTwoHitsOnTheGroundOrOneFastFromTheAir() {
        BarrierObstacle barrier = (BarrierObstacle) TrackSegment.create(100, 3);
        Truck truck = new Truck((byte) 0, false);
        // x 150 on the ground overlaps the kind-3 barrier at 100.
        truck.motion.x = 150;
        truck.motion.state = 1;
        truck.grounded = true;
        assertTrue(barrier.collide(truck));
        assertEquals(1, barrier.state);
        // A second collide in the same state does not hit again.
        assertFalse(barrier.collide(truck));
        for (int i = 0; i < 10; i++) {
            // Ten updates move the barrier into its next state before it can be hit again. After
            // the second hit it ends in state 4 and no longer collides.
            barrier.update();
        }
        assertEquals(2, barrier.state);
        assertTrue(barrier.collide(truck));
        for (int i = 0; i < 10; i++) {
            barrier.update();
        }
        assertEquals(4, barrier.state);
        assertFalse(barrier.collide(truck));

        BarrierObstacle other = (BarrierObstacle) TrackSegment.create(100, 4);
        // A truck falling fast at posY 200 breaks a kind-4 barrier in one hit, which takes it
        // straight to state 3.
        truck.motion.state = 3;
        truck.motion.posY = 200;
        truck.motion.speed = 400;
        assertTrue(other.collide(truck));
        assertEquals(3, other.state);
    }

    @Test
    public void coinIsTakenOnlyInsideTheTruckAndOnlyOnce() {
        Truck truck = new Truck((byte) 0, false);
        truck.motion.x = 300;
        truck.motion.posY = 150;
        // The hill at x 1000 is far from x 300, so this one step only gives the layer a position
        // to read.
        truck.applySegment(TrackSegment.create(1000, 0));
        int top = truck.layer.getY();
        // A point 40 pixels inside the layer's top-left corner counts as inside the truck, while 5
        // pixels above its top does not. Once isActive is cleared, even the inside coin no longer
        // collides.
        BonusCoin inside = new BonusCoin(truck.layer.getX() + 40, top + 40);
        BonusCoin above = new BonusCoin(truck.layer.getX() + 40, top - 5);
        assertTrue(inside.collidesWith(truck));
        assertFalse(above.collidesWith(truck));
        inside.isActive = false;
        assertFalse(inside.collidesWith(truck));
    }
}
