/*
 * Keeps the selected keys, toggles them on single taps, rebinds the changed row and tells
 * observers. Unlike the library, where a long press on an item starts a selection, here only taps
 * change it.
 */
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the recyclerview-selection library (not served on this registry): keeps the set of
 * selected keys of one RecyclerView. A tap on an item toggles it when the item's details say the
 * tap is in its selection hotspot or something is selected already; the predicate may refuse any
 * change, and a predicate that refuses multiple selection makes a new selection replace the old.
 * Observers hear each change and the adapter rebinds the changed row.
 */
public class SelectionTracker<K> {

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            final ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                        if (details == null || details.getSelectionKey() == null) {
                            return false;
                        }
                        if (!selection.isEmpty() || details.inSelectionHotspot(e)) {
                            toggle(details.getSelectionKey(), details.getPosition());
                            return true;
                        }
                        return false;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    private void toggle(K key, int position) {
        boolean next = !selection.contains(key);
        if (!predicate.canSetStateForKey(key, next) || !predicate.canSetStateAtPosition(position, next)) {
            return;
        }
        if (next) {
            select(key);
        } else {
            deselect(key);
        }
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    /**
     * Unlike the library, where select is public, here it is private, so a key can be selected
     * only by a tap.
     */
    private boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K old : new ArrayList<>(selection.keys)) {
                deselect(old);
            }
        }
        selection.keys.add(key);
        changed(key, true);
        return true;
    }

    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        changed(key, false);
        return true;
    }

    private void changed(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    /** Hears selection changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }
    }

    /** Decides which changes are allowed. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * selectionId and storage are ignored here, so unlike the library the tracker has no
         * saved-state support to keep the selection across recreation.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }
}
