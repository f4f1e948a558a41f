package app.encoding;

/**
 * Indexed access over an {@link ImmutableArray}, starting at a given position.
 */
final class ImmutableListView extends AbstractImmutableList {
  /**
   * Backing list.
   */
  private final ImmutableArray array;

  ImmutableListView(ImmutableArray list, int start) {
    super(list.size(), start);
    this.array = list;
  }

  @Override
  protected Object get(final int index) {
    // The index is passed to the backing array unchanged; start is not added here.
    return this.array.get(index);
  }
}
