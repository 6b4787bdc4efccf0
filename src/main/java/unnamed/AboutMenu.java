/*
 * Scroll list over the about-text lines, showing 11 rows at a time and linked back to its owning
 * screen.
 */
package unnamed;

final class AboutMenu extends ScrollableList {
    final AboutScreen owner;

    public AboutMenu(AboutScreen owner, int count, int visible) {
        super(count, 11);
        this.owner = owner;
    }
}
