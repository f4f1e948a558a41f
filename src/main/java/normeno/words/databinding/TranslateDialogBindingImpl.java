/*
 * Builds the concrete binding for translate_dialog_layout by mapping the inflated tree into nine
 * slots: the root plus eight views found by id. There are no includes, so no contained binding is
 * registered and nothing is forwarded on rebind. One dirty flag is the only state. It is set by
 * invalidateAll, cleared by executeBindings, and read by hasPendingBindings.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import normeno.words.R;

/**
 * Binding of R.layout.translate_dialog_layout: the root carries the tag layout/translate_dialog_layout_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class TranslateDialogBindingImpl extends TranslateDialogBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because no include tags need resolving.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the superclass constructor's parameter order exactly, so each id's slot
    // equals its argument position.
    sViewsWithIds.put(R.id.search_box, 1);
    sViewsWithIds.put(R.id.search_view, 2);
    sViewsWithIds.put(R.id.search_word, 3);
    sViewsWithIds.put(R.id.cross_button, 4);
    sViewsWithIds.put(R.id.open_app_image, 5);
    sViewsWithIds.put(R.id.more_button, 6);
    sViewsWithIds.put(R.id.shimmer_loader, 7);
    sViewsWithIds.put(R.id.word_details_list, 8);
  }
  /**
   * Starts at -1 so the binding is dirty from construction; afterwards only 1L and 0 are written.
   */
  private long mDirtyFlags = -1;

  public TranslateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TranslateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (View) bindings[2]
        , (EditText) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ShimmerFrameLayout) bindings[7]
        , (RecyclerView) bindings[8]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Keeps this binding on the root, so a later bind on that view reuses it.
    setRootTag(root);
    // The first scheduled pass only clears the flag, since nothing is bound to the views.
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
      // Reads the own flag alone, under the same lock that guards its writes.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; the views keep whatever state the caller gives them.
      mDirtyFlags = 0;
    }
  }
}
