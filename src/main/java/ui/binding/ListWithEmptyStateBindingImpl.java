/*
 * Binds a layout holding a list, a progress bar, an empty-state image, text, retry view and group
 * to the SpokenEnglishNotFinishedBinding holder. The constructor maps tagged views into a
 * seven-slot array, casts the slots into the superclass fields and then marks the binding dirty.
 * The layout has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class ListWithEmptyStateBindingImpl extends SpokenEnglishNotFinishedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        includedLayouts = null;
        // Each view id maps to its slot in the bindings array. Slot 0 holds the root, which is why
        // mapBindings is asked for 7 slots, one more than the largest index 6.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(ResourceIds.list, 1);
        viewsIdMap.put(ResourceIds.progress_bar, 2);
        viewsIdMap.put(ResourceIds.empty_image_view, 3);
        viewsIdMap.put(ResourceIds.empty_text, 4);
        viewsIdMap.put(ResourceIds.try_again, 5);
        viewsIdMap.put(ResourceIds.empty_group, 6);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs
     * in the constructor.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ListWithEmptyStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsIdMap));
    }
    
    private ListWithEmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; each cast slot must match the superclass parameter order,
        // for example slot 6 is the Group and slot 1 the RecyclerView.
        super(bindingComponent, root, 0
            , (Group) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view so
        // DataBindingUtil.getBinding can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll write it
            // under.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running the
        // bindings inline.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change notification ever forces a rebind.
        return false;
    }
}
