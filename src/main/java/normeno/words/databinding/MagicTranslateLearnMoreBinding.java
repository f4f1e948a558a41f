/*
 * Binds the magic_translate_learn_more_layout without the data binding library. inflate builds the
 * view tree, and bind looks up each required child by id, wrapping the toolbar view in its own
 * ToolbarBinding. The lookups run in order and stop at the first missing view, which raises a
 * NullPointerException naming that id. A returned binding therefore has every field set.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MagicTranslateLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding commonToolbar;

  @NonNull
  public final RecyclerView learnMoreList;

  private MagicTranslateLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding commonToolbar, @NonNull RecyclerView learnMoreList) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.learnMoreList = learnMoreList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicTranslateLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicTranslateLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its ConstraintLayout cast; parent still supplies layout parameters. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(normeno.words.R.layout.magic_translate_learn_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicTranslateLearnMoreBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = normeno.words.R.id.common_toolbar;
      View commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarBinding.bind, so its own children are reached through
      // that nested binding rather than through fields here.
      ToolbarBinding binding_commonToolbar = ToolbarBinding.bind(commonToolbar);

      id = normeno.words.R.id.learnMoreList;
      RecyclerView learnMoreList = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreList == null) {
        break missingId;
      }

      return new MagicTranslateLearnMoreBinding((ConstraintLayout) rootView, binding_commonToolbar,
          learnMoreList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing list is reported by the learnMoreList resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
