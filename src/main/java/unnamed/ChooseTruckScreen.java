/*
 * Lets the player pick one of three trucks by sliding a row of truck images left or right, then
 * starts the race with the chosen truck. keyDown changes truckIndex and starts a slide. update
 * then moves offset 24 pixels per call until the slide covers 360 pixels. render draws every truck
 * shifted by offset inside a clipped window, with arrows only toward trucks that exist. enter must
 * run before render, since it loads the images and positions that exit clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.ScreenDrawer;

/**
 * The choose truck screen implementation.
 */
public final class ChooseTruckScreen extends BaseScreen
{		
    /**
     * The array position is the truck index used for truckImages, truckX and the player and rival
     * types set on select.
     */
    private final String[] truckFiles = {"/rcar.png", "/gcar.png", "/bcar.png"};
    
    private Image background, 
            // Holds the left and right arrow.
            arrowLeft, arrowRight; 
    
    private Image[] truckImages;
    
    /**
     * Horizontal shift added to every truck; at rest it equals -360 times truckIndex, e.g. -720
     * when the third truck is chosen.
     */
    private int offset;
    private int[] truckX;           
    private boolean moving, movingLeft;
    
    private int truckIndex;                 // Holds the index of the selected truck.
    private int targetOffset;               // Offset at which the current slide started.

    public ChooseTruckScreen() {
        // Empty Constructor.
    }
        
    public final void enter() {
        moving = false;
        movingLeft = false;    
        truckIndex = 0;
        background = ImageUtil.loadImage("/mbg.png");
        offset = 0;
        truckImages = new Image[3];
        for(int i = 0; i < truckImages.length; ++i) {
            truckImages[i] = ImageUtil.loadImage(truckFiles[i]);
        }
        // Trucks sit 360 pixels apart, so one full slide moves the next truck onto x = 180, the
        // middle of the visible window.
        truckX = new int[] { 180, 540, 900 };           
        arrowLeft = ImageUtil.loadImage("/arr-l.png");
        arrowRight = ImageUtil.loadImage("/arr-r.png");
    }

    public final void exit() {
        moving = false;
        movingLeft = false;    
        truckIndex = offset = targetOffset = 0;
        arrowLeft = arrowRight = null;
        truckX = null;
        truckImages = null;
        background = null;
    }

    public final void update() {
        if(moving) {
            // Checked before moving, so a slide takes 15 steps of 24 pixels; on the next call the
            // distance is 360 and the slide ends, with targetOffset set as the new start.
            if(Math.abs(offset - targetOffset) >= 360) {
                moving = false;
                targetOffset = offset;
                return;
            }
            offset += movingLeft ? -24 : 24;
        }
    }
    
    public final void render(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        Game.primaryFont.drawString(g, "Choose Truck", 180, 140, Graphics.HCENTER | Graphics.TOP);
        // Clips drawing to x 104 to 258, so only the truck near x = 180 shows.
        g.setClip(104, 0, 155, 360);
        for(int i = 0 ; i < truckImages.length; ++i) {
            g.drawImage(truckImages[i], offset + truckX[i], 190, Graphics.HCENTER | Graphics.TOP);
        }
        g.setClip(0, 0, 360, 360);
        g.setColor(0xFF0000);
        if(truckIndex == 0) {
            ImageUtil.drawImage(g, arrowRight, 270, 230, Graphics.TOP | Graphics.LEFT);
        } else if(truckIndex == 1) {
            ImageUtil.drawImage(g, arrowLeft, 90, 230, Graphics.TOP | Graphics.LEFT);
            ImageUtil.drawImage(g, arrowRight, 270, 230, Graphics.TOP | Graphics.LEFT);
        } else if(truckIndex == 2) {
            ImageUtil.drawImage(g, arrowLeft, 90, 230, Graphics.TOP | Graphics.LEFT);
        }
        ScreenDrawer.drawBottomBar(g, Game.primaryFont, 0, "Back(*)", "", "Select(#)");
    }
    
    public final void onResume() {
        // Empty
    }
    
    public final void keyDown(int keyCode) {
        // Keys are ignored mid-slide, so truckIndex never moves more than one step ahead of
        // offset.
        if(moving) return;
        if(Input.isLeft(keyCode) ) {
            if(truckIndex > 0) {
                --truckIndex;
                moving = true;
                // Pressing left shows the previous truck, so the row slides right and offset
                // grows.
                movingLeft = false;
                return;
            }
        } else if(Input.isRight(keyCode)) {
            if(truckIndex < 2) {
                ++truckIndex;
                moving = true;
                movingLeft = true;
                return;
            }
        } else if(Input.isBack(keyCode)) {
            GameCanvas.setScene(Game.challengeScreen);
            return;
        } else if(Input.isSelect(keyCode)) {
            // The race scene is created on first use and reused afterwards.
            if(Game.raceScene == null) Game.raceScene = new RaceScene();
                Transition.setType((byte) 8);
                // 0 = red; 1 = green; 2 = blue;
                switch(truckIndex) {
                    case 0:
                        RaceScene.playerType = 0;
                        // The two rivals always drive the two trucks other than the player's.
                        RaceScene.rivalTypeA = 1;
                        RaceScene.rivalTypeB = 2;
                    break;
                    case 1:
                        RaceScene.playerType = 1;
                        RaceScene.rivalTypeA = 0;
                        RaceScene.rivalTypeB = 2;
                    break;
                    case 2:
                        RaceScene.playerType = 2;
                        RaceScene.rivalTypeA = 0;
                        RaceScene.rivalTypeB = 1;
                    break;
                }
                GameCanvas.setScene(Game.raceScene);
        }
    }

    public final void keyUp(int keyCode) {
        // Empty
    }
}
