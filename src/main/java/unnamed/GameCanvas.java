/*
 * Drives the game: a loop thread keeps requesting repaints, and paint() draws the static current
 * scene, through a 360×360 back buffer when double buffering is on. Key presses and releases reach
 * that scene only when its transitionState is 0. Scenes are swapped through two static methods:
 * setScene calls exit() on the old scene and enter() on the new one, while setSceneWithTransition
 * also renders both scenes into off-screen snapshots and picks a Transition type before switching.
 * The timing fields are static, so every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Owns the one current scene in a static field and a loop thread that requests a repaint about
 * every 60 ms. start() runs the subclass's init() before the thread starts.
 */
public abstract class GameCanvas extends Canvas implements Runnable {
    static BaseScreen scene;

    private static Thread loopThread;
    private boolean paused;
    private boolean stopped;

    private Image backBuffer;
    private Graphics backGraphics;
    /**
     * Read in the constructor, where it is already true because field initializers run before the
     * constructor body.
     */
    private boolean doubleBuffered = true;
    
    static Image sceneSnapshotNew;
    static Image sceneSnapshotOld;
    
    /**
     * Timing for one pass of the loop: frameStart and lastTime bracket the pass, frameTime is
     * their difference and sleepTime is what is left of the 60 ms budget.
     */
    private static long frameStart;
    private static long lastTime;
    private static long frameTime;
    private static long sleepTime;

    /**
     * fps counts passes since fpsAccumulator last crossed 1000 ms; fpsWindowStart holds the time
     * of the previous pass.
     */
    private static int fps;
    private static long fpsAccumulator;
    private long fpsWindowStart;

    public final void start() {
        init();
        loopThread = new Thread(this);
        loopThread.start();
    }

    /**
     * The loop thread exits at its next condition check, even while paused, because continue in a
     * do-while still tests stopped. With scene null, paint and key events do nothing.
     */
    public final void stop() {
        stopped = true;
        scene = null;
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    
    protected GameCanvas() {
        if (doubleBuffered) {
            backBuffer = Image.createImage(360, 360);
            backGraphics = backBuffer.getGraphics();
        }
        setFullScreenMode(true);
    }

    public abstract void init();

    /**
     * With double buffering the scene paints into backBuffer first, and the finished image is
     * copied to the screen in one drawImage.
     */
    protected void paint(Graphics g) {
        if (scene == null) return;

        if (doubleBuffered) {
            scene.paintFrame(backGraphics);
            g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            scene.paintFrame(g);
        }
    }

    public void keyPressed(int keyCode) {
        if (scene == null) return;
        // keys reach the scene only while no transition is running
        switch(scene.transitionState) {
            case 0:
			scene.keyDown(keyCode);
                break;
        }
    }

    public void keyReleased(int keyCode) {
        if (scene == null) return;
        switch(scene.transitionState) {
            case 0:scene.keyUp(keyCode);
            break;
        }
    }

    /**
     * Order matters. The old scene is rendered into sceneSnapshotOld before exit() releases its
     * resources. The new scene gets enter() before render(), because render can rely on objects
     * made in enter() (RaceScene builds its hud and lights there). scene is assigned last.
     */
    public static void setSceneWithTransition(BaseScreen newScene, byte animType) {
        if (newScene == null) return;
        if (newScene == scene) return;

                BaseScreen old = scene;
                if (old != null) {
                    sceneSnapshotOld = Image.createImage(360, 360);
                    old.render(sceneSnapshotOld.getGraphics());     
                    old.exit();      
                    old = null;
                    System.gc();
                    newScene.enter();           
                    // Only a switch away from an existing scene marks the new one as in
                    // transition, which keeps keyPressed and keyReleased from reaching it.
                    newScene.transitionState = 1;      
                } else {
                    newScene.enter();    
                }
                sceneSnapshotNew = Image.createImage(360, 360);
                newScene.render(sceneSnapshotNew.getGraphics());
                     
                Transition.setType(animType);
                scene = newScene;
    }
    public static void setScene(BaseScreen newScene) {
        if (newScene == null) return;
        if (newScene == scene) return;

        // Drops any snapshots left by an earlier transition; the transitionState of newScene is
        // not touched here.
        sceneSnapshotOld = null;
        sceneSnapshotNew = null;

                if (scene != null) {
                    BaseScreen old = scene;
                    old.exit();      
                }
                System.gc();
                newScene.enter();
                scene = newScene;
            }

    /**
     * Requests one paint before the loop starts and seeds lastTime.
     */
    public void run() {                 
        serviceRepaints();
        repaint();
        lastTime = System.currentTimeMillis();  
        
        do {
            // While paused no repaint is requested; the thread only polls every 60 ms.
            if(paused){
            
                try{
                    Thread.sleep(60L);
                }catch(InterruptedException ex){
                }
                continue;
            }
            
            frameStart = System.currentTimeMillis();

            // repaint() only queues a paint request, so frameTime measures little more than this
            // call, not the painting itself.
            repaint();

            lastTime = System.currentTimeMillis();
            frameTime = lastTime - frameStart;
            // The sleep fills the rest of 60 ms with a floor of 10 ms: frameTime 15 gives 45, and
            // frameTime 55 gives 5, which is raised to 10.
            sleepTime = 60L - frameTime;

            if (fpsWindowStart == 0) {
                fpsWindowStart = System.currentTimeMillis();
            }
            // fpsAccumulator sums the time between passes. Once it passes 1000 ms, fps restarts
            // from zero and 1000 is taken off, so 1030 carries 30 into the next window.
            fpsAccumulator += (System.currentTimeMillis() - fpsWindowStart);
            fpsWindowStart = System.currentTimeMillis();
            if (fpsAccumulator > 1000) {		
                fps = 0;
                fpsAccumulator -= 1000;
            }
            fps++;


            if (sleepTime < 10) {
                sleepTime = 10;
            }

            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException ex) {
            }
            
        } while (!stopped);
    }

    


}
