package unnamed;

final class TextPager extends ScrollableList {

    /**
     * The render loop reads the wrapped lines from the owner's texts.
     */
    final InstructionScreen owner;

    public TextPager(InstructionScreen owner, int maxCount, int maxVisible) {
        // the visible line count is always 11
        super(maxCount, 11);
        this.owner = owner;
    }

}
