/*
 * Abstract data-binding holder for a divider and five TextViews, with no inflate helpers of its
 * own. Instances come from a subclass, for example the nested bindings WordStudyListBindingImpl
 * casts from its include slots.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WordStudyItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView noteText;

  /**
   * The five TextViews share a type, so a subclass passing them out of order still compiles but
   * fills the wrong fields.
   */
  protected WordStudyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView actionText, TextView progressText,
      TextView countText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.actionText = actionText;
    this.progressText = progressText;
    this.countText = countText;
    this.noteText = noteText;
  }
}
