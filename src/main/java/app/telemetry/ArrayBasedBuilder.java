/*
 * Growable array of non-null elements: add() checks for null, calls ensureCapacity to make room or
 * to copy a shared array, then stores at index size.
 */
package app.telemetry;

import java.util.Arrays;

class ArrayBasedBuilder extends ImmutableCollectionBuilder {

    boolean shared;
    Object[] elements;
    int size;

    /**
     * Growth is length + length/2 + 1 (4 becomes 7); if that is still short, it jumps to the next
     * power of two, e.g. minCapacity 10 gives highestOneBit(9) << 1 = 16. An overflow to a
     * negative value is capped at Integer.MAX_VALUE.
     */
    private final void ensureCapacity(int minCapacity) {
        Object[] objArr = elements;
        int length = objArr.length;
        if (length < minCapacity) {
            int newCapacity = length + (length >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            elements = Arrays.copyOf(objArr, newCapacity);
            shared = false;
        } else if (shared) {
            elements = objArr.clone();
            shared = false;
        }
    }

    public final ArrayBasedBuilder add(Object element) {
        // Throws NullPointerException for a null element before size changes.
        element.getClass();
        ensureCapacity(this.size + 1);
        Object[] objArr = elements;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = element;
        return this;
    }

    ArrayBasedBuilder(int initialCapacity) {
        elements = new Object[4];
        size = 0;
    }


}
