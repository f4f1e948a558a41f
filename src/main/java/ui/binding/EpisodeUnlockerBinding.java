/*
 * Exposes every id'd view of the episode-unlock screen as a public field. These include the
 * barriers and guidelines used for layout, text and image views, a loading pulse indicator, a
 * deferred error stub and the binding of an included toolbar. inflate builds the concrete binding
 * for fragment_episode_unlocker. The constructor only stores what its subclass hands it, so all
 * later view access goes through these fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class EpisodeUnlockerBinding extends ViewDataBinding {
  public final Barrier barrierBottom;

  public final Barrier barrierDescription;

  public final TextView button;

  public final ImageView dartImage;

  public final TextView description;

  /**
   * Wraps a ViewStub, so the error view and its binding exist only after the stub is inflated.
   * Until then the proxy returns null for both.
   */
  public final ViewStubProxy errorStub;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through its
   * fields.
   */
  public final ToolbarWithBackBinding gameToolbar;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final View horizontalDivider;

  public final ConstraintLayout mainContainer;

  public final AVLoadingIndicatorView pulseIndicator;

  public final TextView questionCount;

  public final TextView questionText;

  public final TextView requirementText;

  public final ConstraintLayout rootLayout;

  public final ImageView stairsImage;

  public final TextView unlockEpisodeText;

  /**
   * Argument order must match the field list. Several parameters share a type, so a misordered
   * call still compiles but binds the wrong views.
   */
  protected EpisodeUnlockerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBottom, Barrier barrierDescription, TextView button, ImageView dartImage,
      TextView description, ViewStubProxy errorStub, ToolbarWithBackBinding gameToolbar,
      Guideline guidelineEnd, Guideline guidelineStart, View horizontalDivider,
      ConstraintLayout mainContainer, AVLoadingIndicatorView pulseIndicator, TextView questionCount,
      TextView questionText, TextView requirementText, ConstraintLayout rootLayout,
      ImageView stairsImage, TextView unlockEpisodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBottom = barrierBottom;
    this.barrierDescription = barrierDescription;
    this.button = button;
    this.dartImage = dartImage;
    this.description = description;
    this.errorStub = errorStub;
    this.gameToolbar = gameToolbar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.horizontalDivider = horizontalDivider;
    this.mainContainer = mainContainer;
    this.pulseIndicator = pulseIndicator;
    this.questionCount = questionCount;
    this.questionText = questionText;
    this.requirementText = requirementText;
    this.rootLayout = rootLayout;
    this.stairsImage = stairsImage;
    this.unlockEpisodeText = unlockEpisodeText;
  }

  public static EpisodeUnlockerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodeUnlockerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, the caller must attach the returned root to a parent itself.
    return ViewDataBinding.<EpisodeUnlockerBinding>inflateInternal(inflater, LayoutIds.fragment_episode_unlocker, root, attachToRoot, component);
  }
}
