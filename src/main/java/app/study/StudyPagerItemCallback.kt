/*
 * Diffs MoreStudyItem lists for the pager: an equal id means the same page, and equals decides
 * whether that page's content changed.
 */
package app.study

import androidx.recyclerview.widget.DiffUtil

import normeno.learning.data.remote.dto.study.MoreStudyItem

class StudyPagerItemCallback : DiffUtil.ItemCallback<MoreStudyItem>() {

    override fun areContentsTheSame(oldItem: MoreStudyItem, newItem: MoreStudyItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MoreStudyItem, newItem: MoreStudyItem): Boolean {
        return oldItem.id == newItem.id
    }
}
