/*
 * Holds typed references to the views of the fragment_chapter_starter layout and creates instances
 * by inflating that layout. A concrete subclass supplies the views through the protected
 * constructor, which stores each argument in the field of the same name. The fields are final, so
 * each is set exactly once there. The three-argument inflate picks up the default binding
 * component and forwards to the deprecated four-argument overload. That overload lets
 * ViewDataBinding.inflateInternal inflate the layout and build the matching binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.R;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class ChapterStarterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Wraps a ViewStub; the views behind it exist only after the stub has been inflated, and until
   * then the proxy's binding is absent.
   */
  @NonNull
  public final ViewStubProxy secondStub;

  @NonNull
  public final ViewStubProxy stubProxy;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final View divider;

  @NonNull
  public final View infoDivider;

  /**
   * Binding of an included layout rather than a single view; the toolbar's views are reached
   * through its own fields.
   */
  @NonNull
  public final ToolbarWithBackBinding includedLayout;

  @NonNull
  public final AVLoadingIndicatorView loader;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Arguments are matched by position, not by name, and their order differs from the field order
   * above. A subclass must pass barrierTop, barrierBottom, title, image and so on down to footer.
   * Swapping two arguments of the same type, such as two TextViews, still compiles but wires the
   * wrong view into each field.
   */
  protected ChapterStarterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, TextView title, ImageView image, TextView subtitle,
      ViewStubProxy stubProxy, ToolbarWithBackBinding includedLayout, Guideline guidelineStart,
      Guideline guidelineEnd, View divider, TextView counter, ImageView thumbnail, TextView label,
      TextView description, ConstraintLayout content, TextView value, TextView hint,
      AVLoadingIndicatorView loader, ConstraintLayout panel, ViewStubProxy secondStub, TextView info,
      View infoDivider, TextView note, ImageView arrow, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.stubProxy = stubProxy;
    this.includedLayout = includedLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.divider = divider;
    this.counter = counter;
    this.thumbnail = thumbnail;
    this.label = label;
    this.description = description;
    this.content = content;
    this.value = value;
    this.hint = hint;
    this.loader = loader;
    this.panel = panel;
    this.secondStub = secondStub;
    this.info = info;
    this.infoDivider = infoDivider;
    this.note = note;
    this.arrow = arrow;
    this.footer = footer;
  }

  /**
   * With a null root, LayoutInflater attaches nothing and gives the inflated view no layout
   * parameters from a parent, whatever attachToRoot says.
   */
  @NonNull
  public static ChapterStarterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set through DataBindingUtil; it is
    // forwarded unchanged.
    @Nullable DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  /**
   * The unchecked warning comes from inflateInternal's generic return.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static ChapterStarterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Delegates both inflation and binding creation to the library by layout id, so the object
    // returned is whichever binding class the library maps to fragment_chapter_starter.
    return ViewDataBinding.<ChapterStarterFragmentBinding>inflateInternal(inflater, R.layout.fragment_chapter_starter, root, attachToRoot, bindingComponent);
  }
}
