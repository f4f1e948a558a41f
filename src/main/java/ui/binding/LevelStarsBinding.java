/*
 * Binds a ConstraintLayout-rooted layout with three LinearLayouts and two ImageViews, passing them
 * to ResultLevelAnimationBinding by position. mapBindings fills six slots, with slot 0 as the
 * root. The private constructor casts the remaining slots and keeps the root in a private field.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags, the only state they
 * keep.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class LevelStarsBinding extends ResultLevelAnimationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the index that the private constructor reads; for example current_level
        // is slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.star_medium_start, 1);
        sViewsWithIds.put(R.id.level, 2);
        sViewsWithIds.put(R.id.current_level, 3);
        sViewsWithIds.put(R.id.next_level, 4);
        sViewsWithIds.put(R.id.star_medium_end, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    /**
     * -1 sets all 64 bits, so hasPendingBindings is true even before invalidateAll narrows the
     * value to 1.
     */
    private long mDirtyFlags = -1;

    public LevelStarsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LevelStarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 3, 2, 4, 5, 1 follows the superclass parameters. For example,
        // current_level (slot 3) goes first and level (slot 2) second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The constructor parameter root shadows the field, so setRootTag gets the View passed in,
        // which is the same view as slot 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all there is to do, since no values are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
