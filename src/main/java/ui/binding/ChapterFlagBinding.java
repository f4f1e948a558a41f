/*
 * Binds a row whose ConstraintLayout root holds a guideline, an image and two texts. The public
 * constructor gathers them in one pass with mapBindings, the private one casts each slot into the
 * superclass fields and marks the binding dirty. No variables or observables are bound, so a
 * rebind only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ChapterFlagBinding extends SelectLangRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is the root, so four ids plus the
     * root give the size 5 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ResourceIds.guideline, 1);
        viewIdMap.put(ResourceIds.flag, 2);
        viewIdMap.put(ResourceIds.title, 3);
        viewIdMap.put(ResourceIds.sub_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding reads as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ChapterFlagBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ChapterFlagBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 (the image) goes first and slot 1 (the guideline) second because the arguments
        // follow the superclass constructor's order, not the slot order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
