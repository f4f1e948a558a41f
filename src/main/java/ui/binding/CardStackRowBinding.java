/*
 * Holds the views of one card-stack row: front and back frames, their containers, and the bindings
 * of the two layouts the row includes. Callers get an instance through inflate, which inflates the
 * row layout and returns the concrete binding the data binding framework builds for it. The
 * constructor only stores the references it is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Row view holder with the front and back frames, the root and background containers, plus two
 * nested bindings of included layouts.
 */
public abstract class CardStackRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ConstraintCardBinding includedCardBase;

  @NonNull
  public final FrameLayout frontContainer;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final FrameLayout frontFrame;

  @NonNull
  public final StatsBindingBase includedCardFront;

  /**
   * _localFieldCount sizes the parent's table of observed fields. The six views follow it in the
   * order the fields are declared.
   */
  protected CardStackRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backFrame, ConstraintCardBinding includedCardBase, FrameLayout frontContainer,
      FrameLayout backContainer, FrameLayout frontFrame, StatsBindingBase includedCardFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFrame = backFrame;
    this.includedCardBase = includedCardBase;
    this.frontContainer = frontContainer;
    this.backContainer = backContainer;
    this.frontFrame = frontFrame;
    this.includedCardFront = includedCardFront;
  }

  @NonNull
  public static CardStackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardStackRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view to a parent itself.
    return ViewDataBinding.<CardStackRowBinding>inflateInternal(inflater, LayoutIds.learning_card_stack_row, root, attachToRoot, component);
  }
}
