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
        Image[] frames; // кадры для отображения
        int[] offsets; // смещения тайлов по X
        int cursor; // текущий индекс в цикле

        private void advance() {
            // Заполняем массив frames кадрами анимации и смещениями тайлов
            for (int i = 0; i < frames.length; i++) {
                frames[i] = sourceFrames[i];
                offsets[i] = tileWidth * i;
                // cursor moves once per tile and wraps at frameCount.
                cursor = ++cursor % frameCount;
            }
        }

        public FrameStrip(String path, int frameWidth, int frameHeight, int frameCount2) {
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
            frames = new Image[tileCount];
            offsets = new int[tileCount];
            advance();
        }
    }
