/*
 * Drives the main menu through the headless emulator with key presses, and checks the outcome by
 * reading the game's static fields and sampling pixels of the current scene. One emulator session
 * is started for the whole class and shared by every test. Before each test, the setup waits for
 * the main menu and moves the highlight to the first item. Tests run in name order, so
 * zUnlockedLevelsAreReadBackAtStart runs after the others have set ChallengeScreen.unlockedLevels.
 * Tests that open another screen go back to the menu at the end, because the next setup waits for
 * it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.AppMIDlet;
import main.Game;
import main.Store;

/** The main menu's jobs, each from the main menu with the first item highlighted. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    /**
     * RGB values without alpha, as Emulator.pixel returns them. RED is the colour of the
     * highlighted row. The other two are compared at the truck chooser's left and right arrow
     * positions.
     */
    private static final int RED = 0xFF0000, MENU_BACKGROUND = 0x4A2A0A, ARROW = 0xFFCC00;

    @BeforeClass
    public static void startGame() throws Exception {
        Emulator.startToMenu("game.jad");
    }

    @Before
    public void fromTheTopOfTheMainMenu() throws Exception {
        Emulator.waitForScene(MainMenuScreen.class);
        // The menu has seven items and the highlight stops at the first one, so seven presses of
        // up reach the top from any item; six would already do from the last.
        Emulator.press(Emulator.UP, 7);
    }

    /**
     * Counts item from zero starting at the top: for example, open(3) presses down three times and
     * then fire, which opens the fourth item, the top score screen.
     */
    private static void open(int item) throws Exception {
        Emulator.press(Emulator.DOWN, item);
        Emulator.press(Emulator.FIRE);
    }

    private static boolean highlighted(int row) {
        // Rows are 19 pixels apart starting at y 135, and only the highlighted row is red at x 25.
        // For example, row 6 is sampled at y 135 + 6 × 19 = 249.
        return Emulator.pixel(25, 135 + row * 19) == RED;
    }

    @Test
    public void highlightMovesAndStopsAtBothEnds() throws Exception {
        assertTrue(highlighted(0));
        Emulator.press(Emulator.UP);
        assertTrue(highlighted(0));
        // Nine presses from row 0 would pass the last row, index 6, so this checks that the
        // highlight stops there instead of wrapping round to row 0.
        Emulator.press(Emulator.DOWN, 9);
        assertTrue(highlighted(6));
        assertFalse(highlighted(0));
        Emulator.press(Emulator.UP);
        assertTrue(highlighted(5));
    }

    @Test
    public void soundTogglesAndVolumeStaysWithinZeroToFive() throws Exception {
        // The intro left sound on, so the first fire on item 2 turns it off and the label in
        // menuItems changes with it; the second fire turns it back on.
        open(2);
        assertFalse(Game.soundOn);
        assertEquals("Sound Off", Game.mainMenu.menuItems[2]);
        Emulator.press(Emulator.FIRE);
        assertTrue(Game.soundOn);
        assertEquals("Sound On", Game.mainMenu.menuItems[2]);
        // Seven presses in each direction are more than the range 0 to 5 needs, so the volume must
        // stop at 0 and at 5 rather than go past them.
        Emulator.press(Emulator.LEFT, 7);
        assertEquals(0, Game.volume);
        Emulator.press(Emulator.RIGHT, 7);
        assertEquals(5, Game.volume);
    }

    @Test
    public void topScoreShowsTheStoreAndReturnsWithStarOrFire() throws Exception {
        open(3);
        Emulator.waitForScene(HighScoreScreen.class);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(HighScoreScreen.class);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void storeKeepsTheFiveBestTimesInOrderAcrossALoad() throws Exception {
        // Uses a fresh Store of its own rather than the game's. Of the seven times added, only the
        // five highest survive, highest first, so 200 and 100 are dropped. The "mode" entry must
        // also come back from Store.load after save.
        Store store = new Store();
        int[] results = { 400, 550, 100, 480, 300, 200, 590 };
        for (int i = 0; i < results.length; i++) {
            store.addScore(results[i]);
        }
        store.put("mode", "2");
        store.save();
        Store loaded = Store.load();
        assertArrayEquals(new int[] { 590, 550, 480, 400, 300 }, loaded.getBestTimes());
        assertEquals("2", loaded.get("mode"));
    }

    @Test
    public void aboutScrollsAndReturnsWithStar() throws Exception {
        open(5);
        Emulator.waitForScene(AboutScreen.class);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void challengeLevelsLockedUntilUnlocked() throws Exception {
        // Only two levels are open here, so moving down past them on the level list must bring up
        // an Alert instead of starting a race.
        ChallengeScreen.unlockedLevels = 2;
        open(0);
        Emulator.waitForScene(ChallengeScreen.class);
        Emulator.press(Emulator.POUND);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.DOWN);
        assertTrue(Emulator.current() instanceof Alert);
        // its OK (the right soft key in the window) brings back the level list
        Emulator.display().commandAction(Alert.DISMISS_COMMAND, Emulator.current());
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Emulator.current() == AppMIDlet.game;
            }
        }, 5000);
        Emulator.press(Emulator.POUND);
        Emulator.waitForScene(ChooseTruckScreen.class);
        // The race mode is set as soon as a level is picked, before any truck is chosen.
        assertEquals(1, RaceScene.mode);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(ChallengeScreen.class);
        Emulator.press(Emulator.DOWN);
        Emulator.press(Emulator.POUND);
        Emulator.press(Emulator.POUND);
        Emulator.waitForScene(ChooseTruckScreen.class);
        assertEquals(3, RaceScene.mode);
        Emulator.press(Emulator.STAR);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void chooseTruckShowsArrowsOnlyTowardTrucksAndStartsTheRace() throws Exception {
        // Item 0, then two # presses, reach the truck chooser. At first only the right arrow is
        // drawn. After two right presses only the left arrow is drawn, so no truck lies further
        // right, and the race starts with playerType 2.
        open(0);
        Emulator.press(Emulator.POUND);
        Emulator.press(Emulator.POUND);
        Emulator.waitForScene(ChooseTruckScreen.class);
        assertEquals(MENU_BACKGROUND, Emulator.pixel(100, 240));
        assertEquals(ARROW, Emulator.pixel(280, 240));
        Emulator.press(Emulator.RIGHT);
        // The pause lets the change of truck settle before the next press or pixel sample.
        Thread.sleep(1000);
        Emulator.press(Emulator.RIGHT);
        Thread.sleep(1000);
        assertEquals(ARROW, Emulator.pixel(100, 240));
        assertEquals(MENU_BACKGROUND, Emulator.pixel(280, 240));
        Emulator.press(Emulator.POUND);
        Emulator.waitForScene(RaceScene.class);
        assertEquals(2, RaceScene.playerType);
        // the pause menu's "Main Menu" leaves the race once the lights are through
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return RaceScene.state == 1;
            }
        }, 10000);
        Emulator.press(Emulator.SOFT_LEFT);
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.FIRE);
    }

    @Test
    public void zUnlockedLevelsAreReadBackAtStart() throws Exception {
        // Writes mode 3 into the game's own store and saves it, then runs init again with the
        // level count lowered to 1. init must restore unlockedLevels from the saved mode, which
        // here gives 3.
        Game.store.put("mode", "3");
        Game.store.save();
        ChallengeScreen.unlockedLevels = 1;
        AppMIDlet.game.init();
        assertEquals(3, ChallengeScreen.unlockedLevels);
    }
}
