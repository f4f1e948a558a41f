/*
 * Abstract data-binding base holding one text view, which a generated subclass passes to the
 * protected constructor along with the root and local field count.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
