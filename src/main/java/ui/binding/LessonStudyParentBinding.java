/*
 * View binding for lesson_study_parent_fragment. inflate creates the view tree, and bind looks up
 * the loader ProgressBar and the ViewPager2 by id. bind throws a NullPointerException naming the
 * first id it cannot find. It keeps no dirty state and only holds the views it found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

public final class LessonStudyParentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ViewPager2 tabViewpager;

  private LessonStudyParentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull ProgressBar loader, @NonNull ViewPager2 tabViewpager) {
    this.root = root;
    this.loader = loader;
    this.tabViewpager = tabViewpager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LessonStudyParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards. With attachToParent true, parent must
    // be non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lesson_study_parent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonStudyParentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is missing, the break leaves id
    // holding that id for the error message; loader is checked first, so it is the one reported
    // when both are missing.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tab_viewpager;
      ViewPager2 tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LessonStudyParentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, loader, tabViewpager);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
