/*
 * Declares the views of one backup-source row (title, icon, size and time texts, a not-found
 * label, a change label, a check box and a bottom bar) as final fields that the constructor sets
 * once. inflate and bind reach the concrete binding for R.layout.backup_list_item through the
 * default binding component.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import normeno.words.R;

/**
 * Views of R.layout.backup_list_item, the row of one backup source (BackupListItem).
 */
public abstract class FileItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notFound;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in this order. Several neighbours are TextViews, so a swapped
   * argument still compiles and would, for example, put the size text into the time field.
   */
  protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar, TextView changeText, CheckBox checkBox, ImageView icon, TextView notFound,
      TextView size, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.changeText = changeText;
    this.checkBox = checkBox;
    this.icon = icon;
    this.notFound = notFound;
    this.size = size;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<FileItemBinding>inflateInternal(inflater, R.layout.backup_list_item, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of a backup_list_item inflation, because the cast assumes
   * the library maps it to this layout's binding.
   */
  public static FileItemBinding bind(@NonNull View view) {
    return (FileItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.backup_list_item);
  }
}
