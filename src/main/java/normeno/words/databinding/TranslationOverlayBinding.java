/*
 * Binding for activity_translation_over_other_app. It has no child view fields, and both inflate
 * overloads create the root with no parent.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import normeno.words.R;

public abstract class TranslationOverlayBinding extends ViewDataBinding {
  /**
   * Subclasses pass only the component, the root and the local field count.
   */
  protected TranslationOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TranslationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root and supply its layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TranslationOverlayBinding>inflateInternal(inflater, R.layout.activity_translation_over_other_app, null, false, component);
  }
}
