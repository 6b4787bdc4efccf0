/*
 * Shows the main menu list and moves the highlight with the up and down keys. On fire it opens the
 * chosen screen, toggles sound or exits the application. enter loads the images and item labels
 * that render and the sound toggle use, and exit drops them. The MainMenuList is created once and
 * kept; keyDown copies its selected index into selectedIndex, which picks the action on fire. Left
 * and right change the shared volume only while the sound item is selected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;

/**
 * The main menu implementaion.
 */
public final class MainMenuScreen extends BaseScreen
{
    /**
     * Mirrors the list's selection after each up or down key; neither it nor menu is reset in
     * enter, so the highlight stays where it was when the menu is shown again.
     */
    private int selectedIndex;
    private Image background;
    private MainMenuList menu;
    String[] menuItems;
    Image volumeOffIcon, volumeOnIcon;
    
    public MainMenuScreen() {
        // Empty Constructor.
    }

    // Loads Menu Assets.
    public final void enter() {
        background = ImageUtil.loadImage("/mbg.png");
        // Item order must match the case numbers in keyDown and the index 2 checks for the sound
        // item.
        menuItems = new String[] { "Start Game", "Instructions", "Sound Off", "Top Score", "Global Scorecard", "About Fugu", "Exit" };
        // The literal always starts with "Sound Off", so the label is set here from the current
        // sound state.
        menuItems[2] = (Game.soundOn == false) ? "Sound Off" : "Sound On";
        // The list is created once and kept across exit and enter calls.
        if(menu == null) menu = new MainMenuList(this, menuItems.length, 12);
        volumeOffIcon = ImageUtil.loadImage("/sound/vol0.png");
        volumeOnIcon = ImageUtil.loadImage("/sound/vol1.png");
    }

    public final void exit() {
        volumeOnIcon = null;
        volumeOffIcon = null;
        menuItems = null;
        background = null;
    }

    public final void update() {
        // Empty
    }
    
    public final void render(Graphics g) {
        ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);
        // Nothing is drawn while the item list is null, for example after exit.
        if(menu.parent.menuItems != null) {
            for(int i = menu.getFirstVisible(); i < menu.getFirstVisible() + menu.visibleCount && i < menu.parent.menuItems.length; i++) {
                // Rows start at y = 130 and are 19 pixels apart, counted from the first visible
                // item; the third visible row is at 168.
                int y = 130 + (i - menu.getFirstVisible()) * 19;
                if(i == menu.getSelectedIndex()) {
                    g.setColor(0xFF0000);
                    g.fillRect(21, y, 318, Game.primaryFont.getHeight());
                    Game.primaryFont.drawString(g, menu.parent.menuItems[i], 180, y, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(21, y, 318, Game.primaryFont.getHeight());
                    Game.secondaryFont.drawString(g, menu.parent.menuItems[i], 180, y, Graphics.HCENTER | Graphics.TOP);
                }
                // Volume bar next to the sound item, filled according to the volume level.
                if(i == 2 && Game.soundOn) {
                    // Places the bar 5 pixels right of the centred label's right edge.
                    int x = 180 + Game.primaryFont.stringWidth(menu.parent.menuItems[2]) / 2 + 5;
                    ImageUtil.drawImage(g, menu.parent.volumeOffIcon, x, y, Graphics.TOP | Graphics.LEFT);
                    // The clip reveals Game.volume * 5 pixels of the on icon over the off icon,
                    // e.g. 15 pixels at volume 3 and none at volume 0.
                    g.setClip(x + 9, y + 1, Game.volume * 5, 20);
                    ImageUtil.drawImage(g, menu.parent.volumeOnIcon, x + 9, y + 1, Graphics.TOP | Graphics.LEFT);
                    // Restores the full-screen clip so later drawing is not cut to the bar.
                    g.setClip(0, 0, 360, 360);
                }
            }
        }
    }
    
    public final void onResume() {
        // Empty
    }
    
    /**
     * Handle selection.
     */
    public final void keyDown(int keyCode) {
        if(Input.isUp(keyCode)) {
            selectedIndex =  menu.selectPrevious();
        } else if(Input.isDown(keyCode)) {
            selectedIndex =  menu.selectNext();
        } else if(Input.isFire(keyCode)) {
            // Acts on selectedIndex, which changes only on up or down, so the cases follow the
            // item order set in enter.
            switch(selectedIndex) {
                case 0:
                    if(Game.challengeScreen == null) Game.challengeScreen = new ChallengeScreen();
                        GameCanvas.setScene(Game.challengeScreen);
                        Transition.setType((byte) 16);
                        break;
                case 1:
                    if(Game.instructionScreen == null) Game.instructionScreen = new InstructionScreen();
                        GameCanvas.setScene(Game.instructionScreen);
                        Transition.setType((byte) 16);
                        break;
                case 2:
                    // Flips the flag, updates the label and starts or stops the shared player;
                    // exceptions from the player are ignored, so the toggle still takes effect.
                    Game.soundOn = (Game.soundOn == false);
                    menuItems [2] = (Game.soundOn == true) ? "Sound On" : "Sound Off";
                    if(Game.soundOn == true)  {
                        try {
                            Game.soundPlayer.play();
                        } catch(Exception e) {
                        }
                    } else {
                        try {
                            Game.soundPlayer.stop();
                        } catch(Exception e) {
                        }
                    }
                    break;
                case 3:
                    if(Game.highScoreScreen == null) Game.highScoreScreen = new HighScoreScreen();
                        GameCanvas.setScene(Game.highScoreScreen);
                        Transition.setType((byte) 16);
                        break;
                case 4:
                    if(Game.scoreCanvas == null) Game.scoreCanvas = new ScoreCanvas();
                        // The score canvas is set to mode 0 and refreshed before the leaderboard
                        // screen is shown.
                        Game.scoreCanvas.setMode((byte) 0);
                        Game.scoreCanvas.refresh();
                        if(Game.leaderboardScreen == null) Game.leaderboardScreen = new LeaderboardScreen();
                        GameCanvas.setScene(Game.leaderboardScreen);
                        Transition.setType((byte) 16);
                        break;
                case 5:
                    if(Game.aboutScreen == null) Game.aboutScreen = new AboutScreen();
                        GameCanvas.setScene(Game.aboutScreen);
                        Transition.setType((byte) 16);
                        break;
                case 6:
                    AppMIDlet.exitApp();
                    break;
                default:
                        break;
            }
        } else if(Input.isLeft(keyCode)) {
            if(selectedIndex == 2) {
                // Volume is clamped to 0 to 5, e.g. left at 0 leaves it at 0, and the player is
                // updated even when sound is off.
                Game.volume = (Game.volume > 0) ? Game.volume - 1 : Game.volume;
                Game.soundPlayer.setVolume(Game.volume);
            }
        } else if(Input.isRight(keyCode)) {
            if(selectedIndex == 2) {
                Game.volume = (Game.volume < 5) ? Game.volume + 1 : Game.volume;
                Game.soundPlayer.setVolume(Game.volume);
            }
        }
    }

    public final void keyUp(int keyCode) {
        // Empty
    }
}
