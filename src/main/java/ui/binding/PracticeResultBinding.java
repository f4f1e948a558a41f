/*
 * Abstract data binding for the fragment_practice_result layout. It has public final fields for
 * the button, title, crystal count and icon views, the correct and wrong detail items, and the
 * included toolbar, which is held as its own ToolbarWithBackBinding. Subclasses supply the views
 * through the constructor. The static inflate methods build a binding from the layout via
 * inflateInternal; the short form uses the default component.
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
import normeno.learning.presentation.ui.components.PracticeResultDetailItem;

public abstract class PracticeResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final PracticeResultDetailItem correctItem;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final View crystalView;

  @NonNull
  public final ImageView diamondIcon;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarWithBackBinding toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final PracticeResultDetailItem wrongItem;

  /**
   * correctItem and wrongItem share a type, as do button, crystalCount and title, so swapping them
   * compiles but wires the wrong views.
   */
  protected PracticeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, PracticeResultDetailItem correctItem, TextView crystalCount, View crystalView,
      ImageView diamondIcon, ToolbarWithBackBinding toolbar, TextView title,
      PracticeResultDetailItem wrongItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.correctItem = correctItem;
    this.crystalCount = crystalCount;
    this.crystalView = crystalView;
    this.diamondIcon = diamondIcon;
    this.toolbar = toolbar;
    this.title = title;
    this.wrongItem = wrongItem;
  }

  public static PracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID decides which binding is created; root and attachToRoot pass through
    // unchanged.
    return ViewDataBinding.<PracticeResultBinding>inflateInternal(inflater, LayoutIds.fragment_practice_result, root, attachToRoot, component);
  }
}
