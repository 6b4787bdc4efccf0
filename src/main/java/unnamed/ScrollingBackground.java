package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A horizontally tiled image that scrolls and wraps around seamlessly.
 */
public final class ScrollingBackground {

        private Image tile;       // The background tile.
        private int tileCount;    // The amount of tiles to render for a seamless track.
        private int[] tileX;      // Holds the X position of all tiles.
        private int y;            // The y position of the tiles.
        private int tileWidth;    // The width of the tile.
        public final int baseY;   // The y position given at construction.

        /**
         * Scrolls the tiles by the given value.
         * A tile that goes outside the view on one side is moved to the other side for seamless scrolling.
         */
        public final void scroll (int value) {
            for(int i = 0; i < tileX.length; ++i) {
                if(value <= 0) {
                    // A tile fully off the left edge jumps right by the strip width (tileCount *
                    // tileWidth). This keeps the tile spacing unchanged. The right edge works the
                    // same way for positive values.
                    if((tileX[i] + tileWidth) <= 0) {
                        tileX[i] += (tileCount * tileWidth);
                    }
                } else if(value > 0) {
                    if(tileX[i] >= 360) {
                        tileX[i] -= (tileCount * tileWidth);
                    }
                }
                tileX[i] += value;
            }
        }

        /**
         * Sets the y position the tiles are drawn at.
         */
        public final void setY(int newY) {
            y = newY;
        }

        public final void paint (Graphics g) {
            for (int i = 0; i < tileX.length; i++) {
                    g.drawImage(tile, tileX[i], y, Graphics.TOP | Graphics.LEFT);
            }
        }

        /**
         * @param s the image resource of the tile.
         * @param y the Y position where the tiles are rendered on the screen.
         */
        public ScrollingBackground(String s, int y) {
            tile = ImageUtil.loadImage(s);
            tileWidth = ImageUtil.getWidth(tile);
            ImageUtil.prepareImage(tile);
            // Enough tiles to cover 360 px with a partly visible tile on each side. A 100 px tile
            // gives 3 + 2 = 5 tiles, a 360 px tile gives 2, and a zero width divides by zero.
            tileCount = 360 / tileWidth + ((360 == tileWidth) ? 1 : 2);
            tileX = new int [tileCount];
            for(int i = 0; i < tileX.length; ++i) {
                tileX[i] = i * tileWidth;
            }
            this.y = y;
            // baseY keeps the y given at construction, while setY changes only y.
            baseY = y;
        }
}
