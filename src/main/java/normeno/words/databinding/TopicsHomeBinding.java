/*
 * Holds a Material ChipGroup and a header TextView from the topics_home_layout, created by
 * inflating that layout through the data binding library. The three-argument inflate adds the
 * default binding component and the four-argument one runs inflateInternal. Both return a binding
 * with both fields already set.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class TopicsHomeBinding extends ViewDataBinding {
  /**
   * The chip container; chips added at runtime become children of this view.
   */
  @NonNull
  public final ChipGroup topicsChipGroup;

  @NonNull
  public final TextView topicsHeader;

  protected TopicsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup topicsChipGroup, TextView topicsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicsChipGroup = topicsChipGroup;
    this.topicsHeader = topicsHeader;
  }

  @NonNull
  public static TopicsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopicsHomeBinding>inflateInternal(inflater, normeno.words.R.layout.topics_home_layout, root, attachToRoot, component);
  }
}
