package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image loading and drawing that tolerate a missing image: it loads as null and draws nothing.
 */
public final class ImageUtil {

    private static Image scratch;

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image load(String path) {
        return loadImage(path);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    public static void draw(Graphics g, Image img, int x, int y, int anchor) {
        drawImage(g, img, x, y, anchor);
    }

    public static int getWidth(Image img) {
        return img == null ? 0 : img.getWidth();
    }

    public static int width(Image img) {
        return getWidth(img);
    }

    public static int getHeight(Image img) {
        return img == null ? 0 : img.getHeight();
    }

    public static int height(Image img) {
        return getHeight(img);
    }

    /** Draws the image once off screen, so its pixels are ready before the first frame. */
    public static void prepareImage(Image img) {
        if (scratch == null) {
            scratch = Image.createImage(1, 1);
        }
        drawImage(scratch.getGraphics(), img, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
