/*
 * Concrete binding for the confirm-restart layout. The static table maps four child ids to slots 1
 * to 4, mapBindings walks the root into a five-slot array with the root at slot 0, and the private
 * constructor casts those slots into the parent's fields. With no variables and no observed
 * fields, the dirty flag only records that an initial bind is pending; executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ResourceIds;

public class ConfirmRestartFragmentBindingImpl extends ConfirmRestartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the indexes read in the private constructor; changing one
        // without the other hands the wrong view to a field or fails its cast.
        sViewsWithIds.put(ResourceIds.icon, 1);
        sViewsWithIds.put(ResourceIds.title, 2);
        sViewsWithIds.put(ResourceIds.confirm_button, 3);
        sViewsWithIds.put(ResourceIds.cancel_button, 4);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ConfirmRestartFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmRestartFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: root 0, cancel 4, confirm 3, icon 1, title
        // 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LottieAnimationView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the root's tag, then setRootTag stores this binding on the root so it can be
        // retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pending executeBindings call instead of running it at once.
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so callers see every variable as accepted although none is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to push to the views, so executing only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
