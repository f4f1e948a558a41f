/*
 * Walks an ArrayHolder's array; next hands back each element through the base class's nextElement.
 */
package app.encoding;

final class ArrayIterator extends IteratorBase {
    ArrayIterator(ArrayHolder arrayList) {
        super(arrayList.array);
    }

    @Override
    public final Object next() {
        return super.nextElement();
    }
}
