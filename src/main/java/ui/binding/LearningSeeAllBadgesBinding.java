/*
 * Abstract data-binding holder for the see-all-badges screen, exposing an included V2 toolbar
 * binding, a loading ProgressBar and a RecyclerView. The inflate overloads inflate the
 * learning_see_all_badges layout through ViewDataBinding.inflateInternal; the three-argument form
 * supplies DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

public abstract class LearningSeeAllBadgesBinding extends ViewDataBinding {
  @NonNull
  public final LearningCommonToolbarV2Binding includedToolbar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * includedToolbar is a nested binding, not a view, so subclasses pass it in already built.
   */
  protected LearningSeeAllBadgesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LearningCommonToolbarV2Binding includedToolbar, ProgressBar loader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LearningSeeAllBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningSeeAllBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LearningSeeAllBadgesBinding>inflateInternal(inflater, LayoutIds.learning_see_all_badges, root, attachToRoot, component);
  }
}
