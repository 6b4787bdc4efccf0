/*
 * A mode-selection menu with three views chosen by the static mode field. View 0 offers Challenge
 * or Race, view 1 lists three challenge levels, and view 2 describes the race. keyDown moves
 * between the views, and it also starts the truck-selection screen after setting RaceScene.mode.
 * Levels at or above unlockedLevels are drawn with a lock and cannot be reached. enter loads the
 * images that render needs, and exit clears them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

public final class ChallengeScreen extends BaseScreen {

    private Image background;
    private Image selector;

    private Image selectorDim;
    private String[] selections;
    private Image lockImage;
    /**
     * Public and static, so its value carries across screens; with the starting value 1, only
     * level 0 can be chosen.
     */
    public static int unlockedLevels = 1;
    /**
     * The static mode, selection and level are reset in enter, so each visit starts on view 0 with
     * the first entry selected.
     */
    private static byte mode = 0;
    private static byte selection = 0;
    private static byte level = 0;

    /**
     * Drives the bobbing selector and grows by one per update.
     */
    private int tick;

    public ChallengeScreen() {
    }

    public void enter() {
        selections = new String[]{"Challenge Mode", "Race Mode"};
        background = ImageUtil.loadImage("/mbg.png");
        selector = ImageUtil.loadImage("/arr-b.png");
        selectorDim = ImageUtil.loadImage("/arr-bw.png");
        lockImage = ImageUtil.loadImage("/lock.png");
        level = 0;
        selection = 0;
        mode = 0;

    }

    public void onPause() {
    }

    public void exit() {
        selections = null;
        tick = 0;
        background = null;
        selector = null;
        selectorDim = null;
        lockImage = null;

    }

    public void update() {
        tick++;
    }

    public void render(Graphics g) {
        switch (mode) {
            case 0: {
                // draws the background
                ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
                // draws the mode entries
                for (int i = 0; i < selections.length; i++) {
                    // Rows are 19 px apart from y 130. The selected one gets a red bar and the
                    // bright font, and the others get grey and the dim font.
                    if (selection == i) {
                        g.setColor(0xff0000);
                        g.fillRect(21, 130 + i * 19, 318, Game.brightFont.getHeight());
                        Game.brightFont.drawText(g, selections[i], 180, 130 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.setColor(0x333333);
                        g.fillRect(21, 130 + i * 19, 318, Game.brightFont.getHeight());
                        Game.dimFont.drawText(g, selections[i], 180, 130 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    }
                }
                ScreenDrawer.drawBottomBar(g, Game.brightFont,0, "Menu(*)", "", "Play(#)");
                break;
            }
            case 1: {
                // draws the background
                ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
                if (level == 0) {
                    g.setColor(0xff0000);
                    g.fillRect(51, 145, 257, 42);
                    // tick / 2 % 2 moves the arrow down 2 px every other pair of ticks: ticks 0
                    // and 1 give 0, and ticks 2 and 3 give 2.
                    ImageUtil.drawImage(g, selector, 180, 130 + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                    Game.brightFont.drawText(g, "Collect 100 gold ", 180, 145 + 4, Graphics.TOP | Graphics.HCENTER);
                    Game.brightFont.drawText(g, "coins in 5 mins", 180, 145 + 23, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(51, 145, 257, 42);

                    ImageUtil.drawImage(g, selectorDim, 180, 130, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "Collect 100 gold ", 180, 145 + 4, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "coins in 5 mins", 180, 145 + 23, Graphics.TOP | Graphics.HCENTER);
                }
                // Each level whose index is not below unlockedLevels gets a lock icon next to its
                // entry.
                if (unlockedLevels <= 0) {
                    ImageUtil.drawImage(g, lockImage, 45, 145 + 23 - ImageUtil.getHeight(lockImage), Graphics.LEFT | Graphics.TOP);
                }

                if (level == 1) {
                    g.setColor(0xff0000);
                    g.fillRect(51, 187 + 15, 257, 42);
                    Game.brightFont.drawText(g, "Destroy 30 cars ", 180, 187 + 19, Graphics.TOP | Graphics.HCENTER);
                    Game.brightFont.drawText(g, "in 3 mins", 180, 187 + 38, Graphics.TOP | Graphics.HCENTER);
                    ImageUtil.drawImage(g, selector, 180, 187 + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(51, 187 + 15, 257, 42);
                    ImageUtil.drawImage(g, selectorDim, 180, 187, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "Destroy 30 cars ", 180, 187 + 19, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "in 3 mins", 180, 187 + 38, Graphics.TOP | Graphics.HCENTER);
                }
                if (unlockedLevels <= 1) {
                    ImageUtil.drawImage(g, lockImage, 61, 187 + 38 - (ImageUtil.getHeight(lockImage) / 2), Graphics.LEFT | Graphics.TOP);
                }

                if (level == 2) {
                    g.setColor(0xff0000);
                    g.fillRect(51, 244 + 15, 257, 42);
                    ImageUtil.drawImage(g, selector, 180, 244 + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                    Game.brightFont.drawText(g, "Complete course", 180, 244 + 19, Graphics.TOP | Graphics.HCENTER);
                    Game.brightFont.drawText(g, "in 2 mins", 180, 244 + 38, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(51, 244 + 15, 257, 42);
                    ImageUtil.drawImage(g, selectorDim, 180, 244, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "Complete course", 180, 244 + 19, Graphics.TOP | Graphics.HCENTER);
                    Game.dimFont.drawText(g, "in 2 mins", 180, 244 + 38, Graphics.TOP | Graphics.HCENTER);
                }
                ScreenDrawer.drawBottomBar(g, Game.brightFont,0, "Back(*)", "", "Play(#)");
                if (unlockedLevels <= 2) {
                    ImageUtil.drawImage(g, lockImage, 61, 244 + 38 - (ImageUtil.getHeight(lockImage) / 2), Graphics.LEFT | Graphics.TOP);
                }
                break;
            }
            case 2: {
                // draws the background
                ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
                ImageUtil.drawImage(g, selector, 180, 130 + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                // draws the descriptions
                g.setColor(0xff0000);
                g.fillRect(51, 145, 257, 42);
                Game.brightFont.drawText(g, "First truck to", 180, 145 + 4, Graphics.TOP | Graphics.HCENTER);
                Game.brightFont.drawText(g, "cross 3 laps wins.", 180, 145 + 23, Graphics.TOP | Graphics.HCENTER);
                ScreenDrawer.drawBottomBar(g, Game.brightFont,0, "Back(*)", "", "Play(#)");
                break;
            }
        }
    }

    public void keyDown(int key) {
        switch (mode) {
            case 0: {
                if (Input.isBack(key)) {
                    if (Game.mainMenu == null) {
                        Game.mainMenu = new MainMenuScreen();
                    }
                    // Returns to the main menu, creating it the first time it is needed.
                    GameCanvas.setScene(Game.mainMenu);
                    Transition.setType((byte) 15);
                } else if (Input.isSelect(key)) {
                    // Selection 0 opens the level list and selection 1 opens the race description.
                    switch (selection) {
                        case 0: {
                            mode = 1;
                            break;
                        }

                        case 1: {
                            mode = 2;
                            break;
                        }
                    }
                } else if (Input.isUp(key)) {
                    // The list has only two entries, so up and down set the selection directly
                    // instead of stepping.
                    selection = 0;
                } else if (Input.isDown(key)) {
                    selection = 1;
                }
                break;
            }
            case 1: {
                if (Input.isSelect(key)) {
                    if (Game.chooseTruckScreen == null) {
                        Game.chooseTruckScreen = new ChooseTruckScreen();
                    }
                    // The chosen level index, 0 to 2, becomes the race mode before the
                    // truck-selection screen is shown.
                    RaceScene.mode = level;
                    GameCanvas.setScene(Game.chooseTruckScreen);

                } else if (Input.isBack(key)) {
                    selection = 0;
                    mode = 0;
                } else if (Input.isUp(key)) {
                    // Up stops at level 0.
                    level = level > 0 ? (byte) (level - 1) : level;
                } else if (Input.isDown(key)) {
                    if (level < 2) {
                        // Down only moves when the next level is below unlockedLevels; otherwise
                        // it shows a "locked" message. With unlockedLevels 2, level 0 can go to 1
                        // but not to 2.
                        if (level + 1 < unlockedLevels)
                            level++;
                        else {
                            MessageManager.show("Tips", "It's locked!");
                        }
                    }
                }
                break;
            }
            case 2: {
                if (Input.isSelect(key)) {
                    if (Game.chooseTruckScreen == null) {
                        Game.chooseTruckScreen = new ChooseTruckScreen();
                    }
                    // Race mode uses value 3, just past the three challenge levels.
                    RaceScene.mode = 3;
                    GameCanvas.setScene(Game.chooseTruckScreen);
                } else if (Input.isBack(key)) {
                    // Going back puts the cursor on the entry that led here: Challenge (0) from
                    // the level list, Race (1) from here.
                    selection = 1;
                    mode = 0;
                }
                break;
            }
        }
    }

    public void keyUp(int key) {
    }
}
