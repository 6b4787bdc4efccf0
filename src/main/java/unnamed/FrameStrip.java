package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Tile strip: tileCount tiles of width tileWidth with their x offsets, filled from frameCount
 * images named path0.png, path1.png and so on.
 */
public final class FrameStrip {
        final int width; // ширина
        final int tileWidth; // ширина отдельного тайла
        final int frameCount; // количество кадров в анимации
        final int tileCount; // количество тайлов для отображения
        Image[] sourceFrames; // предзагруженные кадры анимации
        Image[] slots; // кадры для отображения
        int[] slotX; // смещения тайлов по X
        int frameIndex; // текущий индекс в цикле

        private void advance() {
            // Заполняем массив slots кадрами анимации и смещениями тайлов
            for (int i = 0; i < slots.length; i++) {
                slots[i] = sourceFrames[i];
                slotX[i] = tileWidth * i;
                // frameIndex moves once per tile and wraps at frameCount.
                frameIndex = ++frameIndex % frameCount;
            }
        }

        public FrameStrip(String path, int count, int frameWidth, int bottomY) {
            this.width = 240;
            frameCount = 6;
            this.tileWidth = 128;
            final int screenWidth = 360;
            // Enough 128-px tiles to cover 360 px with room to scroll: 360 / 128 = 2, plus 2,
            // gives 4. advance() reads sourceFrames[i] for each tile, so tileCount must not exceed
            // frameCount (4 <= 6).
            tileCount = (screenWidth / tileWidth) + ((screenWidth == tileWidth) ? 1 : 2);
            sourceFrames = new Image[frameCount];
            for (int i = 0; i < sourceFrames.length; i++) {
                sourceFrames[i] = ImageUtil.load(path + i + ".png");
            }
            slots = new Image[tileCount];
            slotX = new int[tileCount];
            advance();
        }
    }
