/*
 * Drives the dictionary build through its screens under Robolectric. `DictionaryAppStart` installs
 * the module, or installs it and starts once, and then starts the main activity. Fragments are
 * found by tag in the activity's fragment manager and clicked, and `waitFor` polls until the views
 * or the database, read off the main thread through `offMain`, reach the expected state.
 * RecyclerViews are measured and laid out by hand before their rows are read, so their children
 * exist. `rowsOf` and `texts` walk view trees to collect rows and the strings shown in them.
 */
package home

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.db.model.WordDbQueries
import app.dictionary.DictionaryDatabase
import app.dictionary.worddetails.WordDetailsFragment
import app.notify.WordListHelper
import com.yuyakaido.android.cardstackview.CardStackView
import normeno.learning.core.data.database.AppDataBase
import home.DictionaryAppStart.offMain
import home.DictionaryAppStart.waitFor
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.play.PlayCore

/** The dictionary build's home tab, as the program opens it once the dictionary is installed. */
@RunWith(RobolectricTestRunner::class)
class DictionaryHomeTest {

    @Test
    fun theWordOfTheDayIsSavedAndItsListSheetCreatesANewList() {
        DictionaryAppStart.installModules()
        val main = DictionaryAppStart.start()
        // A lambda, so each call finds the fragment's current view instead of holding one view
        // captured once.
        val home = { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView() }
        waitFor { home().findViewById<TextView>(R.id.word_tv)?.text?.isNotEmpty() == true }
        assertEquals(true, home().findViewById<TextView>(R.id.word_meaning).text.isNotEmpty())

        // save: the word goes to "Saved Words"
        home().findViewById<View>(R.id.saved_btn).performClick()
        // The saved word's id is looked up in the dictionary by the text shown on the home card,
        // then polled for in the word table.
        val words = AppDataBase.getInstance(main).wordDao()
        val wordId = DictionaryDatabase.getInstance(main).getWordID(home().findViewById<TextView>(R.id.word_tv).text.toString())
        waitFor { offMain { words.checkExistingWordId(wordId, 1) } > 0 }

        // "Change" on the snackbar opens the word-list sheet, whose first row creates a list
        waitFor { main.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { (main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment?)?.dialog != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment
        val lists = sheet.dialog!!.findViewById<RecyclerView>(R.id.word_list_recycler)
        // Measures with 0, 0 (unspecified) and lays out at 1000 x 2000 so the sheet's list binds
        // its rows. Only rows attached as children are returned, not every adapter item.
        fun rows(): List<View> { lists.measure(0, 0); lists.layout(0, 0, 1000, 2000); return (0 until lists.childCount).map { lists.getChildAt(it) } }
        waitFor { rows().isNotEmpty() }
        rows()[0].performClick()
        waitFor { (main.supportFragmentManager.findFragmentByTag("CreateNewWordListFrag") as DialogFragment?)?.dialog != null }
        val create = (main.supportFragmentManager.findFragmentByTag("CreateNewWordListFrag") as DialogFragment).dialog!!
        create.findViewById<EditText>(R.id.name_edit_text).setText("Fruits")
        create.findViewById<View>(R.id.save_button).performClick()
        // Polls until the newly created list appears as a row in the sheet.
        waitFor { rows().any { texts(it).contains("Fruits") } }

        // ticked and the sheet closed, the word is in the new list too: "my word lists" counts one word in each
        rows().first { texts(it).contains("Fruits") }.performClick()
        // Closing the sheet is what the test waits on next: two lists are counted, the default
        // saved list and "Fruits".
        sheet.dismiss()
        waitFor { offMain { words.selectAllWordListsAndCount() }.size == 2 }
        home().findViewById<View>(R.id.bookmarks).performClick()
        // Each of the two list rows must show this exact text; the screen is laid out on every
        // poll because it opens after the click.
        val oneWord = "Words: 1"
        waitFor {
            val screen = main.supportFragmentManager.findFragmentByTag("AllCustomWLs")?.view?.findViewById<RecyclerView>(R.id.wordlists_recycler_view)
            screen?.measure(0, 0); screen?.layout(0, 0, 1000, 2000)
            screen != null && (0 until screen.childCount).count { texts(screen.getChildAt(it)).contains(oneWord) } == 2
        }
    }

    @Test
    fun theStudyingRowOpensTheFlashCardsWhichStartAgainAtTheCardLeftOnTop() {
        DictionaryAppStart.installModules()
        val main = DictionaryAppStart.start()
        val home = { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView() }
        // Returns null until the cards fragment and its card stack exist, so waits can call it
        // before the screen has opened.
        val cards = { main.supportFragmentManager.findFragmentByTag("SydeLixFragment")?.view?.findViewById<CardStackView>(R.id.card_stack_view) }
        // Lays out the stack and reads the word on the card at that adapter position. It returns
        // null while that card is not laid out, which lets `waitFor` poll on it.
        fun word(position: Int): String? = cards()?.run {
            measure(0, 0); layout(0, 0, 1000, 2000)
            layoutManager!!.findViewByPosition(position)?.findViewById<TextView>(R.id.txt_word)?.text?.toString()
        }
        fun openCards() {
            val list = home().findViewById<RecyclerView>(R.id.mainList)
            // The home list is laid out 20000 tall so that rows far down, including the one
            // holding `root_view`, are bound.
            waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 20000); home().findViewById<View>(R.id.root_view) != null }
            home().findViewById<View>(R.id.root_view).performClick()
            waitFor { cards() != null }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the cards' entry animation starts 100 ms after they open
        }
        openCards()
        waitFor { word(1) != null }
        // The card under the top one before the swipe; after the swipe and reopening it should be
        // on top, at position 0.
        val second = word(1)!!
        // The card fragment's arguments are turned by `WordListHelper` into the key that is later
        // polled with `selectLastIdWhere`.
        val cardsFragment = main.supportFragmentManager.findFragmentByTag("SydeLixFragment")!!.requireArguments()
        val listType = WordListHelper.addOffsetToWordListType(cardsFragment.getInt("WORD_LIST_TYPE"),
            WordListHelper.getWordCategory(cardsFragment.getInt("IS_TOPIC")))
        cards()!!.swipe()

        // leaving the cards stores where the user stopped; opened again, they start there
        main.supportFragmentManager.popBackStack()
        val words = AppDataBase.getInstance(main).wordDao()
        waitFor { offMain { words.selectLastIdWhere(listType) } > 0 }
        openCards()
        waitFor { word(0) == second }
    }

    @Test
    fun aSavedListsWordOpensInItsLanguageAndItsStudyViewShowsItsWords() {
        // `startedOnce` has already copied the dictionary, so word ids can be looked up and saved
        // before the screen opens.
        val app = DictionaryAppStart.startedOnce()
        offMain { AppDataBase.getInstance(app).wordDao().saveInDefaultWordList(DictionaryDatabase.getInstance(app).getWordID("apple"), true) }
        val main = DictionaryAppStart.start()
        // Measures the fragment's view exactly at 1000 x 4000 and lays it out, so nested lists
        // bind rows that can be searched.
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view?.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 4000)
        }
        fun row(tag: String, text: String): View? = shown(tag)?.let { screen -> rowsOf(screen).firstOrNull { texts(it).contains(text) } }

        // "my word lists", then the saved list, then its study view
        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        // its one list, "Saved Words" (the rows show no names: the lists' query gives none)
        waitFor { shown("AllCustomWLs")?.let { rowsOf(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rowsOf(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        waitFor { shown("SeeAllBookMarkedWords") != null }
        // its English word opens with its own meaning (not the Bangla word of the same id)
        val apple = { row("SeeAllBookMarkedWords", "apple") ?: row("SeeAllBookMarkedWords", "Apple") }
        waitFor { apple() != null }
        apple()!!.performClick()
        // The word-details screen must show this exact meaning text for the tapped English word.
        waitFor { shown(WordDetailsFragment.TAG)?.findViewById<TextView>(R.id.wordMeaning)?.text?.toString() == "আপেল" }
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.practice).performClick()
        waitFor { row("PagedWordListFragment", "apple") != null || row("PagedWordListFragment", "Apple") != null }
        // Both pages must fill the height and draw a fully opaque colour. The cast fails the test
        // if the background is not a ColorDrawable.
        for (tag in listOf("AllCustomWLs", "SeeAllBookMarkedWords")) shown(tag)!!.let {
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, it.layoutParams.height)
            assertEquals(255, (it.background as ColorDrawable).alpha)
        }
    }

    @Test
    fun aPracticeRoundOnASavedListRunsToItsResultAndTheStudyListMovesOn() {
        val app = DictionaryAppStart.startedOnce()
        val dictionary = DictionaryDatabase.getInstance(app)
        // eleven saved words: the study view's first page shows ten, and the practice asks those ten
        val ids = (1..11).toList()
        offMain { ids.forEach { AppDataBase.getInstance(app).wordDao().saveInDefaultWordList(it, true) } }
        // Maps each English word to its first Bengali meaning and back, so a question shown in
        // either language looks up its right option. If two entries share a key, the later one
        // wins.
        val answer = WordDbQueries.loadWordMeaningModelsForBookmark(app, dictionary, ids.joinToString(","))
            .flatMap { listOf(it.english to it.bengali[0], it.bengali[0] to it.english) }.toMap()
        val main = DictionaryAppStart.start()
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view?.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 4000)
        }
        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        waitFor { shown("AllCustomWLs")?.let { rowsOf(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rowsOf(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        waitFor { shown("SeeAllBookMarkedWords") != null }
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.practice).performClick()
        fun page() = shown("PagedWordListFragment")?.let { rowsOf(it.findViewById(R.id.practiceWords)) }?.flatMap { texts(it) }.orEmpty()
        // Polls until the page shows both words.
        waitFor { page().containsAll(listOf("able", "come")) }

        // the practice: each question is a word of the page, its options from the dictionary
        shown("PagedWordListFragment")!!.findViewById<View>(R.id.fab).performClick()
        fun practice() = shown("PracticeFragment")!!
        fun question() = practice().findViewById<TextView>(R.id.top_layout_word).text.toString()
        // Rows of the options list that have no `container` view are dropped by `mapNotNull`.
        fun options() = rowsOf(practice().findViewById(R.id.mcq_options)).mapNotNull { it.findViewById<View>(R.id.container) }
        // An option's mark is the text in its `is_correct` view, compared with the right and wrong
        // icon strings.
        fun mark(option: View) = option.findViewById<TextView>(R.id.is_correct).text.toString()
        waitFor { shown("PracticeFragment")?.findViewById<TextView>(R.id.top_layout_word)?.text?.isNotEmpty() == true }

        // a wrong answer is marked wrong, the right option right, and its word is asked again later
        val missed = question()
        // Picks the first option that does not hold the right answer.
        options().first { !texts(it).contains(answer[missed]) }.performClick()
        waitFor { options().any { mark(it) == main.getString(R.string.icon_wrong_fill) } }
        // Exactly one option carries the right mark, and it is the answer to the missed question.
        assertEquals(listOf(answer[missed]), options().filter { mark(it) == main.getString(R.string.icon_check_fill) }.map { it.findViewById<TextView>(R.id.option).text.toString() })
        val asked = mutableListOf<String>()
        var sheets = 0
        fun next() = practice().findViewById<View>(R.id.next_question)
        fun finished() = practice().findViewById<View>(R.id.back_to_home_page).isShown
        // Each round taps next and waits until either the button is disabled, meaning a new
        // question awaits an answer, or the result button shows. It records the question and then
        // taps the right option.
        while (true) {
            next().performClick()
            waitFor { !next().isEnabled || finished() }
            if (finished()) break
            asked += question()
            // a saved word's save button opens its word-list sheet (the word "able", id 1, is taken out of its lists instead)
            if (sheets == 0 && practice().findViewById<View>(R.id.save_word).isShown && question() != "able") {
                practice().findViewById<View>(R.id.save_word).performClick()
                waitFor { (main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment?)?.dialog?.isShowing == true }
                (main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment).dismiss()
                sheets++
            }
            options().first { texts(it).contains(answer[question()]) }.performClick()
        }
        // the result: every word of the page asked, the missed one once more
        assertEquals(10, asked.size)
        assertTrue(asked.last() in listOf(missed, answer[missed])) // asked either way round
        assertEquals(1, sheets)

        // finished, the study list shows its next page: the eleventh word
        practice().findViewById<View>(R.id.back_to_home_page).performClick()
        // After leaving the practice, the study list must show the eleventh word and no longer the
        // first.
        waitFor { shown("PracticeFragment") == null && page().contains("day") && !page().contains("able") }
    }

    @Test
    fun aListsOptionsRenameTheListThenDeleteItFromMyWordLists() {
        val app = DictionaryAppStart.startedOnce()
        val words = AppDataBase.getInstance(app).wordDao()
        offMain {
            // The insert returns the new row's id as a Long; it becomes the new list's key for the
            // word entry.
            val fruits = words.insertCustomWordList(CustomWordList(name = "Fruits")).toInt()
            words.insertOrIgnoreCustomWordListWord(CustomWordListWord(customWordListFk = fruits, wordId = DictionaryDatabase.getInstance(app).getWordID("apple"), isEnglish = true))
        }
        val main = DictionaryAppStart.start()
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view
            ?.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        fun dialog(tag: String) = (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog

        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        // Waits for exactly one row on the lists screen.
        waitFor { shown("AllCustomWLs")?.let { rowsOf(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rowsOf(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        waitFor { shown("SeeAllBookMarkedWords") != null }
        // the list's options: its first row renames it
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.edit).performClick()
        waitFor { dialog("ModifyWordListBottomSheet") != null }
        // The sheet's first row is reached by clicking `top_divider`.
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.top_divider).performClick()
        waitFor { dialog("ModifyWordListBottomSheet")?.findViewById<EditText>(R.id.name_edit_text) != null }
        dialog("ModifyWordListBottomSheet")!!.findViewById<EditText>(R.id.name_edit_text).setText("Fruit")
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.save_button).performClick()
        // Polls until the stored list names are exactly these two, in this order.
        waitFor { offMain { words.selectAllCustomWordList() }.map { it.name } == listOf("Saved Words", "Fruit") }
        // its second row deletes, through the delete sheet
        waitFor { dialog("ModifyWordListBottomSheet") == null }
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.edit).performClick()
        waitFor { dialog("ModifyWordListBottomSheet") != null }
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.middle_divider).performClick()
        waitFor { dialog("ModifyWordListBottomSheet")?.findViewById<View>(R.id.delete_button) != null }
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.delete_button).performClick()
        // Deleting the list leaves no counted lists at all.
        waitFor { offMain { words.selectAllWordListsAndCount() }.isEmpty() }
    }

    @Test
    fun theTopicsCardOpensTheTopicListWhoseRowsOpenATopicsWords() {
        DictionaryAppStart.installModules()
        val main = DictionaryAppStart.start()
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView()
        val list = home.findViewById<RecyclerView>(R.id.mainList)
        // Lays out the home list 20000 tall on each poll until the topics header row is bound.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 20000); home.findViewById<View>(R.id.topics_header) != null }
        home.findViewById<View>(R.id.topics_header).performClick()
        // Reads the word text of each row of a fragment's `word_list`, in lower case. It returns
        // an empty list while the fragment or its view is missing.
        fun words(tag: String): List<String> = main.supportFragmentManager.findFragmentByTag(tag)?.view
            ?.apply { measure(0, 0); layout(0, 0, 1000, 4000) }?.let { rowsOf(it.findViewById(R.id.word_list)) }.orEmpty()
            .map { it.findViewById<TextView>(R.id.word).text.toString().lowercase() }
        // the dictionary's topics, each a row; a topic's row lists its words
        waitFor { words("TopicListFragment") == listOf("family", "food", "time") }
        // Row index 1 of family, food and time is "food".
        rowsOf(main.supportFragmentManager.findFragmentByTag("TopicListFragment")!!.requireView().findViewById(R.id.word_list))[1].performClick()
        // Sorted, because only the set of words is checked and not their order.
        waitFor { words("DictionaryFragment").sorted() == listOf("apple", "eat", "water") }
        // each page covers the one beneath: an opaque background over the whole height
        for (tag in listOf("TopicListFragment", "DictionaryFragment")) main.supportFragmentManager.findFragmentByTag(tag)!!.requireView().let {
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, it.layoutParams.height)
            assertEquals(255, (it.background as ColorDrawable).alpha)
        }
        // typed in the topic's own search field, only its words starting with the text stay
        main.supportFragmentManager.findFragmentByTag("DictionaryFragment")!!.requireView().findViewById<EditText>(R.id.search_word).setText("wa")
        // After "wa" is typed, only "water" of apple, eat and water starts with the text.
        waitFor { words("DictionaryFragment") == listOf("water") }
    }

    @Test
    fun anUpdateThePlayStoreOffersShowsItsRowWhoseButtonStartsTheUpdate() {
        DictionaryAppStart.installModules()
        PlayCore.appUpdate().setUpdateAvailable(2)
        val main = DictionaryAppStart.start()
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView()
        val list = home.findViewById<RecyclerView>(R.id.mainList)
        // Lays out the home list before looking up the button, so the update row is bound if it
        // exists.
        fun button(): TextView? { list.measure(0, 0); list.layout(0, 0, 1000, 20000); return home.findViewById(R.id.btn_update_now) }
        waitFor { button()?.isShown == true }
        // The button's parent must hold exactly these two texts, in this order.
        assertEquals(listOf("Update now", "Remind me later"), texts(button()!!.parent as View))
        button()!!.performClick()
        // The click must open the update confirmation in the Play Core stub and switch the
        // button's label to the updating string.
        assertTrue(PlayCore.appUpdate().isConfirmationDialogVisible)
        assertEquals(main.getString(R.string.updating), button()!!.text.toString())
    }

    /**
     * Descends through ViewGroups depth-first and returns the direct children of each RecyclerView
     * it reaches, without looking inside them. Any other view adds nothing.
     */
    private fun rowsOf(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { rowsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects the text of every TextView depth-first, including subclasses such as EditText and
     * Button; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
