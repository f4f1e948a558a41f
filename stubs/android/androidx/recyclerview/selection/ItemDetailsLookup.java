package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Stand-in for the recyclerview-selection library (not served on this registry): tells the
 * tracker which item lies under a touch.
 */
public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item, and whether a touch on it selects it at once. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
