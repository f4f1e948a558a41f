/*
 * Binds a FrameLayout card with an image, title, subtitle, header, divider, start button,
 * guideline, topic and arrow texts and two clickable views to the fields of its parent binding
 * class. mapBindings fills a 12-slot array from sViewIdToIndex. The private constructor casts each
 * slot and passes them in the superclass's order, while the root stays here. A single dirty flag
 * drives rebinding, and executeBindings only clears it, since the layout has no variables.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class StartCardBinding extends LetsStartSpokenEnglishItemV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewIdToIndex;
    static {
        // Eleven ids take slots 1 to 11 and the root takes slot 0, which gives the count of 12
        // passed to mapBindings.
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(ResourceIds.image_iv, 1);
        sViewIdToIndex.put(ResourceIds.titleTv, 2);
        sViewIdToIndex.put(ResourceIds.sub_title, 3);
        sViewIdToIndex.put(ResourceIds.headerTv, 4);
        sViewIdToIndex.put(ResourceIds.divider, 5);
        sViewIdToIndex.put(ResourceIds.startBtn, 6);
        sViewIdToIndex.put(ResourceIds.guide33, 7);
        sViewIdToIndex.put(ResourceIds.some_topic, 8);
        sViewIdToIndex.put(ResourceIds.right_arrow, 9);
        sViewIdToIndex.put(ResourceIds.click_to_view_all, 10);
        sViewIdToIndex.put(ResourceIds.click_to_continue_or_start, 11);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    public StartCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewIdToIndex));
    }
    private StartCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order. It starts with slot 11
        // (click_to_continue_or_start), then 10, 5 and 7, and ends with slot 2 (titleTv). Slot 7
        // must be a Guideline and slot 1 an AppCompatImageView, or the cast throws.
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
        // The root in slot 0 is kept privately; its tag is cleared once mapping is done.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Schedules the first pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough; any nonzero value means a pass is pending.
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
        // Clearing the flag is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever requests a rebind.
        return false;
    }
}
