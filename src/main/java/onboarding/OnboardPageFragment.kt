/*
 * Shows one onboarding page. The factory stores the page index in the arguments bundle, and once
 * the view is inflated that index picks the title, subtitle and image from three parallel resource
 * arrays. Keeping the index in the arguments lets it survive fragment recreation.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.helpers.onBoardImagesRes
import app.helpers.onBoardSubTitlesRes
import app.helpers.onBoardTitlesRes
import normeno.words.databinding.OnboardingItemBinding

class OnboardPageFragment : Fragment() {

    companion object {
        fun onNewInstance(position: Int): OnboardPageFragment {
            val fragment = OnboardPageFragment()
            fragment.arguments = bundleOf(
                "ARG_POSITION" to position
            )
            return fragment
        }
    }

    private var binding: OnboardingItemBinding? = null

    private fun showPage(position: Int) {
        binding?.apply {
            // An index past the end of any of the three arrays throws here.
            title.text = resources.getString(onBoardTitlesRes[position])
            subTitle.text = resources.getString(onBoardSubTitlesRes[position])
            // With no context the drawable is null and the image is cleared.
            placeHolder.setImageDrawable(context?.let {
                AppCompatResources.getDrawable(it, onBoardImagesRes[position])
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingItemBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, and getInt returns 0 if the key is
        // missing.
        showPage(requireArguments().getInt("ARG_POSITION"))
    }


}
