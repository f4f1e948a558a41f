/*
 * Binds the source-text layout. mapBindings collects the root and seven id-tagged views into an
 * eight-slot array, and the constructor casts slots 1 to 7 into the base class fields. The
 * dirty-flag methods run the rebind cycle, which only resets the flags because the layout declares
 * no variables.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.source_text_layout: the root carries the tag layout/source_text_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class SourceTextLayoutBindingImpl extends SourceTextLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the constructor's argument order, so source_lang at 1 is the first view
    // passed and back_to_translate at 7 is the last.
    sViewsWithIds.put(R.id.source_lang, 1);
    sViewsWithIds.put(R.id.source_text, 2);
    sViewsWithIds.put(R.id.hint, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.listen_to_source, 5);
    sViewsWithIds.put(R.id.copy_to_source, 6);
    sViewsWithIds.put(R.id.back_to_translate, 7);
  }
  private long mDirtyFlags = -1;

  public SourceTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the highest slot, 7, plus one for the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SourceTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root, so later lookups on that view return it instead of building
    // a new one.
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
