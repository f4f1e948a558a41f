package home

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.dictionary.DictionaryDatabase
import app.notify.WordListHelper
import com.yuyakaido.android.cardstackview.CardStackView
import normeno.learning.core.data.database.AppDataBase
import home.DictionaryAppStart.offMain
import home.DictionaryAppStart.waitFor
import normeno.words.R
import org.junit.Assert.assertEquals
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The dictionary build's home tab, as the program opens it once the dictionary is installed. */
@RunWith(RobolectricTestRunner::class)
class DictionaryHomeTest {

    @Test
    fun theWordOfTheDayIsSavedAndItsListSheetCreatesANewList() {
        DictionaryAppStart.installModules()
        val main = DictionaryAppStart.start()
        val home = { main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView() }
        waitFor { home().findViewById<TextView>(R.id.word_tv)?.text?.isNotEmpty() == true }
        assertEquals(true, home().findViewById<TextView>(R.id.word_meaning).text.isNotEmpty())

        // save: the word goes to "Saved Words"
        home().findViewById<View>(R.id.saved_btn).performClick()
        val words = AppDataBase.getInstance(main).wordDao()
        val wordId = DictionaryDatabase.getInstance(main).getWordID(home().findViewById<TextView>(R.id.word_tv).text.toString())
        waitFor { offMain { words.checkExistingWordId(wordId, 1) } > 0 }

        // "Change" on the snackbar opens the word-list sheet, whose first row creates a list
        waitFor { main.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { (main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment?)?.dialog != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("SelectWordListsFragment") as DialogFragment
        val lists = sheet.dialog!!.findViewById<RecyclerView>(R.id.word_list_recycler)
        fun rows(): List<View> { lists.measure(0, 0); lists.layout(0, 0, 1000, 2000); return (0 until lists.childCount).map { lists.getChildAt(it) } }
        waitFor { rows().isNotEmpty() }
        rows()[0].performClick()
        waitFor { (main.supportFragmentManager.findFragmentByTag("CreateNewWordListFrag") as DialogFragment?)?.dialog != null }
        val create = (main.supportFragmentManager.findFragmentByTag("CreateNewWordListFrag") as DialogFragment).dialog!!
        create.findViewById<EditText>(R.id.name_edit_text).setText("Fruits")
        create.findViewById<View>(R.id.save_button).performClick()
        waitFor { rows().any { texts(it).contains("Fruits") } }

        // ticked and the sheet closed, the word is in the new list too: "my word lists" counts one word in each
        rows().first { texts(it).contains("Fruits") }.performClick()
        sheet.dismiss()
        waitFor { offMain { words.selectAllWordListsAndCount() }.size == 2 }
        home().findViewById<View>(R.id.bookmarks).performClick()
        val oneWord = main.getString(R.string.number_of_words, 1)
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
        val cards = { main.supportFragmentManager.findFragmentByTag("SydeLixFragment")?.view?.findViewById<CardStackView>(R.id.card_stack_view) }
        fun word(position: Int): String? = cards()?.run {
            measure(0, 0); layout(0, 0, 1000, 2000)
            layoutManager!!.findViewByPosition(position)?.findViewById<TextView>(R.id.txt_word)?.text?.toString()
        }
        fun openCards() {
            val list = home().findViewById<RecyclerView>(R.id.mainList)
            waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 20000); home().findViewById<View>(R.id.root_view) != null }
            home().findViewById<View>(R.id.root_view).performClick()
            waitFor { cards() != null }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the cards' entry animation starts 100 ms after they open
        }
        openCards()
        waitFor { word(1) != null }
        val second = word(1)!!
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
    fun aSavedListsStudyViewShowsItsWords() {
        val app = DictionaryAppStart.installModules()
        offMain { AppDataBase.getInstance(app).wordDao().saveInDefaultWordList(DictionaryDatabase.getInstance(app).getWordID("apple"), true) }
        val main = DictionaryAppStart.start()
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view
            ?.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        fun row(tag: String, text: String): View? = shown(tag)?.let { screen -> rowsOf(screen).firstOrNull { texts(it).contains(text) } }

        // "my word lists", then the saved list, then its study view
        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        // its one list, "Saved Words" (the rows show no names: the lists' query gives none)
        waitFor { shown("AllCustomWLs")?.let { rowsOf(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rowsOf(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        waitFor { shown("SeeAllBookMarkedWords") != null }
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.practice).performClick()
        waitFor { row("PagedWordListFragment", "apple") != null || row("PagedWordListFragment", "Apple") != null }
    }

    @Test
    fun aListsOptionsDeleteTheListFromMyWordLists() {
        val app = DictionaryAppStart.installModules()
        val words = AppDataBase.getInstance(app).wordDao()
        offMain {
            val fruits = words.insertCustomWordList(CustomWordList(name = "Fruits")).toInt()
            words.insertOrIgnoreCustomWordListWord(CustomWordListWord(customWordListFk = fruits, wordId = DictionaryDatabase.getInstance(app).getWordID("apple"), isEnglish = true))
        }
        val main = DictionaryAppStart.start()
        fun shown(tag: String): View? = main.supportFragmentManager.findFragmentByTag(tag)?.view
            ?.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        fun dialog(tag: String) = (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog

        main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<View>(R.id.bookmarks).performClick()
        waitFor { shown("AllCustomWLs")?.let { rowsOf(it.findViewById(R.id.wordlists_recycler_view)) }?.size == 1 }
        rowsOf(shown("AllCustomWLs")!!.findViewById(R.id.wordlists_recycler_view)).single().performClick()
        waitFor { shown("SeeAllBookMarkedWords") != null }
        // the list's options: its second row deletes, through the delete sheet
        shown("SeeAllBookMarkedWords")!!.findViewById<View>(R.id.edit).performClick()
        waitFor { dialog("ModifyWordListBottomSheet") != null }
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.middle_divider).performClick()
        waitFor { dialog("ModifyWordListBottomSheet")?.findViewById<View>(R.id.delete_button) != null }
        dialog("ModifyWordListBottomSheet")!!.findViewById<View>(R.id.delete_button).performClick()
        waitFor { offMain { words.selectAllWordListsAndCount() }.isEmpty() }
    }

    private fun rowsOf(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { rowsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
