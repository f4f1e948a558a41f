/*
 * Holds the views of one grid-word row: the root frame, the front and back frames, and bindings
 * for the included card-back and grid-word layouts. inflate creates the concrete binding for
 * learning_grid_word_row, and the constructor stores each reference as given.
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

public abstract class GridWordRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backFrame;

  /**
   * Typed as TitledCardBinding, the same base that CardBackBindingImpl extends.
   */
  @NonNull
  public final TitledCardBinding includedCardBack;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout frontFrame;

  @NonNull
  public final TitleBindingBase includedGridWord;

  protected GridWordRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backFrame, TitledCardBinding includedCardBack, FrameLayout rootLayout,
      FrameLayout frontFrame, TitleBindingBase includedGridWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFrame = backFrame;
    this.includedCardBack = includedCardBack;
    this.rootLayout = rootLayout;
    this.frontFrame = frontFrame;
    this.includedGridWord = includedGridWord;
  }

  @NonNull
  public static GridWordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridWordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<GridWordRowBinding>inflateInternal(inflater, LayoutIds.learning_grid_word_row, root, attachToRoot, component);
  }
}
