package androidx.recyclerview.selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the recyclerview-selection library (not served on this registry): the keys
 * selected now, in the order they were selected.
 */
public class Selection<K> {

    final Set<K> keys = new LinkedHashSet<>();

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }
}
