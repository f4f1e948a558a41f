/*
 * Binds the study fragment layout by direct view lookup. inflate creates the tree from
 * LayoutIds.learning_study_fragment and passes its root to bind. bind finds six child views by id
 * in a fixed order, wraps the included toolbar in a LearningCommonToolbarBinding, and builds the
 * binding with the root cast to ConstraintLayout. The first id that cannot be found stops the
 * sequence and is reported by name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class StudyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final ImageView crystalImage;

  @NonNull
  public final View divier;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final ConstraintLayout openCrystalInfo;

  @NonNull
  public final LearningCommonToolbarBinding toolbar;

  private StudyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView crystalCount,
      @NonNull ImageView crystalImage, @NonNull View divier, @NonNull RecyclerView mainList,
      @NonNull ConstraintLayout openCrystalInfo, @NonNull LearningCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.crystalCount = crystalCount;
    this.crystalImage = crystalImage;
    this.divier = divier;
    this.mainList = mainList;
    this.openCrystalInfo = openCrystalInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the layout root bind expects. Although parent is
    // @Nullable, attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.learning_study_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyFragmentBinding bind(@NonNull View rootView) {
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

      id = ResourceIds.divier;
      View divier = ViewBindings.findChildViewById(rootView, id);
      if (divier == null) {
        break missingId;
      }

      id = ResourceIds.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = ResourceIds.open_crystal_info;
      ConstraintLayout openCrystalInfo = ViewBindings.findChildViewById(rootView, id);
      if (openCrystalInfo == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // The toolbar is fetched as a plain View and only then handed to
      // LearningCommonToolbarBinding.bind, so a missing toolbar is reported by this method's own
      // message.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LearningCommonToolbarBinding binding_toolbar = LearningCommonToolbarBinding.bind(toolbar);

      // The binding is built only after all six lookups succeed, so no partial binding is
      // returned.
      return new StudyFragmentBinding((ConstraintLayout) rootView, crystalCount, crystalImage,
          divier, mainList, openCrystalInfo, binding_toolbar);
    }
    // id still holds the failing lookup's id; for example, it is ResourceIds.mainList when the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
