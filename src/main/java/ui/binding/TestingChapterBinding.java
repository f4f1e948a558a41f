/*
 * Holds the views of a testing-chapter form. These are a radio group, three radio buttons named
 * for question, chapter and episode, a text input, a clear label, a continue button and a loading
 * pulse indicator. inflate builds the concrete binding for fragment_testing_chapter without a
 * parent, and the constructor stores each view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;
import normeno.learning.presentation.ui.components.ShadowButton;
import normeno.learning.presentation.ui.components.avloader.AVLoadingIndicatorView;

public abstract class TestingChapterBinding extends ViewDataBinding {
  public final TextView clearText;

  public final ShadowButton continueButton;

  public final TextInputEditText editText;

  public final AVLoadingIndicatorView pulseIndicator;

  public final MaterialRadioButton radioButtonChapter;

  public final MaterialRadioButton radioButtonEpisode;

  public final MaterialRadioButton radioButtonQuestion;

  public final RadioGroup radioGroup;

  /**
   * Parameters follow the field order, which is alphabetical by name. The three
   * MaterialRadioButtons must arrive as chapter, episode, question, since a swap still compiles.
   */
  protected TestingChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearText, ShadowButton continueButton, TextInputEditText editText,
      AVLoadingIndicatorView pulseIndicator, MaterialRadioButton radioButtonChapter,
      MaterialRadioButton radioButtonEpisode, MaterialRadioButton radioButtonQuestion,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.continueButton = continueButton;
    this.editText = editText;
    this.pulseIndicator = pulseIndicator;
    this.radioButtonChapter = radioButtonChapter;
    this.radioButtonEpisode = radioButtonEpisode;
    this.radioButtonQuestion = radioButtonQuestion;
    this.radioGroup = radioGroup;
  }

  public static TestingChapterBinding inflate(LayoutInflater inflater) {
    // Takes only the inflater and uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestingChapterBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false means the inflated root gets no layout parameters from a
    // parent, and the caller must attach it itself.
    return ViewDataBinding.<TestingChapterBinding>inflateInternal(inflater, LayoutIds.fragment_testing_chapter, null, false, component);
  }
}
