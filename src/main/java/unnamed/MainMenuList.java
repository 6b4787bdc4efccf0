package unnamed;

/**
 * The main menu's list; it keeps a reference to the screen that owns it.
 */
final class MainMenuList extends ScrollableList {

    final MainMenuScreen parent;

    public MainMenuList(MainMenuScreen owner, int x, int y) {
        super(x, 12);
        this.parent = owner;
    }
}
