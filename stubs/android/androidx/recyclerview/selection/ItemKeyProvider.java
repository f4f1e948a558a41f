package androidx.recyclerview.selection;

/**
 * Stand-in for the recyclerview-selection library (not served on this registry): maps adapter
 * positions to selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    public static final int SCOPE_CACHED = 1;

    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
