/*
 * Concrete binding for onboarding_item. mapBindings fills four slots: 0 is the root
 * ConstraintLayout, 1 is the image, 2 is the title and 3 is the subtitle. The constructor hands
 * the three child views to the superclass in its parameter order and keeps the root privately.
 * With no local fields, one dirty bit covers the whole binding.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import normeno.words.R;

public class OnboardingItemBindingImpl extends OnboardingItemBinding {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdsWrapper;
  static {
    // The slot numbers set here are the indices the constructor reads from the bindings array.
    SparseIntArray viewIds = new SparseIntArray();
    viewIds.put(R.id.placeHolder, 1);
    viewIds.put(R.id.title, 2);
    viewIds.put(R.id.sub_title, 3);
    viewIdsWrapper = viewIds;
  }

  /**
   * -1 stays dirty until the constructor's invalidateAll sets bit 0.
   */
  private long mDirtyFlags = -1;

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OnboardingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsWrapper));
  }

  private OnboardingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // subTitle takes slot 3 and title takes slot 2, because the arguments follow the parameter
    // order rather than the slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root is kept here only so that its matching tag can be cleared before setRootTag.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 1 is bit 0, the full-rebind bit when no local fields exist.
        mDirtyFlags = 1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }
}
