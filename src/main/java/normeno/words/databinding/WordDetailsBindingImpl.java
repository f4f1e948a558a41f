/*
 * Builds the concrete binding for word_details_alert_dialog by mapping the inflated tree into
 * thirteen slots: the root and twelve views found by id. Unlike the other bindings here, the root
 * itself is passed to the superclass as a CoordinatorLayout field, and no tag is cleared on it.
 * Images, texts, a ConstraintLayout, a shimmer placeholder and a RecyclerView fill the other
 * fields. With no includes and no variables, the dirty flag is the only state, and a rebind only
 * clears it.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import normeno.words.R;

/**
 * Binding of R.layout.word_details_alert_dialog: the root carries the tag layout/word_details_alert_dialog_0 and each view is found by
 * its id; the layout declares no variables.
 */
public class WordDetailsBindingImpl extends WordDetailsAlertDialogBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the dialog layout has no include tags.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 12 are cast in the private constructor, for example slot 11 to RecyclerView and
    // slot 8 to ShimmerFrameLayout.
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.word_image, 2);
    sViewsWithIds.put(R.id.word_text, 3);
    sViewsWithIds.put(R.id.root_layout, 4);
    sViewsWithIds.put(R.id.meaning_text, 5);
    sViewsWithIds.put(R.id.speaker_icon, 6);
    sViewsWithIds.put(R.id.example_text, 7);
    sViewsWithIds.put(R.id.shimmer_layout, 8);
    sViewsWithIds.put(R.id.part_of_speech, 9);
    sViewsWithIds.put(R.id.synonyms_text, 10);
    sViewsWithIds.put(R.id.related_list, 11);
    sViewsWithIds.put(R.id.dismiss_button, 12);
  }
  /**
   * -1 sets every bit so the binding starts dirty; only 1L and 0 are written later.
   */
  private long mDirtyFlags = -1;

  public WordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root at 0 and the twelve ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private WordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ShimmerFrameLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[12]);
    // Stores this binding on the root, so a later bind on the same view returns it.
    setRootTag(root);
    // The scheduled pass only clears the flag; nothing is written to the views.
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
      // Only the own flag decides, because there is no contained binding.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
