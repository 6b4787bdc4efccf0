/*
 * Shows the race result after a run: the time taken as minutes and seconds, and the score, both
 * copied from RaceScene when the screen is entered. Back returns to the main menu. When
 * submitEnabled is set, select opens the shared score canvas with the static result value. exit
 * clears the images and resets both statics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;
import main.ScreenDrawer;

public final class ResultsScreen extends BaseScreen {

    private Image background;
    private Image raceTimeLabel;
    private Image scoreLabel;
    private Image separator;
    private DigitFont digitFont;

    private static int raceTotalSeconds = 0;
    private static int score = 0;
    public static boolean submitEnabled = false;
    public static int result;

    public final void enter() {
        digitFont = new DigitFont("/panel/");
        background = ImageUtil.loadImage("");
        separator = ImageUtil.loadImage("/panel/dot.png");
        raceTimeLabel = ImageUtil.loadImage("/txt_racetime.png");
        scoreLabel = ImageUtil.loadImage("/txt_score.png");
        ImageUtil.loadImage("/txt_totalscore.png");
        ImageUtil.loadImage("/star1.png");
        ImageUtil.loadImage("/star.png");

        // The millisecond difference is cast to int before being divided by 1000 to get whole
        // seconds.
        raceTotalSeconds = (int) (RaceScene.now - RaceScene.raceStartTime) / 1000;
        score = RaceScene.score;
    }

    public final void exit() {
        scoreLabel = null;
        raceTimeLabel = null;
        separator = null;
        background = null;
        digitFont = null;
        // Resetting these statics means a later results screen offers Submit only if they are set
        // again.
        submitEnabled = false;
        result = 0;
    }

    public final void update() {
    }

    public final void pause() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
        ImageUtil.drawImage(g, raceTimeLabel, 180, 113, Graphics.TOP | Graphics.HCENTER);

        // Minutes end 3 pixels left of the centre dot, and seconds start 3 pixels right of it. For
        // example, 125 seconds is drawn as 2 and 5.
        digitFont.drawNumber(g, raceTotalSeconds / 60, 180 - digitFont.numberWidth(raceTotalSeconds / 60) - 3, 133, Graphics.LEFT | Graphics.TOP);
        ImageUtil.drawImage(g, separator, 180, 133, Graphics.TOP | Graphics.HCENTER);
        digitFont.drawNumber(g, raceTotalSeconds % 60, 180 + 3, 133, Graphics.LEFT | Graphics.TOP);

        ImageUtil.drawImage(g, scoreLabel, 180, 159, Graphics.TOP | Graphics.HCENTER);
        digitFont.drawNumber(g, score, 180, 179, Graphics.TOP | Graphics.HCENTER);

        // The Submit label appears only when submission is enabled, matching keyDown.
        if (submitEnabled) {
            ScreenDrawer.drawBottomBar(g, Game.font, 0, "Menu(*)", "", "Submit(#)");
        } else {
            ScreenDrawer.drawBottomBar(g, Game.font, 0, "Menu(*)", "", "");
        }
    }

    public final void keyDown(int key) {
        if (Input.isBack(key)) {
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenuScreen();
            }
            GameCanvas.setScene(Game.mainMenu);
            Transition.setType((byte) 15);
        } else if (submitEnabled && Input.isSelect(key)) {
            if (Game.scoreCanvas == null) {
                Game.scoreCanvas = new ScoreCanvas();
            }
            ScoreCanvas.setResult(result);
            AppMIDlet.display.setCurrent(Game.scoreCanvas);
        }
    }

    public final void keyUp(int key) {
    }
}
