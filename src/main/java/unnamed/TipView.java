/*
 * Shows one of six message images centred at 180, 180. setTip loads the image for the given index,
 * which must lie between 0 and 5, and paint draws whatever was loaded last. The constructor loads
 * tip 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This component shows one of a set of message images
 * centred on the screen.
 */
public final class TipView {
        private byte tipIndex;
        private Image tip;
        private final String[] tipPaths = { 
            "/tips/collected.png",  	// 0
            "/tips/destroyed.png",      // 1
            "/tips/chall_win.png",      // 2
            "/tips/chall_over.png",     // 3
            "/tips/go_won.png",         // 4
            "/tips/go_lost.png"         // 5
        };

        public final void setTip(byte index) {
            // Skips reloading when the index is unchanged, so calling setTip(0) right after
            // construction does nothing.
            if(tipIndex == index) return;
            tipIndex = index;
            tip = null;
            tip = ImageUtil.loadImage(tipPaths[tipIndex]);
        }

        public final void paint(final Graphics g) {
            ImageUtil.drawImage(g, tip, 180, 180, Graphics.HCENTER | Graphics.VCENTER);
        }
        
        public TipView() {
            tipIndex = 0;
            tip = ImageUtil.loadImage(tipPaths[tipIndex]);
        }
}
