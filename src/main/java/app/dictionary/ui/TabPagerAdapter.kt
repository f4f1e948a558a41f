/*
 * Supplies one DictionaryFragment per entry of SuggestionLetters.suggestionLetters to a
 * ViewPager2, so the page count equals the letter count. Each new fragment receives the tabLayout
 * value current at creation time.
 */
package app.dictionary.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dictionary.worddetails.DictionaryFragment
import app.util.SuggestionLetters
import com.google.android.material.tabs.TabLayout

class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var tabLayout: TabLayout? = null

    override fun createFragment(position: Int): Fragment {
        val dictionaryFragment = DictionaryFragment.newInstance(SuggestionLetters.suggestionLetters[position])
        dictionaryFragment.setTabLayout(tabLayout)
        return dictionaryFragment

    }

    override fun getItemCount(): Int {
        return SuggestionLetters.suggestionLetters.size
    }
}
