/*
 * Declares the one field of translation_unavailable_layout, the binding of an included toolbar,
 * and supplies inflate and bind entry points that return this abstract type. The data binding
 * library, using the default component, builds the concrete subclass for the layout id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.translation_unavailable_layout.
 */
public abstract class TranslationUnavailableBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  protected TranslationUnavailableBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static TranslationUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false returns the root unattached, with layout params from parent when one is
    // given.
    return ViewDataBinding.<TranslationUnavailableBinding>inflateInternal(inflater, R.layout.translation_unavailable_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslationUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no container layout params and no attachment.
    return ViewDataBinding.<TranslationUnavailableBinding>inflateInternal(inflater, R.layout.translation_unavailable_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TranslationUnavailableBinding bind(@NonNull View view) {
    // Works on a view inflated from translation_unavailable_layout; the library builds the
    // matching subclass, which the cast relies on.
    return (TranslationUnavailableBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_unavailable_layout);
  }
}
