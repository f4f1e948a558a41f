/*
 * Gathers elements through the ArrayBasedBuilder base, which it starts with 4, and turns them into
 * an ImmutableList. add returns the builder so calls can be chained.
 */
package app.telemetry;

public final class ImmutableListBuilder extends ArrayBasedBuilder {
    public ImmutableListBuilder() {
        super(4);
    }

    public final ImmutableListBuilder add(Object element) {
        super.addItem(element);
        return this;
    }

    public final ImmutableList build() {
        this.forceCopy = true;
        return ImmutableList.create(this.contents, this.size);
    }
}
