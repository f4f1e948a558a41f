/*
 * Concrete binding for a card layout whose root ConstraintLayout holds a header title, a view-all
 * text, an arrow, a container with background and foreground, a microphone image, a title, a
 * subtitle and a start button. The static table maps ten ids to slots 1 to 10, mapBindings fills
 * an eleven-slot array, and the private constructor passes the views to the parent class in its
 * parameter order. No variables exist, so executeBindings only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class MicrophoneCardBindingImpl extends ScoreSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MicrophoneCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 and the ten mapped views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    private MicrophoneCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order. For example, card_container in slot 4 is
        // passed first and start_button in slot 10 is passed seventh.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root is not one of the parent's fields, so it is kept here, and its tag is cleared
        // before setRootTag links it to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    static {
        // This static block runs when the class is initialized, before any constructor can read
        // the table, so its place near the end of the class does not matter.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.header_title, 1);
        sViewsWithIds.put(ResourceIds.view_all, 2);
        sViewsWithIds.put(ResourceIds.right_arrow, 3);
        sViewsWithIds.put(ResourceIds.card_container, 4);
        sViewsWithIds.put(ResourceIds.container_background, 5);
        sViewsWithIds.put(ResourceIds.microphone_image_view, 6);
        sViewsWithIds.put(ResourceIds.container_foreground, 7);
        sViewsWithIds.put(ResourceIds.title, 8);
        sViewsWithIds.put(ResourceIds.subtitle, 9);
        sViewsWithIds.put(ResourceIds.start_button, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
