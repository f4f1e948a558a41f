package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a word card's front face: a container and five text views. Subclasses supply the views, and
 * each field is set once here and never reassigned.
 */
public abstract class StatsBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final TextView saveIcon;

  @NonNull
  public final TextView iKnowButton;

  @NonNull
  public final TextView remindButton;

  @NonNull
  public final TextView pronounceButton;

  protected StatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView englishText, TextView saveIcon, TextView iKnowButton,
      TextView remindButton, TextView pronounceButton) {
    // The super call must come first. The view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.englishText = englishText;
    this.saveIcon = saveIcon;
    this.iKnowButton = iKnowButton;
    this.remindButton = remindButton;
    this.pronounceButton = pronounceButton;
  }
}
