/*
 * Declares the views of translate_fragment_laayout as final fields and supplies inflate and bind
 * entry points that return this abstract type. The fields cover an included toolbar's binding, an
 * input EditText, several TextViews for labels and buttons, two loading indicators (a custom
 * AVLoadingIndicatorView and a ProgressBar), an ImageView and two LinearLayouts. The protected
 * constructor takes them in one fixed order, and any concrete subclass must pass its mapped views
 * in that order. The data binding library, using the default component, builds that subclass for
 * the layout id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.translate_fragment_laayout.
 */
public abstract class TranslateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView thirdButton;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameter order differs from the order the fields are declared in only by name; a subclass
   * must match this signature position by position, since several parameters share the TextView
   * type and a swap would still compile.
   */
  protected TranslateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarBinding, EditText inputText, TextView subtitleText, TextView firstButton, TextView thirdButton, AVLoadingIndicatorView loadingIndicator, LinearLayout rootLayout, TextView firstLabel, TextView secondLabel, ProgressBar progressBar, TextView secondButton, TextView thirdLabel, ImageView iconImage, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.inputText = inputText;
    this.subtitleText = subtitleText;
    this.firstButton = firstButton;
    this.thirdButton = thirdButton;
    this.loadingIndicator = loadingIndicator;
    this.rootLayout = rootLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.progressBar = progressBar;
    this.secondButton = secondButton;
    this.thirdLabel = thirdLabel;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static TranslateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the root is not added to parent but takes its layout params from
    // it.
    return ViewDataBinding.<TranslateFragmentBinding>inflateInternal(inflater, R.layout.translate_fragment_laayout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays unattached.
    return ViewDataBinding.<TranslateFragmentBinding>inflateInternal(inflater, R.layout.translate_fragment_laayout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TranslateFragmentBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from translate_fragment_laayout, for which the
    // library builds the matching subclass.
    return (TranslateFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translate_fragment_laayout);
  }
}
