/*
 * Binds a banner layout whose root FrameLayout holds a LinearLayout, an image and three TextViews
 * found by ID; each is passed into BaseContentBinding's fields in that constructor's argument
 * order. mapBindings fills six slots, with slot 0 being the root. mDirtyFlags follows the usual
 * cycle: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TreasureBannerBinding extends BaseContentBinding  {


    /**
     * Null because the layout declares no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray Y_KEY;
    static {
        Y_KEY = new SparseIntArray();
        Y_KEY.put(ResourceIds.treasure_ll, 1);
        Y_KEY.put(ResourceIds.treasure, 2);
        Y_KEY.put(ResourceIds.treasure_title, 3);
        Y_KEY.put(ResourceIds.treasure_sub_title, 4);
        Y_KEY.put(ResourceIds.subscribe_now, 5);

    }

    private long mDirtyFlags = -1L;

    public TreasureBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the five IDs in Y_KEY plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, Y_KEY));
    }
    private TreasureBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: subscribe_now in slot 5 is passed second, and
        // treasure_ll in slot 1 is passed fourth.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // frameContainer is inherited; its tag is cleared before setRootTag ties this binding to
        // root.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Called last so every field exists before the first rebind is scheduled.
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
            // Only zero counts as idle, so both the initial -1 and the value 1 from invalidateAll
            // report pending work.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }
}
