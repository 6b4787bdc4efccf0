package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import main.AppMIDlet;

/**
 * Shows a short message over the game; the game comes back when it is dismissed or times out.
 */
public final class MessageManager {

    public static void show(String title, String text) {
        Alert alert = new Alert(title, text, null, AlertType.INFO);
        AppMIDlet.display.setCurrent(alert, AppMIDlet.display.getCurrent());
    }
}
