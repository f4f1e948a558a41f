/*
 * Gives the seven views of the source-text layout as final fields that a concrete subclass fills
 * in order: the language label, the text, the hint, a divider and three more TextViews. Inflate
 * and bind create that subclass through the data binding library.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.source_text_layout.
 */
public abstract class SourceTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView sourceLang;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView listenToSource;

  @NonNull
  public final TextView copyToSource;

  @NonNull
  public final TextView backToTranslate;

  /**
   * The seven view arguments are assigned in the order they are declared, so a subclass must pass
   * them in that order.
   */
  protected SourceTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sourceLang, TextView sourceText, TextView hint, View divider, TextView listenToSource, TextView copyToSource, TextView backToTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceLang = sourceLang;
    this.sourceText = sourceText;
    this.hint = hint;
    this.divider = divider;
    this.listenToSource = listenToSource;
    this.copyToSource = copyToSource;
    this.backToTranslate = backToTranslate;
  }

  @NonNull
  public static SourceTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent decides whether the inflated root is added to parent or only takes layout
    // params from it.
    return ViewDataBinding.<SourceTextLayoutBinding>inflateInternal(inflater, R.layout.source_text_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SourceTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied.
    return ViewDataBinding.<SourceTextLayoutBinding>inflateInternal(inflater, R.layout.source_text_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SourceTextLayoutBinding bind(@NonNull View view) {
    // The view must be the inflated root of source_text_layout.
    return (SourceTextLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.source_text_layout);
  }
}
