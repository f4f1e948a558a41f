/*
 * Typed holder for the views of word_details_alert_dialog, including nested layouts, a shimmer
 * placeholder and a RecyclerView. A subclass fills the fields through the protected constructor.
 * Both inflate overloads build the layout detached, with no parent.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import normeno.words.R;

public abstract class WordDetailsAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView wordImage;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView meaningText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView exampleText;

  /**
   * A ShimmerFrameLayout from the Shimmer library, which animates a shimmer over its children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView partOfSpeech;

  @NonNull
  public final TextView synonymsText;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final TextView dismissButton;

  /**
   * Thirteen views are assigned in this exact order. Several parameters share a type, such as
   * ImageView and TextView, so a subclass that passes them out of order still compiles but binds
   * the wrong views.
   */
  protected WordDetailsAlertDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, ImageView wordImage, TextView wordText,
      ConstraintLayout rootLayout, TextView meaningText, CoordinatorLayout coordinatorLayout,
      ImageView speakerIcon, TextView exampleText, ShimmerFrameLayout shimmerLayout,
      TextView partOfSpeech, TextView synonymsText, RecyclerView relatedList,
      TextView dismissButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.wordImage = wordImage;
    this.wordText = wordText;
    this.rootLayout = rootLayout;
    this.meaningText = meaningText;
    this.coordinatorLayout = coordinatorLayout;
    this.speakerIcon = speakerIcon;
    this.exampleText = exampleText;
    this.shimmerLayout = shimmerLayout;
    this.partOfSpeech = partOfSpeech;
    this.synonymsText = synonymsText;
    this.relatedList = relatedList;
    this.dismissButton = dismissButton;
  }

  @NonNull
  public static WordDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root, for
    // example inside a dialog.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal looks up the concrete binding registered for this layout id and returns it
    // typed as this class.
    return ViewDataBinding.<WordDetailsAlertDialogBinding>inflateInternal(inflater, R.layout.word_details_alert_dialog, null, false, component);
  }
}
