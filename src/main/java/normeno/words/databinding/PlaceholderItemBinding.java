package normeno.words.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for placeholder_item, the empty-list notice included in view_all_words_in_a_wordlist
 * (no view of it is looked up, only its root).
 */
public final class PlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaceholderItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemBinding bind(@NonNull View rootView) {
    return new PlaceholderItemBinding(rootView);
  }
}
