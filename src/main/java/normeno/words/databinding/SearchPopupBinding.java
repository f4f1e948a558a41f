/*
 * Holds the three views of the search popup layout, the title text, the search field and the
 * result list, as final fields that a concrete subclass fills in its constructor. The static
 * inflate and bind methods create that subclass through the data binding library, using the
 * default binding component.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import normeno.words.R;

/**
 * Views of R.layout.search_popup_view.
 */
public abstract class SearchPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchWord;

  @NonNull
  public final RecyclerView resultList;

  protected SearchPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, EditText searchWord, RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.searchWord = searchWord;
    this.resultList = resultList;
  }

  @NonNull
  public static SearchPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout params for the inflated root; when
    // true, the root is also added to parent.
    return ViewDataBinding.<SearchPopupBinding>inflateInternal(inflater, R.layout.search_popup_view, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SearchPopupBinding>inflateInternal(inflater, R.layout.search_popup_view, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static SearchPopupBinding bind(@NonNull View view) {
    // The view must be the root of search_popup_view, because the library picks the binding from
    // the layout id and the root's tag.
    return (SearchPopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_popup_view);
  }
}
