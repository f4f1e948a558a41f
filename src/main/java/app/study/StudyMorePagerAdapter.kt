/*
 * Creates one StudyMoreTabItemFragment per studyMoreTabItem entry, each built with its position,
 * studyType and the shared tabLayout.
 */
package app.study

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account2.studyMoreTabItem
import app.lesson.study.StudyMoreTabItemFragment
import com.google.android.material.tabs.TabLayout

class StudyMorePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var tabLayout: TabLayout? = null

    /**
     * Read only when a page is created, so pages made earlier keep the value they were given.
     */
    var studyType: String = "Lessons"

    override fun createFragment(position: Int): Fragment {

        val fragment = StudyMoreTabItemFragment.newInstance(position, studyType)
        fragment.tabLayout = tabLayout

        return fragment
    }

    override fun getItemCount(): Int {
        return studyMoreTabItem.size
    }
}
