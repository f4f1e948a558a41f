/*
 * Data binding for the learn-today screen that exposes its RecyclerView. The constructor has
 * mapBindings fill a two-slot array, with the root in slot 0 and learn_list in slot 1, and copies
 * the list into learnList. It then replaces the root's layout tag with the binding and marks it
 * dirty. The overrides keep only a dirty flag, since no variables are declared.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Binding of R.layout.learn_word_today_layout: the root carries the tag layout/learn_word_today_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class LearnWordTodayBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the index cast to RecyclerView in the constructor; with the root in slot 0 the
    // array needs the 2 entries passed to mapBindings.
    sViewsWithIds.put(R.id.learn_list, 1);
  }
  @NonNull
  public final RecyclerView learnList;
  /**
   * -1 at start, 1 after invalidateAll, 0 after executeBindings; hasPendingBindings is true for
   * any nonzero value.
   */
  private long mDirtyFlags = -1;

  public LearnWordTodayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LearnWordTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.learnList = (RecyclerView) bindings[1];

    ((LinearLayout) bindings[0]).setTag(null);
    // Placed after the root's layout tag is cleared, so the root afterwards carries the binding
    // instead.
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

  @NonNull
  public static LearnWordTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<LearnWordTodayBinding>inflateInternal(inflater, R.layout.learn_word_today_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LearnWordTodayBinding bind(@NonNull View view) {
    // The view must be the root of learn_word_today_layout for the cast to hold.
    return (LearnWordTodayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.learn_word_today_layout);
  }
}
