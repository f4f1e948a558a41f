/*
 * Presents an ImmutableList through AbstractListView, starting at a given position and reading
 * each element straight from the source list.
 */
package app.telemetry;

final class ImmutableListView extends AbstractListView {
    private final ImmutableList source;

    ImmutableListView(ImmutableList list, int position) {
        super(list.size(), position);
        this.source = list;
    }

    @Override
    protected final Object getElement(int index) {
        return this.source.get(index);
    }
}
