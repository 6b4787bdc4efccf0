package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.AppMIDlet;
import main.Game;
import main.ScreenDrawer;

/**
 * The online scores. refresh() talks to the score server (JAD property Score-Server) in the
 * current mode: 0 fetches the Global Scorecard, 1 sends the typed name with the race result and
 * gets the list back. Shown, it is the screen on which the player types that name.
 */
public final class ScoreCanvas extends Canvas {

    private static String[] names = new String[0];
    private static String[] times = new String[0];
    private static byte mode;
    private static int result;
    private static final StringBuffer name = new StringBuffer();
    private static String message = "";

    public ScoreCanvas() {
        setFullScreenMode(true);
    }

    /** The names of the last list fetched, best first; never null. */
    public static String[] getNames() {
        return names;
    }

    /** Their results as text, each 600 - seconds; never null. */
    public static String[] getTimes() {
        return times;
    }

    /** Prepares the submit of a race result: an empty name, mode 1. */
    public static void setResult(int value) {
        result = value;
        mode = 1;
        name.setLength(0);
        message = "";
    }

    public void setMode(byte newMode) {
        mode = newMode;
    }

    /** One request in the current mode; without the server the list is empty. */
    public void refresh() {
        try {
            String[] lines = TextUtil.split(request(mode == 1 ? name + "," + result : null), "\n");
            int count = 0;
            String[] newNames = new String[lines.length];
            String[] newTimes = new String[lines.length];
            for (int i = 0; i < lines.length; i++) {
                String[] fields = TextUtil.split(lines[i], ",");
                if (fields.length == 2) {
                    newNames[count] = fields[0];
                    newTimes[count++] = fields[1];
                }
            }
            names = new String[count];
            times = new String[count];
            System.arraycopy(newNames, 0, names, 0, count);
            System.arraycopy(newTimes, 0, times, 0, count);
            message = "";
        } catch (Exception e) {
            names = times = new String[0];
            message = "Connection failed";
        }
    }

    /** GET, or POST of body; the answer is the list as lines of name,result. */
    private static String request(String body) throws IOException {
        HttpConnection c = (HttpConnection) Connector.open(AppMIDlet.getProperty("Score-Server"));
        try {
            if (body != null) {
                c.setRequestMethod(HttpConnection.POST);
                c.setRequestProperty("Content-Type", "text/plain");
                OutputStream out = c.openOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (c.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            InputStream in = c.openInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) {
                data.write(b);
            }
            in.close();
            return new String(data.toByteArray(), "UTF-8");
        } finally {
            c.close();
        }
    }

    protected void paint(Graphics g) {
        ScreenDrawer.fillBackground(g, 0);
        int seconds = 600 - result;
        Game.font.drawString(g, "Submit your time " + seconds / 60 + ":" + seconds % 60, 180, 100, Graphics.TOP | Graphics.HCENTER);
        Game.font.drawString(g, "Name: " + name + "_", 180, 150, Graphics.TOP | Graphics.HCENTER);
        Game.dimFont.drawString(g, message, 180, 200, Graphics.TOP | Graphics.HCENTER);
        ScreenDrawer.drawBottomBar(g, Game.font, 0, "Back(*)", "", "Send(#)");
    }

    /** Letters and digits type the name, left deletes, '#' sends, '*' goes back. */
    protected void keyPressed(int key) {
        if (Input.isSelect(key)) {
            if (name.length() == 0) {
                MessageManager.show("Submit", "Please enter a name");
                return;
            }
            refresh();
            if (message.length() == 0) {
                mode = 0;
                if (Game.leaderboardScreen == null) {
                    Game.leaderboardScreen = new LeaderboardScreen();
                }
                GameCanvas.setScene(Game.leaderboardScreen);
                AppMIDlet.display.setCurrent(AppMIDlet.game);
                return;
            }
        } else if (Input.isBack(key)) {
            AppMIDlet.display.setCurrent(AppMIDlet.game);
            return;
        } else if (key == -3 && name.length() > 0) {
            name.setLength(name.length() - 1);
        } else if (name.length() < 10 && (key >= '0' && key <= '9' || key >= 'A' && key <= 'Z' || key >= 'a' && key <= 'z')) {
            name.append((char) key);
        }
        repaint();
    }

    /** As in Game: MicroEmulator hands a second press of '#' or '*' in as a repeat. */
    protected void keyRepeated(int key) {
        keyPressed(key);
    }
}
