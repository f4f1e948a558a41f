/*
 * View binding for a login layout that looks up thirteen child views by id under a
 * ConstraintLayout root. The views are an animation, two login button views with matching icon and
 * label views, a text view named cross, a constraint group, a progress bar, title and subtitle
 * texts, and a terms text. inflate builds the view tree and passes its root to bind. bind checks
 * each id in turn and either builds the binding with all thirteen views or throws, naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ConstraintLayout that the ViewBinding contract
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View btnFacebookLogin;

  @NonNull
  public final View btnGoogleLogin;

  @NonNull
  public final TextView cross;

  /**
   * A constraint Group holds no children itself; it only applies shared visibility and elevation
   * to the views it references.
   */
  @NonNull
  public final Group groupViews;

  @NonNull
  public final ImageFilterView ivFacebookLogin;

  @NonNull
  public final ImageView ivGoogleLogin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView logInSubtitle;

  @NonNull
  public final TextView logInTitle;

  @NonNull
  public final TextView tvFaceBookLogin;

  @NonNull
  public final TextView tvGoogleLogin;

  @NonNull
  public final TextView tvTerms;

  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View btnFacebookLogin,
      @NonNull View btnGoogleLogin, @NonNull TextView cross, @NonNull Group groupViews,
      @NonNull ImageFilterView ivFacebookLogin, @NonNull ImageView ivGoogleLogin,
      @NonNull ProgressBar loading, @NonNull TextView logInSubtitle, @NonNull TextView logInTitle,
      @NonNull TextView tvFaceBookLogin, @NonNull TextView tvGoogleLogin, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.cross = cross;
    this.groupViews = groupViews;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.loading = loading;
    this.logInSubtitle = logInSubtitle;
    this.logInTitle = logInTitle;
    this.tvFaceBookLogin = tvFaceBookLogin;
    this.tvGoogleLogin = tvGoogleLogin;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes from the layout
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout root itself. When
    // attachToParent is true, the view is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if a layout lacks
    // both cross and tvTerms, the error names cross.
    missingId: {
      id = ResourceIds.animation_view;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.btnFacebookLogin;
      View btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = ResourceIds.btnGoogleLogin;
      View btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = ResourceIds.cross;
      TextView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = ResourceIds.groupViews;
      Group groupViews = ViewBindings.findChildViewById(rootView, id);
      if (groupViews == null) {
        break missingId;
      }

      id = ResourceIds.ivFacebookLogin;
      ImageFilterView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = ResourceIds.ivGoogleLogin;
      ImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.log_in_subtitle;
      TextView logInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (logInSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.log_in_title;
      TextView logInTitle = ViewBindings.findChildViewById(rootView, id);
      if (logInTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvFaceBookLogin;
      TextView tvFaceBookLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceBookLogin == null) {
        break missingId;
      }

      id = ResourceIds.tvGoogleLogin;
      TextView tvGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLogin == null) {
        break missingId;
      }

      id = ResourceIds.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LoginBinding((ConstraintLayout) rootView, animationView, btnFacebookLogin,
          btnGoogleLogin, cross, groupViews, ivFacebookLogin, ivGoogleLogin, loading,
          logInSubtitle, logInTitle, tvFaceBookLogin, tvGoogleLogin, tvTerms);
    }
    // Reached only by a break, when id holds the resource id whose lookup failed. getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
