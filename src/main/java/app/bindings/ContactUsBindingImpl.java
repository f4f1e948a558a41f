/*
 * Concrete binding for the contact-us layout: mapBindings fills an 8-slot array, slot 0 with the
 * root found by tag and slots 1 to 7 by view id. The private constructor then casts these into
 * ContactUsBinding's public fields. The layout has no expressions, so invalidation sets the dirty
 * flag and executeBindings clears it with no view updates.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.normeno.account.IdRes;

public class ContactUsBindingImpl extends ContactUsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow field order. IdRes.phoneEditText is slot 2 and
     * IdRes.emailEditText is slot 3, so the constructor passes bindings[3] as emailEditText and
     * bindings[2] as phoneEditText.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.description, 1);
        sViewsWithIds.put(IdRes.phoneEditText, 2);
        sViewsWithIds.put(IdRes.emailEditText, 3);
        sViewsWithIds.put(IdRes.feedBackEditText, 4);
        sViewsWithIds.put(IdRes.textCountView, 5);
        sViewsWithIds.put(IdRes.progressBackgroundView, 6);
        sViewsWithIds.put(IdRes.normenoSuccessView, 7);
    }

    private long mDirtyFlags = -1L;
    public ContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[6]
            , (com.normeno.account.ui.NormenoSuccessView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // There is no private root field here. The root arrives in bindings[0] and is stored as
        // the superclass's public rootLayout, and its binding tag is cleared now that lookup is
        // finished.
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
    protected void executeBindings() {
        synchronized(this) {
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
