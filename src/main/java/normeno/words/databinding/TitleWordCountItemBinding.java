/*
 * Binds the study row layout to its RowStudyBinding base. mapBindings fills a six-slot array with
 * the root at 0 and five id-tagged views at 1 to 5, which the constructor casts and passes on in
 * slot order. The dirty-flag methods run a rebind cycle that has nothing to bind, because the
 * layout declares no variables.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Binding of R.layout.row_study: the root carries the tag layout/row_study_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TitleWordCountItemBinding extends RowStudyBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // root_view goes to slot 1 and is cast to LinearLayout, while the layout root is found by its
    // tag and held at slot 0.
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.sub_title, 4);
    sViewsWithIds.put(R.id.trailing_text, 5);
  }
  private long mDirtyFlags = -1;

  public TitleWordCountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the largest slot, 5, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TitleWordCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings rather than running it at once.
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
