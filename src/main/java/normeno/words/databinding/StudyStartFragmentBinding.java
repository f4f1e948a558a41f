/*
 * Holds the study start screen's included toolbar binding and its RecyclerView as final fields
 * filled by a concrete subclass. Inflate and bind build that subclass through the data binding
 * library with the default component.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Views of R.layout.fragment_study_start.
 */
public abstract class StudyStartFragmentBinding extends ViewDataBinding {
  /**
   * The include is kept as a binding of its own, and its Toolbar view is commonToolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding commonToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  protected StudyStartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding commonToolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static StudyStartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the root is added to parent; otherwise parent only shapes its
    // layout params.
    return ViewDataBinding.<StudyStartFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_start, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<StudyStartFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_start, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static StudyStartFragmentBinding bind(@NonNull View view) {
    // Works only on the root view of fragment_study_start.
    return (StudyStartFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_study_start);
  }
}
