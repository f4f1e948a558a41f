/*
 * append adds the value through the base class and returns this, so calls can be chained; build
 * sets built and wraps the elements and size in an ImmutableArray.
 */
package app.encoding;

public final class ListBuilder extends ListBuilderBase {
    public ListBuilder() {
        super(4);
    }

    public final ListBuilder append(Object obj) {
        super.add(obj);
        return this;
    }

    public final ImmutableArray build() {
        this.built = true;
        return ImmutableArray.create(this.elements, this.size);
    }

    ListBuilder(int i) {
        super(4);
    }
}
