/*
 * Abstract holder for a list screen's root, container and list views, plus a nested
 * LeaderboardViewholderBinding kept in toolbarBinding. It has no inflate method, so instances come
 * only from a subclass calling the protected constructor, which stores each argument unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LeaderboardViewholderBinding toolbarBinding;

  protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull LeaderboardViewholderBinding toolbarBinding,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.fragmentContainer = fragmentContainer;
    this.recyclerList = recyclerList;
  }
}
