/*
 * View binding for one face of a card: the word, its meanings and five action labels, all
 * TextViews under a LinearLayout root. Every inflate call inflates without attaching, adds the
 * root to parent only when asked, and then calls bind. bind looks up each id in turn and builds
 * the binding only when all seven are found. The first missing id ends the search with an
 * exception that names it.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.card_stack_face, found by id.
 */
public final class CardStackFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtWord;

  @NonNull
  public final TextView txtMeanings;

  @NonNull
  public final TextView btnSpeak;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnKnowThis;

  @NonNull
  public final TextView btnRemindLater;

  @NonNull
  public final TextView btnDetails;

  private CardStackFaceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtWord, @NonNull TextView txtMeanings, @NonNull TextView btnSpeak, @NonNull TextView btnSave, @NonNull TextView btnKnowThis, @NonNull TextView btnRemindLater, @NonNull TextView btnDetails) {
    this.rootView = rootView;
    this.txtWord = txtWord;
    this.txtMeanings = txtMeanings;
    this.btnSpeak = btnSpeak;
    this.btnSave = btnSave;
    this.btnKnowThis = btnKnowThis;
    this.btnRemindLater = btnRemindLater;
    this.btnDetails = btnDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static CardStackFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStackFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs, instead of the
    // parent. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.card_stack_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStackFaceBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that is missing.
    int id;
    // Each break jumps past the return to the error path below the block.
    missingId: {
      id = R.id.txt_word;
      // The lookup searches the root's descendants for this id.
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }
      id = R.id.txt_meanings;
      TextView txtMeanings = ViewBindings.findChildViewById(rootView, id);
      if (txtMeanings == null) {
        break missingId;
      }
      id = R.id.btn_speak;
      TextView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.btn_know_this;
      TextView btnKnowThis = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowThis == null) {
        break missingId;
      }
      id = R.id.btn_remind_later;
      TextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }
      id = R.id.btn_details;
      TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CardStackFaceBinding((LinearLayout) rootView, txtWord, txtMeanings, btnSpeak, btnSave, btnKnowThis, btnRemindLater, btnDetails);
    }
    // getResourceName gives package:type/name, so a missing btn_save yields a message ending in
    // normeno.words:id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
