/*
 * Binds the header of a word's detail list: either a language label or the word itself, plus save,
 * copy and listen buttons that forward to WordDetailsActionListener. The saved state is kept both
 * on the item model and in the DictionaryAdapter's currentSavedValue. bind copies the model value
 * into the adapter, and each save click flips both values together before redrawing the icon. Copy
 * and listen send the same text, which textToCopy picks according to the header's mode.
 */
package app.dictionary.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.notify.WordListHelper
import app.billing.ThemeUtils
import normeno.words.R
import normeno.words.databinding.TargetedHeaderBinding

class WordDetailsHeaderHolder(
    private val binding: TargetedHeaderBinding,
    onSelectableCallbackManage: PopupDismissListener,
    private val clickActions: WordDetailsActionListener
) : BaseViewHolder(
    binding.root,
    onSelectableCallbackManage
){
    @SuppressLint("ResourceAsColor")
    fun bind(headerItem: WordListItem2.TargetedHeaderUiModel) {
        // Throws if this holder is bound while not attached to a DictionaryAdapter.
        val adapter =  bindingAdapter as DictionaryAdapter

        // The adapter's saved flag is reset from the model on every bind; the click handler
        // below toggles this item's own state from the model.
        adapter.currentSavedValue = headerItem.isSavedAtLeastOnce
        bindText(headerItem.targetedText, headerItem.isTranslatedHeader)
        // The save button only appears in the non-translated mode, where the label shows the word
        // itself.
        binding.saveWord.isVisible =
            !headerItem.isTranslatedHeader
        binding.saveWord.setOnClickListener {
            clickActions.onSaveWord()
            // onSaveWord runs before the toggle; 0 becomes 1 and any nonzero value becomes 0.
            val newValue = if (headerItem.isSavedAtLeastOnce == 0) 1 else 0
            adapter.currentSavedValue = newValue
            headerItem.isSavedAtLeastOnce = newValue
            updateSaveIcon(newValue)
        }

        binding.copyButton.setOnClickListener {
            clickActions.onCopyText(textToCopy(headerItem))
        }

        binding.listenToWord.setOnClickListener {
            clickActions.onTextToSpeech(textToCopy(headerItem))
        }

        // Reads back the value just copied from the model, so the icon matches this item's own
        // state.
        updateSaveIcon(adapter.currentSavedValue)
    }

    private fun setSaveIcon(text: Int, color: Int) {
        binding.saveWord.setTextColor( color)
        binding.saveWord.setText(text)
    }

    /**
     * In non-translated mode bindText puts targetedText on the label, so the text is read back
     * from the label. In translated mode the label shows a language name, so the raw targetedText
     * is used instead.
     */
    private fun textToCopy(
        headerItem: WordListItem2.TargetedHeaderUiModel
    ): String? = if (!headerItem.isTranslatedHeader) binding.targetedLang.text.toString() else headerItem.targetedText

    private fun updateSaveIcon(currentSavedValue: Int) {
        // 0 means unsaved and gets the outline icon in the main text color; any other value gets
        // the filled icon in colorPrimary.
        val color = if(currentSavedValue== 0) {
            ThemeUtils.getThemedColor(
                itemView.context,
                R.attr.dictionaryMainTextColor
            )
        } else {
            ThemeUtils.getThemedColor(
                itemView.context,
                R.attr.colorPrimary
            )
        }

        setSaveIcon(if (currentSavedValue == 0) R.string.icon_save else R.string.icon_save_fill, color)
    }

    private fun bindText(targetedText: String?, translatedHeader: Boolean) {
        // Null text counts as not Bengali, so the header shows the english label.
        val isBengali = if (targetedText != null) WordListHelper.isBengali(
            targetedText
        ) else false
        val constText = if (isBengali) itemView.context.resources.getString(R.string.bangla) else itemView.context.resources.getString(
            R.string.english
        )
        // Translated mode shows the language name in normal style at text_size_primary; otherwise
        // the word itself is shown in bold at text_size_title.
        val translatedText = if (translatedHeader) {
            constText
        } else targetedText
        binding.targetedLang.text = translatedText
        val size = if (translatedHeader) itemView.context.resources.getDimension(
            R.dimen.text_size_primary
        ) else itemView.context.resources.getDimension(R.dimen.text_size_title)
        val typeface =
            if (translatedHeader) Typeface.defaultFromStyle(Typeface.NORMAL) else Typeface.defaultFromStyle(
                Typeface.BOLD
            )
        binding.targetedLang.typeface = typeface
        binding.targetedLang.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    companion object Factory {
        fun newInstance(
            parent: ViewGroup,
            onSelectableCallbackManage: PopupDismissListener,
            onClickActionDetailWordAdapter: WordDetailsActionListener
        ): WordDetailsHeaderHolder {
            val binding = TargetedHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return WordDetailsHeaderHolder(
                binding,
                onSelectableCallbackManage,
                onClickActionDetailWordAdapter
            )
        }


    }


}
