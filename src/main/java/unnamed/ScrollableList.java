package unnamed;

/**
 * A list of count rows of which visibleCount show from the first visible one; the selection
 * stops at both ends and keeps itself in view.
 */
class ScrollableList {

    final int count;
    final int visibleCount;
    private int topIndex;
    private int selectedIndex;

    ScrollableList(int count, int visible) {
        this.count = count;
        this.visibleCount = visible;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public int getFirstVisible() {
        return getTopIndex();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int selectPrevious() {
        if (selectedIndex > 0) {
            selectedIndex--;
        }
        if (selectedIndex < topIndex) {
            topIndex = selectedIndex;
        }
        return selectedIndex;
    }

    public int selectNext() {
        if (selectedIndex < count - 1) {
            selectedIndex++;
        }
        if (selectedIndex >= topIndex + visibleCount) {
            topIndex = selectedIndex - visibleCount + 1;
        }
        return selectedIndex;
    }

    public void scrollUp() {
        if (topIndex > 0) {
            topIndex--;
        }
    }

    public void scrollDown() {
        if (topIndex + visibleCount < count) {
            topIndex++;
        }
    }
}
