/*
 * Declares the study row's root layout, icon, title, subtitle and trailing text. It offers three
 * ways to reach them through the data binding library with the default component: inflate into a
 * parent, inflate detached, or bind an already inflated row_study view.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.row_study.
 */
public abstract class RowStudyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView trailingText;

  /**
   * A concrete subclass calls this once it has found the five views. The order of the three
   * TextView arguments matters, because their shared type cannot catch a swap.
   */
  protected RowStudyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootView, ImageView icon, TextView title, TextView subTitle, TextView trailingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subTitle = subTitle;
    this.trailingText = trailingText;
  }

  @NonNull
  public static RowStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<RowStudyBinding>inflateInternal(inflater, R.layout.row_study, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached with no parent layout
    // params, for callers that add it themselves.
    return ViewDataBinding.<RowStudyBinding>inflateInternal(inflater, R.layout.row_study, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RowStudyBinding bind(@NonNull View view) {
    // view must be the root of an inflated row_study. The cast relies on the library creating a
    // RowStudyBinding for that layout id.
    return (RowStudyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_study);
  }
}
