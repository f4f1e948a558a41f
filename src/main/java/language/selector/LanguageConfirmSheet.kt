/*
 * Shows a confirmation sheet for one language, read from the fragment arguments under the same key
 * the picker sheet uses for its result bundle. The title, subtitle and confirm label are filled
 * from that language. Confirming stores the language code, broadcasts the change and closes the
 * sheet. Cancelling only closes it. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package language.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.dialog2.LearningBottomSheetFragment
import ui.binding.LearningLanguageConfirmBottomsheetBinding
import app.question.data.LanguageMessage
import app.question.data.MultiLanguageManager
import app.dao.LearningPreferences
import app.resources.StringResources
import normeno.learning.data.remote.dto.multi_language.Language

class LanguageConfirmSheet : LearningBottomSheetFragment() {
    companion object {
        /**
         * Wraps the given bundle as the arguments; it must hold a Language under the key read in
         * onViewCreated, or the cast there fails.
         */
        fun createInstance(args: Bundle) : LanguageConfirmSheet{
            return LanguageConfirmSheet().apply { arguments = args }
        }
    }

    private var binding: LearningLanguageConfirmBottomsheetBinding? = null
    /**
     * Throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding_ get() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LearningLanguageConfirmBottomsheetBinding.inflate(inflater, container, false)
        // An empty listener makes the root clickable, so taps on the sheet's background are
        // consumed here.
        binding_.root.setOnClickListener {  }
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedLang = requireArguments().get("LangSelectorBs_bundle_key") as Language

        binding_.titleText.text = requireContext().getString(StringResources.learning_lang_confirm_title, selectedLang.title)
        binding_.subtitleText.text = requireContext().getString(StringResources.lang_confirm_subtitle)
        binding_.confirmButton.apply {
            text = "${selectedLang.title} যান"
            setOnClickListener {
                saveLanguagePreference(selectedLang)
                dismissSafely()
            }
        }
        binding_.cancelButton.setOnClickListener {
            dismissSafely()
        }
    }

    private fun saveLanguagePreference(language: Language) {
        // If the same code is already saved, nothing is stored or posted and the activity is not
        // sent back, but the click handler still dismisses the sheet.
        if (LearningPreferences.getInstance()?.getValue("CURRENT_LANGUAGE", null) == language.languageCode) {
            return
        }

        LearningPreferences.getInstance()?.saveValue("CURRENT_LANGUAGE", language.languageCode)
        MultiLanguageManager.getInstance().multiLanguageObservable.postValue(LanguageMessage(language))

        requireActivity().onBackPressed()
    }
    private fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
