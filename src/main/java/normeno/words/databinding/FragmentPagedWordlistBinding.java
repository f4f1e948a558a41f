/*
 * View binding for the paged word-list screen, built without the data-binding runtime. inflate
 * turns the layout into a view tree, and bind looks up every required child by id, binding the
 * nested toolbar through ToolbarBinding. Every lookup must succeed before the constructor runs, so
 * a finished instance never holds a null view. The root ConstraintLayout is held twice: as the
 * private rootView returned by getRoot and as the public base field.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_paged_wordlist: the paged study word list with its toolbar.
 */
public final class FragmentPagedWordlistBinding implements ViewBinding {
  /**
   * This is the same object as base; it is kept private so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final TextView fab;

  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final RecyclerView practiceWords;

  @NonNull
  public final TextView reload;

  @NonNull
  public final TextView reloadTopRightIcon;

  @NonNull
  public final TextView remainingWordCount;

  @NonNull
  public final TextView shuffle;

  @NonNull
  public final TextView studyNextPagedWords;

  @NonNull
  public final TextView wordlistSubTitle;

  @NonNull
  public final TextView wordlistTitle;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private FragmentPagedWordlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base,
      @NonNull TextView fab,
      @NonNull ToolbarBinding includedToolbar,
      @NonNull RecyclerView practiceWords,
      @NonNull TextView reload,
      @NonNull TextView reloadTopRightIcon,
      @NonNull TextView remainingWordCount,
      @NonNull TextView shuffle,
      @NonNull TextView studyNextPagedWords,
      @NonNull TextView wordlistSubTitle,
      @NonNull TextView wordlistTitle) {
    this.rootView = rootView;
    this.base = base;
    this.fab = fab;
    this.includedToolbar = includedToolbar;
    this.practiceWords = practiceWords;
    this.reload = reload;
    this.reloadTopRightIcon = reloadTopRightIcon;
    this.remainingWordCount = remainingWordCount;
    this.shuffle = shuffle;
    this.studyNextPagedWords = studyNextPagedWords;
    this.wordlistSubTitle = wordlistSubTitle;
    this.wordlistTitle = wordlistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagedWordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent. The root is added by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(normeno.words.R.layout.fragment_paged_wordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a view is missing, the throw happens with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPagedWordlistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup breaks out of the block it
    // names the missing view.
    int id;
    // Any break leaves this labelled block and falls through to the throw below; only reaching the
    // end of the block returns a binding.
    missingId: {
      id = normeno.words.R.id.fab;
      TextView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = normeno.words.R.id.includedToolbar;
      // The include's id ends up on the included layout's root, so that root is fetched as a plain
      // View and passed to ToolbarBinding.bind.
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // Binding the nested layout here means the toolbar's views come ready along with this
      // binding.
      ToolbarBinding includedToolbar = ToolbarBinding.bind(includedToolbarView);

      id = normeno.words.R.id.practiceWords;
      RecyclerView practiceWords = ViewBindings.findChildViewById(rootView, id);
      if (practiceWords == null) {
        break missingId;
      }

      id = normeno.words.R.id.reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = normeno.words.R.id.reloadTopRightIcon;
      TextView reloadTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (reloadTopRightIcon == null) {
        break missingId;
      }

      id = normeno.words.R.id.remainingWordCount;
      TextView remainingWordCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingWordCount == null) {
        break missingId;
      }

      id = normeno.words.R.id.shuffle;
      TextView shuffle = ViewBindings.findChildViewById(rootView, id);
      if (shuffle == null) {
        break missingId;
      }

      id = normeno.words.R.id.studyNextPagedWords;
      TextView studyNextPagedWords = ViewBindings.findChildViewById(rootView, id);
      if (studyNextPagedWords == null) {
        break missingId;
      }

      id = normeno.words.R.id.wordlistSubTitle;
      TextView wordlistSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordlistSubTitle == null) {
        break missingId;
      }

      id = normeno.words.R.id.wordlistTitle;
      TextView wordlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordlistTitle == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for base; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentPagedWordlistBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, fab, includedToolbar, practiceWords, reload, reloadTopRightIcon, remainingWordCount, shuffle, studyNextPagedWords, wordlistSubTitle, wordlistTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; a
    // missing shuffle view, for example, would be reported with a name ending in id/shuffle.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view, in keeping with the non-null contract of
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
