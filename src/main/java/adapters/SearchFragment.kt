/*
 * Supplies a SearchPopUpView as the fragment's whole view and binds it to the activity-scoped
 * MainAppViewModel, with this fragment as its callback. The view then calls back either to show a
 * word's details sheet or to pop the search off the back stack.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dictionary.worddetails.WordDetailsFragment
import app.notify.WordListHelper
import mvvm.MainAppViewModel
import search.popup.SearchPopUpCallBack
import search.popup.SearchPopUpView

/**
 * Full-screen word search, opened by the home and dictionary screens: the search pop-up view with
 * the activity's view model; a chosen word opens its details sheet.
 */
class SearchFragment : Fragment(), SearchPopUpCallBack {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SearchPopUpView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives this screen the same view model instance as the activity's other
        // screens.
        val viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[MainAppViewModel::class.java]
        (view as SearchPopUpView).initSearch(viewModel, this)
    }

    override fun openWordDetailsInNewFragment(word: String, id: Int) {
        WordDetailsFragment.newInstance(id, !WordListHelper.isBengali(word), true, word)
            .show(parentFragmentManager, WordDetailsFragment.TAG)
    }

    override fun closePopUp() {
        // Popping after the state is saved would throw, so a late close is ignored, as is one that
        // arrives after the fragment is detached.
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }
}
