/*
 * Shows a static table of the five best times over a background image and goes back to the main
 * menu on the select or menu key. enter loads the image and exit drops it, so render relies on
 * enter having run. Each time is drawn as 600 minus the stored value, split into minutes and
 * seconds, and a stored 0 shows as --:--.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

public final class HighScoreScreen extends BaseScreen {

    // Offset from top of screen
    private static final int OFFSET_Y = 130;
    private Image bgImage;

    public final void onEnter() {
        // No entry logic needed
    }

    public final void onExit() {
        // No exit logic needed
    }

    public final void enter() {
        bgImage = ImageUtil.loadImage("/mbg.png");
    }

    public final void exit() {
        bgImage = null;
    }

    public final void update() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        Game.font.drawString(g, "Top Score", 180, OFFSET_Y, Graphics.TOP | Graphics.HCENTER);

        // Rows begin one and a half font heights under the title, e.g. y 160 with a 20-px font,
        // and follow every 30 px.
        int listStartY = OFFSET_Y + (Game.font.getHeight() * 3) / 2;
        g.setColor(0x492800);

        for (int rowIndex = 0; rowIndex < 5; rowIndex++) {
            g.drawLine(35, listStartY + (30 * rowIndex), 325, listStartY + (30 * rowIndex));
        }

        // A white line one pixel under each dark line gives every divider a two-tone edge.
        g.setColor(0xffffff);
        for (int rowIndex = 0; rowIndex < 5; rowIndex++) {
            g.drawLine(35, listStartY + (30 * rowIndex) + 1, 325, listStartY + (30 * rowIndex) + 1);
        }

        for (int rowIndex = 0; rowIndex < 5; rowIndex++) {
            // Needs at least five stored entries. A stored 475 gives an elapsed value of 125 and
            // the text 2:5, since the seconds are not zero-padded. Each text line is centred on a
            // point 15 px under its row line.
            int elapsed = 600 - Game.store.getBestTimes()[rowIndex];
            if (elapsed != 600) {
                Game.font.drawString(
                    g,
                    new StringBuffer()
                        .append(elapsed / 60)
                        .append(":")
                        .append(elapsed % 60)
                        .toString(),
                    180,
                    listStartY + (30 * rowIndex) + 15 - Game.font.getHeight() / 2,
                    Graphics.TOP | Graphics.HCENTER
                );
            } else {
                Game.font.drawString(
                    g,
                    "--:--",
                    180,
                    listStartY + (30 * rowIndex) + 15 - Game.font.getHeight() / 2,
                    Graphics.TOP | Graphics.HCENTER
                );
            }
        }

        ScreenDrawer.drawBottomBar(g, Game.font, 0, "Menu(*)", "", "");
    }

    public final void keyDown(int keyCode) {
        if (Input.isSelectKey(keyCode) || Input.isMenuKey(keyCode)) {
            // The menu screen is created once and reused on later returns.
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenuScreen();
            }

            GameCanvas.setScene(Game.mainMenu);
            // Forces the horizontal slide effect for this change. Transition goes back to a random
            // effect after that transition ends.
            Transition.setType((byte) 15);
        }
    }

    public final void keyUp(int keyCode) {
        // No key release handling needed
    }
}
