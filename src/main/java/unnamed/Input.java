/*
 * Static tests that map a key code to a game action. Each direction and fire accepts a negative
 * device code or its number-pad digit, and several methods are just other names for the same test.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Tests of MIDP key codes: arrows and the number pad, the soft keys, '*' and '#'.
 */
public final class Input {

    public static boolean isUp(int key) {
        return key == -1 || key == Canvas.KEY_NUM2;
    }

    public static boolean isDown(int key) {
        return key == -2 || key == Canvas.KEY_NUM8;
    }

    public static boolean isLeft(int key) {
        return key == -3 || key == Canvas.KEY_NUM4;
    }

    public static boolean isRight(int key) {
        return key == -4 || key == Canvas.KEY_NUM6;
    }

    public static boolean isFire(int key) {
        return key == -5 || key == Canvas.KEY_NUM5;
    }

    /**
     * The soft keys have only their device code; no digit stands in for them.
     */
    public static boolean isLeftSoftKey(int key) {
        return key == -6;
    }

    public static boolean isSoftLeft(int key) {
        return isLeftSoftKey(key);
    }

    public static boolean isRightSoftKey(int key) {
        return key == -7;
    }

    public static boolean isSoftRight(int key) {
        return isRightSoftKey(key);
    }

    public static boolean isStar(int key) {
        return key == Canvas.KEY_STAR;
    }

    public static boolean isPound(int key) {
        return key == Canvas.KEY_POUND;
    }

    /** "Menu(*)" and "Back(*)": the left soft key or '*'. */
    public static boolean isBack(int key) {
        return isLeftSoftKey(key) || isStar(key);
    }

    /** "Play(#)", "Select(#)" and "Next(#)": the right soft key or '#'. */
    public static boolean isSelect(int key) {
        return isRightSoftKey(key) || isPound(key);
    }

    /**
     * isMenuKey and isHome give the same answer as isBack.
     */
    public static boolean isMenuKey(int key) {
        return isBack(key);
    }

    public static boolean isHome(int key) {
        return isBack(key);
    }

    /**
     * Unlike isSelect, this tests fire or 5, not the right soft key or '#'.
     */
    public static boolean isSelectKey(int key) {
        return isFire(key);
    }
}
