/*
 * Exposes the four TextViews of the targeted-language header, a language label and three more
 * texts, as final fields that a concrete subclass fills. Inflate and bind create that subclass
 * through the data binding library with the default component.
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
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.targeted_header_layout.
 */
public abstract class TargetedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView targetedLang;

  @NonNull
  public final TextView saveWord;

  @NonNull
  public final TextView listenToWord;

  @NonNull
  public final TextView copyButton;

  /**
   * The four views are stored in the order they are passed, which a subclass must match with its
   * bindings array.
   */
  protected TargetedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView targetedLang, TextView saveWord, TextView listenToWord, TextView copyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.targetedLang = targetedLang;
    this.saveWord = saveWord;
    this.listenToWord = listenToWord;
    this.copyButton = copyButton;
  }

  @NonNull
  public static TargetedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the root only takes layout params from parent and is not added to
    // it.
    return ViewDataBinding.<TargetedHeaderBinding>inflateInternal(inflater, R.layout.targeted_header_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TargetedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TargetedHeaderBinding>inflateInternal(inflater, R.layout.targeted_header_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TargetedHeaderBinding bind(@NonNull View view) {
    // The view must be the root of targeted_header_layout.
    return (TargetedHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.targeted_header_layout);
  }
}
