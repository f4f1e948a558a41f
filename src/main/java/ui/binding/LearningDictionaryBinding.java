/*
 * View binding for the dictionary screen: a ConstraintLayout root holding a main RecyclerView and
 * an included toolbar. inflate inflates the layout and delegates to bind. bind looks up each child
 * by id, wraps the toolbar view in a LearningCommonToolbarBinding and builds the holder, or throws
 * naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class LearningDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final LearningCommonToolbarBinding toolbarBinding;

  private LearningDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainList, @NonNull LearningCommonToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so bind runs on the new view rather than on the
    // parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_learning_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningDictionaryBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // Lookup order decides which id is reported: mainList is checked before the toolbar.
    missingId: {
      id = ResourceIds.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // LearningCommonToolbarBinding.bind receives the toolbar view found above as its root.
      LearningCommonToolbarBinding binding_toolbarBinding = LearningCommonToolbarBinding.bind(toolbarBinding);

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new LearningDictionaryBinding((ConstraintLayout) rootView, mainList,
          binding_toolbarBinding);
    }
    // Only reached after a break; id still holds the failed lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
