/*
 * Starts the game once, checks that pausing the MIDlet during the intro keeps the sound question
 * from being answered, and resumes. It then presses # until sound is on and fire to reach the
 * seven-item main menu, and picks "Exit", which leaves no scene.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import main.Game;

public class StartTest {

    @Test
    public void startsThroughIntroToMenuPausesAndExits() throws Exception {
        Emulator.start("game.jad");
        assertTrue(GameCanvas.scene instanceof IntroScreen);
        // paused while the loading bar fills, the game does not reach the sound question
        MIDletBridge.getMIDletAccess().pauseApp();
        // The pause outlasts the loading bar, yet # does nothing until startApp resumes the game.
        Thread.sleep(4500);
        Emulator.press(Emulator.POUND);
        assertFalse(Game.soundOn);
        MIDletBridge.getMIDletAccess().startApp();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                Emulator.press(Emulator.POUND);
                return Game.soundOn;
            }
        }, 8000);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(MainMenuScreen.class);
        assertEquals(7, Game.mainMenu.menuItems.length);

        // "Exit", the last item, ends the MIDlet
        Emulator.press(Emulator.DOWN, 6);
        Emulator.press(Emulator.FIRE);
        assertNull(GameCanvas.scene);
    }
}
