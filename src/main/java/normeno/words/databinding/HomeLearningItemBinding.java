/*
 * Holds views of home_learning_item using plain view binding, with no rebind cycle. inflate
 * creates the root detached and attaches it by hand if asked. bind looks up six children by id and
 * throws if any one is absent. The resulting object only stores references.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.words.R;

public final class HomeLearningItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ShapeableImageView imageIv;

  @NonNull
  public final TextView learnSpokeSub;

  @NonNull
  public final TextView learningTitle;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final TextView startBtn;

  private HomeLearningItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ShapeableImageView imageIv, @NonNull TextView learnSpokeSub,
      @NonNull TextView learningTitle, @NonNull ImageView placeHolder, @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.background = background;
    this.imageIv = imageIv;
    this.learnSpokeSub = learnSpokeSub;
    this.learningTitle = learningTitle;
    this.placeHolder = placeHolder;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLearningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the inflater returns the item's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.home_learning_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLearningItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup uses break missingId to leave the block, skipping the constructor call and
    // falling through to the throw.
    missingId: {
      // The backgroundBg id fills the field named background.
      id = R.id.backgroundBg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ShapeableImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.learn_spoke_sub;
      TextView learnSpokeSub = ViewBindings.findChildViewById(rootView, id);
      if (learnSpokeSub == null) {
        break missingId;
      }

      id = R.id.learning_title;
      TextView learningTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningTitle == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ImageView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new HomeLearningItemBinding((ConstraintLayout) rootView, background, imageIv,
          learnSpokeSub, learningTitle, placeHolder, startBtn);
    }
    // Converts the failing id to its full package:type/entry resource name, so the exception names
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
