/*
 * Persists the learning module's settings and progress in one SharedPreferences file, which the
 * companion's init must open before any getInstance call. Each property maps to one fixed key:
 * flags, counters and timestamps use typed getters and setters, objects are turned into JSON with
 * Gson and stored as strings, and integer lists are joined into one string. Every read falls back
 * to its default when no store is set or the key is absent, and every write is skipped for a null
 * or empty key. Saving account JSON also posts that string to the shared account observable.
 */
package app.dao

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.question.data.AccountObservableHolder
import com.google.gson.Gson
import com.normeno.account.AuthManager
import normeno.learning.data.remote.dto.account.DailyRemainder
import normeno.learning.data.remote.dto.account.GoalType
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.question.ChapterType
import normeno.learning.data.remote.dto.study.MoreStudyItem

/**
 * Holds no state of its own: all reads and writes go through the companion's sharedPreferences, so
 * any instance sees the same values.
 */
class LearningPreferences {

    /**
     * Parses the string from lastFinishedChapterInfo; when nothing is stored that string is null
     * and Gson returns null instead of throwing.
     */
    var finishedChapterData: FinishedChapterInfo?
        get() {
            return Gson().fromJson(lastFinishedChapterInfo, FinishedChapterInfo::class.java)
        }
        set(value) {
            // Assigning null stores the JSON text null, which parses back as a null object.
            lastFinishedChapterInfo = Gson().toJson(value)
        }

    /**
     * Private string layer that owns the key; the public object property above only converts to
     * and from JSON.
     */
    private var lastFinishedChapterInfo: String?
        get() {
            return getValue("last_finished_chapter_info", null)
        }
        set(value) {
            saveLastFinishedChapterInfo(value)
        }

    private var practicedLessonSessionInfo: String?
        get() {
            return getValue("practiced_lesson_session_info", null)
        }
        set(value) {
            savePracticedLessonSessionInfo(value)
        }

    private var unfinishedChapterInfo: String?
        get() {
            return getValue("unfinished_chapter_info", null)
        }
        set(value) {
            saveUnfinishedChapterInfo(value)
        }

    /**
     * Paired with practicedLessonSessionInfo the same way finishedChapterData is paired with
     * lastFinishedChapterInfo.
     */
    var practicedLessonSessionData: PracticedLessonSessionData?
        get() {
            return Gson().fromJson(practicedLessonSessionInfo, PracticedLessonSessionData::class.java)
        }
        set(value) {
            practicedLessonSessionInfo = Gson().toJson(value)
        }

    var unfinishedChapterData: UnfinishedChapterData?
        get() {
            return Gson().fromJson(unfinishedChapterInfo, UnfinishedChapterData::class.java)
        }
        set(value) {
            unfinishedChapterInfo = Gson().toJson(value)
        }
    var isCurrentChapterFinished
        get() = getBooleanPref("is_current_chapter_finished", false)
        set(value) = savePrefBoolean("is_current_chapter_finished", value)

    /**
     * The key already_reached_result_fragment differs from the property name, so keep the key as
     * is when renaming, or stored values stop being found.
     */
    var isCurrentChapterReachedResult
        get() = getBooleanPref("already_reached_result_fragment", false)
        set(value) = savePrefBoolean("already_reached_result_fragment", value)

    /**
     * Returns null when the key is absent; a present value is parsed as MoreStudyItem JSON.
     */
    var currentStudyingLessonItem: MoreStudyItem?
        get() {
            getValue("CURRENT_STUDYING_LESSON_ITEM", null)?.let {
                return Gson().fromJson(it, MoreStudyItem::class.java)
            }
            return null
        }
        set(value) {
            // A null assignment is ignored, so the previously stored item stays; this setter
            // cannot clear it.
            value?.let {saveValue("CURRENT_STUDYING_LESSON_ITEM", Gson().toJson(value))  }
        }

    var currentStudyingVocabularyItem : MoreStudyItem?
        get() {
            getValue("CURRENT_STUDYING_VOCABULARY_ITEM", null)?.let {
                return Gson().fromJson(it, MoreStudyItem::class.java)
            }
            return null
        }
        set(value) {
            value?.let {saveValue("CURRENT_STUDYING_VOCABULARY_ITEM", Gson().toJson(value))  }
        }

    /**
     * Same rules as currentStudyingLessonItem: null when absent, and null assignments leave the
     * stored reminder in place.
     */
    var dailyReminder: DailyRemainder?
        get() {
            return getValue("daily_reminder", null)?.let { Gson().fromJson(it, DailyRemainder::class.java) }
        }
        set(value) {
            value?.let { saveValue("daily_reminder", Gson().toJson(it)) }
        }

    var enableLessonCSS
        get() = getBooleanPref("enable_lesson_css", false)
        set(value) = savePrefBoolean("enable_lesson_css", value)

    /**
     * Empty string when unset; the elvis only narrows the type, since getValue already returns the
     * default.
     */
    var lessonCSS
        get() = getValue("lesson_css", "") ?: ""
        set(value) = saveValue("lesson_css", value)

    var isChapterTestingEnable
        get() = getBooleanPref("enable_chapter_testing", false)
        set(value) = savePrefBoolean("enable_chapter_testing", value)

    /**
     * Each notification channel flag from here on defaults to false until set, so a fresh store
     * reports no channel as created.
     */
    var isLessonsNotificationChannelCreated: Boolean
        get() = getBooleanPref("lessons_notification_channel", false)
        set(value) = savePrefBoolean("lessons_notification_channel", value)

    /**
     * Defaults to 0 when never recorded.
     */
    var spokenEnglishOnBoardingShowTime: Long
        get() = getLongPref("spoken_english_on_boarding_show_time", 0L)
        set(value) = savePrefLong("spoken_english_on_boarding_show_time", value)

    var isDictionaryDatabaseCreated: Boolean
        get() = getBooleanPref("dictionary_database_created", false)
        set(value) = savePrefBoolean("dictionary_database_created", value)

    var isVocabularyNotificationChannelCreated: Boolean
        get() = getBooleanPref("vocabulary_notification_channel", false)
        set(value) = savePrefBoolean("vocabulary_notification_channel", value)

    var isPracticeNotificationChannelCreated: Boolean
        get() = getBooleanPref("practice_notification_channel", false)
        set(value) = savePrefBoolean("practice_notification_channel", value)

    var isDailyGoalNotificationChannelCreated: Boolean
        get() = getBooleanPref("daily_goal_notification_channel", false)
        set(value) = savePrefBoolean("daily_goal_notification_channel", value)

    var isDailyStrikeNotificationChannelCreated: Boolean
        get() = getBooleanPref("daily_strike_notification_channel", false)
        set(value) = savePrefBoolean("daily_strike_notification_channel", value)

    var renewSubscriptionNotificationChannelCreated: Boolean
        get() = getBooleanPref("subscription_renewal_notification_channel", false)
        set(value) = savePrefBoolean("subscription_renewal_notification_channel", value)

    // 0 when never shown, so a first run schedules the reminder
    var lessonReminderNotificationLastShowTime: Long
        get() = getLongPref("lessons_notification_show_time", 0L)
        set(value) = savePrefLong("lessons_notification_show_time", value)

    /** Same 0 default when never shown. */
    var vocabularyReminderNotificationLastShowTime: Long
        get() = getLongPref("vocabulary_notification_show_time", 0L)
        set(value) = savePrefLong("vocabulary_notification_show_time", value)

    /**
     * Falls back to NORMAL_CHAPTER when unset; a stored name matching no ChapterType constant
     * makes valueOf throw IllegalArgumentException.
     */
    var currentChapterType: ChapterType
        get() {
            return ChapterType.valueOf(getValue("current_chapter_type", "NORMAL_CHAPTER")!!)
        }
        set(value) {
            saveValue("current_chapter_type", value.name)
        }

    /**
     * Raw account JSON; the setter also notifies observers through saveUserAccount.
     */
    var userAccountInformation : String?
        get() = getValue("user_account_information", null)
        set(value) = saveUserAccount(value)

    /**
     * Adds free and pro crystals from the stored account JSON, so freeCrystal 3 and proCrystal 7
     * give 10; with nothing stored the parse yields null and the result is 0. Unlike
     * userAccountData it neither checks login nor catches parse errors.
     */
    val userTotalCrystalCount : Int get() {
        val userAccountData : UserAccountDataItem? = Gson().fromJson(userAccountInformation, UserAccountDataItem::class.java)
        userAccountData?.let {
            return (it.freeCrystal + it.proCrystal)
        }
        return 0
    }

    val userAccountData : UserAccountDataItem?
        get() {
            return try {
                userAccountInformation
                // Null when AuthManager reports no login, and also when parsing fails, since every
                // exception is caught.
                if(AuthManager.getInstance().isLoggedIn) Gson().fromJson(userAccountInformation, UserAccountDataItem::class.java) else null
            } catch (e: Exception) {
                null
            }
        }

    var currentGoal: GoalType?
        get() {
            // Stores the enum name; enumValueOf throws on a stored name that matches no GoalType,
            // and a null assignment keeps the old goal.
            return getValue("daily_goal_type", null)?.run { enumValueOf<GoalType>(this) }
        }
        set(value) {
            value?.let {
                saveValue("daily_goal_type", it.name)
            }
        }

    /**
     * Five slots: when nothing is stored or the text cannot be parsed, loadIntList returns an
     * empty list and the getter substitutes five zeros, without writing them back.
     */
    var hourOfDayList: ArrayList<Int>
        get() {
            val data = loadIntList("notification_time_array")
            if(data.size==0){
                return arrayListOf(0,0,0,0,0)
            }
            return data
        }
        set(value) {
            saveIntList("notification_time_array", value)
        }

    /**
     * Same storage format and five-zero default as hourOfDayList, under its own key.
     */
    var dayOfYearList: ArrayList<Int>
        get() {
            val data = loadIntList("notification_day_array")
            if(data.size==0){
                return arrayListOf(0,0,0,0,0)
            }
            return data
        }
        set(value) {
            saveIntList("notification_day_array", value)
        }

    var dailyGoalAlreadyShown: Boolean
        get() = getBooleanPref("daily_remainder_already_shown", false)
        set(value) = savePrefBoolean("daily_remainder_already_shown", value)

    /**
     * Defaults to 500 when never saved.
     */
    var userStatMaxProgress
        get() = getLongPref("user_stat_max_progress", 500L)
        set(value) = savePrefLong("user_stat_max_progress", value)

    /**
     * Returns defaultValue both when the key is missing and when no store is set; public, so
     * callers can read keys that have no property.
     */
    fun getValue(key: String, defaultValue: String?): String? {
        return sharedPreferences?.getString(key, defaultValue) ?: defaultValue
    }

    // Int lists are stored as a single string joined by a separator
    private fun loadIntList(key:String): ArrayList<Int> {
        // Any failure, such as a non-numeric piece, empties the whole result instead of keeping
        // the pieces parsed so far.
        try {
            // An unset key reads as the empty string, which TextUtils.split turns into an empty
            // array and so an empty list; the pieces 8 and 20 joined by the separator parse to [8,
            // 20].
            val pref = TextUtils.split(getValue(key, ""), "‚‗‚")
            return arrayListOf<String>().apply { addAll(pref) }.map { it.toInt() }.run { this as ArrayList<Int> }
        } catch (e: java.lang.Exception) {
            return arrayListOf()
        }
    }

    /**
     * Inverse of loadIntList: both must use the identical separator or stored lists stop parsing;
     * an empty list saves the empty string, which reads back as five zeros in the list properties.
     */
    private fun saveIntList(
        key: String,
        list: ArrayList<Int>,
    ) {
        saveValue(key, TextUtils.join("‚‗‚", list.toTypedArray()))
    }

    /**
     * Typed reads return the given default when the store is unset.
     */
    private fun getIntPref(key: String, defaultValue: Int) = sharedPreferences?.getInt(key, defaultValue) ?: defaultValue
    private fun getLongPref(key: String, defaultValue: Long) = sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
    private fun getBooleanPref(key: String, defaultValue: Boolean) = sharedPreferences?.getBoolean(key, defaultValue) ?: defaultValue

    /**
     * Writes use apply(), which updates the in-memory values at once and persists in the
     * background; null or empty keys are dropped without error.
     */
    private fun savePrefInt(key: String?, value: Int) {
        if(key.isNullOrEmpty()) return
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }

    private fun savePrefLong(key: String?, value: Long) {
        if(key.isNullOrEmpty()) return
        sharedPreferences?.edit()?.putLong(key, value)?.apply()
    }

    private fun savePrefBoolean(key: String?, value: Boolean) {
        if(key.isNullOrEmpty()) return
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }


    /**
     * Public string writer; passing a null value to putString removes the key, so later reads
     * return the default.
     */
    fun saveValue(key: String?, value: String?) {
        if(key.isNullOrEmpty()) return
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Saves before posting, so an observer reading the preference on notification gets the new
     * value; clearing with null saves but posts nothing.
     */
    private fun saveUserAccount(value: String?) {
        saveValue("user_account_information", value)
        value?.notifyAccountObserverAndSavePreference()
    }

    /**
     * Only posts the receiver string to the account observable; the saving is done beforehand by
     * saveUserAccount.
     */
    private fun String.notifyAccountObserverAndSavePreference() {
        AccountObservableHolder.getInstance().accountObservable.postValue(this)
    }

    /**
     * Each of these three savers writes one raw JSON string under the key its matching private
     * property reads.
     */
    private fun saveLastFinishedChapterInfo(value: String?) {
        saveValue("last_finished_chapter_info", value)
    }

    private fun savePracticedLessonSessionInfo(value: String?) {
        saveValue("practiced_lesson_session_info", value)
    }

    private fun saveUnfinishedChapterInfo(value: String?) {
        saveValue("unfinished_chapter_info", value)
    }

    /**
     * Public Int access for keys that have no property; default 0.
     */
    fun getIntValue(key: String, defaultValue: Int = 0) = getIntPref(key, defaultValue)

    fun saveIntValue(key: String?, value: Int) = savePrefInt(key, value)

    /**
     * Singleton holder: sharedPreferences is shared by every instance and is set by init.
     */
    companion object {
        // Exposes the getter to Java as instanceOrNull, since it is null until getInstance first
        // runs, and the private setter leaves creation to getInstance.
        @get:JvmName("instanceOrNull")
        var instance: LearningPreferences? = null
            private set
        // Public and mutable: setting it to null makes getInstance throw and makes every read
        // return its default.
        var sharedPreferences: SharedPreferences? = null

        // Throws IllegalArgumentException if init has not run; otherwise creates the one instance
        // lazily under the class lock, so concurrent first calls share one object.
        fun getInstance(): LearningPreferences {
            synchronized(LearningPreferences::class.java) {
                if (sharedPreferences == null) {
                    throw IllegalArgumentException("Impossible to get the instance. This class must be initialized before")
                }
                if (instance == null) {
                    instance = LearningPreferences()
                }
                return instance!!
            }
        }

        // Direct access to the same store, or null before init.
        fun getPreference(): SharedPreferences? = sharedPreferences

        // Call once with the Application before the first getInstance.
        fun init(application: Application) {
            // On API 23 and up, tries an encrypted store with a 256-bit AES-GCM master key under
            // the default androidx alias; any exception falls back to plain private preferences.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val spec = KeyGenParameterSpec.Builder(
                        "_androidx_security_master_key_", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_NONE
                    ).setKeySize(256).build()
                    val masterKey =
                        MasterKey.Builder(application).setKeyGenParameterSpec(spec).build()

                    // Key names use AES256-SIV, which is deterministic so lookups by name still
                    // match, and values use AES256-GCM.
                    sharedPreferences = EncryptedSharedPreferences.create(
                        application,
                        "learning_module",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: Exception) {
                    // The fallback opens the same file name in plain mode, so values written there
                    // are stored unencrypted.
                    sharedPreferences = application.getSharedPreferences("learning_module", Context.MODE_PRIVATE)
                    e.printStackTrace()
                }
            } else {
                // Below API 23 only the plain store is used.
                sharedPreferences = application.getSharedPreferences("learning_module", Context.MODE_PRIVATE)
            }
        }
    }
}
