/*
 * Concrete binding for the testing-chapter layout, which declares no variables. The constructor
 * maps the root ConstraintLayout and eight id'd views, and passes the eight to the parent in its
 * alphabetical parameter order. It keeps the root privately, links the binding to the root view
 * and schedules a first rebind. That rebind only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TestingChapterBindingImpl extends TestingChapterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so nine slots hold these eight ids. Ids are looked up only within this
   * layout's views, so sharing pulse_Indicator with the episode-unlock layout does not mix them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.radio_group, 1);
    sViewsWithIds.put(ResourceIds.radio_button_question, 2);
    sViewsWithIds.put(ResourceIds.radio_button_chapter, 3);
    sViewsWithIds.put(ResourceIds.radio_button_episode, 4);
    sViewsWithIds.put(ResourceIds.edit_text, 5);
    sViewsWithIds.put(ResourceIds.continue_button, 6);
    sViewsWithIds.put(ResourceIds.pulse_Indicator, 7);
    sViewsWithIds.put(ResourceIds.clear_text, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public TestingChapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TestingChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go by slot: clear_text is slot 8 and comes first, while radio_group is slot 1 and
    // comes last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (normeno.learning.presentation.ui.components.ShadowButton) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView) bindings[7]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
        , (android.widget.RadioGroup) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll runs from the constructor, so a fresh binding always starts with a rebind
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the lock that invalidateAll and executeBindings also take.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no bound expressions to apply, so clearing the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false reports that no field change needs a rebind.
    return false;
  }
}
