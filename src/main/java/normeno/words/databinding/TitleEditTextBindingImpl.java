/*
 * Binds the create-word-list layout to its CreateWordListBinding base. mapBindings puts the root
 * at slot 0 and four id-tagged views at slots 1 to 4, and the constructor casts them into the base
 * constructor's arguments. The dirty-flag methods keep the rebind cycle, which only resets the
 * flags since the layout declares no variables.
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
import normeno.words.R;

/**
 * Binding of R.layout.fragment_create_new_wordlist: the root carries the tag layout/fragment_create_new_wordlist_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TitleEditTextBindingImpl extends CreateWordListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The EditText is at slot 1 and the three TextViews are at 2 to 4; the casts in the
    // constructor rely on this order.
    sViewsWithIds.put(R.id.name_edit_text, 1);
    sViewsWithIds.put(R.id.save_button, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
  }
  private long mDirtyFlags = -1;

  public TitleEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TitleEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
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
      // True from construction until the first executeBindings, because invalidateAll sets the
      // flag to 1.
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
