/*
 * Creates the concrete binding for fragment_practice. The static table gives each id a slot,
 * mapBindings fills an 18-slot array from the inflated tree, and the private constructor casts
 * slots 1 to 17 into the fields of PracticeFragmentBinding, wrapping slot 2 in a
 * PracticeToolbarBinding. The layout has no variables, so the remaining methods only track whether
 * a rebind is pending: invalidateAll sets the flag and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it under the same lock.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

/**
 * Binding of fragment_practice: the root (slot 0, tag layout/fragment_practice_0) and each view by its id; the layout
 * declares no variables.
 */
public class PracticeSessionBinding extends PracticeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots start at 1 because slot 0 holds the root. The 17 ids plus the root give the 18 passed to
   * mapBindings, so adding a view means adding an entry here and raising that count.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.base, 1);
    sViewsWithIds.put(R.id.learning_toolbar, 2);
    sViewsWithIds.put(R.id.root_container, 3);
    sViewsWithIds.put(R.id.first_subtitle, 4);
    sViewsWithIds.put(R.id.progress_text, 5);
    sViewsWithIds.put(R.id.practice_heading, 6);
    sViewsWithIds.put(R.id.top_layout_word, 7);
    sViewsWithIds.put(R.id.speak_word, 8);
    sViewsWithIds.put(R.id.save_word, 9);
    sViewsWithIds.put(R.id.exercise_subtitle, 10);
    sViewsWithIds.put(R.id.mcq_options, 11);
    sViewsWithIds.put(R.id.check_animation, 12);
    sViewsWithIds.put(R.id.back_to_home_page, 13);
    sViewsWithIds.put(R.id.finish_learnings, 14);
    sViewsWithIds.put(R.id.restart_learnings, 15);
    sViewsWithIds.put(R.id.exercise_title, 16);
    sViewsWithIds.put(R.id.next_question, 17);
  }

  public PracticeSessionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private PracticeSessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // PracticeToolbarBinding.bind on slot 2 requires the included view to be an AppBarLayout that
    // contains rid_list_toolbar; otherwise construction throws.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , PracticeToolbarBinding.bind((View) bindings[2])
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (RecyclerView) bindings[11]
        , (LottieAnimationView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag attaches this binding to the root view, and invalidateAll then marks the first
    // bind as pending.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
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
  }

  /**
   * All bits set means a bind is pending from the start. The constructor's invalidateAll narrows
   * the flag to 1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
