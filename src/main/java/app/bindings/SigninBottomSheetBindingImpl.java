/*
 * Creates the sign-in bottom sheet binding from an inflated tree. The id table assigns the
 * password title, subtitle and click area to slots 1 to 3, the divider to slot 4 and the
 * let-us-know views to slots 5 to 7. mapBindings fills an eight-slot array and puts the tagged
 * root ConstraintLayout in slot 0. The private constructor casts the slots into the parent's
 * fields, then marks the binding dirty and requests a rebind.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.AppIds;

public class SigninBottomSheetBindingImpl extends SigninBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.passwordTitle, 1);
        sViewsWithIds.put(AppIds.passwordSubTitle, 2);
        sViewsWithIds.put(AppIds.clickPassword, 3);
        sViewsWithIds.put(AppIds.divider, 4);
        sViewsWithIds.put(AppIds.letUsKnowTitle, 5);
        sViewsWithIds.put(AppIds.letUsKnowSubTitle, 6);
        sViewsWithIds.put(AppIds.clickLetUsKnow, 7);
    }

    public SigninBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SigninBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slot 7 (clickLetUsKnow) comes
        // first and slot 1 (passwordTitle) comes last.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
