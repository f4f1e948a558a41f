/*
 * Wraps a layout whose root view is itself a ShadowButton, and exposes that button both as the
 * root and as the button field. inflate builds the view and then calls bind, which checks for null
 * and casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

import normeno.learning.presentation.ui.components.ShadowButton;

public final class SentenceBuildingOutputItemBinding implements ViewBinding {
  @NonNull
  private final ShadowButton rootView;

  @NonNull
  public final ShadowButton button;

  private SentenceBuildingOutputItemBinding(@NonNull ShadowButton rootView,
      @NonNull ShadowButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ShadowButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceBuildingOutputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout's own root rather than the parent. The root
    // is then added to the parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.sentence_building_output_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceBuildingOutputItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the button are the same object. A root that is not a ShadowButton makes this
    // cast throw ClassCastException.
    ShadowButton button = (ShadowButton) rootView;

    return new SentenceBuildingOutputItemBinding((ShadowButton) rootView, button);
  }
}
