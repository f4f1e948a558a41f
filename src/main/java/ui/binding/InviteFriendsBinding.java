/*
 * Abstract data binding base for the invite-friends layout. It holds a Lottie animation, title and
 * subtitle texts, a copy-link row with its icon and link text, an invite text, and a nested
 * toolbar binding. The layout is inflated through the data binding library.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;

public abstract class InviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final ConstraintLayout copyLinkLayout;

  @NonNull
  public final TextView inviteNow;

  /**
   * The toolbar is a whole child binding for an included layout, not a view, so callers reach its
   * views through its own fields.
   */
  @NonNull
  public final LearningCommonToolbarBinding toolbar;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  protected InviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ConstraintLayout rootLayout, AppCompatImageView copyIcon,
      ConstraintLayout copyLinkLayout, TextView inviteNow, LearningCommonToolbarBinding toolbar,
      TextView link, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.rootLayout = rootLayout;
    this.copyIcon = copyIcon;
    this.copyLinkLayout = copyLinkLayout;
    this.inviteNow = inviteNow;
    this.toolbar = toolbar;
    this.link = link;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, which is null unless
    // one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding for this layout id, and the cast to this type relies
    // on that mapping.
    return ViewDataBinding.<InviteFriendsBinding>inflateInternal(inflater, LayoutIds.fragment_invite_friends, root, attachToRoot, component);
  }
}
