/*
 * Concrete binding for the splash-card screen. mapBindings fills a ten-slot array with the root in
 * slot 0, the included toolbar's binding in slot 1 and the eight ids below in slots 2 to 9; the
 * private constructor casts these into the superclass fields. The toolbar binding is registered as
 * a child, so pending checks and binding passes reach it after this binding's own dirty flag.
 * There are no variables, so a pass only clears mDirtyFlags and runs the toolbar's bindings.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.yuyakaido.android.cardstackview.CardStackView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Binding of R.layout.fragment_splash_card: the root carries the tag layout/fragment_splash_card_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class FragmentSplashCardBindingImpl extends FragmentSplashCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots in all. The include hangs off slot 0, the root, and is stored at index 1, which is
    // why the ids start at 2.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"common_toolbar_v2"}, new int[] {1}, new int[] {R.layout.common_toolbar_v2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.base, 2);
    sViewsWithIds.put(R.id.card_stack_view, 3);
    sViewsWithIds.put(R.id.on_complete_view, 4);
    sViewsWithIds.put(R.id.thumbs_up, 5);
    sViewsWithIds.put(R.id.restart, 6);
    sViewsWithIds.put(R.id.next_velra_rel, 7);
    sViewsWithIds.put(R.id.study_this_word_list, 8);
    sViewsWithIds.put(R.id.reload_top_right_icon, 9);
  }
  private long mDirtyFlags = -1;

  public FragmentSplashCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 must match the IncludedLayouts size and stay above the highest slot, which is 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentSplashCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ToolbarBinding) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (CardStackView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    // This must come after super, because toolbarInclude is only set by the superclass
    // constructor.
    setContainedBinding(this.toolbarInclude);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
    // Reached only when this binding is clean, so the result is true while either binding still
    // has work pending.
    return toolbarInclude.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    // Runs the toolbar's pending bindings in the same pass, after this binding's own flag has been
    // cleared.
    executeBindingsOn(toolbarInclude);
  }
}
