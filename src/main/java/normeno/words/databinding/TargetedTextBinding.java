/*
 * Holds the caution, targetedText and targetedTextTranslated TextViews of the
 * targeted_text_layout, and creates them by inflating that layout through the data binding
 * library. The shorter inflate overload supplies the default binding component, and both overloads
 * end in inflateInternal.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TargetedTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView caution;

  @NonNull
  public final TextView targetedText;

  @NonNull
  public final TextView targetedTextTranslated;

  /**
   * The three views must come in the order caution, targetedText, targetedTextTranslated. All
   * three share the TextView type, so a swapped order still compiles but points fields at the
   * wrong views.
   */
  protected TargetedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caution, TextView targetedText, TextView targetedTextTranslated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caution = caution;
    this.targetedText = targetedText;
    this.targetedTextTranslated = targetedTextTranslated;
  }

  @NonNull
  public static TargetedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TargetedTextBinding>inflateInternal(inflater, normeno.words.R.layout.targeted_text_layout, root, attachToRoot, component);
  }
}
