package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts. startApp() builds and shows the Game canvas itself, because
 * SplashCanvas, which would do it after its logo, cannot run while its strings are hidden.
 */
public class AppMIDlet extends MIDlet {

    public static Display display;
    public static Game game;
    static AppMIDlet midlet;

    /** The encoded splash logo that SplashCanvas decodes; not shipped. */
    byte[] encodedLogo = new byte[0];

    public AppMIDlet() {
        midlet = this;
    }

    protected void startApp() {
        if (game != null) {
            game.resume();
            return;
        }
        display = Display.getDisplay(this);
        createGame();
        showGame();
    }

    protected void pauseApp() {
        game.pause();
    }

    protected void destroyApp(boolean unconditional) {
        if (game != null) {
            game.stop();
        }
    }

    void createGame() {
        game = new Game();
    }

    void showGame() {
        display.setCurrent(game);
        game.start();
    }

    public static String getProperty(String key) {
        return midlet.getAppProperty(key);
    }

    public static void exitApp() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    public static void quitApp() {
        exitApp();
    }
}
