/*
 * Holds typed references to the views of the fragment_home layout, including a nested binding for
 * an included toolbar. A concrete subclass locates each view and hands it to the protected
 * constructor. Both inflate overloads reach inflateInternal with the fragment_home layout id,
 * which builds that subclass.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import normeno.words.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookmarks;

  /**
   * Typed as the included layout's own binding rather than a plain View, so the toolbar's child
   * views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView highlightSettings;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView settings;

  /**
   * Fields are assigned in this parameter order. Because bookmarks and settings are both TextView,
   * swapping them in a subclass call would still compile but would bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookmarks, ToolbarBinding toolbar, View divider, ImageView highlightSettings,
      ProgressBar loader, RecyclerView mainList, TextView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarks = bookmarks;
    this.toolbar = toolbar;
    this.divider = divider;
    this.highlightSettings = highlightSettings;
    this.loader = loader;
    this.mainList = mainList;
    this.settings = settings;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component. parent may be null; when it is set and
    // attachToParent is false, it only sizes the root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, component);
  }
}
