/*
 * Abstract data binding for the learn_one_word_item layout, holding its image, image container and
 * title views. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which returns the binding for it. The three-argument form
 * passes DataBindingUtil's default component to the four-argument form.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.CheckableLinearLayout;

public abstract class LearnOneWordItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckableLinearLayout imageContainer;

  @NonNull
  public final TextView title;

  protected LearnOneWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CheckableLinearLayout imageContainer, TextView title) {
    // The fields are final and are set after the superclass is built, so they cannot be replaced
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageContainer = imageContainer;
    this.title = title;
  }

  public static LearnOneWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnOneWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so with attachToRoot true the inflated view is
    // added to root.
    return ViewDataBinding.<LearnOneWordItemBinding>inflateInternal(inflater, LayoutIds.learn_one_word_item, root, attachToRoot, component);
  }
}
