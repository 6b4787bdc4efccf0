package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The race's pause menu; RaceScene draws it and handles its keys.
 */
final class Menu {

    final RaceScene owner;
    Image background = ImageUtil.loadImage("/mbg.png");
    final String[] items = { "Resume", "Restart", "Main Menu", "Exit" };
    int selected;

    Menu(RaceScene owner) {
        this.owner = owner;
    }
}
