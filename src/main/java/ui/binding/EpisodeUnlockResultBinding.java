/*
 * Gives typed access to the views of the episode unlock result layout and inflates that layout
 * through the data binding runtime. Both inflate overloads end in inflateInternal with the
 * fragment_episode_unlock_result layout id; the three-argument form only fills in the default
 * binding component. The fields cover a loading indicator, a result image and message, texts, a
 * close icon, a constraint Group, a ViewStubProxy and a nested ToolbarWithBackBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.LayoutIds;

import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class EpisodeUnlockResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Group group;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  /**
   * This is an included layout exposed as its own binding, not a plain view, so its child views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarWithBackBinding progressState;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultMessage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TextView titleText;

  /**
   * Wraps a ViewStub whose views do not exist until the stub is inflated, so check the proxy's
   * inflated state before touching them.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  protected EpisodeUnlockResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView resultImage, View tabDivider, TextView subtitleText,
      ImageView closeIcon, ViewStubProxy viewStub, Group group,
      AVLoadingIndicatorView loadingIndicator, ToolbarWithBackBinding progressState,
      TextView resultMessage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.group = group;
    this.loadingIndicator = loadingIndicator;
    this.progressState = progressState;
    this.resultImage = resultImage;
    this.resultMessage = resultMessage;
    this.subtitleText = subtitleText;
    this.tabDivider = tabDivider;
    this.titleText = titleText;
    this.viewStub = viewStub;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), which returns null unless a default
   * component was set, and passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static EpisodeUnlockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeUnlockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding registered for it, cast to
    // this abstract type.
    return ViewDataBinding.<EpisodeUnlockResultBinding>inflateInternal(inflater, LayoutIds.fragment_episode_unlock_result, root, attachToRoot, component);
  }
}
