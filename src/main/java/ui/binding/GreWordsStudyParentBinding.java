/*
 * Abstract data-binding base for a layout with a LinearLayout root containing three included
 * word-study items, each exposed as its own WordStudyItemBinding. Subclasses pass the three child
 * bindings and the root through the protected constructor. The inflate methods ask the
 * data-binding library to inflate the layout and build the subclass it maps to it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class GreWordsStudyParentBinding extends ViewDataBinding {
  /**
   * The three item fields are bindings of included layouts, so their views are reached through
   * each item binding rather than directly from this class.
   */
  @NonNull
  public final WordStudyItemBinding firstItem;

  @NonNull
  public final WordStudyItemBinding secondItem;

  @NonNull
  public final WordStudyItemBinding thirdItem;

  @NonNull
  public final LinearLayout rootLayout;

  protected GreWordsStudyParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WordStudyItemBinding firstItem, WordStudyItemBinding secondItem, WordStudyItemBinding thirdItem,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static GreWordsStudyParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreWordsStudyParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreWordsStudyParentBinding>inflateInternal(inflater, LayoutIds.gre_words_study_items_parent_v2, root, attachToRoot, component);
  }
}
