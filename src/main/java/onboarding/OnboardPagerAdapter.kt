/*
 * Gives ViewPager2 a fixed number of pages and builds a new OnboardPageFragment for each position,
 * with the activity managing their lifecycle.
 */
package onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardPagerAdapter(activity: AppCompatActivity, private val itemsCount: Int) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return OnboardPageFragment.onNewInstance(position)
    }

    override fun getItemCount(): Int {
        return itemsCount
    }

}
