package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

public final class AboutScreen extends BaseScreen {

    private Image background;
    String[] lines;
    private AboutMenu menuList;

    public final void enter() {
        background = ImageUtil.loadImage("");
        // Wraps the about text to 300 pixels in the game font. The '|' characters in the text
        // presumably act as break markers.
        lines = TextUtil.wrapText("About Blowfish Games| |Did you know that blowfish is a fatal delicacy? Now experience the same heart pounding but yet deliciously prepared menu of games @www.blowfish-games.example What r u waiting for? |Get hooked!", 300, Game.font);
        menuList = new AboutMenu(this, lines.length, 11);
    }

    public final void exit() {
        background = null;
        lines = null;
        menuList = null;
    }

    public final void update() {
    }

    public final void pause() {
    }

    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
        AboutMenu myList = menuList;
        Graphics g2 = g;
        if (myList.owner.lines != null) {
            // Draws only the window that starts at the list's first visible index, stopping at
            // visibleCount rows or at the end of the text, whichever comes first.
            for (int i = myList.getFirstVisible(); i < myList.getFirstVisible() + myList.visibleCount && i < myList.owner.lines.length; i++) {
                if (i == 0) {
                    Game.font.drawString(g2, myList.owner.lines[i].trim(), 180, 132 + ((i - myList.getFirstVisible()) << 4), Graphics.TOP | Graphics.HCENTER);
                } else {
                    Game.font.drawString(g2, myList.owner.lines[i].trim(), 30, 132 + ((i - myList.getFirstVisible()) << 4), Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        ScreenDrawer.drawBottomBar(g, Game.font, 0, "Menu(*)", "", "");
    }

    public final void keyDown(int i) {
        if (Input.isUp(i)) {
            menuList.scrollUp();
            return;
        }
        if (Input.isDown(i)) {
            menuList.scrollDown();
            return;
        }
        // Either the left soft key or star returns to the shared main menu, which is created on
        // first use. The transition type is set after the scene switch.
        if (Input.isLeftSoftKey(i) || Input.isStar(i)) {
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenuScreen();
            }
            GameCanvas.setScene(Game.mainMenu);
            Transition.setType((byte) 15);
        }
    }

    public final void keyUp(int i) {
    }
}
