/*
 * Concrete data binding for the learning-translate item layout. It maps the inflated views into an
 * array, passes them to the parent constructor and keeps the root ConstraintLayout. The layout
 * declares no variables or expressions, so the dirty-flag cycle only records that a rebind was
 * asked for. invalidateAll sets mDirtyFlags and schedules a rebind, hasPendingBindings reports any
 * nonzero flags, and executeBindings clears them without touching a view.
 */
package app.translate.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class LearningTranslateItemBindingImpl extends LearningTranslateItemBinding  {

    @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 holds the root, so the
     * ids fill slots 1 to 17, and each number must match the index the private constructor reads.
     */
    @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.translate_icon, 1);
        sViewsWithIds.put(ResourceIds.translate_text_view, 2);
        sViewsWithIds.put(ResourceIds.translate_subtitle, 3);
        sViewsWithIds.put(ResourceIds.source_text, 4);
        sViewsWithIds.put(ResourceIds.arrow, 5);
        sViewsWithIds.put(ResourceIds.target_text, 6);
        sViewsWithIds.put(ResourceIds.right_arrow, 7);
        sViewsWithIds.put(ResourceIds.translate_click_view, 8);
        sViewsWithIds.put(ResourceIds.divider_middle, 9);
        sViewsWithIds.put(ResourceIds.icon_magic_translation, 10);
        sViewsWithIds.put(ResourceIds.magic_translate_title, 11);
        sViewsWithIds.put(ResourceIds.magic_translate_sub, 12);
        sViewsWithIds.put(ResourceIds.setup_text, 13);
        sViewsWithIds.put(ResourceIds.right_arrow_magic_translate, 14);
        sViewsWithIds.put(ResourceIds.setup_group, 15);
        sViewsWithIds.put(ResourceIds.divider_bottom, 16);
        sViewsWithIds.put(ResourceIds.magic_translation_click_view, 17);
      }
    // all bindings start dirty
    private long mDirtyFlags = -1L;
        // views
    @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LearningTranslateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the array size: the root in slot 0 plus the 17 ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private LearningTranslateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0 local fields because nothing is observed. The bindings indexes follow the
      // parent's parameter order, so arrow comes from slot 5 and translateIcon from slot 1.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the library used to find the root while mapping; setRootTag then records
        // this binding on the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
            // There is nothing to bind, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the layout declares no variables to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
