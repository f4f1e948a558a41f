/*
 * Holds ten text views of the word-of-the-day card as final fields that the constructor sets once.
 * Among them are the word, its meaning, and two header and added-meaning pairs. The inflate
 * overloads build R.layout.word_of_the_day_layout through ViewDataBinding.inflateInternal with the
 * default binding component, and bind wraps a view already inflated from it.
 */
package normeno.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import normeno.words.R;

/**
 * Views of R.layout.word_of_the_day_layout.
 */
public abstract class WordOfDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView typeHeader1;

  @NonNull
  public final TextView wordTv;

  @NonNull
  public final TextView wordMeaning;

  @NonNull
  public final TextView addMeaning1;

  @NonNull
  public final TextView typeHeader2;

  @NonNull
  public final TextView addMeaning2;

  @NonNull
  public final TextView listenToWord;

  @NonNull
  public final TextView savedBtn;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView moreBtn1;

  /**
   * The parameters come in the order the subclass passes its mapped views. Because all are
   * TextViews, swapping two would bind each field to the other's view without any error.
   */
  protected WordOfDayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView typeHeader1, TextView wordTv, TextView wordMeaning, TextView addMeaning1, TextView typeHeader2, TextView addMeaning2, TextView listenToWord, TextView savedBtn, TextView moreBtn, TextView moreBtn1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeHeader1 = typeHeader1;
    this.wordTv = wordTv;
    this.wordMeaning = wordMeaning;
    this.addMeaning1 = addMeaning1;
    this.typeHeader2 = typeHeader2;
    this.addMeaning2 = addMeaning2;
    this.listenToWord = listenToWord;
    this.savedBtn = savedBtn;
    this.moreBtn = moreBtn;
    this.moreBtn1 = moreBtn1;
  }

  @NonNull
  public static WordOfDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<WordOfDayBinding>inflateInternal(inflater, R.layout.word_of_the_day_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and it is not
    // attached.
    return ViewDataBinding.<WordOfDayBinding>inflateInternal(inflater, R.layout.word_of_the_day_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static WordOfDayBinding bind(@NonNull View view) {
    return (WordOfDayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.word_of_the_day_layout);
  }
}
