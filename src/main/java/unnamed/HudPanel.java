package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudPanel {
    private DigitFont font;
    private int scoreValue, targetSpeed, displaySpeed, livesLeft, lapNumber, coinNumber, timeLeft, carsLeft;
    public int speed;
    private Image timeIcon,speedIconZero,speedIconOne,speedLabel,lapIcon,scoreIcon,lifeCross,lifeIcon,digitTen,carsIcon, coinsIcon;
    public HudPanel()
    {
        this.font = new DigitFont("/panel/");
        this.font.setColor(-1);
        timeIcon = ImageUtil.load ("/panel/ttime.png");
        speedLabel = ImageUtil.load ("/panel/tspeed.png");
        speedIconZero = ImageUtil.load ("/panel/sp0.png");
        speedIconOne = ImageUtil.load ("/panel/sp1.png");
        scoreIcon = ImageUtil.load ("/panel/tscore.png");
        lifeIcon = ImageUtil.load ("/panel/life.png");
        lifeCross = ImageUtil.load ("/panel/x.png");
        digitTen = ImageUtil.load ("/panel/10.png");
        lapIcon = ImageUtil.load ("/panel/tlap.png");
        carsIcon = ImageUtil.load ("/panel/tcars.png");
        coinsIcon = ImageUtil.load ("/panel/tcoins.png");
        reset();
    }

    public final void reset() {
        scoreValue = 0;
        targetSpeed = 0;
        displaySpeed = 0;
        // Three lives match the three life icons drawn in paint().
        livesLeft = 3;
        lapNumber = 0;
        coinNumber = 0;
        speed = 0;
        timeLeft = 0;
        carsLeft = 0;
    }

    /**
     * Arguments are stored by position. timeElapsed goes to speed and is drawn as the clock, laps
     * to coinNumber, coins to lapNumber, mainTimer to timeLeft (mode 0 label) and sideTimer to
     * carsLeft (mode 1 label). In mode 3 RaceScene passes 3 and the lap count, which are drawn as
     * lap, separator image, 3.
     */
    public final void setValues(int score, int speedPercent, int lives, int timeElapsed, int laps, int coins, int mainTimer, int sideTimer) {
        scoreValue = score;
        targetSpeed = speedPercent;
        livesLeft = lives;
        speed = timeElapsed;
        coinNumber = laps;
        lapNumber = coins;
        timeLeft = mainTimer;
        carsLeft = sideTimer;
    }

    public final void paint(Graphics gc) {
        ImageUtil.draw(gc,timeIcon, 14, 0, 20);
        NumberRenderer.drawTime(gc, speed, font, 10, 0+timeIcon.getHeight());
        // Anchor 36 is BOTTOM|LEFT, 20 is TOP|LEFT, 17 is TOP|HCENTER and 24 is TOP|RIGHT.
        for(int i=0;i<3;i++)
                            ImageUtil.draw(gc,lifeIcon, 0+lifeIcon.getWidth()*i, 360, 36);
        // Crosses cover the first 3 - livesLeft icons; livesLeft of 3 or more draws none.
        for(int i=0;i<3-livesLeft;i++)
                            ImageUtil.draw(gc,lifeCross, 0+lifeIcon.getWidth()*i, 360, 36);

        ImageUtil.draw(gc,speedLabel, 180, 0, 17);
        ImageUtil.draw(gc,speedIconZero, 180, 0+speedLabel.getHeight(), 17);

        // The displayed speed moves one percent per paint toward the target, so the bar eases
        // instead of jumping.
        if (displaySpeed > targetSpeed) {
            displaySpeed--;
        } else if (displaySpeed < targetSpeed) {
            displaySpeed++;
        }
        // The clip shows displaySpeed percent of the filled bar, e.g. 50 on a 120-px icon shows 60
        // px. The clip is reset right after.
        gc.setClip(180 - speedIconZero.getWidth() / 2, 0+speedLabel.getHeight(), speedIconZero.getWidth() * displaySpeed / 100, speedIconZero.getHeight());
        ImageUtil.draw(gc,speedIconOne, 180, 1+speedLabel.getHeight(), 17);
        gc.setClip(0, 0, 360, 360);
        switch(RaceScene.mode)
        {
            case 3:
                int lapLabelX = 360 - (font.numberWidth(lapNumber) + 8 + ImageUtil.width(lapIcon) + ImageUtil.width(digitTen) + font.numberWidth(coinNumber)) - 8;
                int lapY = 360 - ImageUtil.height(lapIcon) - 4;
                ImageUtil.draw(gc,lapIcon, lapLabelX, lapY, 20);
                lapLabelX += 8 + ImageUtil.width(lapIcon);
                font.drawNumber(gc,lapNumber, lapLabelX, lapY, 20);
                lapLabelX += font.numberWidth(lapNumber);
                ImageUtil.draw(gc,digitTen, lapLabelX, lapY, 20);
                lapLabelX += ImageUtil.width(digitTen);
                font.drawNumber(gc,coinNumber, lapLabelX, lapY, 20);
                break;
            case 1:
                // Width is reserved for "888" so the label does not shift as the digit count
                // changes.
                int carLabelX = 360 - (font.numberWidth(888) + ImageUtil.width(carsIcon));
                ImageUtil.draw(gc,carsIcon, carLabelX, 360 - 4, 36);
                carLabelX += ImageUtil.width(carsIcon);
                font.drawNumber(gc,carsLeft, carLabelX, 356 - 12, 20);
                break;
            case 0:
                int coinLabelX = 360 - (font.numberWidth(888) + ImageUtil.width(coinsIcon));
                ImageUtil.draw(gc,coinsIcon, coinLabelX, 360 - 4, 36);
                coinLabelX += ImageUtil.width(coinsIcon);
                font.drawNumber(gc,timeLeft, coinLabelX + 4, (360 - 16), 20);
                break;
        }
        ImageUtil.draw(gc,scoreIcon, 360 - 8, 0, 24);
        font.drawNumber(gc,scoreValue, (360 - 8) - scoreIcon.getWidth() / 2, 0+scoreIcon.getHeight(), 17);
     }
}
