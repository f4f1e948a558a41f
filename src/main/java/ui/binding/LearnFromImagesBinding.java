/*
 * Abstract data-binding holder for the learn-from-images screen, exposing a recycler view, a
 * content container, an image and a text view that a generated subclass passes to the protected
 * constructor. The short inflate form fills in DataBindingUtil's default component and delegates
 * to the four-argument form. That form asks ViewDataBinding.inflateInternal for the
 * fragment_learn_from_images layout and casts the result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;

public abstract class LearnFromImagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; it is the number of observable fields the
   * concrete subclass tracks.
   */
  protected LearnFromImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout contentLayout, ShapeableImageView imageView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static LearnFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (LearnFromImagesBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_learn_from_images, parent, attachToParent, component);
  }
}
