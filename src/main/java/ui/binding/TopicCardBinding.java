/*
 * Concrete data binding for the topic card layout, built on LetsStartStudyingItemBinding. The id
 * table assigns thirteen views to slots 1 to 13, and slot 0 is the FrameLayout root, so
 * mapBindings is asked for fourteen slots. The constructor forwards the slots in the superclass's
 * parameter order, which differs from slot order. No variables or observed fields exist, so the
 * dirty flag only tracks the pass requested at construction.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TopicCardBinding extends LetsStartStudyingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slot numbers here must stay below the count passed to mapBindings, 14, since that count
        // sizes the array the slots index into.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.base, 1);
        sViewsWithIds.put(ResourceIds.image_iv, 2);
        sViewsWithIds.put(ResourceIds.titleTv, 3);
        sViewsWithIds.put(ResourceIds.sub_title, 4);
        sViewsWithIds.put(ResourceIds.headerTv, 5);
        sViewsWithIds.put(ResourceIds.divider, 6);
        sViewsWithIds.put(ResourceIds.completed, 7);
        sViewsWithIds.put(ResourceIds.startBtn, 8);
        sViewsWithIds.put(ResourceIds.guide33, 9);
        sViewsWithIds.put(ResourceIds.some_topic, 10);
        sViewsWithIds.put(ResourceIds.right_arrow, 11);
        sViewsWithIds.put(ResourceIds.click_to_view_all, 12);
        sViewsWithIds.put(ResourceIds.click_to_continue_or_start, 13);

    }

    public TopicCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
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
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TopicCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers. It starts with base (1), then
        // the two click areas 13 and 12 as plain Views, then completed (7) and divider (6), and
        // ends with sub_title (4) and titleTv (3).
        super(bindingComponent, root,
                0
                , (ConstraintLayout) bindings[1]
                , (View) bindings[13]
                , (View) bindings[12]
                , (TextView) bindings[7]
                , (View) bindings[6]
                , (Guideline) bindings[9]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
        // The FrameLayout root is not passed to the superclass. It is kept here so its tag can be
        // cleared before setRootTag stores this binding on the root view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // No layout variables and no observed fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
