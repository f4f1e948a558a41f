/*
 * Binds a header card layout that has no includes and no variables. mapBindings fills a ten-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 9 hold the views listed in Y_KEY.
 * The private constructor casts those slots into BaseCardBinding's fields. Its only state is
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears;
 * since nothing is bound, a rebind changes no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class HeaderCardBinding extends BaseCardBinding {


    /**
     * Null because the layout has no include tags, so mapBindings fills no include slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray Y_KEY;
    static {
        Y_KEY = new SparseIntArray();
        Y_KEY.put(ResourceIds.header_title, 1);
        Y_KEY.put(ResourceIds.view_all, 2);
        Y_KEY.put(ResourceIds.right_arrow, 3);
        Y_KEY.put(ResourceIds.card_container, 4);
        Y_KEY.put(ResourceIds.microphone_image_view, 5);
        Y_KEY.put(ResourceIds.container_background, 6);
        Y_KEY.put(ResourceIds.title, 7);
        Y_KEY.put(ResourceIds.subtitle, 8);
        Y_KEY.put(ResourceIds.start_button, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HeaderCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the nine IDs in Y_KEY plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, Y_KEY));
    }
    private HeaderCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because there are no observable fields. Arguments follow the
        // superclass order; for example, start_button maps to slot 9 and is passed sixth.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done; setRootTag then attaches this
        // binding to the root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
