/*
 * View binding for the study-more screen. It gathers a crystal counter area, a divider, a tab
 * layout with its ViewPager2, and an included toolbar wrapped in its own
 * LearningCommonToolbarBinding. inflate always inflates detached, attaches the root itself if
 * asked, and passes it to bind. bind looks up eight children in a fixed order, stops at the first
 * missing one, and throws with that view's resource name; on success it returns a holder whose
 * fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class StudyMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final ImageView crystalImage;

  @NonNull
  public final View crystalView;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a view; its root is the child found under learning_toolbar.
   */
  @NonNull
  public final LearningCommonToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout openCrystalInfo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind.
   */
  private StudyMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView crystalCount,
      @NonNull ImageView crystalImage, @NonNull View crystalView, @NonNull View divider,
      @NonNull LearningCommonToolbarBinding toolbar, @NonNull ConstraintLayout openCrystalInfo,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.crystalCount = crystalCount;
    this.crystalImage = crystalImage;
    this.crystalView = crystalView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.openCrystalInfo = openCrystalInfo;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.study_more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyMoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = ResourceIds.crystal_count;
      TextView crystalCount = ViewBindings.findChildViewById(rootView, id);
      if (crystalCount == null) {
        break missingId;
      }

      id = ResourceIds.crystal_image;
      ImageView crystalImage = ViewBindings.findChildViewById(rootView, id);
      if (crystalImage == null) {
        break missingId;
      }

      id = ResourceIds.crystal_view;
      View crystalView = ViewBindings.findChildViewById(rootView, id);
      if (crystalView == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, so its absence reports
      // learning_toolbar like any other missing child.
      id = ResourceIds.learning_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later child is missing and bind then throws.
      LearningCommonToolbarBinding binding_toolbar = LearningCommonToolbarBinding.bind(toolbar);

      id = ResourceIds.open_crystal_info;
      ConstraintLayout openCrystalInfo = ViewBindings.findChildViewById(rootView, id);
      if (openCrystalInfo == null) {
        break missingId;
      }

      id = ResourceIds.tab_tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.tab_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new StudyMoreBinding((ConstraintLayout) rootView, crystalCount, crystalImage,
          crystalView, divider, binding_toolbar, openCrystalInfo, tabLayout, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
