/*
 * Builds the word-of-the-day binding from an inflated root. mapBindings walks the tree once,
 * putting the tagged root in slot 0 and each id of sViewsWithIds in its slot. The private
 * constructor hands slots 1 to 10 to the base fields in order. The layout declares no variables,
 * so setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.word_of_the_day_layout: the root carries the tag layout/word_of_the_day_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class WordOfDayBindingImpl extends WordOfDayBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's value is its slot in the mapped array; the private constructor's casts read the
    // same slots, so the two lists must stay in step.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.type_header1, 1);
    sViewsWithIds.put(R.id.word_tv, 2);
    sViewsWithIds.put(R.id.word_meaning, 3);
    sViewsWithIds.put(R.id.add_meaning1, 4);
    sViewsWithIds.put(R.id.type_header2, 5);
    sViewsWithIds.put(R.id.add_meaning2, 6);
    sViewsWithIds.put(R.id.listen_to_word, 7);
    sViewsWithIds.put(R.id.saved_btn, 8);
    sViewsWithIds.put(R.id.more_btn, 9);
    sViewsWithIds.put(R.id.more_btn1, 10);
  }
  /**
   * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public WordOfDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private WordOfDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    ((LinearLayout) bindings[0]).setTag(null);
    // The root's tag is cleared after mapping, and this binding is registered on the root so a
    // later bind on it finds this instance.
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
}
