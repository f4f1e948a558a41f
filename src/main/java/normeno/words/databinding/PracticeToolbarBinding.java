/*
 * Pairs the AppBarLayout root of practice_toolbar with its Toolbar, found by id. inflate creates
 * the tree and defers to bind, and PracticeSessionBinding also calls bind on the included toolbar
 * view. bind either returns both views or throws with the name of the missing id.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.words.R;

/**
 * View binding of practice_toolbar: the word practice's toolbar.
 */
public final class PracticeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar ridListToolbar;

  private PracticeToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar ridListToolbar) {
    this.rootView = rootView;
    this.ridListToolbar = ridListToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.practice_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to rid_list_toolbar, which the code after the
    // block turns into the exception message. The cast requires the root to be an AppBarLayout.
    missingId: {
      id = R.id.rid_list_toolbar;
      Toolbar ridListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ridListToolbar == null) {
        break missingId;
      }
      return new PracticeToolbarBinding((AppBarLayout) rootView, ridListToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
