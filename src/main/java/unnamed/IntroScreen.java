/*
 * Runs the start-up sequence as three phases held in a static field. Phase 0 fills a loading bar,
 * phase 1 asks whether to enable sound, and phase 2 shows the intro picture, starting music once
 * before any key moves on to the main menu. update advances the bar and the music, render lazily
 * loads each phase's image after the previous image is cleared, and keyDown performs the phase 1
 * to 2 and phase 2 to menu steps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

public final class IntroScreen extends BaseScreen {

    private Image image;
    private int progress;
    /**
     * This field is static, so every instance shares it; both enter and exit reset it to 0.
     */
    private static int phase = 0;

    public final void enter() {
        image = ImageUtil.loadImage("/logo.png");
        progress = 0;
        phase = 0;
    }

    public final void exit() {
        image = null;
        progress = 0;
        phase = 0;
    }

    public final void update() {
        switch (phase) {
            case 0:
                // The bar grows 3 pixels per update and caps at 180, so it takes about 60 updates.
                // Clearing the image makes render load the sound prompt on the next frame.
                progress += 3;
                if (progress > 180) {
                    progress = 180;
                    image = null;
                    phase = 1;
                    return;
                }
                break;
            case 2:
                // The progress field is reused as a once-only flag: at 0 the music starts, and the
                // increment stops any further attempts. A failed start is ignored.
                if (progress == 0) {
                    if (Game.soundOn && Game.soundPlayer != null) {
                        Game.soundPlayer.load(Game.musicTrack);
                        try {
                            Game.soundPlayer.start();
                        } catch (Exception e) {
                        }
                    }
                    progress++;
                    break;
                }
                break;
        }
    }

    public final void pause() {
    }

    public final void render(Graphics g) {
        ScreenDrawer.fillBackground(g, 0xFFFFFF);
        switch (phase) {
            case 0:
                ImageUtil.drawImage(g, image, 180, 180, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0);
                g.drawRect(90, 288, 180, 12);
                g.setColor(0xFF0000);
                // The red fill is as wide as progress, which exactly fills the 180-pixel frame at
                // the cap.
                g.fillRect(91, 289, progress, 11);
                return;
            case 1:
                if (image == null) {
                    image = ImageUtil.loadImage("/sound.png");
                }
                ImageUtil.drawImage(g, image, 180, 180, Graphics.HCENTER | Graphics.VCENTER);
                ScreenDrawer.drawBottomBar(g, Game.font, 0, "", "", "Yes(#)");
                return;
            case 2:
                if (image == null) {
                    image = ImageUtil.loadImage("/intro.png");
                }
                ImageUtil.drawImage(g, image, 0, 0, Graphics.LEFT | Graphics.TOP);
                return;
            default:
                return;
        }
    }

    public final void keyDown(int i) {
        switch (phase) {
            case 0:
                return;
            case 1:
                // Left soft key or star turns sound off, while right soft key or pound turns it
                // on. Both branches clear the image and zero progress so that phase 2 loads its
                // picture and checks music once.
                if (Input.isLeftSoftKey(i) || Input.isStar(i)) {
                    Game.soundOn = false;
                    image = null;
                    phase = 2;
                    progress = 0;
                    return;
                } else if (Input.isRightSoftKey(i) || Input.isPound(i)) {
                    Game.soundOn = true;
                    image = null;
                    phase = 2;
                    progress = 0;
                    return;
                } else {
                    return;
                }
            case 2:
                // Any of fire, either soft key, star or pound goes to the main menu using
                // transition type 8.
                if (Input.isFire(i) || Input.isLeftSoftKey(i) || Input.isStar(i) || Input.isRightSoftKey(i) || Input.isPound(i)) {
                    if (Game.mainMenu == null) {
                        Game.mainMenu = new MainMenuScreen();
                    }
                    GameCanvas.setSceneWithTransition(Game.mainMenu, (byte) 8);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void keyUp(int i) {
    }
}
