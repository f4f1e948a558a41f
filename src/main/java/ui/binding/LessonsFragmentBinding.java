/*
 * Abstract data-binding holder for the lessons screen. It exposes a header with icon, title,
 * subtitle and count, a back toolbar, a ViewStubProxy container, an explanation area, a scroll
 * view and a WebView. It also holds a progress bar, an empty-state text, a divider and a Group.
 * The constructor only stores each reference; the inflate overloads inflate fragment_lessons
 * through ViewDataBinding.inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LessonsFragmentBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub, so the view it stands for may not be inflated yet.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy container;

  @NonNull
  public final LinearLayout explanation;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * A view binding of the included toolbar layout, not a view itself.
   */
  @NonNull
  public final ToolbarWithBackBinding backToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order differs from field order, starting with titleView, divider, iconView.
   * Subclasses must pass arguments in exactly this order.
   */
  protected LessonsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, ImageView iconView,
      androidx.databinding.ViewStubProxy container, LinearLayout explanation,
      ConstraintLayout headerLayout, ToolbarWithBackBinding backToolbar, ProgressBar progressBar,
      TextView emptyText, ScrollView scrollView, TextView subtitleText, Group group,
      TextView countText, WebView webView) {
    // Fields are assigned by name, so their declaration order has no effect; only the argument
    // order matters.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.explanation = explanation;
    this.headerLayout = headerLayout;
    this.backToolbar = backToolbar;
    this.divider = divider;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.group = group;
    this.countText = countText;
    this.titleView = titleView;
    this.subtitleText = subtitleText;
    this.webView = webView;
  }

  @NonNull
  public static LessonsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonsFragmentBinding>inflateInternal(inflater, LayoutIds.fragment_lessons, root, attachToRoot, component);
  }
}
