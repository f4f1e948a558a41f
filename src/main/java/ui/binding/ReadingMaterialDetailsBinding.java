/*
 * Gives typed access to the reading material detail screen's views with plain view binding,
 * without data binding's rebind cycle. inflate creates the learning_garrabex layout and hands its
 * root to bind. bind looks up each required child by id, binds the included toolbar through
 * LearningCommonToolbarBinding, and builds the object only if every view is found. A missing view
 * stops the lookup and raises a NullPointerException naming the absent resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import normeno.learning.presentation.ui.components.LearningWebView;

public final class ReadingMaterialDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; being private, it is reached only through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of an included layout, built from the view found under the common_toolbar id.
   */
  @NonNull
  public final LearningCommonToolbarBinding commonToolbar;

  @NonNull
  public final TextView crystalCount;

  @NonNull
  public final ImageView crystalImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nextArticleTitle;

  @NonNull
  public final TextView nextUp;

  @NonNull
  public final ConstraintLayout openCrystalInfo;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout upNextButton;

  @NonNull
  public final LearningWebView webView;

  private ReadingMaterialDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LearningCommonToolbarBinding commonToolbar, @NonNull TextView crystalCount,
      @NonNull ImageView crystalImage, @NonNull TextView date, @NonNull View divider,
      @NonNull TextView nextArticleTitle, @NonNull TextView nextUp,
      @NonNull ConstraintLayout openCrystalInfo, @NonNull TextView rightArrow,
      @NonNull ScrollView scrollView, @NonNull TextView title,
      @NonNull ConstraintLayout upNextButton, @NonNull LearningWebView webView) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.crystalCount = crystalCount;
    this.crystalImage = crystalImage;
    this.date = date;
    this.divider = divider;
    this.nextArticleTitle = nextArticleTitle;
    this.nextUp = nextUp;
    this.openCrystalInfo = openCrystalInfo;
    this.rightArrow = rightArrow;
    this.scrollView = scrollView;
    this.title = title;
    this.upNextButton = upNextButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingMaterialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params for the
    // root; attaching is then done by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.learning_garrabex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingMaterialDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, which skips the
    // constructor call.
    missingId: {
      id = ResourceIds.common_toolbar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      View commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }
      // The found view becomes the root of the included binding, and that bind call resolves the
      // toolbar's own child views.
      LearningCommonToolbarBinding binding_commonToolbar = LearningCommonToolbarBinding.bind(commonToolbar);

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

      id = ResourceIds.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.next_article_title;
      TextView nextArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextArticleTitle == null) {
        break missingId;
      }

      id = ResourceIds.next_up;
      TextView nextUp = ViewBindings.findChildViewById(rootView, id);
      if (nextUp == null) {
        break missingId;
      }

      id = ResourceIds.open_crystal_info;
      ConstraintLayout openCrystalInfo = ViewBindings.findChildViewById(rootView, id);
      if (openCrystalInfo == null) {
        break missingId;
      }

      id = ResourceIds.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.up_next_button;
      ConstraintLayout upNextButton = ViewBindings.findChildViewById(rootView, id);
      if (upNextButton == null) {
        break missingId;
      }

      id = ResourceIds.web_view;
      // The generic lookup is assigned to the declared type, so a view of another class under this
      // id throws ClassCastException.
      LearningWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ReadingMaterialDetailsBinding((ConstraintLayout) rootView, binding_commonToolbar,
          crystalCount, crystalImage, date, divider, nextArticleTitle, nextUp, openCrystalInfo,
          rightArrow, scrollView, title, upNextButton, webView);
    }
    // Example: if the date view is missing, id still holds ResourceIds.date, and the message is
    // "Missing required view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
