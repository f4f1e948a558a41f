/*
 * Concrete onboarding screen binding built on OnboardingBinding. mapBindings fills four slots: 0
 * is the root ConstraintLayout, 1 is the skip text, 2 is the pager and 3 is the next button. The
 * constructor passes these slots to the superclass in its parameter order. There are no local
 * fields, so one dirty bit covers the whole binding.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import normeno.words.R;

public class OnboardingFragmentBindingImpl extends OnboardingBinding {
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Maps ids to slots 1 to 3; slot 0 is always the root.
   */
  private static final SparseIntArray viewIdsWrapper;
  static {
    SparseIntArray viewIds = new SparseIntArray();
    viewIds.put(R.id.skip, 1);
    viewIds.put(R.id.onboard_viewpager, 2);
    viewIds.put(R.id.nextButton, 3);
    viewIdsWrapper = viewIds;
  }

  /**
   * -1 counts as dirty until invalidateAll sets the single bit.
   */
  private long mDirtyFlags = -1;

  public OnboardingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsWrapper));
  }

  private OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is passed as the third argument, so no separate root field is kept here.
    // The button comes from slot 3 and the skip text from slot 1.
    super(bindingComponent, root, 0
        , (normeno.learning.presentation.ui.components.ShadowButton) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the matching tag on the inherited rootLayout view before setRootTag stores this
    // binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With zero local fields, value 1 is the full-rebind bit.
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
