package unnamed;

/**
 * Menu list item that keeps a reference to the screen that owns it.
 */
final class ChildSprite extends ScrollableList {

    final MainMenuScreen parent;

    public ChildSprite(MainMenuScreen owner, int x, int y) {
        super(x, 12);
        this.parent = owner;
    }
}
