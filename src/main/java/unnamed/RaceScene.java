/*
 * Runs one race as a state machine kept in the static state: 0 shows the start lights, 1 is the
 * race, 2 is a single finish frame, 3 shows a win with fireworks, 4 shows a loss and 5 is the
 * pause menu. The static mode picks the rules: mode 0 collects coins and mode 1 hits cars against
 * a countdown, mode 2 reaches the end of the track, and mode 3 races two rival trucks over three
 * laps. enter() loads images, builds every object and then calls reset(); exit() drops them again.
 * update() checks lives and time, render() advances the lights and the finish, and updateState()
 * moves to the results screen after a delay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Game;
import main.ScreenDrawer;

public final class RaceScene extends BaseScreen {
    private int frameCount;
    private Truck player, rivalA, rivalB;
    private TrackSegment[] obstacles;
    private StartLights lights;
    private Background background;
    private HudPanel hud;
    private Menu menu;
    private Effects effects;
    private FireworksLauncher launcher;
    private TipView tip;
    /**
     * Screen x at which the player is always drawn; the world is shifted by startX minus the
     * player's x.
     */
    private int startX;
    /**
     * World x where the track ends, 180 past the finish tree. It is static, so it is shared.
     */
    private static int trackWidth = 360;
    private int lapCount;
    /**
     * Counts updates spent in states 3 and 4 before the scene leaves for the results screen.
     */
    private int stateTimer;
    private int coinsLeft;
    private int carsLeft;
    private Image treeImage;
    private int treeX;
    /**
     * Wall-clock times in ms. raceStartTime stays 0 until the lights finish; menuStartTime lets
     * the length of a pause be added back.
     */
    public static long raceStartTime,now,menuStartTime;
    public static int score;
    /**
     * Countdown length in ms for modes 0 to 2; mode 3 counts elapsed time instead.
     */
    private static long timeLimit;
    public static byte playerType;
    public static byte rivalTypeA;
    public static byte rivalTypeB;
    /**
     * mode and state are static and read elsewhere; HudPanel picks its bottom-right counter from
     * mode.
     */
    public static byte mode;
    public static byte state = 0;
    
    
    public RaceScene(){
        startX = 70;
    }
    /**
     * Needs the objects created in enter(); in mode 3 it also needs rivalA and rivalB.
     */
    public final void reset() {
        frameCount = 0;
        hud.reset();
        player.reset();
        raceStartTime = 0;
        now = 0;
        score = 0;
        // Mode 3 shows elapsed time and lap 1 of 3. Other modes show the time remaining, which
        // right after reset is the full timeLimit.
        if (mode == 3) {

            rivalA.reset();
            rivalB.reset();
            lapCount = 1;
            hud.setValues(score, player.getSpeedPercent(), player.lives, (int) (now - raceStartTime), 3, lapCount, coinsLeft, carsLeft);
        } else {
            // Mode 0 counts coinsLeft down from 100, one per coin collected. Mode 1 counts carsLeft
            // down from 30, one per scoring collision. Modes 2 and 3 keep whatever value was left over.
            switch (mode) {
                case 0:
                    coinsLeft = 100;
                    break;
                case 1:
                    carsLeft = 30;
                    break;
                default:
                    break;
            }
            hud.setValues(score, player.getSpeedPercent(), player.lives, (int) (timeLimit - (now - raceStartTime)), 0, 0, coinsLeft, carsLeft);
        }
        

        // state 0 together with frameCount 0 replays the start lights from the beginning.
        stateTimer = 0;
        state = 0;            
        }

    public final void enter() {
        Hill.loadImages();
        BarrierObstacle.loadImages();
        Truck.loadImages();
        hud = new HudPanel();
        lights = new StartLights();
        background = new Background();
        effects = new Effects();
        tip = new TipView();
        player = new Truck(playerType, false);

        // The countdowns are 5, 3 and 2 minutes for modes 0, 1 and 2. Mode 3 uses 11 blocks
        // instead of 20, adds two rivals and sets flipped on the second.
        switch (mode) {
                case 0:
                    timeLimit=300000L;
                    obstacles = ObstacleGenerator.generateBlocks(20);
                    break;
                case 1:
                    timeLimit=180000L;
                    obstacles = ObstacleGenerator.generateBlocks(20);
                    break;
                case 2:
                    timeLimit=120000L;
                    obstacles = ObstacleGenerator.generateBlocks(20);
                    break;
                case 3:
                    obstacles = ObstacleGenerator.generateBlocks(11);
                    rivalA = new Truck(rivalTypeA, true);
                    rivalB = new Truck(rivalTypeB, true);
                    rivalB.flipped = true;
                    break;
            }

      
        
        // Read after the obstacles are generated; the tree stands at nextX and the track runs 180
        // further.
        trackWidth = ObstacleGenerator.nextX + 180;
        treeImage = ImageUtil.load("/tree.png");
        treeX = ObstacleGenerator.nextX;
        reset();
    }

    /**
     * Releases what enter() built, so reset() and render() need enter() again before they can be
     * used.
     */
    public final void exit() {
        Hill.obstacleImages = null;
        BarrierObstacle.obstacleImages = null;
        Truck.unloadImages();
        hud = null;
        lights = null;
        background = null;
        player = null;
        effects = null;
        obstacles = null;
        rivalA = null;
        rivalB = null;
        menu = null;
        treeImage = null;
    }

    /**
     * Collisions, the clock and the failure checks run only while racing (state 1). frameCount and
     * updateState run in every state, and frameCount also times the start lights.
     */
    public final void update() {
        switch (state) {
            case 1: {
                switch (mode) {
                    default:
                        resolveCollision(player);
                        now = System.currentTimeMillis();
                        // The clock passed is the time remaining: with a limit of 180000 and 65000
                        // elapsed it is 115000.
                        hud.setValues(score, player.getSpeedPercent(), player.lives, (int) (timeLimit - (now - raceStartTime)), 0, 0, coinsLeft, carsLeft);
                        if (player.lives <= 0) {
                            state = 4;
                            tip.setTip((byte) 3);
                        }
                        // Losing all lives and running out of time both end in state 4 with tip 3.
                        if (timeLimit - (now - raceStartTime) <= 0) {
                            state = 4;
                            tip.setTip((byte) 3);
                        }
                        break;
                    case 3:
                        resolveCollision(player);
                        resolveCollision(rivalA);
                        resolveCollision(rivalB);
                        now = System.currentTimeMillis();
                        // Mode 3 has no time limit; only losing all lives fails it, with tip 5.
                        hud.setValues(score, player.getSpeedPercent(), player.lives, (int) (now - raceStartTime), 3, lapCount, coinsLeft, carsLeft);
                        if (player.lives <= 0) {
                            state = 4;
                            tip.setTip((byte) 5);
                        }
                        break;
                }
            }
        }
        frameCount++;
        updateState();
    }

    /**
     * Uses the first segment that contains the racer's x. If none does, obstacles[0] is applied,
     * so obstacles must not be empty. Only the main racer outside mode 0 scores, at 10 points per
     * hit plus one car off carsLeft.
     */
    private void resolveCollision(Truck racer) {
        TrackSegment currentObstacle = obstacles[0];
        boolean isMainRacer = racer.equals(player);
        boolean shouldAwardScore = isMainRacer && (mode != 0);
        for (int i = 0; i < obstacles.length; i++) {
            if (obstacles[i].containsX(racer.motion.x)) {
                currentObstacle = obstacles[i];
                if (currentObstacle.collide(racer) && shouldAwardScore) {
                    score += 10;
                    carsLeft--;
                }
                break;
            }
        }
        racer.applySegment(currentObstacle);
    }

    /**
     * State 3 leaves after 81 calls and state 4 after 51. The results screen is created once and
     * kept in Game.
     */
    public final void updateState() {
        switch (state) {
            case 3:
                stateTimer++;
                if (stateTimer > 80) {
                    if (mode == 3) {
                        ResultsScreen.submitEnabled = true;
                        // hud.clock holds the elapsed milliseconds passed to setValues, so 95000
                        // ms gives 600 - 95 = 505.
                        ResultsScreen.result = 600 - hud.clock / 1000;
                        Game.store.addScore(ResultsScreen.result);
                        // A failing save is ignored and the scene still changes.
                        try {
                            Game.store.save();
                        } catch (Exception e) {
                        }
                    }
                    if (Game.resultsScreen == null) {
                        Game.resultsScreen = new ResultsScreen();
                    }
                    GameCanvas.setScene(Game.resultsScreen);
                }
                break;
            case 4:
                stateTimer++;
                if (stateTimer > 50) {
                    if (Game.resultsScreen == null) {
                        Game.resultsScreen = new ResultsScreen();
                    }
                    GameCanvas.setScene(Game.resultsScreen);
                }
                break;
            default:
                break;
        }
    }

    

    public final void render(Graphics g) {
        switch (state) {

            case 0: // --- START SEQUENCE

                renderTrack(g);
                // The board is drawn, then a clip shows one third of the lights image per 20
                // frames, moving right: frameCount 0–19 shows the first third, 20–39 the second
                // and 40–60 the third.
                ImageUtil.draw(g, lights.boardImage, 180 - lights.lightsImage.getWidth() / 2, 180 - lights.lightsImage.getHeight() / 2, Graphics.BOTTOM | Graphics.LEFT);
                if (frameCount < 20) {
                    g.setClip(180 - lights.lightsImage.getWidth() / 2 + 8, 0, lights.lightsImage.getWidth() / 3, 360);
                } else if (frameCount < 40) {
                    g.setClip(180 - lights.lightsImage.getWidth() / 2 + 8 + lights.lightsImage.getWidth() / 3, 0, lights.lightsImage.getWidth() / 3, 360);
                } else if (frameCount <= 60) {
                    g.setClip(180 - lights.lightsImage.getWidth() / 2 + 8 + lights.lightsImage.getWidth() / 3 * 2, 0, lights.lightsImage.getWidth() / 3, 360);
                }
                ImageUtil.draw(g, lights.lightsImage, (180 - lights.lightsImage.getWidth() / 2) + 8, 180 - lights.lightsImage.getHeight() / 2 - 9, Graphics.BOTTOM | Graphics.LEFT);
                g.setClip(0, 0, 360, 360);

                if (frameCount >= 60) {
                    state = 1;
                    // The race clock is set only when raceStartTime is 0, which reset()
                    // guarantees; a resume shifts it instead of starting it again.
                    if (raceStartTime == 0) {
                        raceStartTime = System.currentTimeMillis();
                        now = raceStartTime;
                    }
                }
                hud.paint(g);
                break;

            case 1: // --- RUNNING
                renderTrack(g);
                hud.paint(g);
                break;
            // Runs for a single frame. It starts the fireworks, stops the racer and leaves the
            // same frame in state 3 (success) or 4 (failure).
            case 2: // --- FINISH REACHED
                ScreenDrawer.fillBackground(g, 0xFFFFFF);
                background.render(g, 0);
                // States 2 to 4 shift the world by startX − trackWidth, where the player was
                // placed at the finish, so the view stays at the end of the track.
                g.translate(startX - trackWidth, 0);
                player.draw(g);
                if (mode == 3) {
                    rivalA.draw(g);
                    rivalB.draw(g);
                }
                frameCount++;
                ImageUtil.draw(g, treeImage, treeX, 277, Graphics.BOTTOM | Graphics.LEFT);
                ImageUtil.draw(g, treeImage, treeX, 277, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-startX + trackWidth, 0);

                // A new launcher is built for this finish, and the fireworks it starts are
                // advanced and drawn in state 3.
                launcher = new FireworksLauncher();
                launcher.start(180, 540, 1);
                launcher.start(120, 540, 1);
                launcher.start(240, 540, 1);
                state = 3;
                // The player is stopped so it stays where the finish view shows it.
                player.motion.speed = 0;
                player.motion.verticalSpeed = 0;
                switch (mode) {
            case 0:
                // Mode 0 wins with at least 1000 points. On a win the speed handed to the HUD is 0
                // so the bar runs down, level 2 is unlocked and saved under the key mode.
                if (score < 1000) {
                    state = 4;
                    tip.setTip((byte) 3);
                } else {
                            hud.setValues(score, 0, player.lives, (int) (timeLimit - (now - raceStartTime)), 0, 0, coinsLeft, carsLeft);
                            state = 3;
                            tip.setTip((byte) 0);
                    ChallengeScreen.unlockedLevels = 2;
                    Game.store.put("mode", "2");
                    try {
                        Game.store.save();
                    } catch (Exception e) {
                            }

                        }
                        break;
                    case 1:
                        // Mode 1 works the same way with a threshold of 300 and unlocks level 3.
                        if (score < 300) {
                            state = 4;
                            tip.setTip((byte) 3);
                        } else {
                            hud.setValues(score, 0, player.lives, (int) (timeLimit - (now - raceStartTime)), 0, 0, coinsLeft, carsLeft);
                            state = 3;
                            tip.setTip((byte) 1);
                            ChallengeScreen.unlockedLevels = 3;
                            Game.store.put("mode", "3");
                            try {
                                Game.store.save();
                }
                        catch (Exception e) {
                        }
                        }
                        break;
                    // In modes 2 and 3, reaching state 2 always counts as a win.
                    case 2:
                        state = 3;
                        tip.setTip((byte) 2);
                        break;
                    case 3:
                        state = 3;
                        tip.setTip((byte) 4);
                        break;

                }
                hud.paint(g);
                break;
            case 3: // --- RESULT DISPLAY
                ScreenDrawer.fillBackground(g, 0xFFFFFF);
                background.render(g, 0);
                g.translate(startX - trackWidth, 0);
                player.draw(g);
                ImageUtil.draw(g, treeImage, treeX, 277, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-startX + trackWidth, 0);
                // launcher is always created in state 2, which runs before state 3.
                launcher.fireworks.advance(1);
                launcher.fireworks.draw(g);
                hud.paint(g);
                tip.paint(g);
                break;
            case 4: // --- FINISHING RACE
                ScreenDrawer.fillBackground(g, 0xFFFFFF);
                background.render(g, 0);
                g.translate(startX - trackWidth, 0);
                player.draw(g);
                if (mode == 3) {
                    rivalA.draw(g);
                    rivalB.draw(g);
                }
                frameCount++;
                ImageUtil.draw(g, treeImage, treeX, 277, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-startX + trackWidth, 0);
                hud.paint(g);
                tip.paint(g);
                break;
            case 5: // --- PAUSE MENU
                // Menu rows are 19 pixels apart from y 130. The selected row gets a red bar and
                // the selected font, the others a grey bar and the normal font.
                ImageUtil.draw(g, menu.background, 0, 0, Graphics.TOP | Graphics.LEFT);
                for (int i = 0; i < menu.items.length; i++) {
                    if (i == menu.selected) {
                        g.setColor(0xFF0000);
                        g.fillRect(21, 130 + i * 19, 318, Game.selectedFont.getHeight());
                        Game.selectedFont.drawString(g, menu.items[i], 180, 130 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.setColor(0x333333);
                        g.fillRect(21, 130 + i * 19, 318, Game.selectedFont.getHeight());
                        Game.normalFont.drawString(g, menu.items[i], 180, 130 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    }
                }
                break;
        }
    }

    private void renderTrack(Graphics g) {
        ScreenDrawer.fillBackground(g, 0xFFFFFF);
        // The background moves by speed/100, separately from the world shift below.
        background.render(g, -player.motion.speed / 100);
        // World-to-screen shift: with the player at x 500 it is 70 − 500 = −430, so the player
        // lands at screen x 70.
        g.translate(startX - player.motion.x, 0);
        // Every segment is updated each frame, but only those overlapping the view are drawn.
        for (int i = 0; i < obstacles.length; i++) {
            if (obstacles[i].overlapsAt(startX, player.motion.x)) {
                obstacles[i].render(g);
            }
            obstacles[i].update();
        }
        if (mode == 3) {
            rivalA.draw(g);
            rivalB.draw(g);
        }
        player.draw(g);
        if (effects != null) {
            effects.update();
            effects.color = 0xFFFF00;
            effects.draw(g);
        }
        for (int i = 0; i < ObstacleGenerator.trackMarks.size(); i++) {
            BonusCoin coin = (BonusCoin) ObstacleGenerator.trackMarks.elementAt(i);
            if (coin.isOnScreen(startX, player.motion.x)) {
                // The coin animation steps every 5 frames through 4 images: frameCount 0–4 shows
                // image 0, 5–9 image 1, and 20 is back to image 0.
                coin.draw(g, frameCount / 5 % 4);
                if (coin.collidesWith(player)) {
                    coin.isActive = false;
                    effects.spawn(coin.x + 10, coin.y - 20, 4);
                    // Collected coins are switched off and spawn an effect in every mode, but they
                    // score only outside mode 1.
                    if (mode != 1) {
                        score += 10;
                        coinsLeft--;
                    }
                }
            }
        }
        ImageUtil.draw(g, treeImage, treeX, 277, Graphics.BOTTOM | Graphics.LEFT);
        // Undoes the shift so the progress bars below are drawn in screen coordinates.
        g.translate(-startX + player.motion.x, 0);
        if (mode == 3) {
            player.drawProgress(g, trackWidth);
            rivalA.drawProgress(g, trackWidth);
            rivalB.drawProgress(g, trackWidth);
        }
        // Modes 0 and 1 loop the track endlessly, so only the score ends them.
        if (mode != 3 && mode != 2) {

            if (player.motion.x > trackWidth) {
                player.motion.x = 0;
            }
        }
        if (mode == 2) {
            if (player.motion.x > trackWidth) {
        state = 2;
            }
        }
        switch (mode) {
            case 0:
                if (score >= 1000) {
                    state = 2;
                    // Placing the player at trackWidth matches the view used by states 2 to 4.
                    player.motion.x = trackWidth;
                }
                break;
            case 1:
                if (score >= 300) {
                    state = 2;
                    player.motion.x = trackWidth;
                }
                break;
            default:
                break;
        }
        // Each crossing past trackWidth counts a lap. lapCount starts at 1, so the third crossing
        // makes it 4 and ends the race. Rivals wrap without counting laps.
        if (mode == 3) {
            if (player.motion.x > trackWidth) {
                lapCount++;
                player.motion.x = 0;
                if (lapCount > 3) {
                    state = 2;
                    player.motion.x = trackWidth;
                }
            }
            if (rivalA.motion.x > trackWidth) {
                rivalA.motion.x = 0;
            }
            if (rivalB.motion.x > trackWidth) {
                rivalB.motion.x = 0;
            }
        }
    }

    public final void keyDown(int keyCode) {

        switch (state) {
            case 1:
                // Either soft key pauses the race. The menu object is built once and then reused.
                if (Input.isSoftLeft(keyCode) || Input.isSoftRight(keyCode)) {
                    if (menu == null) {
                        menu = new Menu(this);
                    }
                    state = 5;
                    menuStartTime = System.currentTimeMillis();
                    return;
                }
                // Direction flags are set only while the player's controlState is 0.
                if (player.controlState == 0) {
                    if (Input.isLeft(keyCode)) {
                        player.leftPressed = true;
                    }
                    if (Input.isRight(keyCode)) {
                        player.rightPressed = true;
                    }
                    if (Input.isUp(keyCode)) {
                        player.upPressed = true;
                    }
                    if (Input.isDown(keyCode)) {
                        player.downPressed = true;
                    }
                }
                break;
            case 5:
                // Selection wraps both ways. Adding the length before % keeps the result
                // non-negative, so up from 0 with four items gives 3.
                if (Input.isDown(keyCode)) {
                    menu.selected++;
                    menu.selected %= menu.items.length;
                    return;
                }
                if (Input.isUp(keyCode)) {
                    menu.selected--;
                    menu.selected += menu.items.length;
                    menu.selected %= menu.items.length;
                    return;
                }
                if (Input.isFire(keyCode)) {
                    switch (menu.selected) {
                        case 0:
                            state = 1;
                            // Adds the time spent in the menu to raceStartTime so the clock skips
                            // the pause: 5000 ms in the menu moves the start 5000 ms later.
                            raceStartTime += (System.currentTimeMillis() - menuStartTime);
                            break;
                        case 1:
                            // Restart: reset() zeroes the race and state 0 replays the lights.
                            menu.owner.reset();
                            state = 0;
                            break;
                        case 2:
                            if (Game.mainMenu == null) {
                                Game.mainMenu = new MainMenuScreen();
                            }
                            GameCanvas.setScene(Game.mainMenu);
                            break;
                        case 3:
                            AppMIDlet.quitApp();
                            break;
                        default:
                            break;
                    }
                    return;
                }
                break;
        }
    }

    public final void keyUp(int key) {
        // Releases count only while racing with controlState 0, the same condition keyDown uses
        // for presses.
        if (state == 1 && player.controlState == 0) {
            if (Input.isLeft(key)) {
                player.leftPressed = false;


            }
            if (Input.isRight(key)) {
                player.rightPressed = false;
                 
            }
            if (Input.isUp(key)) {
                player.upPressed = false;
                 
            }
            if (Input.isDown(key)) {
                player.downPressed = false;
            }
        }
    }
}
