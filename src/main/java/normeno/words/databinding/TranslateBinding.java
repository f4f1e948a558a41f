/*
 * Builds the binding for translate_fragment_laayout by mapping the inflated tree into fifteen
 * slots: the root, the included common_toolbar_v2 binding, and thirteen views. These include an
 * input EditText, labels and buttons as TextViews, two progress indicators, an ImageView and two
 * LinearLayouts. The private constructor passes the slots to TranslateFragmentBinding in its
 * parameter order, which does not follow slot order for every field. Rebinding clears the own
 * dirty flag and then runs the contained toolbar binding. Pending state combines the flag with the
 * toolbar's.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.translate_fragment_laayout: the root carries the tag layout/translate_fragment_laayout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TranslateBinding extends TranslateFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: 0 the root, 1 the toolbar binding from the include, and 2 to 14 the ids
    // below; mapBindings gets the same count.
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are positions in the bindings array, not layout order; for example root_layout
    // sits in slot 7 and is cast to LinearLayout.
    sViewsWithIds.put(R.id.input_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.first_button, 4);
    sViewsWithIds.put(R.id.third_button, 5);
    // Slot 6 is cast to AVLoadingIndicatorView, a view from the learning module's components
    // package.
    sViewsWithIds.put(R.id.loading_indicator, 6);
    sViewsWithIds.put(R.id.root_layout, 7);
    sViewsWithIds.put(R.id.first_label, 8);
    sViewsWithIds.put(R.id.second_label, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
    sViewsWithIds.put(R.id.second_button, 11);
    sViewsWithIds.put(R.id.third_label, 12);
    sViewsWithIds.put(R.id.icon_image, 13);
    sViewsWithIds.put(R.id.content_layout, 14);
  }
  /**
   * -1 leaves every bit set until invalidateAll stores 1L; only that one bit is ever used.
   */
  private long mDirtyFlags = -1;

  public TranslateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private TranslateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow TranslateFragmentBinding's parameter order, so slot 5 (third_button) comes
    // before slot 4's neighbours in that list only by position; reordering either list without the
    // other would put the wrong view into a field.
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (EditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (AVLoadingIndicatorView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[14]);
    // Registers the toolbar binding as contained, so its work is driven by executeBindings of this
    // binding.
    setContainedBinding(this.toolbarBinding);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Must come after the superclass sets toolbarBinding, which the scheduled rebind reads.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when the own flag is 0; the toolbar can still have work queued.
    return toolbarBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares nothing to set, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Clears the own flag first, then runs the toolbar's pending bindings in the same pass.
    executeBindingsOn(toolbarBinding);
  }
}
