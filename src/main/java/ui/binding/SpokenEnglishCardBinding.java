/*
 * Concrete binding for a spoken English card layout rooted at a FrameLayout, extending
 * SpokenEnglishItemBinding and accepting no variables. The constructor has mapBindings fill a
 * twelve-slot array, with slot 0 for the root and slots 1 to 11 from sViewsWithIds. It then passes
 * eleven views to the parent constructor in parameter order, not slot order. After that the class
 * only keeps a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it because no expressions update the views.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class SpokenEnglishCardBinding extends SpokenEnglishItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example of the slot-to-parameter mapping: click_to_continue_or_start gets slot 11, which
        // becomes the first parent argument, clickToContinueOrStart. image_iv gets slot 1 and
        // lands sixth, as imageIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.image_iv, 1);
        sViewsWithIds.put(ResourceIds.titleTv, 2);
        sViewsWithIds.put(ResourceIds.sub_title, 3);
        sViewsWithIds.put(ResourceIds.headerTv, 4);
        sViewsWithIds.put(ResourceIds.divider, 5);
        sViewsWithIds.put(ResourceIds.startBtn, 6);
        sViewsWithIds.put(ResourceIds.guide33, 7);
        sViewsWithIds.put(ResourceIds.some_topic, 8);
        sViewsWithIds.put(ResourceIds.right_arrow, 9);
        sViewsWithIds.put(ResourceIds.click_to_view_all, 10);
        sViewsWithIds.put(ResourceIds.click_to_continue_or_start, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SpokenEnglishCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SpokenEnglishCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 9, 8, 6, 3 and 2 are all cast to TextView. Pairing one of them with the wrong
        // parameter compiles and only shows up as the wrong text view in a field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 1. Either way,
        // hasPendingBindings stays true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables
        return false;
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
