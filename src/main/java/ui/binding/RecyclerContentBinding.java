/*
 * Abstract holder for a RecyclerView list, a root ConstraintLayout, a divider and two TextViews,
 * all set once by the protected constructor. There is no inflate method here, so instances come
 * only from a concrete subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Arguments are assigned by position: list, root, divider, title, subtitle.
   */
  protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ConstraintLayout root, View divider, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.root = root;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }
}
