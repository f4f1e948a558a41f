/*
 * Serves exactly two pages: position 0 holds the unfinished topics and the other position holds
 * the finished ones, matching the parent's tab labels.
 */
package app.chapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SpokenPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment = if (position == 0){
        SpokenEnglishNotFinishedFragment.newInstance()
    }else{
        SpokenEnglishFinishedFragment.newInstance()
    }

    override fun getItemCount(): Int = 2
}
