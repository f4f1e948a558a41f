/*
 * Abstract data-binding holder for learning_leader_board_fragment_v2. Besides plain views (a
 * divider, a FrameLayout container, a RecyclerView, a TabLayout and two texts) it holds two nested
 * bindings, includedHeader and includedPanel, for layouts included inside this one. Their children
 * are reached through those objects rather than as fields here. A subclass supplies every
 * reference through the constructor; the inflate overloads delegate to
 * ViewDataBinding.inflateInternal with the default or a given component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;

public abstract class LeaderBoardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as a binding rather than a view, so the header's children are used as includedHeader's
   * own fields.
   */
  @NonNull
  public final LearningCommonToolbarBinding includedHeader;

  @NonNull
  public final View divider;

  /**
   * Nested binding for an included layout; its views are fields of UserRankItemBinding, not of
   * this class.
   */
  @NonNull
  public final UserRankItemBinding includedPanel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored in this exact order; a subclass passing them in another order puts views
   * into the wrong fields, since several share a type.
   */
  protected LeaderBoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LearningCommonToolbarBinding includedHeader, View divider,
      UserRankItemBinding includedPanel, FrameLayout container, RecyclerView recyclerView,
      TabLayout tabLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.includedHeader = includedHeader;
    this.divider = divider;
    this.includedPanel = includedPanel;
    this.container = container;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static LeaderBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default DataBindingComponent for callers that need no custom one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeaderBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only provides layout params and the caller must add the
    // returned root itself.
    return ViewDataBinding.<LeaderBoardFragmentBinding>inflateInternal(inflater, LayoutIds.learning_leader_board_fragment_v2, parent, attachToParent, component);
  }
}
