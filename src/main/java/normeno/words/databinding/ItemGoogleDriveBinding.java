/*
 * Supplies entry points for binding the item_google_drive layout but declares no views of its own.
 * Both inflate methods call inflateInternal with the default binding component, and bind passes an
 * existing view to ViewDataBinding.bind with the same layout id. That layout id decides which
 * concrete subclass comes back, and the result is cast to this type.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import normeno.words.R;

/**
 * Views of R.layout.item_google_drive.
 */
public abstract class ItemGoogleDriveBinding extends ViewDataBinding {

  /**
   * Protected so only subclasses construct it; the local field count they pass sets how many
   * observed fields the base class tracks.
   */
  protected ItemGoogleDriveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<ItemGoogleDriveBinding>inflateInternal(inflater, R.layout.item_google_drive, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoogleDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemGoogleDriveBinding>inflateInternal(inflater, R.layout.item_google_drive, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoogleDriveBinding bind(@NonNull View view) {
    return (ItemGoogleDriveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_google_drive);
  }
}
