/*
 * Top-level helpers for a word-learning app: scheduling and cancelling daily reminder work in
 * WorkManager, reading the main and extra word entries out of grouped detail rows, mapping
 * reminder work ids to labels and preference keys, and rotating a word-of-the-day id. The
 * word-of-the-day functions share three stored preference values: "current_word_show", the moment
 * the word was set; "time_inter_val", the time left until 23:59 at that moment; and
 * "word_of_day_id". isTimeExpired compares them, so each expiry rewrites both the start and the
 * interval. The rest are small view, window, keyboard and overlay utilities.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.RemoteEventLogger
import app.learn.model.WordDetailsRow
import app.notify.WordListHelper
import app.dictionary.AppPreferences.getInt
import app.dictionary.AppPreferences.getLong
import app.dictionary.AppPreferences.setInt
import app.dictionary.AppPreferences.setLong
import java.io.File
import java.time.Instant
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import normeno.words.R
import normeno.words.ui.external_app_ui.external_dialog.ExternalDialogMaintainActivity
import translate.TranslateDialogFragment

/**
 * Schedules a daily periodic job under a unique name, first run at the next occurrence of
 * localTime. Example: at 21:00 with localTime 08:00, today's 08:00 has passed, so the target is
 * tomorrow 08:00 and the delay is 39600 seconds. max keeps the delay at least one second. The
 * period is fixed at one day.
 */
inline fun <reified T : CoroutineWorker> Context.enqueueReminderWorker(
    localTime: LocalTime,
    clazz: Class<T>,
    workId: String = "DailyReminder",
    enabled: Boolean = true,
    force: Boolean = false,
    repeatDays: Long = 1L,
    initialDelayDays: Long = 0L
) {
    val workManager = WorkManager.getInstance(this)
    val now = ZonedDateTime.now()
    // with(localTime) keeps today's date and zone and replaces only the time of day.
    val targetTime = now.with(localTime)
    // If today's time has already passed, start from tomorrow
    val seconds =
        max(
            1L, (if (targetTime <= now) targetTime.plusDays(1) else targetTime).toEpochSecond() -
                    Instant.now().epochSecond
        )

    val smsData = Data.Builder()
        .putString("work_key_param", workId)
        .build()

    // initialDelayDays is added in seconds, so a value of 2 adds 172800 seconds to the delay.
    val oneTimeWorkRequest = PeriodicWorkRequest.Builder(clazz, 1, TimeUnit.DAYS)
        .setInitialDelay(seconds + TimeUnit.DAYS.toSeconds(initialDelayDays), TimeUnit.SECONDS)
        .setInputData(smsData)
        .build()

    // get() blocks until WorkManager answers; a failure gives null, which counts as "no existing
    // work".
    val lists: List<WorkInfo>? = try {
        workManager.getWorkInfosForUniqueWork(workId).get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Enqueues only when enabled and there is no work, force is set, or the first entry is
    // cancelled. REPLACE then drops any existing schedule under this id.
    if ((lists.isNullOrEmpty() || force || lists[0].state.equals(WorkInfo.State.CANCELLED)) && enabled) {
        workManager.enqueueUniquePeriodicWork(
            workId,
            ExistingPeriodicWorkPolicy.REPLACE,
            oneTimeWorkRequest
        )
    }
}

/**
 * Cancels the unique work and reads its state before and after, for logging only. If the second
 * read fails, the earlier list is logged again.
 */
fun Context.cancelNotificationById(
    workId: String
) {
    val workManager = WorkManager.getInstance(this)

    var lists: List<WorkInfo>? = try {
        workManager.getWorkInfosForUniqueWork(workId).get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    logw("work","before cancel list of work info ${lists}")

    workManager.cancelUniqueWork(workId)

    try {
        lists = workManager.getWorkInfosForUniqueWork(workId).get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    logw("work","after cancel list of work info ${lists}")
}

// The main word is held in row group 12
fun List<List<WordDetailsRow>>.getMainWordId() = this.let {
    // All groups are scanned, but only group 12 sets the id. The result is 0 when there are fewer
    // than 13 groups or that group is empty.
    var wordId = 0
    it.forEachIndexed { index, wordDetailsRows ->
        if (wordDetailsRows.isNotEmpty() && index == 12) {
            wordId = wordDetailsRows[0].wordId
        }
    }
    wordId
}


/**
 * Returns (english, bangla), the reverse of getMainWordDetails. English is the search text in
 * lower case with its first letter raised, so "hELLO" becomes "Hello". Bangla comes from the first
 * row of the first non-empty group, or "" when all groups are empty.
 */
fun notFoundMainWordDetails(wordDetails: List<List<WordDetailsRow>>, searchWord :String?) = wordDetails.let {

    val list = mutableListOf<List<WordDetailsRow>>()
    it.forEach {
        if (it.isNotEmpty()) {
            list.add(it)
        }
    }

    var english = searchWord?.lowercase(Locale.ROOT)?.replaceFirstChar { it.titlecase() }
    var bangla = ""

    if (list.isNotEmpty()) {

        logw("response", "Words filter " +" ${list[0][0]}")

        bangla = list[0][0].bangla?.replaceFirstChar { it.titlecase() } ?: ""
    }

    Pair(english ?: "", bangla)
}

/**
 * Reads row 0 of group 12 and returns (bangla, english). Both are "" when that row or its bangla
 * field is missing.
 */
fun List<List<WordDetailsRow>>.getMainWordDetails() = this.let {

    var row: WordDetailsRow? = null

    it.forEachIndexed { index, wordDetailsRows ->
        if (wordDetailsRows.isNotEmpty() && index == 12) {
            row = wordDetailsRows[0]
        }
    }

    var bangla: String = ""
    var english: String = ""
    logw("main word details ${row}")

    // First part is the English word, the following part the Bangla one
    row?.bangla?.split("%^")?.let {
        // With more than two pieces, each later piece overwrites bangla, so the last one wins.
        // "APPLE%^X" gives english "Apple" and bangla "X".
        it.forEachIndexed { index, s ->
            if (index == 0) {
                english = s.lowercase(Locale.ROOT)
                    .replaceFirstChar { it.titlecase() }
            } else {
                bangla = s.lowercase(Locale.ROOT)
                    .replaceFirstChar { it.titlecase() }
            }
        }
    }


    Pair(bangla, english)
}

/**
 * Groups 12 to 15 are skipped. Unless secondAdd is set, a non-empty group 0 is returned at once.
 * Otherwise the last non-empty group that is neither 0 nor prevIndex wins. Example: with non-empty
 * groups 0, 3 and 7, secondAdd true and prevIndex 7, the result is group 3. The header text comes
 * from detail_headers at the same index and is null without a context.
 */
fun List<List<WordDetailsRow>>.getAdditionalWordDetails(context: Context?, prevIndex : Int = -1, secondAdd : Boolean = false): Triple<String?, WordDetailsRow, Int>? {
    var option: Triple<String?, WordDetailsRow, Int>? = null

    val detailType = context?.resources?.getStringArray(R.array.detail_headers)

    this.forEachIndexed { index, wordDetailsRows ->
        if (wordDetailsRows.isNotEmpty() && index != 12 && index != 15 && index != 14 && index != 13) {
            logw("word: index $index")
            if (index == 0 && !secondAdd) {
                logw("word add: index $index")
                return Triple(detailType?.get(index), wordDetailsRows[0], index)
            } else if (index != 0 && index != prevIndex) {
                logw("word other: index $index")
                option = Triple(detailType?.get(index), wordDetailsRows[0], index)
            }
        }
    }

    return option
}

/**
 * Codes are matched after trimming. "s" also maps to Adjective, and any other input is returned
 * untrimmed.
 */
fun String.getPartsOfSpeech(): String {

    val desc: String
    when (this.trim()) {
        "n" -> desc = "Noun"
        "a" -> desc = "Adjective"
        "v" -> desc = "Verb"
        "s" -> desc = "Adjective"
        "r" -> desc = "Adverb"
        else ->
            desc = this

    }
    return desc
}


/**
 * Returns null when the vector cannot be created; otherwise it is tinted with SRC_IN, so its shape
 * is filled with colorFilter.
 */
fun getDrawable(context: Context, drawableResId: Int, colorFilter: Int): Drawable? =
    VectorDrawableCompat.create(context.resources, drawableResId, context.theme)
        ?.apply { setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN) }


/**
 * Gives the notification title and a lowercase period label. Null or unknown ids fall to the
 * word-of-the-day title with "morning".
 */
fun Context.getWordNotificationName(workId: String?): Pair<String, String> {
    when (workId) {
        "mid_night_id" -> {
            return getPair("midnight")
        }
        "night_id" -> {
            return getPair("night")
        }
        "evening_id" -> {
            return getPair("evening")
        }
        "after_noon_id" -> {
            return getPair("afternoon")
        }
        "noon_id" -> {
            return getPair("noon")
        }
        else -> {
            return Pair(
                applicationContext.getString(R.string.word_of_the_day),
                "morning"
            )
        }
    }
}

/**
 * Matches the ids of getWordNotificationName but returns capitalised names, with the same Morning
 * default.
 */
fun getNotificationName(workId: String?): String {
    when (workId) {
        "mid_night_id" -> {
            return "Midnight"
        }
        "night_id" -> {
            return "Night"
        }
        "evening_id" -> {
            return "Evening"
        }
        "after_noon_id" -> {
            return "Afternoon"
        }
        "noon_id" -> {
            return "Noon"
        }
        else -> {
            return "Morning"
        }
    }
}

/**
 * The result uses hour and minute with zero seconds; the current clock reading is only logged.
 */
fun getLocalNotifyTime(hour: Int, min: Int, second: Int): LocalTime {
    val calendar = Calendar.getInstance()
    val currentHourIn24Format = calendar.get(Calendar.HOUR_OF_DAY)
    val currentMin = calendar.get(Calendar.MINUTE)

    logw("versionCode 173 versionName 2.0.60")
    logw("currentHourIn24Format " + currentHourIn24Format + " currentMin " + currentMin)

    return LocalTime.of(hour, min, 0)
}


fun Context.getPair(param: String): Pair<String, String> {
    return Pair(applicationContext.getString(R.string.your_word_for, param), param)
}

/**
 * commitAllowingStateLoss lets the dialog be added even after the activity has saved its state,
 * instead of throwing. The analytics event is sent after the transaction is queued.
 */
fun openWordDetailsDialog(appCompatActivity: AppCompatActivity, word : String?,  wordId: Int, fromExternal : Boolean) {
    val dialog = TranslateDialogFragment.newInstance(
        word,
        wordId,
        fromExternal
    )

    appCompatActivity.supportFragmentManager
        .beginTransaction()
        .add(dialog, "TranslationWindowDialog")
        .commitAllowingStateLoss()

    RemoteEventLogger.getInstance(appCompatActivity).sendEvent("action_open_external_word_details", emptyMap())
}



/**
 * midNight is today at 23:59:00 in the local offset, because truncating to the hour clears seconds
 * and nanos. On expiry it restarts the window and returns (true, 0) without storing a new id.
 * Otherwise it returns the stored id, falling back to WordListHelper.getLongRandomValue(0, 10000).
 */
fun getTimeExpiredForWordOfTheDayAndId(): Pair<Boolean, Int> {
    val midNight = OffsetDateTime.now()
        .truncatedTo(ChronoUnit.HOURS)
        .withHour(23)
        .withMinute(59)

    logw("time in milis " + midNight.toEpochSecond() * 1000)
    logw("current time in milis " + System.currentTimeMillis())

    if (isTimeExpired()) {
        val currentTime = System.currentTimeMillis()
        val timeIntervalInMilis = midNight.toEpochSecond() * 1000 - currentTime
        setLong("time_inter_val", timeIntervalInMilis)
        setLong("current_word_show", currentTime)
        return Pair(true, 0)
    } else {
        return Pair(
            false,
            getInt(
                "word_of_day_id",
                WordListHelper.getLongRandomValue(0, 10000).toInt()
            )
        )
    }
}

/**
 * Like the function above, but on expiry it also picks and stores a new id from
 * getLongRandomValue(0, 1200). Example: at 20:00 the interval is 14,340,000 ms, so the id holds
 * until 23:59. Called after 23:59, the interval is negative, so the next call expires again.
 */
fun getTodayWordId(): Int {
    val midNight = OffsetDateTime.now()
        .truncatedTo(ChronoUnit.HOURS)
        .withHour(23)
        .withMinute(59)

    logw("time in milis " + midNight.toEpochSecond() * 1000)
    logw("current time in milis " + System.currentTimeMillis())

    var wordId = 0

    if (isTimeExpired()) {
        wordId = WordListHelper.getLongRandomValue(0, 1200).toInt()
        val currentTime = System.currentTimeMillis()
        val timeIntervalInMilis = midNight.toEpochSecond() * 1000 - currentTime
        logw("Expired time in milis interval $timeIntervalInMilis current $currentTime id $wordId")
        setLong("time_inter_val", timeIntervalInMilis)
        setLong("current_word_show", currentTime)
        setInt("word_of_day_id", wordId)
    } else {
        wordId = getInt("word_of_day_id")
    }

    return wordId
}

/**
 * True once the time elapsed since "current_word_show" exceeds "time_inter_val", which defaults to
 * 0.
 */
fun isTimeExpired() =
    System.currentTimeMillis() - getLong("current_word_show") > getLong(
        "time_inter_val",
        0
    )

/**
 * "DailyReminder", the default id in enqueueReminderWorker, maps to morning_key. Any unmatched id,
 * including "mid_night_id", maps to mid_night_key.
 */
fun String.getNotificationKeyFromWordId(): String {
    when (this) {
        "night_id" -> {
            return "night_key"
        }
        "evening_id" -> {
            return "evening_key"
        }
        "after_noon_id" -> {
            return "after_noon_key"
        }
        "DailyReminder" -> {
            return "morning_key"
        }
        "noon_id" -> {
            return "noon_key"
        }
        else -> {
            return "mid_night_key"
        }
    }
}


/**
 * Removes ASCII punctuation and keeps letters, digits and spaces, so "don't!" becomes "dont".
 * ",-." in the class is a range that also covers the hyphen.
 */
fun String.removePunctuations() =
    this.replace(Regex("[!\"#$%&'()*+\\\",-./:;<=>?@\\[\\]^_`{|}~]"), "")


/**
 * Splits only on single spaces, so tabs do not separate words. A blank string such as "  " is not
 * empty and trims to one empty piece, so it returns true.
 */
fun isSingleWord(inputText: String?): Boolean {
    logw("split text $inputText")
    logw("split size ${inputText?.trim()?.split(" ")}")
    return inputText?.isNotEmpty() == true && inputText.trim().split(" ").size == 1
}

/**
 * Builds overlay window params. API 26+ requires TYPE_APPLICATION_OVERLAY; older versions use
 * TYPE_SYSTEM_ALERT. The default flags keep the window from taking focus while reporting outside
 * touches.
 */
fun getWindowParam(
    height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    flags: Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            flags,
            PixelFormat.TRANSLUCENT
        )
    } else {
        WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
            flags,
            PixelFormat.TRANSLUCENT
        )
    }

/**
 * The action and the extra key are the same string; the extra carries eventName.
 */
fun Context.launchEventForUpdateUIOnAccessibilityService(eventName: String) {
    sendBroadcast(
        Intent("normeno.words.accessibility").putExtra(
            "normeno.words.accessibility",
            eventName
        )
    )
}

/**
 * Returns the full display size in pixels, including system bars. A null WindowManager yields (0,
 * 0).
 */
fun WindowManager?.getRealScreenSize(): Pair<Int, Int> {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val displayMetrics = DisplayMetrics()
        this?.defaultDisplay?.getRealMetrics(displayMetrics)
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    } else {
        val point = Point()
        this?.defaultDisplay?.getRealSize(point)
        return Pair(point.x, point.y)
    }
}

/**
 * The listener returns insets unconsumed, so child views still receive them. requestApplyInsets
 * asks for a fresh dispatch so the action runs even if insets were already applied.
 */
fun View.onWindowInsets(action: (View, windowInsets: WindowInsetsCompat) -> Unit) {
    ViewCompat.requestApplyInsets(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        action(v, insets)
        insets
    }
}

fun Activity.openExternalDialogMaintainActivity(uiCode : Int) {
    startActivity(
        Intent(this, ExternalDialogMaintainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("ui_code_param", uiCode)
    )
}

/**
 * Focus is requested first. Showing the IME is posted so it runs after the current frame work;
 * with no controller, nothing is shown.
 */
fun View.showKeyboard() {
    this.requestFocus()
    val windowInsetsController = ViewCompat.getWindowInsetsController(this)
    this.post {
        windowInsetsController?.show(WindowInsetsCompat.Type.ime())
    }
    logw("showKeyboard " + windowInsetsController)
}

fun View.hideKeyboard() {
    val windowInsetsController = ViewCompat.getWindowInsetsController(this)
    windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
}

fun Context.statusBarHeight(): Int {
    // Looks up the platform's status_bar_height dimension by name in the "android" package.
    val navigationBarHeightIdentifier = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(navigationBarHeightIdentifier)
}

/**
 * Resolves the file inside the app's private databases directory without opening or creating it.
 */
fun getDictionaryDatabasePath(context: Context, fileName: String): File = context.getDatabasePath(fileName)

fun sendSilentCrashToRemote(e: Throwable?, context: Context?) {
    // Forwards the throwable to RemoteEventLogger as a non-fatal crash report.
    RemoteEventLogger.getInstance(context).sendSilentCrashToRemote(e)
}
