/*
 * Runs the game against a local score server process and checks the Global Scorecard and the
 * Submit flow. Class setup picks a free port and starts stubs/ScoreServer.java on it with the same
 * Java installation. It then writes a temporary copy of game.jad whose Score-Server line points at
 * that server, waits until the server answers with 200, and starts the game to the menu. Tests run
 * in name order and share the server's list: b expects the two entries a posted, and c kills the
 * server to check the failure paths.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.AppMIDlet;
import main.Game;

/** The Global Scorecard and Submit against the score server stand-in in stubs/. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreTest {

    private static Process server;
    private static String url;

    @BeforeClass
    public static void startServerAndGame() throws Exception {
        // Binding port 0 lets the OS pick a free port. The socket is closed at once so that the
        // server can bind the same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        url = "http://127.0.0.1:" + port + "/scores";
        // The java launcher runs the source file directly. inheritIO sends the server's output to
        // the test's own console.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java",
                String.valueOf(port)).inheritIO().start();
        // the game's JAD, pointed at this server
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        // ".*" stops at the end of the line, so only the value of the Score-Server attribute is
        // replaced with the URL.
        out.write(new String(Files.readAllBytes(Paths.get("game.jad")), "UTF-8")
                .replaceAll("Score-Server: .*", "Score-Server: " + url));
        out.close();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                try {
                    // Until the server is listening the connection fails, which counts as not
                    // ready, and polling continues for up to 30 seconds.
                    return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
                } catch (Exception e) {
                    return false;
                }
            }
        }, 30000);
        Emulator.startToMenu(jad.getPath());
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Another player's entry, sent straight to the server. */
    private static void post(String entry) throws Exception {
        // The body is a plain "NAME,score" line posted straight to the server, bypassing the game.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(entry.getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
    }

    private static void openScorecard() throws Exception {
        Emulator.press(Emulator.UP, 7);
        // From the top of the menu, four presses of down reach the scorecard item.
        Emulator.press(Emulator.DOWN, 4);
        Emulator.press(Emulator.FIRE);
        Emulator.waitForScene(LeaderboardScreen.class);
    }

    /** A race-mode win's results with Submit(#), then the name typed and sent. */
    private static void submit(int result, String name) throws Exception {
        // Forcing submitEnabled and result, and installing a fresh ResultsScreen, reproduces a
        // race-mode win's results without playing a race.
        ResultsScreen.submitEnabled = true;
        ResultsScreen.result = result;
        Game.resultsScreen = new ResultsScreen();
        GameCanvas.setScene(Game.resultsScreen);
        Emulator.press(Emulator.POUND);
        assertTrue(Emulator.current() instanceof ScoreCanvas);
        Emulator.press(Emulator.POUND);
        // an empty name is refused with a message
        assertTrue(Emulator.current() instanceof Alert);
        Emulator.display().commandAction(Alert.DISMISS_COMMAND, Emulator.current());
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Emulator.current() instanceof ScoreCanvas;
            }
        }, 5000);
        for (int i = 0; i < name.length(); i++) {
            // Each char widens to its code as a key code, so pressing 'B' sends 66. The typed name
            // is built from these presses.
            Emulator.press(name.charAt(i));
        }
        Emulator.press(Emulator.POUND);
        Emulator.waitForScene(LeaderboardScreen.class);
        assertTrue(Emulator.current() == AppMIDlet.game);
    }

    @Test
    public void aScorecardShowsTheServersListBestFirst() throws Exception {
        post("ZED,100");
        post("AMY,450");
        openScorecard();
        assertArrayEquals(new String[] { "AMY", "ZED" }, ScoreCanvas.getNames());
        assertArrayEquals(new String[] { "450", "100" }, ScoreCanvas.getTimes());
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void bSubmittedResultsUnderTwoNamesShowInOrder() throws Exception {
        submit(500, "Ann");
        submit(550, "Bob7");
        // The list is ordered by result, highest first: 550, 500, 450 and 100.
        assertArrayEquals(new String[] { "Bob7", "Ann", "AMY", "ZED" }, ScoreCanvas.getNames());
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void cWithoutTheServerTheScorecardIsEmptyAndSubmitSaysSo() throws Exception {
        server.destroy();
        // Waiting for the process to exit makes sure the port is closed before the scorecard asks
        // for the list.
        server.waitFor();
        openScorecard();
        assertEquals(0, ScoreCanvas.getNames().length);
        Emulator.press(Emulator.STAR);
        Emulator.waitForScene(MainMenuScreen.class);
        ResultsScreen.submitEnabled = true;
        // Reuses the ResultsScreen installed by the b test, so this test depends on running after
        // it.
        GameCanvas.setScene(Game.resultsScreen);
        Emulator.press(Emulator.POUND);
        Emulator.press('X');
        Emulator.press(Emulator.POUND);
        assertTrue(Emulator.current() instanceof ScoreCanvas);
        // Reads the canvas's private message field, which stays on the score canvas instead of
        // returning to the leaderboard.
        assertEquals("Connection failed", Emulator.field(Emulator.current(), "message"));
        Emulator.press(Emulator.STAR);
        assertTrue(Emulator.current() == AppMIDlet.game);
    }
}
