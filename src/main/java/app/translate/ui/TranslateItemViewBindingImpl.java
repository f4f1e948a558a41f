/*
 * Concrete data binding for the translate item layout. It maps eleven view slots, passes ten of
 * them to TranslateItemViewBinding and keeps the root ConstraintLayout itself. The layout has no
 * variables, so the dirty-flag logic only tracks whether a rebind was asked for. The constructor
 * calls invalidateAll, hasPendingBindings stays true until executeBindings runs, and that pass
 * merely resets the flags.
 */
package app.translate.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.ResourceIds;

public class TranslateItemViewBindingImpl extends TranslateItemViewBinding  {

    @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot number in the bindings array, starting at 1 because slot 0 is the
     * root. For example, magicTranslate maps to slot 10 and becomes the third constructor
     * argument.
     */
    @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.translateTv, 1);
        sViewsWithIds.put(ResourceIds.btnTranslate, 2);
        sViewsWithIds.put(ResourceIds.sourceText, 3);
        sViewsWithIds.put(ResourceIds.arrow, 4);
        sViewsWithIds.put(ResourceIds.targetText, 5);
        sViewsWithIds.put(ResourceIds.magicTranslateBtn, 6);
        sViewsWithIds.put(ResourceIds.magic_translate_Tv, 7);
        sViewsWithIds.put(ResourceIds.placeHolder, 8);
        sViewsWithIds.put(ResourceIds.magic_translate_sub, 9);
        sViewsWithIds.put(ResourceIds.magicTranslate, 10);
      }
    // all bindings start dirty
    private long mDirtyFlags = -1L;
        // views
    @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public TranslateItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root in slot 0 plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private TranslateItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag and registers this binding as the root's tag, before
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero flag before requestRebind is what makes hasPendingBindings
                // report work until the scheduled pass runs.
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
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the local field count is 0.
    return false;
  }
}
