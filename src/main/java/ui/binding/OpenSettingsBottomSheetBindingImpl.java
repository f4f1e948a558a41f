/*
 * Concrete binding for the settings bottom sheet layout. It fills a six-slot array with
 * mapBindings, keeps slot 0 (the root ConstraintLayout) privately, and casts slots 1 to 5 into the
 * fields of OpenSettingsBottomSheetBinding. No variables or observed fields exist, so the rebind
 * cycle only sets and clears a dirty flag.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class OpenSettingsBottomSheetBindingImpl extends OpenSettingsBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes the constructor casts; slot 0 is left for the
        // root.
        sViewsWithIds.put(ResourceIds.image_view, 1);
        sViewsWithIds.put(ResourceIds.title, 2);
        sViewsWithIds.put(ResourceIds.sub_title, 3);
        sViewsWithIds.put(ResourceIds.button, 4);
        sViewsWithIds.put(ResourceIds.cancel, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending-binding flags; -1 until the first rebind
    private long mDirtyFlags = -1L;

    public OpenSettingsBottomSheetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OpenSettingsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: button is slot 4, cancel slot 5,
        // imageView slot 1, subTitle slot 3 and title slot 2, as the table above assigns.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The root has no entry in the id table; mapBindings places it in slot 0 on its own.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until the first executeBindings
        // resets the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the value is ignored and the call reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
