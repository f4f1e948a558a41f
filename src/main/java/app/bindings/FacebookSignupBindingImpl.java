/*
 * Connects the views of a name-entry screen to the fields of its EnterNameBinding parent. The
 * public constructor calls mapBindings to walk the inflated tree into a 19-slot array. Slots 4 to
 * 18 come from the id table in the static block, and slots 0 to 3 come from views the library
 * finds by their binding tags. The private constructor then casts each slot to its view type and
 * passes it upward. The layout has no variables, so a dirty flag is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the object's
 * lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normeno.account.AppIds;

public class FacebookSignupBindingImpl extends EnterNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; for example AppIds.firstNameEditText goes
     * to slot 8, which the private constructor casts to EditText.
     */
    private static final SparseIntArray sViewsWithIds;


    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    private final android.widget.ScrollView scrollRoot;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.title, 4);
        sViewsWithIds.put(AppIds.subtitle, 5);
        sViewsWithIds.put(AppIds.guideline50p, 6);
        sViewsWithIds.put(AppIds.firstnameConstraintLayout, 7);
        sViewsWithIds.put(AppIds.firstNameEditText, 8);
        sViewsWithIds.put(AppIds.hintFirstName, 9);
        sViewsWithIds.put(AppIds.lastnameConstraintLayout, 10);
        sViewsWithIds.put(AppIds.lastNameEditText, 11);
        sViewsWithIds.put(AppIds.hintLastName, 12);
        sViewsWithIds.put(AppIds.warning_text_view, 13);
        sViewsWithIds.put(AppIds.fb_divider, 14);
        sViewsWithIds.put(AppIds.or, 15);
        sViewsWithIds.put(AppIds.connect_with_fb, 16);
        sViewsWithIds.put(AppIds.facebookIcon, 17);
        sViewsWithIds.put(AppIds.loginWithFacebook, 18);
    }

    public FacebookSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 19 must exceed the largest slot in use, 18 for loginWithFacebook, or
        // mapBindings would have no room to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FacebookSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[17]
                , (android.view.View) bindings[14]
                , (android.widget.EditText) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.EditText) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
        );
        // Clears the binding tags that mapBindings read to place these views, once they are held
        // in fields.
        this.contentFrame.setTag(null);
        this.bodyLayout.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Attaches this binding to the root view so later lookups on that view return it.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
