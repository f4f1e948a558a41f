/*
 * Starts the whole app, opens the search screen from the home tab's search bar, types a word and
 * taps its result row until the word details screen opens, then reopens search and checks that the
 * word heads the list as a history row. openSearch and rows both find the search screen by its
 * fragment tag. Both lay the RecyclerView out by hand before its children are read.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.worddetails.WordDetailsFragment
import home.DictionaryAppStart
import home.DictionaryAppStart.waitFor
import home.HomeFragment
import normeno.words.R
import normeno.words.ui.AppMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search screen opened from the home tab's search box, and its history of opened words. */
@RunWith(RobolectricTestRunner::class)
class SearchFromHomeTest {

    @Test
    fun aWordOpenedFromSearchIsListedInTheSearchHistoryNextTime() {
        DictionaryAppStart.installModules()
        val main = DictionaryAppStart.start()
        openSearch(main).findViewById<EditText>(R.id.search_word).setText("apple")
        // The word is typed in lower case but the row shows "Apple", so the wait and the tap below
        // match the capitalised text.
        waitFor { rows(main).any { it.text() == "Apple" } }
        rows(main).first { it.text() == "Apple" }.findViewById<View>(R.id.divider).performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(WordDetailsFragment.TAG) != null }

        // the next search lists it first, as a history row (with its cross to delete it)
        openSearch(main)
        // A history row differs from a result row by its visible cross button, so the wait ends
        // only once the first row shows one.
        waitFor { rows(main).firstOrNull()?.findViewById<View>(R.id.cross_button)?.visibility == View.VISIBLE }
        // The check uses endsWith rather than equals, so text before the word in a history row
        // does not fail it; on failure the message is the row's actual text.
        check(rows(main).first().text().endsWith("Apple")) { rows(main).first().text() }
    }

    private fun openSearch(main: AppMainActivity): View {
        // The wait holds until any earlier search screen is gone, so the second call starts from
        // home.
        waitFor { main.supportFragmentManager.findFragmentByTag("SearchFragment") == null }
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView()
        val list = home.findViewById<RecyclerView>(R.id.mainList)
        // Each poll measures the home list and lays it out at 1000 by 20000 pixels, until a
        // search_bar view exists under the home view.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 20000); home.findViewById<View>(R.id.search_bar) != null }
        home.findViewById<View>(R.id.search_bar).performClick()
        // The wait is for the fragment's view, not just the fragment, because the return below
        // calls requireView.
        waitFor { main.supportFragmentManager.findFragmentByTag("SearchFragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
    }

    private fun rows(main: AppMainActivity): List<View> {
        // Before the search screen has a view this gives an empty list, so the waits keep polling
        // instead of throwing.
        val list = main.supportFragmentManager.findFragmentByTag("SearchFragment")?.view
            ?.findViewById<RecyclerView>(R.id.result_list) ?: return emptyList()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.word_text) != null }
    }

    private fun View.text(): String = findViewById<TextView>(R.id.word_text).text.toString()
}
