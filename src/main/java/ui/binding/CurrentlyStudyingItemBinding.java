/*
 * Base binding for the currently_studying_item_v2 layout, exposing its thirteen views as public
 * final fields. A subclass passes the views to the protected constructor in that constructor's
 * parameter order. The static inflate overloads create an instance by inflating the layout through
 * ViewDataBinding.inflateInternal. The three-argument form forwards to the four-argument one with
 * the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class CurrentlyStudyingItemBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView title;

  /**
   * Parameters are positional, starting with base, topDivider, bottomDivider and title. Several
   * share the TextView or View type, so swapping them compiles yet binds the wrong view.
   */
  protected CurrentlyStudyingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout base, View topDivider, View bottomDivider, TextView title, View background,
      Guideline guideline, TextView subtitle, AppCompatImageView icon, TextView progressText,
      TextView levelText, TextView percentText, TextView countText, TextView statusText) {
    // The fields are assigned only after super returns, and each is written exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.title = title;
    this.background = background;
    this.guideline = guideline;
    this.subtitle = subtitle;
    this.icon = icon;
    this.progressText = progressText;
    this.levelText = levelText;
    this.percentText = percentText;
    this.countText = countText;
    this.statusText = statusText;
  }

  /**
   * root is marked NonNull: callers pass the parent even when attachToRoot is false, so
   * LayoutInflater resolves the item's layout parameters against it.
   */
  @NonNull
  public static CurrentlyStudyingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // May yield null when no default component was set; it is passed on as is.
    @Nullable DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static CurrentlyStudyingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates currently_studying_item_v2 and lets the library build the binding for it; the type
    // argument only fixes the declared return type.
    return ViewDataBinding.<CurrentlyStudyingItemBinding>inflateInternal(inflater, R.layout.currently_studying_item_v2, root, attachToRoot, bindingComponent);
  }
}
