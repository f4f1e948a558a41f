/*
 * Abstract binding that holds three TextViews and a ConstraintLayout as final fields, assigned in
 * parameter order by the protected constructor. It has no inflate helpers, so instances come only
 * from a subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitledCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bengaliText;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final TextView detailsButton;

  /**
   * mRoot sits between englishText and detailsButton, so the TextView arguments are not contiguous.
   */
  protected TitledCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bengaliText, TextView englishText, ConstraintLayout mRoot, TextView detailsButton) {
    // The local field count goes to ViewDataBinding unchanged, and this class adds no observable
    // state.
    super(_bindingComponent, _root, _localFieldCount);
    this.bengaliText = bengaliText;
    this.englishText = englishText;
    this.mRoot = mRoot;
    this.detailsButton = detailsButton;
  }

}
