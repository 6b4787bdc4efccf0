package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The parent of every screen. GameCanvas paints the current one through paintFrame().
 */
public abstract class BaseScreen {

    /** Nonzero while the transition into this screen runs; keys reach the screen only at 0. */
    int transitionState;

    public abstract void enter();

    public abstract void exit();

    public abstract void update();

    public abstract void render(Graphics g);

    public abstract void keyDown(int keyCode);

    public abstract void keyUp(int keyCode);

    final void paintFrame(Graphics g) {
        if (transitionState != 0) {
            if (Transition.drawTransition(g, GameCanvas.sceneSnapshotNew, GameCanvas.sceneSnapshotOld)) {
                transitionState = 0;
            }
        } else {
            update();
            // update() may have left this screen for another; an exited screen is not drawn
            if (GameCanvas.scene == this) {
                render(g);
            }
        }
    }
}
