/*
 * Base binding for learning_fragment_learn_alphabet, holding its root ConstraintLayout, an
 * included toolbar binding, a title, a divider, an icon and a RecyclerView list. Subclasses supply
 * the views through the protected constructor. The two static inflate methods create an instance
 * by having ViewDataBinding.inflateInternal inflate the layout, either with the default binding
 * component or with one the caller passes.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public abstract class LearnAlphabetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * Binding of the included toolbar layout; its views are reached through its own fields, not
   * directly here.
   */
  @NonNull
  public final LearningCommonToolbarV2Binding includedLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored by position in the order root, includedLayout, title, divider, icon,
   * list.
   */
  protected LearnAlphabetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LearningCommonToolbarV2Binding includedLayout, TextView title,
      View divider, ImageView icon, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.includedLayout = includedLayout;
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.list = list;
  }

  @NonNull
  public static LearnAlphabetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; it is passed to the four-argument overload unchanged.
    @Nullable DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  /**
   * The unchecked warning comes from inflateInternal's generic return.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static LearnAlphabetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The type argument only fixes the declared return type; the concrete binding comes from the
    // library's mapping for this layout id.
    return ViewDataBinding.<LearnAlphabetFragmentBinding>inflateInternal(inflater, R.layout.learning_fragment_learn_alphabet, root, attachToRoot, bindingComponent);
  }
}
