package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The start lights: the board and the three lights that RaceScene reveals a third at a time.
 */
public final class StartLights {

    Image boardImage = ImageUtil.loadImage("/panel/board.png");
    Image lightsImage = ImageUtil.loadImage("/panel/lights.png");
}
