package androidx.recyclerview.selection;

/**
 * Stand-in for the recyclerview-selection library (not served on this registry): names the key
 * type a tracker holds.
 */
public class StorageStrategy<K> {

    private StorageStrategy() {
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>();
    }
}
