/*
 * Holds direct references to the eight views of the dictionary_bottomsheet_rigmik_backup layout
 * and creates them by inflating that layout through the data binding library. Callers use a static
 * inflate overload. The shorter one supplies the default binding component and hands off to the
 * one that names the layout resource. The library then fills each final field through the
 * protected constructor, so every field can be read as soon as inflate returns.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DictionaryBottomsheetBackupBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView googleDriveBackupText;

  @NonNull
  public final AppCompatImageView googleDriveIcon;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final TextView noGoogleBackup;

  @NonNull
  public final ConstraintLayout restoreGoogleBackup;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  protected DictionaryBottomsheetBackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView close, TextView googleDriveBackupText,
      AppCompatImageView googleDriveIcon, LottieAnimationView image, TextView noGoogleBackup,
      ConstraintLayout restoreGoogleBackup, TextView subTitle, TextView title) {
    // The base class records the binding component, the root view and the count of observed fields
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.googleDriveBackupText = googleDriveBackupText;
    this.googleDriveIcon = googleDriveIcon;
    this.image = image;
    this.noGoogleBackup = noGoogleBackup;
    this.restoreGoogleBackup = restoreGoogleBackup;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static DictionaryBottomsheetBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() keeps the app-wide component in effect for
    // callers that have none of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DictionaryBottomsheetBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding the library builds for that layout.
    return ViewDataBinding.<DictionaryBottomsheetBackupBinding>inflateInternal(inflater, normeno.words.R.layout.dictionary_bottomsheet_rigmik_backup, root, attachToRoot, component);
  }
}
