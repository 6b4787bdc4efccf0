package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs the game headless in MicroEmulator, as its start command does in a window,
 * and presses keys on whatever it shows.
 */
final class Emulator {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final int STAR = Canvas.KEY_STAR, POUND = Canvas.KEY_POUND;

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the MIDlet from the given JAD and waits for its first scene. */
    static void start(String jad) throws Exception {
        Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "360", "360",
                "--propertiesjad", jad, "main.AppMIDlet" });
        waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.scene != null;
            }
        }, 10000);
    }

    /** Starts the game and answers the intro: sound on, then fire to the main menu. */
    static void startToMenu(String jad) throws Exception {
        start(jad);
        waitFor(new Condition() {
            public boolean holds() throws Exception {
                press(POUND);
                return main.Game.soundOn;
            }
        }, 10000);
        press(FIRE);
        waitForScene(MainMenuScreen.class);
    }

    /** The colour of a pixel of the current scene as it draws itself now. */
    static int pixel(int x, int y) {
        Image image = Image.createImage(360, 360);
        GameCanvas.scene.render(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Presses and releases a key, then lets a few frames run. */
    static void press(int key) throws Exception {
        display().keyPressed(key);
        display().keyReleased(key);
        Thread.sleep(200);
    }

    static void press(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    /** Waits until the scene is on screen with its transition done. */
    static void waitForScene(final Class type) throws Exception {
        waitFor(new Condition() {
            public boolean holds() {
                return type.isInstance(GameCanvas.scene) && GameCanvas.scene.transitionState == 0;
            }
        }, 10000);
    }

    /** From the main menu to a race in mode 0-3 (challenge levels must be open). */
    static RaceScene startRace(int mode) throws Exception {
        press(FIRE);
        if (mode == 3) {
            press(DOWN);
        }
        press(POUND);
        for (int i = 0; i < mode && mode < 3; i++) {
            press(DOWN);
        }
        press(POUND);
        waitForScene(ChooseTruckScreen.class);
        press(POUND);
        waitForScene(RaceScene.class);
        waitForRaceState(1);
        return (RaceScene) GameCanvas.scene;
    }

    static void waitForRaceState(final int state) throws Exception {
        waitFor(new Condition() {
            public boolean holds() {
                return RaceScene.state == state;
            }
        }, 10000);
    }

    /** A private field of the game's own objects, as the screen shows it. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    static void waitFor(Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    private Emulator() {
    }
}
