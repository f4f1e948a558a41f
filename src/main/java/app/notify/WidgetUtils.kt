/*
 * Fills the word-of-the-day home-screen widget and builds the PendingIntents its buttons use. In a
 * learning-app build that lacks the dictionary_data module, updateAppWidget shows a warning layout
 * that opens the dictionary download screen. Otherwise it loads a word from DictionaryDatabase,
 * saves a newly chosen id, and binds the word, up to two extra meaning rows and the click targets.
 * Tapping opens AppMainActivity on the word, while the save button broadcasts back to
 * WordOfTheDayWidget.
 */
package app.notify

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import app.helpers.getAdditionalWordDetails
import app.helpers.getMainWordDetails
import app.helpers.getMainWordId
import app.helpers.getTimeExpiredForWordOfTheDayAndId
import home.HomeFragment
import normeno.words.BuildConfig
import normeno.words.R
import normeno.words.WordOfTheDayWidget
import normeno.words.ui.AppMainActivity
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

/**
 * Uses the word id as the request code, so each word gets its own PendingIntent. For example, word
 * 42 gets code 42, and binding word 42 again reuses that PendingIntent with its extras refreshed
 * by FLAG_UPDATE_CURRENT.
 */
private fun createWordPendingIntent(context: Context,wordId:Int,wordEn:String) : PendingIntent {
    val intent1 = Intent(context, AppMainActivity::class.java)
    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent1.action = "moreDetails"
    intent1.putExtra(HomeFragment.wordEnFromIntentKey, wordEn)
    intent1.putExtra("wordId", wordId)

    val pendingFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
    else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    return PendingIntent.getActivity(context, wordId, intent1,
        pendingFlags)
}

private fun createDictionaryDownloadIntent(context: Context) : PendingIntent {
    val intent1 = Intent(context, AppMainActivity::class.java)
    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent1.action = "open_dictionary_download_fragment"

    val pendingFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
    else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    // The fixed request code 12 gives a single shared download PendingIntent.
    return PendingIntent.getActivity(context, 12, intent1,
        pendingFlags)
}

/**
 * The request code is always 0, so calls with the same action share one PendingIntent and
 * FLAG_UPDATE_CURRENT replaces its bundle. Binding the save button for word 43 after word 42
 * leaves it carrying 43. A null bundle leaves the extra out.
 */
fun getPendingSelfIntent(context: Context?, action: String?,value:Bundle?): PendingIntent? {
    val intent = Intent(context, WordOfTheDayWidget::class.java)
    intent.action = action
    value?.let{
        intent.putExtra("intentKeyParam", it)
    }

    val pendingFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }
    else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    return PendingIntent.getBroadcast(context,0,intent,pendingFlags)
}

fun updateAppWidget(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val manager = SplitInstallManagerFactory.create(context)
    // Non-learning builds skip this check; learning builds need the installed module before the
    // database is read.
    if(BuildConfig.IS_LEARNING_APP && !manager.installedModules.contains("dictionary_data")) {
        val views = RemoteViews(context.packageName, R.layout.word_of_the_day_widget_warning)
        views.setOnClickPendingIntent(android.R.id.background, createDictionaryDownloadIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
        return
    }

    val instance = DictionaryDatabase.getInstance(context.applicationContext)

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.word_of_the_day_widget)
    // Any exception in this block is swallowed, and the views as set up to that point are still
    // pushed to the widget below.
    try {
        val wordIdFetch = getTimeExpiredForWordOfTheDayAndId()
        // When the pair's first value is true, a random word is picked and its id is saved under
        // word_of_day_id. Later updates then reload the same word through the else branch, using
        // the pair's second value.
        val  wordDetails = if (wordIdFetch.first) {
            instance.getRandomWordDetails(true)
        } else {
            instance.getWordDetails(wordIdFetch.second, true)
        }
        val wordId = wordDetails.getMainWordId()
        if(wordIdFetch.first)
            AppPreferences.setInt("word_of_day_id",wordId)
        val mainWords = wordDetails.getMainWordDetails()
        views.setOnClickPendingIntent(android.R.id.background,createWordPendingIntent(context,wordId,mainWords.first))
        views.setOnClickPendingIntent(R.id.moreBtn,createWordPendingIntent(context,wordId,mainWords.first))
        views.setOnClickPendingIntent(R.id.savedBtn,
            getPendingSelfIntent(context,"saveButton",Bundle().apply {
                this.putInt("WORD_ID_SAVE",wordId)
            }));

        views.setTextViewText(R.id.wordTv,mainWords.first)
        views.setTextViewText(R.id.wordMeaning,mainWords.second)
        val addWords1 = wordDetails.getAdditionalWordDetails(context)
        // The second row is looked up only when the first exists, passing on the first result's
        // third value.
        val addWords2 = if(addWords1!=null) {
                  wordDetails.getAdditionalWordDetails(context, addWords1.third, true)
            } else{
                null
            }

           if(addWords1!=null) {
               views.setTextViewText(R.id.type_header1,addWords1.first)
               views.setTextViewText(R.id.addMeaning1,addWords1.second?.bangla)

           }
            if(addWords2!=null) {
             views.setTextViewText(R.id.type_header2,addWords2.first)
              views.setTextViewText(R.id.addMeaning2,addWords2.second?.bangla)
        }


        if(addWords1==null) {
                views.setViewVisibility(R.id.type_header1, View.GONE)
                views.setViewVisibility(R.id.addMeaning1, View.GONE)
            } else{
                views.setViewVisibility(R.id.type_header1, View.VISIBLE)
                views.setViewVisibility(R.id.addMeaning1, View.VISIBLE)
            }

        if(addWords2==null) {
            views.setViewVisibility(R.id.type_header2, View.GONE)
            views.setViewVisibility(R.id.addMeaning2, View.GONE)
        } else{
            views.setViewVisibility(R.id.type_header2, View.VISIBLE)
            views.setViewVisibility(R.id.addMeaning2, View.VISIBLE)
        }
        // With no extra rows, moreBtn is hidden and moreBtn1 is shown instead; with at least one
        // row, the reverse.
        if(addWords1==null && addWords2==null) {
            views.setViewVisibility(R.id.moreBtn,View.GONE);
            views.setViewVisibility(R.id.moreBtn1,View.VISIBLE);
        } else{
            views.setViewVisibility(R.id.moreBtn,View.VISIBLE);
            views.setViewVisibility(R.id.moreBtn1,View.GONE);
        }

    } catch (e: Exception) {
    }

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
