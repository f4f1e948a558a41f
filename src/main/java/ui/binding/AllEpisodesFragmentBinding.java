/*
 * Holds typed references to the views of the all-episodes fragment layout, so callers reach them
 * without lookups. A concrete subclass obtained through the data binding library fills the
 * references via the protected constructor. The two inflate overloads are the entry points. The
 * three-argument one passes the library's default component to the four-argument one, which asks
 * ViewDataBinding.inflateInternal to inflate LayoutIds.fragment_all_episodes and return the
 * matching binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class AllEpisodesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Each view argument is stored as given in a final field. rootLayout and contentLayout share a
   * type, so swapping them at a call site compiles but binds each field to the other view.
   */
  protected AllEpisodesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView emptyText,
      @NonNull ImageView coverImage, @NonNull View divider, @NonNull RecyclerView episodeList,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.coverImage = coverImage;
    this.divider = divider;
    this.episodeList = episodeList;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static AllEpisodesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllEpisodesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AllEpisodesFragmentBinding>inflateInternal(inflater, LayoutIds.fragment_all_episodes, root, attachToRoot, component);
  }
}
