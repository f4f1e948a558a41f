/*
 * Concrete data binding for an error layout that has no variables. The public constructor has
 * mapBindings fill a seven-slot array from the root's view tree, and the private constructor hands
 * slots 1 to 6 to the superclass and keeps slot 0, the root, for itself. A single dirty flag is
 * the only state: invalidateAll sets it and schedules a rebind, executeBindings only clears it,
 * and hasPendingBindings reports it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;

public class ErrorViewBinding extends PlayErrorViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array; slot 0 is left for the root,
        // which is why the size passed to mapBindings is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.content_background, 1);
        sViewsWithIds.put(ResourceIds.top_view, 2);
        sViewsWithIds.put(ResourceIds.icon, 3);
        sViewsWithIds.put(ResourceIds.error_title, 4);
        sViewsWithIds.put(ResourceIds.error_description, 5);
        sViewsWithIds.put(ResourceIds.bottom_view, 6);
    }

    public ErrorViewBinding(@NonNull
                            androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ErrorViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[6], (android.view.View) bindings[1],
            (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3],
            (android.view.View) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Marks the binding dirty right away, so it starts with a rebind pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locking on this keeps the flag consistent between invalidateAll and executeBindings when
        // they run on different threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock, so scheduling the rebind does not hold this binding's monitor.
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
