/*
 * Concrete binding for the restart confirmation layout. mapBindings fills a five-slot array whose
 * slot 0 is the root ConstraintLayout. The private constructor casts each slot into the
 * superclass's rootLayout, confirmButton, messageText, image and titleText. The layout has no
 * variables, so a binding pass only clears mDirtyFlags.
 */
package normeno.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.airbnb.lottie.LottieAnimationView;
import normeno.words.R;

/**
 * Binding of R.layout.fragment_confirm_restart: the root carries the tag
 * layout/fragment_confirm_restart_0 and is the rootLayout; each other view is found by its id; the
 * layout declares no variables.
 */
public class FragmentConfirmRestartBindingImpl extends FragmentConfirmRestartBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of these ids, not the superclass's field order: image is slot 2 and
    // message_text is slot 3.
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.message_text, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }
  private long mDirtyFlags = -1;

  public FragmentConfirmRestartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentConfirmRestartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, so the slots are read out of order:
    // bindings[3] (message_text) goes to messageText, and bindings[2] (image) goes to the
    // LottieAnimationView.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (LottieAnimationView) bindings[2]
        , (TextView) bindings[4]);
    // rootLayout is slot 0, the root itself, so this clears the tag that mapBindings matched
    // before setRootTag stores the binding there.
    this.rootLayout.setTag(null);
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
