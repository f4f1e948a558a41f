/*
 * Declares the data binding for the dictionary data download screen: a nested toolbar binding, the
 * word count, a status text, a progress bar and a size text. The constructor stores the views a
 * concrete subclass maps, in the order given. inflate and bind go through ViewDataBinding with
 * fragment_dictionary_data_download and the default component, and the data binding mapper picks
 * the concrete class for that layout.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import normeno.words.databinding.ToolbarBinding;
import normeno.words.R;

/**
 * Views of R.layout.fragment_dictionary_data_download.
 */
public abstract class DictionaryDataDownloadBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view; when it is a CommonToolbarBindingImpl, the widget itself
   * is toolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSize;

  /**
   * Views are matched by position, so a subclass must pass the toolbar binding, word count,
   * status, progress bar and size in this order.
   */
  protected DictionaryDataDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar, TextView wordCountText, TextView downloadStatus, ProgressBar downloadProgress, TextView downloadSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.wordCountText = wordCountText;
    this.downloadStatus = downloadStatus;
    this.downloadProgress = downloadProgress;
    this.downloadSize = downloadSize;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static DictionaryDataDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<DictionaryDataDownloadBinding>inflateInternal(inflater, R.layout.fragment_dictionary_data_download, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DictionaryDataDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DictionaryDataDownloadBinding>inflateInternal(inflater, R.layout.fragment_dictionary_data_download, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_dictionary_data_download instead of inflating a
   * new one.
   */
  public static DictionaryDataDownloadBinding bind(@NonNull View view) {
    return (DictionaryDataDownloadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dictionary_data_download);
  }
}
