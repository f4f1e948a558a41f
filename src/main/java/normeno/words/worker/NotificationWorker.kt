/*
 * Builds and shows one word notification per run. On some runs doWork first tries a random saved
 * word from the app database. Otherwise, or when that yields nothing, it asks the dictionary for a
 * random word; for DailyReminder work it reuses the stored word of the day until its time expires.
 * The chosen rows feed a text title and message, and also a RemoteViews filled by bindWidgetViews,
 * and NotificationHelper displays both. Analytics events record which path ran and that a
 * notification went out, and the run fails only when no word details could be loaded.
 */
package normeno.words.worker

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.helpers.getAdditionalWordDetails
import app.helpers.getMainWordDetails
import app.helpers.getTimeExpiredForWordOfTheDayAndId
import app.helpers.getWordNotificationName
import app.learn.model.WordDetailsRow
import app.notify.NotificationHelper
import java.util.Random
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R

class NotificationWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {


    companion object

    /**
     * Dictionary source for word rows, kept apart from the app database that tracks saved words.
     */
    private val repository = DictionaryDatabase.getInstance(context.applicationContext)

    /**
     * Created on first access through getDatabase, which only the saved-word path calls.
     */
    private val databaseLazy by lazy {
        AppDataBase.getInstance(
            context
        )
    }

    private suspend fun fetchRandomSavedWordDetails():List<List<WordDetailsRow>>? {
        // Receives the current time in milliseconds with the lookup; a null result makes this
        // method return null, so doWork falls back to the dictionary.
        var someTuple = (getDatabase().wordDao().getRandomSavedWordAndUpdate(System.currentTimeMillis()))
        var wordDetails : List<List<WordDetailsRow>>
        if (someTuple == null) return null
        // The saved entry's id and language flag select the dictionary rows.
        wordDetails = repository.getWordDetails(someTuple.wordId, someTuple.isEnglish)
        return wordDetails

    }

    private fun getDatabase(): AppDataBase {
        return databaseLazy

    }

    private fun bindWidgetViews(
        notificationName:String,
        updateViews: RemoteViews,
        wordDetails: List<List<WordDetailsRow>>
    ) {
        // The first value is the word and the second is its meaning.
        val side = wordDetails.getMainWordDetails()
        updateViews.setTextViewText(
            R.id.wordOfDay,
            notificationName
        )
        updateViews.setTextViewText(
            R.id.wordTv,
            side.first
        )
        updateViews.setTextViewText(
            R.id.wordMeaning,
            side.second
        )


        val add1 = wordDetails.getAdditionalWordDetails(context)

        // The second extra section is requested with add1.third, so it can exist only when the
        // first one does.
        val add2 = if (add1 != null) {
            wordDetails.getAdditionalWordDetails(context, add1.third, true)
        } else null

        if (add1 != null) {
            updateViews.setTextViewText(R.id.type_header1, add1.first)
            // Only the bangla field is shown, and a null detail sets null text.
            updateViews.setTextViewText(R.id.addMeaning1, add1.second?.bangla)

        }
        if (add2 != null) {

            updateViews.setTextViewText(R.id.type_header2, add2.first)
            updateViews.setTextViewText(R.id.addMeaning2, add2.second?.bangla)
        }




        // Each extra section is visible exactly when its details exist; for example, add1 present
        // and add2 null shows header1 and meaning1 and hides the second pair.
        if (add1 == null) {
            updateViews.setViewVisibility(R.id.type_header1, View.GONE)
            updateViews.setViewVisibility(R.id.addMeaning1, View.GONE)


        } else {
            updateViews.setViewVisibility(R.id.type_header1, View.VISIBLE)
            updateViews.setViewVisibility(R.id.addMeaning1, View.VISIBLE)
        }
        if (add2 == null) {
            updateViews.setViewVisibility(R.id.type_header2, View.GONE)
            updateViews.setViewVisibility(R.id.addMeaning2, View.GONE)
        } else {

            updateViews.setViewVisibility(R.id.type_header2, View.VISIBLE)
            updateViews.setViewVisibility(R.id.addMeaning2, View.VISIBLE)
        }

        // These buttons belong to the shared layout and stay hidden in the notification.
        updateViews.setViewVisibility(R.id.moreBtn, View.GONE)
        updateViews.setViewVisibility(R.id.moreBtn1, View.GONE)
        updateViews.setViewVisibility(R.id.savedBtn, View.GONE)
    }


    override suspend fun doWork(): Result {
        val workId = inputData.getString("work_key_param")

        var wordDetails: List<List<WordDetailsRow>>? = null
        // Roughly one run in three starts from a random saved word
        val randomInt = Random().nextInt(10)
        // nextInt(10) yields 0 to 9, and only 0, 3, 6 and 9 pick the saved-word path; the keyword
        // logged later records which branch was tried.
        val keyWord = if(randomInt%3!=0) "not_use_saved_random_word" else "use_saved_random_word"
        if (randomInt%3==0){
            // A failure here is only printed and leaves wordDetails null, so the dictionary path
            // below takes over.
            try {
                wordDetails = fetchRandomSavedWordDetails()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        // Stays null unless the DailyReminder branch runs, which keeps the word-of-day save below
        // off for other work.
        var pair: Pair<Boolean, Int>? = null
        try {
            if (wordDetails == null){
                if (workId == "DailyReminder") {
                    pair = getTimeExpiredForWordOfTheDayAndId()
                    // When pair.first is true the stored word of the day has expired and a fresh
                    // random word is drawn; otherwise pair.second is the id to reuse.
                    wordDetails = if (pair.first) {
                        repository.getRandomWordDetails(true)
                    } else {

                        repository.getWordDetails(pair.second, true)
                    }
                } else {
                    wordDetails = repository.getRandomWordDetails(true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Reached when every lookup failed or threw, and then no notification is shown.
        if (wordDetails == null) {
            return Result.failure()
        } else {

            // Indexing the first row and its first synonym throws on empty lists; the catch keeps
            // a logging failure from stopping the notification.
            try {
                RemoteEventLogger.getInstance(context).sendEvent(keyWord,
                    "word",
                    wordDetails[0]?.get(0)?.synonyms?.get(0).toString()
                )
            }catch (e: Exception){
                e.printStackTrace()
            }
            var wordId = 0
            // Only the list at index 12, when it has rows, supplies the id; with fewer than 13
            // lists, or an empty list at that index, wordId stays 0.
            wordDetails.mapIndexed { index1, it2 ->
                if (it2.isNotEmpty()) {
                    if (index1 == 12) {
                        wordId = it2[0].wordId
                    }
                }

            }


            // Elvis binds tighter than &&, so this holds only when a new word of the day was drawn
            // for DailyReminder, and then that word's id is stored.
            if (pair?.first ?: false && workId == "DailyReminder") {
                AppPreferences.setInt("word_of_day_id", wordId)
            }



            val side = wordDetails.getMainWordDetails()

            // For example, the word apple with the meaning fruit gives apple: fruit.
            val shortMsg = "${side.first}: ${side.second}"

            val titlePrevTxt = context.getWordNotificationName(workId).first
            val titleTxt = SpannableStringBuilder("$titlePrevTxt: ${side.first}")

            RemoteEventLogger.getInstance(context)
                .sendEvent("send_daily_word_notification", "action", "notification sent")

            RemoteEventLogger.getInstance(context)
                .sendEvent(
                    "sent_${
                        context.getWordNotificationName(workId).second
                    }_word_notification",
                    "action",
                    "notification sent"
                )

            // A fresh RemoteViews is built on every run, filled by bindWidgetViews and passed to
            // displayNotification together with the text.
            val updateViews = RemoteViews(
                context.packageName,
                R.layout.word_of_the_day_widget
            )

            bindWidgetViews(
                context.getWordNotificationName(workId).first,
                updateViews,
                wordDetails
            )
            NotificationHelper.displayNotification(
                context,
                titleTxt,
                side.first,
                shortMsg,
                wordId,
                updateViews,
                workId
            )

            return Result.success()
        }


    }

}
