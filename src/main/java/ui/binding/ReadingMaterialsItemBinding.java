/*
 * Abstract data-binding holder for reading_materials_item, exposing title, subtitle and detail
 * TextViews, a ShapeableImageView thumbnail, an ImageView icon and a LinearLayout container. A
 * subclass looks the views up and passes them to the constructor, which stores them unchanged. The
 * inflate overloads go through ViewDataBinding.inflateInternal with the default or a passed
 * component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;

public abstract class ReadingMaterialsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * ShapeableImageView draws its image clipped to a shape appearance model, so corner shaping is
   * set on this view, not on the image.
   */
  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Arguments are stored in this order; the three TextViews share a type, so a subclass passing
   * them out of order still compiles but fills the wrong fields.
   */
  protected ReadingMaterialsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ShapeableImageView thumbnail, ImageView icon, LinearLayout container,
      TextView subtitleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.container = container;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public static ReadingMaterialsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent for callers that need no custom one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadingMaterialsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only provides layout params and the caller adds the
    // returned root itself.
    return ViewDataBinding.<ReadingMaterialsItemBinding>inflateInternal(inflater, LayoutIds.reading_materials_item, parent, attachToParent, component);
  }
}
