/*
 * Declares the eight views of translate_dialog_layout as final fields and supplies the inflate and
 * bind entry points that return this abstract type. The data binding library, with the default
 * component, decides which concrete subclass it builds for the layout id. No included layout is
 * part of this layout, so every field is a plain view. These include a search row with its text
 * field and clear button, an app image, a more button, a shimmer placeholder and a RecyclerView.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import normeno.words.R;

/**
 * Views of R.layout.translate_dialog_layout.
 */
public abstract class TranslateDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final View searchView;

  @NonNull
  public final EditText searchWord;

  @NonNull
  public final TextView crossButton;

  @NonNull
  public final ImageView openAppImage;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  @NonNull
  public final RecyclerView wordDetailsList;

  /**
   * Assigns each field once; callers never reassign them, since they are final.
   */
  protected TranslateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout searchBox, View searchView, EditText searchWord, TextView crossButton, ImageView openAppImage, TextView moreButton, ShimmerFrameLayout shimmerLoader, RecyclerView wordDetailsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBox = searchBox;
    this.searchView = searchView;
    this.searchWord = searchWord;
    this.crossButton = crossButton;
    this.openAppImage = openAppImage;
    this.moreButton = moreButton;
    this.shimmerLoader = shimmerLoader;
    this.wordDetailsList = wordDetailsList;
  }

  @NonNull
  public static TranslateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false keeps the root unattached while still taking layout params from parent
    // when parent is non-null.
    return ViewDataBinding.<TranslateDialogBinding>inflateInternal(inflater, R.layout.translate_dialog_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is not attached.
    return ViewDataBinding.<TranslateDialogBinding>inflateInternal(inflater, R.layout.translate_dialog_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TranslateDialogBinding bind(@NonNull View view) {
    // The cast depends on the view having been inflated from translate_dialog_layout, so that the
    // library builds the matching subclass.
    return (TranslateDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translate_dialog_layout);
  }
}
