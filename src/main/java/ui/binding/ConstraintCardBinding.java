/*
 * Abstract data-binding holder for a card layout that keeps one root ConstraintLayout and seven
 * TextViews as public final fields. The protected constructor sets them once, and a subclass that
 * maps the inflated layout supplies the views. Nothing here inflates views, binds data or observes
 * changes.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBinding extends ViewDataBinding {
  public final ConstraintLayout mRoot;

  public final TextView detailsButton;

  public final TextView iKnowButton;

  public final TextView remindButton;

  public final TextView englishText;

  public final TextView pronounceButton;

  public final TextView saveIcon;

  public final TextView meaningText;

  /**
   * Values are assigned in declaration order. The seven text views share a type, so callers must pass
   * them strictly in declaration order.
   */
  protected ConstraintCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mRoot, TextView detailsButton, TextView iKnowButton, TextView remindButton,
      TextView englishText, TextView pronounceButton, TextView saveIcon, TextView meaningText) {
    // The local field count goes to ViewDataBinding unchanged, and this class adds no observable
    // fields of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.detailsButton = detailsButton;
    this.iKnowButton = iKnowButton;
    this.remindButton = remindButton;
    this.englishText = englishText;
    this.pronounceButton = pronounceButton;
    this.saveIcon = saveIcon;
    this.meaningText = meaningText;
  }

}
