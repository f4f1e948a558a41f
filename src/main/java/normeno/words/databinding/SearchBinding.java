/*
 * Concrete binding for the search popup. The static table maps the title, search field and result
 * list to slots 1 to 3, mapBindings fills a four-slot array, and the constructor hands them to
 * SearchPopupBinding in that order. The layout has no variables, so invalidateAll, executeBindings
 * and hasPendingBindings only set, clear and read one dirty flag under the instance lock.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Binding of R.layout.search_popup_view: the root carries the tag layout/search_popup_view_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class SearchBinding extends SearchPopupBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids start at 1. Three ids plus the root give the 4 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.search_word, 2);
    sViewsWithIds.put(R.id.result_list, 3);
  }
  /**
   * -1 marks the binding as pending until the constructor body resets the flag to 1.
   */
  private long mDirtyFlags = -1;

  public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[2]
        , (RecyclerView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    // After the root's layout tag is cleared, setRootTag stores this binding on the root view so
    // the library finds it again for that view.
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
    // Returns false for every id because the layout declares no variables to set.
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
