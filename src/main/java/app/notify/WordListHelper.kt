/*
 * Provides stateless helpers for the word-list screens, plus one shared value: the last
 * interstitial-ad time, which setLastInterstitialAdsShowTime writes and isShowInterstitialAds
 * reads. The main data path is learnWordsToday. It looks up a list's last-read id, reads the next
 * page of words from a cursor, then runs one SQL query to attach each word's saved state. The
 * other helpers map category numbers, format numbers and text case, convert pixel units, test text
 * against a character regex, or open fragments.
 */
package app.notify

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.database.getIntOrNull
import androidx.core.database.getStringOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.db.model.WordDao
import app.db.model.WordDbQueries
import app.db.model.WordSaveCount
import app.dictionary.DictionaryDatabase
import app.learn.model.LearnWordTodayModel
import app.learn.model.WordCategory
import app.wordlist.ui.WordListSelectFragment
import androidx.transition.Slide
import androidx.transition.Visibility
import java.text.NumberFormat
import java.util.Locale
import java.util.stream.Collectors
import kotlin.random.Random
import androidx.sqlite.db.SimpleSQLiteQuery

object WordListHelper {

    /**
     * Epoch milliseconds of the last interstitial; starting at 0 makes the first
     * isShowInterstitialAds call return true.
     */
    private var lastInterstitialAdsShowTime: Long = 0


   @JvmStatic
   fun showWordListsBottomSheet(appCompatActivity: AppCompatActivity, currentWordListTypeId: Int, showLearnedWords: Boolean) {
        val filterDialog = WordListSelectFragment.getInstance(currentWordListTypeId, showLearnedWords)
        filterDialog.show(appCompatActivity.supportFragmentManager, "SelectWordListsFragment")
    }

    @JvmStatic
    fun addOffsetToWordListType(someType: Int, which: WordCategory) = when (which.type) {
        WordCategory.BOOKMARK.type -> someType + 10000
        else -> someType
    }

    @JvmStatic
    fun getWordCategory(type: Int): WordCategory {
        // Only 2, 3 and 4 get their own category; any other value, including 0 or a negative,
        // falls back to MAIN.
        return when (type) {

            2 ->  WordCategory.GRE
            3 ->  WordCategory.TOPIC
            4 ->  WordCategory.BOOKMARK
            else -> {
                WordCategory.MAIN
            }
        }
    }




    // Handles fragment addition after fragmentManager available and activity alive.
    fun initFullScreenFragment(fm: FragmentManager, someFragment: Fragment, fragmentTag: String, allowStateLoss: Boolean = false) {
        // Posting runs the transaction on the main thread later, even when this is called from
        // another thread.
        val handler = Handler(Looper.getMainLooper())

        if(fm.isDestroyed) {
            return
        }

        handler.post(Runnable {
            // Checked again because the manager can be destroyed between posting and running.
            if (fm.isDestroyed) {
                return@Runnable
            }

            // The fragment enters from the end side and leaves toward the start side, each over
            // 200 ms.
            val inSlideAnimation: Visibility = Slide(Gravity.END)
            inSlideAnimation.setDuration(200)
            someFragment.setEnterTransition(inSlideAnimation)

            val outSlideAnimation: Visibility = Slide(Gravity.START)
            outSlideAnimation.setDuration(200)
            someFragment.setExitTransition(outSlideAnimation)

            // Added over the activity's root content view and pushed on the back stack under the
            // tag, so Back removes it.
            val transaction = fm.beginTransaction()
                    .add(android.R.id.content, someFragment, fragmentTag)
                    .addToBackStack(fragmentTag)

            // commit throws once the activity state is saved; commitAllowingStateLoss proceeds,
            // but the change can be lost on restore.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss()
            }
            else {
                transaction.commit()
            }
        })
    }

    val appLanguage get() = "en"


    private val bengaliCharRegex = "[\u0980-\u09ff]"

    private val bengaliWordRegex = "$bengaliCharRegex|\\s|[^\\w +-]"
    private val wordPartRegex =  "$bengaliWordRegex|-"
    private val wordRunRegex = "($wordPartRegex)+"
    private val wordPattern = wordRunRegex.toRegex()

    @JvmStatic
    fun isBengali(text: String?): Boolean {
        if(text == null) {
            return false
        }
        // The whole text must match, and at least one character is needed. Allowed characters are
        // those in the range, whitespace, '-', or anything other than an ASCII letter, digit, '_',
        // space or '+'. So "ক খ" gives true, while "", "abc" and "a-b" give false.
        return wordPattern.matches(text)
    }

    @JvmStatic
    fun isDarkTheme(activity: AppCompatActivity): Boolean {
        // The infix and binds tighter than ==, so uiMode is masked to its night bits before the
        // comparison.
        return activity.getResources()
                .getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun getLongRandomValue(from: Int, to: Int): Long {
        // The lower bound is inclusive and the upper is exclusive; to must exceed from, or the
        // call throws IllegalArgumentException.
        return Random.nextLong(from.toLong(), to.toLong())
    }


    fun isShowInterstitialAds(): Boolean {
        // 300000 ms is five minutes; the result stays true until a time less than that ago is
        // stored.
        val interstitialIntervalInMillis = 300000L
        return lastInterstitialAdsShowTime + interstitialIntervalInMillis < System.currentTimeMillis()
    }

    fun setLastInterstitialAdsShowTime(lastInterstitialAdsShowTime: Long) {
        WordListHelper.lastInterstitialAdsShowTime = lastInterstitialAdsShowTime
    }

    @JvmStatic
    fun pxToDp(px: Float): Float {
        // Uses the system display density: at density 2.0, 100 px gives 50 dp, and dpToPx(50)
        // gives 100.
        return px / Resources.getSystem().displayMetrics.density
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Locale.US grouping, so 1234567 becomes "1,234,567".
     */
    fun getFormattedAmount(amount : Int) : String? = NumberFormat.getNumberInstance(Locale.US).format(amount)

    /**
     * Converter english number to Bengali Number.
     */
    fun getNumberByLanguage(numberToFormat: String): String {

        // Whenever appLanguage is "en", the input comes back unchanged.
        if (appLanguage == "en") {
            return numberToFormat
        }

        val builder = StringBuilder()

        for (i in numberToFormat.indices) {
            val d = numberToFormat[i].toInt()
            // Codes 48-57 ('0'-'9') move to the block starting at 2534, so '7' (55) becomes 2541;
            // other characters are copied as they are.
            if (d >= 48 && d < 48 + 10) {
                builder.append((2534 + (d - 48)).toChar())
                continue
            }
            builder.append(d.toChar())
        }
        return builder.toString()
    }


    @JvmStatic
    fun toTitleCase(input: String): String {
        // Only the string's first character is upper-cased and the rest lower-cased, so "hELLO
        // wORLD" gives "Hello world"; if anything throws, the original input is returned.
        var str = input
        if (str.isEmpty()) {
            return str
        }

        try {
            str = run {
                val output = StringBuilder()
                output.append(Character.toUpperCase(str[0]))
                if (str.length > 1) {
                    output.append(str.substring(1).lowercase(Locale.ROOT))
                }
                output.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return str
    }

    /**
     * The default list type is drawn on each call from 8000 to 8003. The list's last-read id and
     * pageSize go to the cursor query, and a null cursor returns an empty list.
     */
    @JvmStatic
    fun learnWordsToday(
        application: Application,
        wordDao: WordDao,
        dbHelper: DictionaryDatabase ,
        randomWordListType : Int = Random.nextInt(8000,8004),
        pageSize : Int = 10
    ) : ArrayList<LearnWordTodayModel> {

        "randomWordListType = $randomWordListType"

        val wlw_lastId = wordDao.selectStudyListLastIdWhere(randomWordListType)

        val data =  WordDbQueries.getCursorForLearnWordToday(
            dbHelper,
            application,
            randomWordListType,
            wlw_lastId,
            pageSize = pageSize
        )
        val itemsOfNextPage = ArrayList<LearnWordTodayModel>()

        if (data != null) {
            val cursor = data

                cursor.moveToFirst()
                // The do body runs once before moveToNext is first checked.
                do {
                    // A row with a null en_id, en_word or bn_good_meaning throws at !!, and the
                    // catch prints it and skips the row; a null bn_additional_meanings becomes an
                    // empty list.
                    try {
                        itemsOfNextPage.add(
                            LearnWordTodayModel(
                                cursor.getIntOrNull(
                                   cursor.getColumnIndex("en_id")
                                )!!,
                                cursor.getStringOrNull(
                                   cursor.getColumnIndex("en_word")
                                )!!,
                                cursor.getStringOrNull(
                                   cursor.getColumnIndex("bn_good_meaning")
                                )!!,
                                cursor.getStringOrNull(
                                   cursor.getColumnIndex("bn_additional_meanings")
                                )?.let { WordDbQueries.convertToListOfString(it, "=#=") } ?: ArrayList()
                            )

                        )
                    }
                    catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
               while (cursor.moveToNext())
                cursor.close()
        }
        else {
            return  itemsOfNextPage
        }

        var localStateOfWords = listOf<WordSaveCount>()
        if (itemsOfNextPage.isNotEmpty()) {

            // Ids 12, 34 and 56 give "(12),(34),(56)". The query makes these a table t with one
            // row per id, and is_saved is the matching word_id from custom_wordlist_words with
            // is_english = 1, or NULL.
            val enIds = "(" + itemsOfNextPage.stream()
                .map {
                    it.enId.toString()
                }.collect(Collectors.joining("),(")) + ")"

            localStateOfWords  = wordDao.checkExistingWordIds(
                SimpleSQLiteQuery(
                    """
            WITH RECURSIVE 
        t(id) AS (SELECT * FROM (VALUES $enIds ))
         SELECT 
             t.id AS w_id, 
             ( 
                SELECT word_id FROM custom_wordlist_words WHERE word_id = t.id AND is_english = 1
             ) AS is_saved                                
         FROM t
        """.trimIndent()
                )
            )

        }

        // Results pair with models by position; models past the returned rows keep no
        // checkSaveWord.
        itemsOfNextPage.mapIndexed { i, model ->
                if (i < localStateOfWords.size) {
                    model.checkSaveWord = localStateOfWords[i]
                }
           }

        "nextPagedModels $itemsOfNextPage"


        return itemsOfNextPage
    }


}
