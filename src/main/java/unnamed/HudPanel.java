/*
 * Draws the race heads-up display: the clock at top left, life icons at bottom left, a speed bar
 * at top centre, a counter chosen by RaceScene.mode at bottom right and the score at top right.
 * The scene pushes its numbers in through setValues, and paint draws whatever was last set. The
 * speed bar does not jump to a new value: each paint moves displaySpeed one step toward the
 * requested speed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudPanel {
    private DigitFont font;
    private int scoreValue, targetSpeed, displaySpeed, livesLeft, lapNumber, lapTotal, coinsLeft, carsLeft;
    public int clock;
    private Image timeIcon,speedBarEmpty,speedBarFull,speedLabel,lapIcon,scoreIcon,lifeCross,lifeIcon,lapSeparator,carsIcon, coinsIcon;
    public HudPanel()
    {
        // Digits are drawn with a bitmap font loaded from the same /panel/ folder as the icons.
        this.font = new DigitFont("/panel/");
        this.font.setColor(-1);
        timeIcon = ImageUtil.load ("/panel/ttime.png");
        speedLabel = ImageUtil.load ("/panel/tspeed.png");
        speedBarEmpty = ImageUtil.load ("/panel/sp0.png");
        speedBarFull = ImageUtil.load ("/panel/sp1.png");
        scoreIcon = ImageUtil.load ("/panel/tscore.png");
        lifeIcon = ImageUtil.load ("/panel/life.png");
        lifeCross = ImageUtil.load ("/panel/x.png");
        lapSeparator = ImageUtil.load ("/panel/10.png");
        lapIcon = ImageUtil.load ("/panel/tlap.png");
        carsIcon = ImageUtil.load ("/panel/tcars.png");
        coinsIcon = ImageUtil.load ("/panel/tcoins.png");
        reset();
    }

    /**
     * Three lives match the three life icons drawn in paint. displaySpeed is zeroed too, so the
     * bar starts empty.
     */
    public final void reset() {
        scoreValue = 0;
        targetSpeed = 0;
        displaySpeed = 0;
        livesLeft = 3;
        lapNumber = 0;
        lapTotal = 0;
        clock = 0;
        coinsLeft = 0;
        carsLeft = 0;
    }

    /**
     * The clock is drawn as minutes and seconds. In mode 3 the lap is drawn as lapNumber, the
     * separator image, lapTotal; mode 0 labels coinsLeft and mode 1 labels carsLeft.
     */
    public final void setValues(int score, int speedPercent, int lives, int clock, int lapTotal, int lapNumber, int coinsLeft, int carsLeft) {
        scoreValue = score;
        targetSpeed = speedPercent;
        livesLeft = lives;
        this.clock = clock;
        this.lapTotal = lapTotal;
        this.lapNumber = lapNumber;
        this.coinsLeft = coinsLeft;
        this.carsLeft = carsLeft;
    }

    public final void paint(Graphics gc) {
        ImageUtil.draw(gc,timeIcon, 14, 0, Graphics.TOP | Graphics.LEFT);
        NumberRenderer.drawTime(gc, clock, font, 10, 0+timeIcon.getHeight());
        // All three life icons are always drawn, then a cross is laid over the first 3 − livesLeft
        // of them: with 1 life left, crosses cover icons 0 and 1.
        for(int i=0;i<3;i++)
                            ImageUtil.draw(gc,lifeIcon, 0+lifeIcon.getWidth()*i, 360, Graphics.BOTTOM | Graphics.LEFT);
        for(int i=0;i<3-livesLeft;i++)
                            ImageUtil.draw(gc,lifeCross, 0+lifeIcon.getWidth()*i, 360, Graphics.BOTTOM | Graphics.LEFT);

        ImageUtil.draw(gc,speedLabel, 180, 0, Graphics.TOP | Graphics.HCENTER);
        ImageUtil.draw(gc,speedBarEmpty, 180, 0+speedLabel.getHeight(), Graphics.TOP | Graphics.HCENTER);

        // Eases one unit per paint, so going from 0 to a target of 40 takes 40 paints.
        if (displaySpeed > targetSpeed) {
            displaySpeed--;
        } else if (displaySpeed < targetSpeed) {
            displaySpeed++;
        }
        // The full bar shows only through a clip whose width is displaySpeed percent of the empty
        // bar: a 100-pixel bar at 40 shows 40 pixels. The full image is drawn 1 pixel lower than
        // the empty one.
        gc.setClip(180 - speedBarEmpty.getWidth() / 2, 0+speedLabel.getHeight(), speedBarEmpty.getWidth() * displaySpeed / 100, speedBarEmpty.getHeight());
        ImageUtil.draw(gc,speedBarFull, 180, 1+speedLabel.getHeight(), Graphics.TOP | Graphics.HCENTER);
        // Restores the whole 360×360 area so the rest of the panel is not clipped.
        gc.setClip(0, 0, 360, 360);
        switch(RaceScene.mode)
        {
            case 3:
                // The lap label is right-aligned. Its total width (icon, an 8-pixel gap, lap
                // number, separator, total) is subtracted from 360, with another 8-pixel margin,
                // and x then advances piece by piece.
                int lapLabelX = 360 - (font.numberWidth(lapNumber) + 8 + ImageUtil.width(lapIcon) + ImageUtil.width(lapSeparator) + font.numberWidth(lapTotal)) - 8;
                int lapY = 360 - ImageUtil.height(lapIcon) - 4;
                ImageUtil.draw(gc,lapIcon, lapLabelX, lapY, Graphics.TOP | Graphics.LEFT);
                lapLabelX += 8 + ImageUtil.width(lapIcon);
                font.drawNumber(gc,lapNumber, lapLabelX, lapY, Graphics.TOP | Graphics.LEFT);
                lapLabelX += font.numberWidth(lapNumber);
                ImageUtil.draw(gc,lapSeparator, lapLabelX, lapY, Graphics.TOP | Graphics.LEFT);
                lapLabelX += ImageUtil.width(lapSeparator);
                font.drawNumber(gc,lapTotal, lapLabelX, lapY, Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                // Room is kept for the width of 888, so the icon stays in place as carsLeft drops
                // from three digits to fewer.
                int carLabelX = 360 - (font.numberWidth(888) + ImageUtil.width(carsIcon));
                ImageUtil.draw(gc,carsIcon, carLabelX, 360 - 4, Graphics.BOTTOM | Graphics.LEFT);
                carLabelX += ImageUtil.width(carsIcon);
                font.drawNumber(gc,carsLeft, carLabelX, 356 - 12, Graphics.TOP | Graphics.LEFT);
                break;
            case 0:
                // Same layout as the cars counter, with the number moved 4 pixels further right.
                int coinLabelX = 360 - (font.numberWidth(888) + ImageUtil.width(coinsIcon));
                ImageUtil.draw(gc,coinsIcon, coinLabelX, 360 - 4, Graphics.BOTTOM | Graphics.LEFT);
                coinLabelX += ImageUtil.width(coinsIcon);
                font.drawNumber(gc,coinsLeft, coinLabelX + 4, (360 - 16), Graphics.TOP | Graphics.LEFT);
                break;
        }
        ImageUtil.draw(gc,scoreIcon, 360 - 8, 0, Graphics.TOP | Graphics.RIGHT);
        // The score is centred under the score icon, whose right edge sits 8 pixels from the
        // screen edge.
        font.drawNumber(gc,scoreValue, (360 - 8) - scoreIcon.getWidth() / 2, 0+scoreIcon.getHeight(), Graphics.TOP | Graphics.HCENTER);
     }
}
