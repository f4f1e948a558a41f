package app.telemetry;

import java.util.Arrays;

class ArrayBasedBuilder extends ImmutableCollectionBuilder {

    boolean shared;
    Object[] elements;
    int size;

    /**
     * Grows to length plus half plus one, so 4 becomes 7; if still short, it jumps to the next
     * power of two, so 20 becomes 32.
     */
    private final void ensureCapacity(int i) {
        Object[] objArr = elements;
        int length = objArr.length;
        if (length < i) {
            int i2 = length + (length >> 1) + 1;
            if (i2 < i) {
                i2 = Integer.highestOneBit(i - 1) << 1;
            }
            // Past the int range the size turns negative, so it is clamped.
            if (i2 < 0) {
                i2 = Integer.MAX_VALUE;
            }
            elements = Arrays.copyOf(objArr, i2);
            shared = false;
        } else if (shared) {
            elements = (Object[]) objArr.clone();
            shared = false;
        }
    }

    public final ArrayBasedBuilder add(Object obj) {
        // Throws NullPointerException on null.
        obj.getClass();
        ensureCapacity(this.size + 1);
        Object[] objArr = elements;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = obj;
        return this;
    }

    ArrayBasedBuilder(int initialCapacity) {
        elements = new Object[4];
        size = 0;
    }


}
