/*
 * Typed fields for fill_in_gap_after_listening_fragment, set once by a subclass constructor.
 * inflate builds the layout and returns the binding registered for it, typed as this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

/**
 * Binding of fill_in_gap_after_listening_fragment: the sentence's sound (given_sound, a
 * speaker_wave include), the title and the gaps to type into. GivenWordListBindingImpl maps it.
 */
public abstract class FillInGapAfterListeningBinding extends ViewDataBinding {
  /**
   * This is a nested binding of an included layout, not a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final SpeakerWaveBinding givenSound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Subclasses pass views by position, so arguments must follow this parameter order.
   */
  protected FillInGapAfterListeningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpeakerWaveBinding givenSound, RecyclerView recyclerView,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givenSound = givenSound;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FillInGapAfterListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.<FillInGapAfterListeningBinding>inflateInternal(inflater,
        LayoutIds.fill_in_gap_after_listening_fragment, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }
}
