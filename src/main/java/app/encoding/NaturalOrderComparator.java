/*
 * Orders objects by the left one's compareTo; a non-Comparable left argument raises
 * ClassCastException.
 */
package app.encoding;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ((Comparable) left).compareTo((Comparable) right);
    }
}
