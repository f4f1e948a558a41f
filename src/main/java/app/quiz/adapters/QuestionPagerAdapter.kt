/*
 * Feeds ViewPager2 one fragment per question, choosing the fragment class from the question's
 * type. submit passes a copy of the list to an AsyncListDiffer, which diffs it off the main thread
 * and then dispatches the changes to this adapter. Page identity is the question's hashCode in
 * both getItemId and containsItem. FragmentStateAdapter therefore keeps a page's fragment while
 * the same hash is present and drops it otherwise. The optional read-pager callback runs with the
 * position each time a page fragment is created.
 */
package app.quiz.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import spelling.LearnSpellingFragment
import app.learning.writing.WriteFromOppositeLanguageFragment
import app.mode.LessonsFragment
import app.practice.result.QuestionInfoCardFragment
import app.questions.FillGapAfterListeningFragment
import app.questions.gaps.FillGapsWithTextFragment
import app.learning.writing.WriteAfterListeningFragment
import learning.highlight.SentenceBuildingFragment
import learning.multiple.ui.LearnMultipleWordsFragment
import learning.ui.questions.LearnSingleWordFragment
import presentation.learnfromimages.LearnFromImagesFragment
import normeno.learning.data.remote.dto.question.Question
import normeno.learning.data.remote.dto.question.Type
import ui.speaksentence.SpeakAfterListeningFragment
import ui.fragment.FillGapsWithSoundFragment
import ui.speaksentence.SpeakSentenceFragment

class QuestionPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var readPagerCallback: ((position: Int) -> Unit)? = null
    private var chapterId: String = ""
    private val diffCallback = QuestionDiffCallback()
    private val differ: AsyncListDiffer<Question> = AsyncListDiffer(this, diffCallback)

    override fun containsItem(itemId: Long): Boolean {
        // Must agree with getItemId, since FragmentStateAdapter removes saved fragments whose ids
        // this rejects.
        return differ.currentList.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val id = differ.currentList[position].id
        "createFragment id $id position $position type ${Type.valueOf(differ.currentList[position].type)}"
        // valueOf throws IllegalArgumentException for a type string with no matching enum
        // constant, before the when is reached.
        val type = Type.valueOf(differ.currentList[position].type)

        val fragment = when (type) {
            Type.LEARN_ONE_WORD -> LearnSingleWordFragment.newInstance(id)
            Type.LEARN_MULTIPLE_WORD -> LearnMultipleWordsFragment.newInstance(id)
            Type.LEARN_WORD_FROM_IMAGE -> LearnFromImagesFragment.newInstance(id)
            Type.LEARN_SENTENCE_BUILDING -> SentenceBuildingFragment.newInstance(id)
            Type.LEARN_SPELLING -> LearnSpellingFragment.newInstance(id)
            Type.FILL_IN_GAPS_WITH_TEXT -> FillGapsWithTextFragment.newInstance(id)
            Type.WRITE_FROM_OPPOSITE_LANGUAGE -> WriteFromOppositeLanguageFragment.newInstance(id)
            Type.WRITE_AFTER_LISTENING -> WriteAfterListeningFragment.newInstance(id)
            Type.FILL_IN_GAPS_AFTER_LISTENING -> FillGapAfterListeningFragment.newInstance(id)
            Type.FILL_IN_GAPS_WITH_SOUND -> FillGapsWithSoundFragment.newInstance(id)
            Type.SPEAK_ENGLISH_SENTENCE -> SpeakSentenceFragment.newInstance(id)
            Type.SPEAK_AFTER_LISTENING -> SpeakAfterListeningFragment.newInstance(id)
            // LESSON and LESSON_COPY both open LessonsFragment. The two info cards get their type
            // rather than the question id.
            Type.LESSON -> LessonsFragment.newInstance(id)
            Type.LESSON_COPY -> LessonsFragment.newInstance(id)
            Type.KEEP_UP_CARD -> QuestionInfoCardFragment.newInstance(Type.KEEP_UP_CARD)
            Type.THUMBS_UP_CARD -> QuestionInfoCardFragment.newInstance(Type.THUMBS_UP_CARD)
            else -> {
                throw IllegalArgumentException("Unknown question type")
            }
        }

        // Called when ViewPager2 creates the page's fragment, not when the page is selected.
        readPagerCallback?.invoke(position)

        return fragment
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return differ.currentList[position].hashCode().toLong()
    }

    fun setReadPagerCallBack(callback: ((position: Int) -> Unit)?) {
        this.readPagerCallback = callback
    }

    fun submit(questionList: List<Question>, chapterId: String) {
        // The copy gives the differ a new list instance each time. AsyncListDiffer ignores a
        // resubmitted same instance and needs the submitted list left unmodified.
        differ.submitList(questionList.toMutableList())
        this.chapterId = chapterId
        "submit chapterId $chapterId"
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        " onBindViewHolder pos $position"
        super.onBindViewHolder(holder, position, payloads)
    }

    class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {

        /**
         * Questions with the same id count as one item. Only servingCount is compared for
         * contents, so changes in other fields give no change notification for that position.
         */
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem.servingCount == newItem.servingCount
        }
    }
}
