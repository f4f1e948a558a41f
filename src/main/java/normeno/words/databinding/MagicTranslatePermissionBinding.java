/*
 * Exposes typed references to the views of the magic_translate_permission_layout and creates them
 * by inflating that layout through the data binding library. The views range from buttons and
 * numbered step texts to a switch, an image and two plain Views. Neither inflate overload takes a
 * parent, so the view is returned unattached and the caller must place it. The short overload only
 * adds the default binding component before handing off to inflateInternal, which returns the
 * library's binding with every field set.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for magic_translate_permission_layout, holding 21 views. divider and separator are
 * plain Views, so code that needs more than View methods must cast them.
 */
public abstract class MagicTranslatePermissionBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView grantButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView stepOneNumber;

  /**
   * A SwitchMaterial, so its checked state and change listener go through the standard
   * CompoundButton methods.
   */
  @NonNull
  public final SwitchMaterial autoTranslateSwitch;

  @NonNull
  public final TextView stepTwoNumber;

  @NonNull
  public final TextView stepThreeNumber;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView stepFive;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  /**
   * A Material ShapeableImageView, whose corners and outline come from its shape appearance.
   */
  @NonNull
  public final ShapeableImageView illustration;

  @NonNull
  public final TextView stepOneText;

  /**
   * Parameters arrive in a fixed order that differs from any grouping by step: autoTranslateSwitch
   * sits between stepOneNumber and stepTwoNumber. Callers must match this order exactly. Most
   * neighbours share the TextView type, so a swapped pair still compiles but assigns fields to the
   * wrong views.
   */
  protected MagicTranslatePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView allowButton, TextView footerText,
      TextView grantButton, TextView laterButton, TextView learnMoreText,
      TextView permissionMessage, TextView permissionTitle, TextView stepOneNumber,
      SwitchMaterial autoTranslateSwitch, TextView stepTwoNumber, TextView stepThreeNumber, TextView stepFour,
      View separator, TextView stepFive, TextView stepThreeText, TextView stepTwoText, TextView noteText,
      TextView hintText, ShapeableImageView illustration, TextView stepOneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.allowButton = allowButton;
    this.footerText = footerText;
    this.grantButton = grantButton;
    this.laterButton = laterButton;
    this.learnMoreText = learnMoreText;
    this.permissionMessage = permissionMessage;
    this.permissionTitle = permissionTitle;
    this.stepOneNumber = stepOneNumber;
    this.autoTranslateSwitch = autoTranslateSwitch;
    this.stepTwoNumber = stepTwoNumber;
    this.stepThreeNumber = stepThreeNumber;
    this.stepFour = stepFour;
    this.separator = separator;
    this.stepFive = stepFive;
    this.stepThreeText = stepThreeText;
    this.stepTwoText = stepTwoText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.illustration = illustration;
    this.stepOneText = stepOneText;
  }

  @NonNull
  public static MagicTranslatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component and defers to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MagicTranslatePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not apply the root element's layout width and height
    // attributes. The returned view has no layout parameters until it is added somewhere.
    return ViewDataBinding.<MagicTranslatePermissionBinding>inflateInternal(inflater, normeno.words.R.layout.magic_translate_permission_layout, null, false, component);
  }
}
