/*
 * Declares the data binding for a card stack row: two frames, front and back card-face bindings,
 * an overlay view and an ad container. A concrete subclass supplies the views to the constructor,
 * which stores them in final fields. inflate and bind pass card_stack_row and the default
 * component to ViewDataBinding, so the concrete class comes from the data binding mapper.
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
import android.widget.FrameLayout;
import normeno.words.databinding.CardStackFaceBinding;
import normeno.words.R;

/**
 * Views of R.layout.card_stack_row.
 */
public abstract class CardStackRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frontFrame;

  @NonNull
  public final FrameLayout backFrame;

  /**
   * Typed as CardStackFaceBinding, so a face's labels are reached as frontCard.btnSave and so on.
   */
  @NonNull
  public final CardStackFaceBinding frontCard;

  @NonNull
  public final CardStackFaceBinding backCard;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View stackOverlay;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Views are matched by position; a subclass must pass them in this order.
   */
  protected CardStackRowBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frontFrame, FrameLayout backFrame, CardStackFaceBinding frontCard, CardStackFaceBinding backCard, View stackOverlay, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frontFrame = frontFrame;
    this.backFrame = backFrame;
    this.frontCard = frontCard;
    this.backCard = backCard;
    this.stackOverlay = stackOverlay;
    this.adContainer = adContainer;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * params.
   */
  @NonNull
  public static CardStackRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<CardStackRowBinding>inflateInternal(inflater, R.layout.card_stack_row, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardStackRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardStackRowBinding>inflateInternal(inflater, R.layout.card_stack_row, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from card_stack_row instead of inflating a new one.
   */
  public static CardStackRowBinding bind(@NonNull View view) {
    return (CardStackRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_stack_row);
  }
}
