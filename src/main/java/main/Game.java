package main;

import unnamed.AboutScreen;
import unnamed.BitmapFont;
import unnamed.ChallengeScreen;
import unnamed.ChooseTruckScreen;
import unnamed.GameCanvas;
import unnamed.HighScoreScreen;
import unnamed.InstructionScreen;
import unnamed.IntroScreen;
import unnamed.LeaderboardScreen;
import unnamed.MainMenuScreen;
import unnamed.RaceScene;
import unnamed.ResultsScreen;
import unnamed.ScoreCanvas;

/**
 * The game canvas: the shared fonts, screens, sound and store that the screens reach statically.
 */
public class Game extends GameCanvas {

    // bright: the highlighted row and plain screens; dim: rows not selected
    public static BitmapFont font, brightFont, primaryFont, selectedFont;
    public static BitmapFont dimFont, secondaryFont, normalFont;

    public static MainMenuScreen mainMenu;
    public static ChallengeScreen challengeScreen;
    public static InstructionScreen instructionScreen;
    public static HighScoreScreen highScoreScreen;
    public static LeaderboardScreen leaderboardScreen;
    public static AboutScreen aboutScreen;
    public static ChooseTruckScreen chooseTruckScreen;
    public static RaceScene raceScene;
    public static ResultsScreen resultsScreen;
    public static ScoreCanvas scoreCanvas;

    public static boolean soundOn;
    public static SoundPlayer soundPlayer;
    public static final String musicTrack = "/music.mid";
    public static int volume = 5;

    public static Store store;

    public void init() {
        font = brightFont = primaryFont = selectedFont = new BitmapFont(0xFFFFFF);
        dimFont = secondaryFont = normalFont = new BitmapFont(0x999999);
        store = Store.load();
        soundPlayer = new SoundPlayer();
        String mode = store.get("mode");
        if (mode != null) {
            ChallengeScreen.unlockedLevels = Integer.parseInt(mode);
        }
        setScene(new IntroScreen());
    }

    /**
     * MicroEmulator reports the release of a shifted key ('#', '*') under its unshifted digit,
     * so it takes the key as still held and hands each later press in as a repeat.
     */
    protected void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }
}
