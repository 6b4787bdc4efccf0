/*
 * Plays races in all four modes from the main menu. Races are cut short by writing the race's
 * static and private fields (score, start time, truck position, lives), then the test waits for
 * the end state, checks the tip image by the colour at the centre of the scene, and waits for the
 * results. All tests share one emulator session. Before each test every challenge level is opened
 * and the highlight is moved to the top. The tests read RaceScene.state as 0 right after a
 * restart, 1 while racing, 3 on a win, 4 on a loss and 5 after the right soft key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.AppMIDlet;
import main.Game;

/** The four race modes, the pause menu and the results, played from the main menu. */
public class RaceTest {

    // tip images, as placeholders of their own colours
    private static final int COLLECTED = 0xFFCC00, DESTROYED = 0xFF6600, CHALLENGE_WON = 0x00CC66,
            CHALLENGE_OVER = 0x990000, RACE_WON = 0x00FF99, RACE_LOST = 0x660000;

    @BeforeClass
    public static void startGame() throws Exception {
        Emulator.startToMenu("game.jad");
    }

    @Before
    public void allLevelsOpenFromTheMainMenu() throws Exception {
        // startRace can only reach modes 1 and 2 when their levels are open.
        ChallengeScreen.unlockedLevels = 3;
        Emulator.waitForScene(MainMenuScreen.class);
        Emulator.press(Emulator.UP, 7);
    }

    private static Truck truck(RaceScene race) throws Exception {
        // Reads the race's private "player" field by reflection.
        return (Truck) Emulator.field(race, "player");
    }

    /** Waits for the end state and its tip, then the results; '*' returns to the main menu. */
    private static void endsWith(int state, int tipColor) throws Exception {
        Emulator.waitForRaceState(state);
        // The tip is checked at (180, 180), the centre of the 360 by 360 scene, after the end
        // state is set and before the results screen replaces it.
        assertEquals(tipColor, Emulator.pixel(180, 180));
        Emulator.waitForScene(ResultsScreen.class);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    /** Holds right until the truck scores its first points. */
    private static void driveUntilScoring(long millis) throws Exception {
        // A key press with no release keeps right held while the score is polled every 50 ms. If
        // nothing scores within millis, waitFor throws an AssertionError before the key is
        // released.
        Emulator.display().keyPressed(Emulator.RIGHT);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return RaceScene.score > 0;
            }
        }, millis);
        Emulator.display().keyReleased(Emulator.RIGHT);
    }

    @Test
    public void coinsGiveTenPointsAndAThousandWinsLevelTwo() throws Exception {
        // With only level 1 open, the test can see the win raise unlockedLevels to 2 and store
        // mode "2".
        ChallengeScreen.unlockedLevels = 1;
        RaceScene race = Emulator.startRace(0);
        assertTrue(RaceScene.raceStartTime > 0);
        driveUntilScoring(15000);
        // Each coin is worth 10 of 100 possible, so coinsLeft is 100 minus score / 10. For
        // example, a score of 20 leaves 98.
        assertEquals(100 - RaceScene.score / 10, Emulator.field(race, "coinsLeft"));
        // Setting score to 1000 counts as collecting every coin, which wins the level without
        // driving the rest of the track.
        RaceScene.score = 1000;
        endsWith(3, COLLECTED);
        assertEquals(2, ChallengeScreen.unlockedLevels);
        assertEquals("2", Game.store.get("mode"));
    }

    @Test
    public void carsBrokenGiveTenPointsAndThreeHundredWinsLevelThree() throws Exception {
        RaceScene race = Emulator.startRace(1);
        TrackSegment[] track = (TrackSegment[]) Emulator.field(race, "obstacles");
        int i = 0;
        // Looks for the first BarrierObstacle in the race's private obstacles array, so the track
        // must contain at least one.
        while (!(track[i] instanceof BarrierObstacle)) {
            i++;
        }
        // the truck rolls slowly onto the first roadside car
        truck(race).motion.x = track[i].leftSegment.startX - 40;
        driveUntilScoring(5000);
        // Thirty roadside cars at 10 points each: a score of 300 breaks them all, which wins this
        // level and opens level 3.
        assertEquals(30 - RaceScene.score / 10, Emulator.field(race, "carsLeft"));
        RaceScene.score = 300;
        endsWith(3, DESTROYED);
        assertEquals(3, ChallengeScreen.unlockedLevels);
        assertEquals("3", Game.store.get("mode"));
    }

    @Test
    public void crossingTheFinishWinsTheCourse() throws Exception {
        RaceScene race = Emulator.startRace(2);
        // The truck is placed 100 beyond ObstacleGenerator.nextX, and right is held until the win.
        truck(race).motion.x = ObstacleGenerator.nextX + 100;
        Emulator.display().keyPressed(Emulator.RIGHT);
        endsWith(3, CHALLENGE_WON);
        Emulator.display().keyReleased(Emulator.RIGHT);
    }

    @Test
    public void timeOutLosesAChallenge() throws Exception {
        Emulator.startRace(2);
        // Moving the start time back two minutes makes the elapsed time exceed this mode's limit,
        // so the challenge ends with state 4.
        RaceScene.raceStartTime -= 120000;
        endsWith(4, CHALLENGE_OVER);
    }

    @Test
    public void threeLapsWinTheRaceWithFireworksAndAStoredTime() throws Exception {
        final RaceScene race = Emulator.startRace(3);
        Emulator.display().keyPressed(Emulator.RIGHT);
        // Each pass moves the truck 170 beyond ObstacleGenerator.nextX and waits for lapCount to
        // reach the next value, from 2 up to 4. The copy into the final next is needed because the
        // anonymous Condition can only read final locals.
        for (int lap = 2; lap <= 4; lap++) {
            truck(race).motion.x = ObstacleGenerator.nextX + 170;
            final int next = lap;
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() throws Exception {
                    return ((Integer) Emulator.field(race, "lapCount")).intValue() == next;
                }
            }, 5000);
        }
        Emulator.display().keyReleased(Emulator.RIGHT);
        Emulator.waitForRaceState(3);
        assertEquals(RACE_WON, Emulator.pixel(180, 180));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                FireworksLauncher fireworks = (FireworksLauncher) Emulator.field(race, "launcher");
                // More than three particles in the fireworks' private Vector shows that the
                // launcher has fired.
                return ((java.util.Vector) Emulator.field(fireworks.fireworks, "particles")).size() > 3;
            }
        }, 5000);
        Emulator.waitForScene(ResultsScreen.class);
        assertTrue(ResultsScreen.submitEnabled);
        // The store keeps times highest first, so the winning result must be at the top of
        // getBestTimes.
        assertEquals(ResultsScreen.result, Game.store.getBestTimes()[0]);
        assertNotEquals(0, ResultsScreen.result);
        // Submit(#) shows the score canvas; '*' there comes back
        Emulator.press(Emulator.POUND);
        assertTrue(Emulator.current() instanceof ScoreCanvas);
        Emulator.press(Emulator.STAR);
        assertTrue(Emulator.current() == AppMIDlet.game);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void losingAllLivesLosesTheRace() throws Exception {
        RaceScene race = Emulator.startRace(3);
        // Setting lives to 0 ends the race as lost, and a lost race does not offer Submit.
        truck(race).lives = 0;
        endsWith(4, RACE_LOST);
        assertFalse(ResultsScreen.submitEnabled);
    }

    @Test
    public void pauseMenuResumesWithoutThePausedTimeRestartsAndLeaves() throws Exception {
        Emulator.startRace(2);
        Emulator.press(Emulator.SOFT_RIGHT);
        // The right soft key pauses with state 5. After a one-second pause, fire resumes, and
        // raceStartTime has moved forward by at least the time spent paused.
        assertEquals(5, RaceScene.state);
        long started = RaceScene.raceStartTime;
        Thread.sleep(1000);
        Emulator.press(Emulator.FIRE);
        assertEquals(1, RaceScene.state);
        assertTrue(RaceScene.raceStartTime - started >= 1000);

        // The left soft key opens the pause menu, where one down selects "Restart". The restart
        // puts state and raceStartTime back to 0 until the lights finish.
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        assertEquals(0, RaceScene.state);
        assertEquals(0, RaceScene.raceStartTime);
        Emulator.waitForRaceState(1);

        // the menu keeps its place on "Restart"; "Main Menu" is next
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void instructionsCycleFourPagesWithTheSelfDrivingTruck() throws Exception {
        // Item 1 opens the instructions. On the first page the truck has to move more than 100
        // pixels on its own within five seconds.
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(InstructionScreen.class);
        final InstructionScreen screen = (InstructionScreen) GameCanvas.scene;
        final int x = ((Truck) Emulator.field(screen, "truck")).motion.x;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                return ((Truck) Emulator.field(screen, "truck")).motion.x > x + 100;
            }
        }, 5000);
        Emulator.press(Emulator.POUND);
        Emulator.press(Emulator.POUND);
        // page 3: the truck jumps through the coins
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                for (int i = 0; i < ObstacleGenerator.trackMarks.size(); i++) {
                    if (!((BonusCoin) ObstacleGenerator.trackMarks.elementAt(i)).isActive) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
        Emulator.press(Emulator.POUND);
        // page 4: it breaks the roadside cars
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                TrackSegment[] track = (TrackSegment[]) Emulator.field(screen, "segments");
                return ((BarrierObstacle) track[0]).state != 0;
            }
        }, 10000);
        Emulator.press(Emulator.POUND);
        // A fourth # after page 4 wraps the private Byte page back to 0.
        assertEquals(0, ((Byte) Emulator.field(screen, "page")).intValue());
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }
}
