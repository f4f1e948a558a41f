/*
 * Data binding for a word entry that exposes its seven text views as final fields. mapBindings
 * walks the inflated tree once and fills an array with the root in slot 0 and the views listed in
 * sViewsWithIds in slots 1 to 7. The private constructor copies those slots into fields. A single
 * dirty flag records pending work, which executeBindings clears without touching any view because
 * the layout declares no variables.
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
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.learn_word_item: the root carries the tag layout/learn_word_item_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class LearnWordItemBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; the slot numbers must match the indices
    // the constructor casts, and slots 1 to 7 plus the root slot give the count of 8 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.word_title, 1);
    sViewsWithIds.put(R.id.word_sub_title, 2);
    sViewsWithIds.put(R.id.pronunciation_text, 3);
    sViewsWithIds.put(R.id.part_of_speech_text, 4);
    sViewsWithIds.put(R.id.type_text, 5);
    sViewsWithIds.put(R.id.example_text, 6);
    sViewsWithIds.put(R.id.extra_text, 7);
  }
  @NonNull
  public final TextView wordTitle;

  @NonNull
  public final TextView wordSubTitle;

  @NonNull
  public final TextView pronunciationText;

  @NonNull
  public final TextView partOfSpeechText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final TextView extraText;
  private long mDirtyFlags = -1;

  public LearnWordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 must be one more than the highest slot in sViewsWithIds, or the array is too short for
    // the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LearnWordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.wordTitle = (TextView) bindings[1];
    this.wordSubTitle = (TextView) bindings[2];
    this.pronunciationText = (TextView) bindings[3];
    this.partOfSpeechText = (TextView) bindings[4];
    this.typeText = (TextView) bindings[5];
    this.exampleText = (TextView) bindings[6];
    this.extraText = (TextView) bindings[7];

    ((LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag was cleared just above; storing the binding there lets it be retrieved
    // from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings, and until it runs hasPendingBindings returns true
    // because the flag is 1.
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
  public static LearnWordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<LearnWordItemBinding>inflateInternal(inflater, R.layout.learn_word_item, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view is the root of learn_word_item, so the library builds this
   * class for it.
   */
  public static LearnWordItemBinding bind(@NonNull View view) {
    return (LearnWordItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.learn_word_item);
  }
}
