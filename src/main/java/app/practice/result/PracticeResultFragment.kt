/*
 * Shows the result of a practice session from a PracticeResultUIState passed in through the
 * arguments. It shows the correct and wrong answer counts and the crystal total, or an infinity
 * sign for premium users. The view binding exists only between onCreateView and onDestroyView.
 * Both back buttons hand off to the activity's back handling. Tapping the crystal view opens
 * CrystalInfoFragment under a fixed tag and logs an analytics event.
 */
package app.practice.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.R
import app.analytics.RemoteEventLogger
import normeno.learning.presentation.uistates.PracticeResultUIState
import ui.binding.PracticeResultBinding

class PracticeResultFragment : Fragment() {

    private var _binding: PracticeResultBinding? = null
    /**
     * Throws if read when no view exists, such as after onDestroyView has cleared _binding.
     */
    private val binding: PracticeResultBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PracticeResultBinding.inflate(inflater, container, false)
        // The empty listener makes the root clickable, so taps are used up here and do not reach
        // views behind this screen.
        binding.root.setOnClickListener { /*Do nothing*/ }

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the fragment's hold on the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener { onToolbarBackClick(it) }
        binding.toolbar.backButton.setOnClickListener { onFooterBackClick(it) }
        binding.crystalView.setOnClickListener { onCrystalInfoClick(it) }

        arguments?.let { args ->
            val uiState = args.getParcelable<PracticeResultUIState>("result_ui_state")
            uiState?.let { resultUIState ->
                binding.correctItem.setNumber(resultUIState.correctAnswerCount)
                binding.wrongItem.setNumber(resultUIState.wrongAnswerCount)
                // Premium users see the infinity string; other users see totalCrystalCount
                // formatted through a_number.
                if (resultUIState.isPremium) binding.crystalCount.text = getString(R.string.infinity)
                else binding.crystalCount.text = getString(R.string.a_number, resultUIState.totalCrystalCount)
            }

        }
    }

    private fun onToolbarBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onFooterBackClick(view: View) {
        activity?.onBackPressed()
    }

    /** Back on the result screen closes it; the questions under it were already popped. */
    fun onNextClick() {
        parentFragmentManager.popBackStack()
    }

    private fun onCrystalInfoClick(view: View) {
        context?.let {
            // The cast assumes the host context is an AppCompatActivity, since the dialog is shown
            // on the activity's fragment manager.
            val supportFragmentManager = (it as AppCompatActivity).supportFragmentManager
            val crystalInfoFragment = CrystalInfoFragment.newInstance()
            val fragmentExists = supportFragmentManager.findFragmentByTag("CrystalInfoFragment")
            // The tag lookup stops a second dialog from opening while one is already showing, but
            // the event below is still sent on every tap.
            if (fragmentExists == null) crystalInfoFragment.show(supportFragmentManager, "CrystalInfoFragment")
            RemoteEventLogger.getInstance().sendEvent(
                "tap_to_open_crystal_info",
                mapOf("source" to "Practice Result Fragment")
            )
        }
    }

    companion object {
        fun newInstance(state: PracticeResultUIState): PracticeResultFragment {
            val arguments = Bundle()
            arguments.putParcelable("result_ui_state", state)
            return PracticeResultFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
