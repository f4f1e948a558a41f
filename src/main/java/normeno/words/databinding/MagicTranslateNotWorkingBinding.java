/*
 * Binds the magic_translate_not_working_layout by hand. inflate creates the root ConstraintLayout,
 * and bind finds the button and the title TextView by id and keeps them with the root. bind checks
 * got_it_btn first and then titleTv, and throws a NullPointerException named after the first id it
 * cannot find. It therefore never returns a partly filled binding.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MagicTranslateNotWorkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gotItBtn;

  @NonNull
  public final TextView titleTv;

  private MagicTranslateNotWorkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gotItBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicTranslateNotWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicTranslateNotWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated root instead of parent. The view
    // is attached afterwards only when asked, and that requires a non-null parent.
    View root = inflater.inflate(normeno.words.R.layout.magic_translate_not_working_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicTranslateNotWorkingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = normeno.words.R.id.got_it_btn;
      TextView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = normeno.words.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a ConstraintLayout.
      return new MagicTranslateNotWorkingBinding((ConstraintLayout) rootView, gotItBtn, titleTv);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
