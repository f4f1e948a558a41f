/*
 * Bottom sheet listing the languages held by the activity-scoped EpisodeViewModel. A row click
 * publishes the chosen Language as a fragment result under a fixed request key and closes the
 * sheet, so a listener registered for that key receives the bundle. Tapping the title also closes
 * the sheet.
 */
package language.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ui.dialog2.LearningBottomSheetFragment
import ui.binding.LanguageSelectorBottomSheetBinding
import normeno.learning.data.remote.dto.multi_language.Language
import app.episode.EpisodeViewModel

class LanguagePickerSheet : LearningBottomSheetFragment() {
    companion object {
        fun createInstance() = LanguagePickerSheet()
    }

    private var binding: LanguageSelectorBottomSheetBinding? = null
    private val binding_ get() = binding!!

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance. It
     * is lazy so that requireActivity is only called after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(EpisodeViewModel::class.java)
    }

    private val callbackAdapter by lazy {
        object : LanguageSelectCallback {
            override fun onClick(language: Language) {
                // The bundle key matches the one LanguageConfirmSheet uses to read its arguments.
                setFragmentResult("LangSelectorBs_request_key", Bundle().apply { putParcelable("LangSelectorBs_bundle_key", language) })
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSelectorBottomSheetBinding.inflate(inflater, container, false)
        binding_.root.setOnClickListener {  }
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LanguageListAdapter(callbackAdapter).also {
            binding_.languageList.adapter = it
            binding_.languageList.layoutManager = LinearLayoutManager(requireContext())
            // The list is read once each time the view is created; later changes in the view model
            // are not observed here.
            it.submitList(viewModel.multiLanguages)
        }

        binding_.titleText.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
