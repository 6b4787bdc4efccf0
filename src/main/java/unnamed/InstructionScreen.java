/*
 * A four-page instruction screen that shows wrapped help text over a short self-driving demo
 * track. loadPage wraps the current page's text, builds a pager and builds that page's demo
 * segments with ObstacleGenerator, and it needs the truck created in enter to exist first. update
 * finds the segment under the truck, runs its collision and makes the truck follow it. render
 * draws the track shifted so the truck stays at a fixed screen x, and it moves the truck back when
 * it passes anchor. Pressing select moves to the next page.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

public final class InstructionScreen extends BaseScreen {

    private static byte page = 0;
    private Image background;

    String[] texts;
    private Truck truck;
    private TextPager pager;

    /**
     * The screen x the truck is drawn at, which works out to 70.
     */
    private int playerX = -50 + 120;
    /**
     * World x past which the demo truck is moved back to -anchor.
     */
    private int anchor = 0;

    private TrackSegment segment;
    private TrackSegment[] segments;
    private int tick;
    private Effects coinEffect;

    private void loadPage() {
        // Wraps the page text to 300 px and shows it 11 lines at a time.
        texts = TextUtil.wrapText(main.Texts.pages[page], 300,
                Game.brightFont);
        pager = new TextPager(this, texts.length, 11);
        switch (page) {
            case 0: {
                segments = ObstacleGenerator.buildSingle(100);
                // Sets the loop limit 720 px beyond where generation ended.
                anchor = ObstacleGenerator.nextX + 720;
                segment = segments[0];
                truck.motion.x = 50;
                break;
            }
            case 1: {
                segments = ObstacleGenerator.buildSingle(100);
                anchor = ObstacleGenerator.nextX + 720;
                segment = segments[0];
                truck.motion.x = 50;
                break;
            }
            case 2: {
                // A fresh Vector drops coins from an earlier visit before the new pair of segments
                // is built; render reads these coins back as BonusCoin.
                ObstacleGenerator.trackMarks = new Vector();
                segments = ObstacleGenerator.buildFixedPair(100);
                anchor = ObstacleGenerator.nextX + 720;
                segment = segments[0];
                if (coinEffect == null) {
                    // Created only once, on the first visit to page 2.
                    coinEffect = new Effects();
                }
                truck.motion.x = 50;
                break;
            }
            case 3: {
                segments = ObstacleGenerator.buildFixedTriple(100);
                anchor = ObstacleGenerator.nextX + 720;
                segment = segments[0];
                // Reloaded on every visit to this page because exit() clears the shared barrier
                // images.
                BarrierObstacle.loadImages();
                truck.motion.x = 50;
                break;
            }
        }
    }

    public InstructionScreen() {

    }

    public void enter() {
        background = ImageUtil.loadImage("/mbg.png");
        page = 0;
        // Truck and hill images load before the truck is built, and loadPage runs last because it
        // sets the truck's x.
        Truck.loadImages();
        Hill.loadImages();
        truck = new Truck((byte) 0, true);
        truck.autoDrive = true;
        loadPage();
    }

    public void onPause() {

    }

    /**
     * Clears the shared obstacle image arrays. Hill reloads only when its array is null,
     * so clearing it here forces a fresh load next time.
     */
    public void exit() {
        coinEffect = null;
        background = null;
        pager = null;
        texts = null;
        Hill.obstacleImages = null;
        BarrierObstacle.obstacleImages = null;
        Truck.unloadImages();
        truck = null;
        segment = null;
        segments = null;
    }

    public void update() {
        for (int i = 0; i < segments.length; i++) {
            // Uses the first segment that contains the truck; if none does, the previous segment
            // stays in use.
            if (segments[i].containsX(truck.motion.x)) {
                segment = segments[i];
                segment.collide(truck);
                break;
            }
        }
        truck.followSegment(segment);
        tick++;
    }

    public void render(Graphics g) {
        // draws background
        ImageUtil.drawImage(g, background, 0, 0, Graphics.LEFT | Graphics.TOP);
        Game.brightFont.drawText(g, "Instruction", 360 / 2, 130,
                Graphics.TOP | Graphics.HCENTER);
        // Clips the demo to a 320 px window starting at x 20.
        g.setClip(20, 0, 320, 360);
        switch (page) {
            case 0:
            case 1: {
                // Shifts the world so the truck's x lands at playerX and everything sits 30 px
                // higher; the reverse shift after the truck is drawn keeps the text layout
                // unaffected.
                g.translate(playerX - truck.motion.x, -30);
                for (int i = 0; i < segments.length; i++) {
                    if (segments[i].overlapsAt(playerX, truck.motion.x)) {
                        segments[i].render(g);
                    }
                    // Every segment animates each frame, whether or not it is drawn.
                    segments[i].update();

                }
                truck.render(g);
                g.translate(-playerX + truck.motion.x, 30);
                if (truck.motion.x > anchor) {
                    truck.motion.x = -anchor;
                }
                break;
            }
            case 2: {
                g.translate(playerX - truck.motion.x, -30);
                for (int i = 0; i < segments.length; i++) {
                    if (segments[i].overlapsAt(playerX, truck.motion.x)) {
                        segments[i].render(g);
                    }
                    segments[i].update();
                }
                // render the effects;
                if (coinEffect != null) {
                    coinEffect.update();
                    coinEffect.color = 0xffff00;
                    coinEffect.render(g);
                }
                BonusCoin bonusCoin = null;
                for (int i = 0; i < ObstacleGenerator.trackMarks.size(); i++) {
                    bonusCoin = (BonusCoin) ObstacleGenerator.trackMarks
                            .elementAt(i);
                    if (bonusCoin.isOnScreen(playerX, truck.motion.x)) {
                        // (tick / 5) % 4 changes the coin frame every 5 ticks.
                        bonusCoin.draw(g, (tick / 5) % 4);
                        if (bonusCoin.collidesWith(truck)) {
                            bonusCoin.isActive = false;
                            // Collecting a coin hides it and starts a burst 10 px right of it and
                            // 20 px above it.
                            coinEffect.spawn(bonusCoin.x + 10, bonusCoin.y - 20, 4);
                        }
                    }
                }
                truck.render(g);
                g.translate(-playerX + truck.motion.x, 30);
                if (truck.motion.x > anchor) {
                    truck.motion.x = -anchor;
                }
                break;
            }
            case 3: {
                g.translate(playerX - truck.motion.x, -30);
                for (int i = 0; i < segments.length; i++) {
                    if (segments[i].overlapsAt(playerX, truck.motion.x)) {
                        segments[i].render(g);
                    }
                    segments[i].update();
                }
                truck.render(g);
                g.translate(-playerX + truck.motion.x, 30);
                if (truck.motion.x > anchor) {
                    truck.motion.x = -anchor;
                }
                break;
            }
        }
        // restores the full clip
        g.setClip(0, 0, 360, 360);
        // draws the visible lines of the instruction text
        for (int line = pager.getTopIndex(); line < pager.getTopIndex() + pager.visibleCount
                && line < pager.owner.texts.length; line++) {
            Game.brightFont.drawText(g, pager.owner.texts[line].trim(), 180,
                    132 + (line - pager.getTopIndex() << 4) + 120,
                    Graphics.TOP | Graphics.HCENTER);
        }
        ScreenDrawer.drawBottomBar(g, Game.brightFont, 0, "Menu(*)", "", "Next(#)");
    }

    public void keyDown(int key) {
        if (Input.isBack(key) || Input.isHome(key)) {
            if (Game.mainMenu == null) {
                Game.mainMenu = new MainMenuScreen();
            }
            GameCanvas.setScene(Game.mainMenu);
            Transition.setType((byte) 15);
        } else if (Input.isSelect(key)) {
            // Pages cycle 0, 1, 2, 3 and back to 0.
            page = (byte) (++page % 4);
            loadPage();
        }
    }

    public void keyUp(int key) {
    }

}
