/*
 * Shows one LessonsFragment page per MoreStudyItem in a ViewPager2. submit passes a copy of the
 * list to an AsyncListDiffer, which diffs it in the background and updates this adapter. Page ids
 * are the hash codes of the item ids, so FragmentStateAdapter can keep or drop fragments across
 * updates.
 */
package app.study

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.mode.LessonsFragment

import normeno.learning.data.remote.dto.study.MoreStudyItem

class StudyPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val diffCallback = StudyPagerItemCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun createFragment(position: Int): Fragment {
        // A null item or id opens the fragment with an empty string.
        return LessonsFragment.newInstance(differ.currentList.get(position)?.id ?: "", 1)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long {
        // This must stay in step with containsItem; a null id hashes to 0, and equal ids share one
        // page id.
        return differ.currentList.get(position)?.id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Rebuilds the id list on every call, so the cost grows with the list size.
        return differ.currentList.map { it?.id.hashCode().toLong() }.contains(itemId)
    }

    fun submit(list: List<MoreStudyItem>) {
        differ.submitList(list.toMutableList())
    }

}
