package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for three texts and a root ConstraintLayout. The fields are final and assigned once.
 */
public abstract class TitledCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final TextView thirdText;

  /**
   * mRoot sits between secondText and thirdText, so the TextView arguments are not contiguous.
   */
  protected TitledCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, ConstraintLayout mRoot, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.mRoot = mRoot;
    this.thirdText = thirdText;
  }

}
