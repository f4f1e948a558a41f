/*
 * Immutable list backed by an object array where only the first size slots, starting at index
 * zero, belong to the list.
 */
package app.encoding;

final class ImmutableObjectArray extends ImmutableList {
    static final ImmutableList EMPTY = new ImmutableObjectArray(new Object[0], 0);
    /**
     * The array passed in is stored as is, so it must not change afterwards; transient keeps it
     * out of default serialization.
     */
    final transient Object[] elements;
    private final transient int size;

    ImmutableObjectArray(Object[] objArr, int size) {
        this.elements = objArr;
        this.size = size;
    }

    @Override
    final int copyInto(Object[] objArr, int i) {
        // Copies the live slots into objArr at position i and returns the next free index: size 3
        // at i 2 fills 2 to 4 and returns 5.
        System.arraycopy(this.elements, 0, objArr, i, this.size);
        return i + this.size;
    }

    @Override
    public final Object get(int i) {
        // Bounds come from size rather than the array length, so slots beyond size stay
        // unreachable.
        Preconditions.checkElementIndex(i, this.size, "index");
        Object obj = this.elements[i];
        // getClass on a null element throws NullPointerException, so a null slot is never
        // returned.
        obj.getClass();
        return obj;
    }

    @Override
    final int internalLength() {
        return this.size;
    }

    @Override
    final int internalOffset() {
        return 0;
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
