/*
 * Builds the sign-in screen binding from an inflated tree. The id table places seventeen named
 * views in slots 1 to 17. mapBindings fills an eighteen-slot array and puts the tagged root in
 * slot 0. The private constructor casts each slot into the parent's fields. It keeps no root field
 * of its own and clears the root's tag through the inherited rootLayout. The dirty flag is the
 * only state, set by invalidateAll and cleared by executeBindings.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.AppIds;

public class SigninFragment2BindingImpl extends SigninFragment2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.title2, 1);
        sViewsWithIds.put(AppIds.guideline40, 2);
        sViewsWithIds.put(AppIds.guideline, 3);
        // AppIds.main feeds slot 4, which the constructor casts to ConstraintLayout and passes as
        // the parent's mainLayout.
        sViewsWithIds.put(AppIds.main, 4);
        sViewsWithIds.put(AppIds.country_spinner, 5);
        sViewsWithIds.put(AppIds.phoneNumberEditText, 6);
        sViewsWithIds.put(AppIds.onlyCountryCode, 7);
        sViewsWithIds.put(AppIds.phoneNumberError, 8);
        sViewsWithIds.put(AppIds.dividerForPassword, 9);
        sViewsWithIds.put(AppIds.passwordImageView, 10);
        sViewsWithIds.put(AppIds.passwordEditText, 11);
        sViewsWithIds.put(AppIds.passwordError, 12);
        sViewsWithIds.put(AppIds.subTitle2, 13);
        sViewsWithIds.put(AppIds.skipPhone, 14);
        sViewsWithIds.put(AppIds.progressBackgroundView, 15);
        sViewsWithIds.put(AppIds.onSkipHideViews, 16);
        sViewsWithIds.put(AppIds.normenoSuccessView, 17);
    }

    public SigninFragment2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots cover indices 0 to 17, and the success view at slot 17 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SigninFragment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.normeno.account.ui.CustomSpinner) bindings[5]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[15]
                , (com.normeno.account.ui.NormenoSuccessView) bindings[17]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
        );
        // Works because the parent constructor has already stored slot 0 in rootLayout; this
        // clears the tag that mapBindings read from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so
        // hasPendingBindings stays true until then.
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
