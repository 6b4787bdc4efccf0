/*
 * A leaderboard screen that draws a striped table of rank, name and time from ScoreCanvas. enter
 * sets the row height and top y used by render, and the back key returns to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.ScreenDrawer;

public final class LeaderboardScreen extends BaseScreen {

    public LeaderboardScreen() {

    }

    private int rowHeight = 0;
    private int startY = 0;

    public void enter() {
        // Each row is the font height plus 5 px of spacing.
        rowHeight = Game.brightFont.getHeight() + 5;

        startY = 50;
    }

    public void onPause() {

    }

    public void exit() {
        rowHeight = 0;
        startY = 0;
    }

    public void update() {

    }

    public void render(Graphics g) {

        // clears the background
        ScreenDrawer.fillBackground(g, 0);
        // Stripes cover the header plus one row per name. Even rows are shaded, so the header row
        // gets a stripe.
        for (int i = 0; i < ScoreCanvas.getNames().length + 1; i++) {
            if (i % 2 == 0) {
                g.setColor(0x222222);
                g.fillRect(0, startY + i * rowHeight, 360, rowHeight);
            }
        }
        Game.brightFont.drawText(g, "LEADERBOARD", 360 / 2, 10, Graphics.TOP | Graphics.HCENTER);
        Game.brightFont.drawText(g, "RANK", 60, startY, Graphics.TOP | Graphics.HCENTER);
        Game.brightFont.drawText(g, "NAME", 180, startY, Graphics.TOP | Graphics.HCENTER);
        Game.brightFont.drawText(g, "SCORE", 300, startY, Graphics.TOP | Graphics.HCENTER);

        int time;

        // draws the board
        for (int i = 0; i < ScoreCanvas.getNames().length; i++) {
            // Ranks are 1-based and sit one row below the header.
            Game.brightFont.drawText(g, String.valueOf(i + 1), 60, startY + rowHeight
                    * (i + 1), Graphics.TOP | Graphics.HCENTER);

            Game.brightFont.drawText(g, ScoreCanvas.getNames()[i], 180, startY
                    + rowHeight * (i + 1), Graphics.TOP | Graphics.HCENTER);
            // Stored times are text, and the shown value is 600 minus the stored number. A stored
            // 0 gives 600 and shows "--:--". Non-numeric text makes parseInt throw. Example: 475
            // gives 125, shown as "2:05".
            time = 600 - Integer.parseInt(ScoreCanvas.getTimes()[i]);
            if (time == 600) {
                Game.brightFont.drawText(g, "--:--", 300, startY + rowHeight
                        * (i + 1), Graphics.TOP | Graphics.HCENTER);
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(time / 60);
                sb.append(":");
                // Seconds are padded to two digits, so a time of 60 shows "1:00".
                if (time % 60 < 10) sb.append("0");
                sb.append(time % 60);
                Game.brightFont.drawText(g, sb.toString(), 300, startY + rowHeight
                        * (i + 1), Graphics.TOP | Graphics.HCENTER);
            }
        }

        ScreenDrawer.drawBottomBar(g, Game.brightFont,0, "Menu(*)", "", "");
    }

    public void keyDown(int key) {
        // Only the back key responds; every other key is ignored.
        if (Input.isBack(key)) {
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenuScreen();
            }
            GameCanvas.setScene(Game.mainMenu);
            Transition.setType((byte) 15);
        }

    }

    public void keyUp(int key) {
    }

}
