/*
 * Opens a prebuilt SQLite dictionary file as a process-wide singleton and turns query results into
 * word, topic and word-detail models for the learning screens. The constructor resolves the file
 * path, closes any earlier connection and opens a writable one held in the companion object, so
 * every instance shares a single connection. Most SQL text comes from string resources, and each
 * method must bind arguments in the exact order its query's placeholders expect. Reading methods
 * open a cursor, copy the rows into model objects and close it, except the raw and suggestion
 * queries, which hand the cursor to the caller.
 */
package app.dictionary

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.CancellationSignal
import android.util.Log
import app.analytics.RemoteEventLogger
import app.db.model.WordDao
import app.learn.model.TopicModel
import app.learn.model.WordDetailsRow
import app.learn.model.WordRow
import app.resources2.StringIds
import app.util.CommonUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The constructor is private; instances come from the companion getInstance methods, which pass
 * the application context.
 */
class DictionaryDatabase private constructor(private val context: Context) {
    private val dbHelper: OpenHelper

    init {
        // DB_PATH must be set before OpenHelper is built, because the helper passes it to
        // SQLiteOpenHelper as the database name when it is constructed.
        DB_PATH = CommonUtils.getDictionaryDatabasePath(
            context,
            "dictionary.db"
        ).absolutePath
        // The connection is static, so a forced re-init first closes the connection opened by an
        // earlier instance before replacing it.
        if (database != null) {
            if (database!!.isOpen) {
                database!!.close()
            }
        }
        dbHelper = OpenHelper(context)
        // Opening here, rather than lazily, means the file is opened or created during
        // construction, so any open failure surfaces in getInstance.
        database = dbHelper.writableDatabase
        // Set inside the constructor as well as by getInstance, so the singleton already points at
        // this object while the size event below is sent.
        instance = this

        val countSize = CommonUtils.getDictionaryDatabaseSize(context)
        Log.d(TAG, "db size $countSize")
        Log.d(TAG, "db  $database")
        RemoteEventLogger.getInstance(context)
            .sendEvent("size_of_dictionary_db", Collections.singletonMap("size", countSize))
    }

    /**
     * Runs five index statements from string resources in a fixed order; one failure skips the
     * rest and is reported, not thrown.
     */
    fun createIndexes() {
        val query_types_index = context.resources.getString(StringIds.query_types_index)
        val query_b2e_index = context.resources.getString(StringIds.query_b2e_index)
        val query_antonym_index = context.resources.getString(StringIds.query_antonym_index)
        val query_types_index_bangla = context.resources.getString(StringIds.query_types_index_bangla)
        val query_b2e_index_bangla = context.resources.getString(StringIds.query_b2e_index_bangla)
        // If the third statement throws, the last two indexes are never created on this call.
        try {
            database!!.execSQL(query_types_index)
            database!!.execSQL(query_b2e_index)
            database!!.execSQL(query_antonym_index)
            database!!.execSQL(query_types_index_bangla)
            database!!.execSQL(query_b2e_index_bangla)
        } catch (error: SQLiteException) {
            val countSize = CommonUtils.getDictionaryDatabaseSize(context)
            // The stored creation flag and the file size are sent with the crash report so a
            // failure can be linked to the state of the file.
            val databaseCreated = AppPreferences.getBoolean("database_created", false)
            RemoteEventLogger.getInstance(context).catchCrashedInfoInCatchBlock(
                "db_main_is_created",
                databaseCreated.toString() + "",
                error
            )
            FirebaseCrashlytics.getInstance()
                .setCustomKey("db_main_size_after_crashed", countSize)
            RemoteEventLogger.getInstance(context).sendEvent(
                "size_of_dictionary_db_after_crashed",
                Collections.singletonMap("size_db", countSize)
            )
        }
    }

    /**
     * Lets callers run arbitrary SQL; the returned cursor belongs to the caller, who must close
     * it, and a cancellation signal is passed through only when one is given.
     */
    fun dbRawQuery(
        sql: String,
        selectionArgs: Array<String>?,
        cancellationSignal: CancellationSignal?
    ): Cursor {
        return if (cancellationSignal == null) {
            database!!.rawQuery(sql, selectionArgs)
        } else {
            database!!.rawQuery(sql, selectionArgs, cancellationSignal)
        }
    }

    /**
     * Looks up one word id with the resource query and then loads that word's full detail groups.
     */
    fun getRandomWordDetails(english: Boolean): List<List<WordDetailsRow>> {
        val sql = context.resources.getString(StringIds.query_english_word_id)
        // Stays 0 when the query returns no row, so getWordDetails is then called with id 0.
        var word_id = 0
        var cursor = database!!.rawQuery(sql, arrayOf())
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                word_id = cursor.getInt(0)
            }
        }
        Log.d("done", "<<<>>>>WordDetails id from db $word_id")
        cursor!!.close()
        return getWordDetails(word_id, english)
    }

    /**
     * The cursor is returned open and must be closed by the caller.
     */
    fun getSearchSuggestionCursor(query: String): Cursor {
        val sql = context.resources.getString(StringIds.query_word_search_sugg)
        val cursor =
            database!!.rawQuery(sql, arrayOf("$query%", 5.toString()))
        return cursor
    }

    /**
     * Synchronized on this instance, so concurrent callers run this method one at a time.
     */
    @Synchronized
    fun getSingleWord(start: Int, end: Int): WordRow? {
        val sql = context.resources.getString(StringIds.query_single_word)
        val cursor = database!!.rawQuery(sql, arrayOf())
        var word: WordRow? = null
        // The loop exits after its first pass, so at most the first row is read; null is returned
        // when the cursor is empty.
        while (cursor.moveToFirst()) {
            word = WordRow()
            val rowId = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val str = cursor.getString(cursor.getColumnIndexOrThrow("en"))
            word.rowId = rowId
            word.word = str
            word.meaning = cursor.getString(cursor.getColumnIndexOrThrow("bn"))
            break
        }
        cursor.close()
        return word
    }

    /**
     * Pages through the words of one topic, optionally filtered by a prefix.
     */
    fun getTopicWiseWord(
        topicId: Int,
        start: Int,
        limit: Int,
        like: String?
    ): ArrayList<WordRow> {
        Log.d(TAG, "word.meaning: topic id" + topicId + " start " + start + " limit " + limit)
        val sql: String
        val args: Array<String>
        if (like == null) {
            sql =
                context.resources.getString(StringIds.query_topic_word_and_search_with_main_meaning)
            args = arrayOf(topicId.toString(), start.toString(), limit.toString())
        } else {
            // With a filter, the prefix pattern sits between start and limit, so the search
            // query's placeholders must follow that order; the unfiltered query binds only three
            // values.
            args = arrayOf(topicId.toString(), start.toString(), "$like%", limit.toString())
            sql = context.resources.getString(StringIds.query_topic_word_and_search)
        }
        val items = ArrayList<WordRow>()
        var cursor: Cursor? = null
        try {
            cursor = database!!.rawQuery(sql, args)
        } catch (error: SQLiteException) {
            throw error
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        val word: String
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                        word = cursor.getString(cursor.getColumnIndexOrThrow("en"))
                        val wordRow = WordRow()
                        // A missing bn or bid column leaves meaning or bnId unset but still adds
                        // the row.
                        try {
                            wordRow.meaning = cursor.getString(cursor.getColumnIndexOrThrow("bn"))
                            wordRow.bnId = cursor.getString(cursor.getColumnIndexOrThrow("bid"))
                            Log.d(TAG, "word.meaning: " + wordRow.meaning)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        wordRow.rowId = id
                        wordRow.word = word
                        items.add(wordRow)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            }
        }
        if (cursor != null) {
            cursor.close()
        }
        return items
    }

    /**
     * Pages through topics; a non-null searchStr adds a prefix pattern bound between start and
     * limit.
     */
    fun getTopics(start: Int, limit: Int, searchStr: String?): ArrayList<TopicModel> {
        val sql: String
        val args: Array<String>
        if (searchStr == null) {
            sql = context.resources.getString(StringIds.query_topics)
            args = arrayOf(start.toString(), limit.toString())
        } else {
            args = arrayOf(start.toString(), "$searchStr%", limit.toString())
            sql = context.resources.getString(StringIds.query_topics_with_search)
        }
        val items = ArrayList<TopicModel>()
        var cursor: Cursor? = null
        try {
            cursor = database!!.rawQuery(sql, args)
        } catch (error: SQLiteException) {
            throw error
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                        val topicModel = TopicModel(
                            id,
                            cursor.getString(cursor.getColumnIndexOrThrow("name"))
                        )
                        items.add(topicModel)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            }
        }
        if (cursor != null) {
            cursor.close()
        }
        return items
    }

    /**
     * Counts rows in the gre table whose chosen list flag is 1 and whose id is below the given id;
     * e.g. type 8002 with id 50 counts flagged rows with ids 1 to 49 when ids start at 1.
     */
    fun getTotalStudiedGre(type: Int, id: Int): Int {
        var s = ""
        when (type) {
            8001 -> s =
                "SELECT COUNT(*) AS PROGRESS_COUNT from gre where  list_333  = 1 AND id < ? ;"
            8002 -> s =
                "SELECT COUNT(*) AS PROGRESS_COUNT from gre where  list_800 = 1 AND id < ? ;"
            8003 -> s =
                "SELECT COUNT(*) AS PROGRESS_COUNT from gre where  list_3500 = 1 AND id < ? ;"
        }
        // The safe call means a null connection yields a count of 0 instead of throwing.
        val cursor = database?.rawQuery(s, arrayOf(id.toString()))
        var count = 0
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
        }

        if (cursor != null)
            cursor.close()
        Log.d(TAG, "count $count sql $s")

        return count
    }

    /**
     * Returns 16 lists, one bucket per group; a row whose typex is n lands in bucket n-1, while
     * buckets 12 to 15 are filled by the special cases below.
     */
    fun getWordDetails(wordID: Int, english: Boolean): List<List<WordDetailsRow>> {
        var sql = context.resources.getString(StringIds.query_word_details)
        // The English query binds the id four times and the Bangla query once, so each array must
        // match its query's placeholder count.
        var whereClause = arrayOf("$wordID", "$wordID", "$wordID", "$wordID")
        if (!english) {
            sql = context.resources.getString(StringIds.query_word_details_bangla)
            whereClause = arrayOf("$wordID")
        }
        val wordList: MutableList<MutableList<WordDetailsRow>> = ArrayList()
        val count = 16
        // All 16 buckets are created up front so callers can index any group even when it stays
        // empty.
        for (i in 0 until count) {
            wordList.add(ArrayList())
        }
        val wordCursor = database!!.rawQuery(sql, whereClause)
        if (wordCursor != null) {
            if (wordCursor.moveToFirst()) {
                do {
                    val word = WordDetailsRow()
                    word.wordId = wordCursor.getInt(
                        wordCursor.getColumnIndexOrThrow(
                            "id"
                        )
                    )
                    val englishIndex = wordCursor.getColumnIndex("engs") // English Values column
                    println(englishIndex)
                    Log.d(
                        TAG, "word bn: id: " + word.wordId + ' ' +
                                wordCursor.getString(
                                    wordCursor.getColumnIndexOrThrow("bn")
                                )
                    )
                    Log.d(
                        TAG, "word en: id: " + word.wordId + ' ' +
                                wordCursor.getString(
                                    wordCursor.getColumnIndexOrThrow("engs")
                                )
                    )
                    Log.d(
                        TAG, "word type: id: " + word.wordId + ' ' +
                                wordCursor.getInt(
                                    wordCursor.getColumnIndexOrThrow("typex")
                                )
                    )
                    try {
                        // Rows with id -2 and -1 are markers, not real words: -2 carries antonyms
                        // in engs and definitions in bn, and -1 carries example sentences in bn.
                        if (word.wordId == -2) {
                            val englishValues = wordCursor.getString(
                                wordCursor.getColumnIndexOrThrow("engs")
                            )
                            val values = wordCursor.getString(
                                wordCursor.getColumnIndexOrThrow("bn")
                            )
                            Log.d(
                                TAG,
                                "after split<> " + values!!.split("%\\^".toRegex())
                            )
                            if (englishValues != null) word.antonyms =
                                englishValues.split("%\\^".toRegex()).toTypedArray()
                            word.definitions =
                                values!!.split("%\\^".toRegex()).toTypedArray()
                        } else if (word.wordId == -1) {
                            val senten =
                                wordCursor.getString(wordCursor.getColumnIndexOrThrow("bn"))
                            if (senten != null) word.sentences =
                                senten.split("%\\^".toRegex()).toTypedArray()
                        } else {
                            word.bangla =
                                wordCursor.getString(wordCursor.getColumnIndexOrThrow("bn"))
                            val values = wordCursor.getString(
                                wordCursor.getColumnIndexOrThrow("engs")
                            )
                            // A null engs makes the !! throw, and the catch below then resets the
                            // three arrays to empty instead of failing the whole load.
                            word.synonyms = values!!.split("%\\^".toRegex()).toTypedArray()
                        }
                    } catch (e: Exception) {
                        word.synonyms = arrayOf()
                        word.definitions = arrayOf()
                        word.antonyms = arrayOf()
                        Log.d(TAG, "Error :" + e.message)
                    }


                    var type: Int
                    try {
                        type = wordCursor.getInt(
                            wordCursor.getColumnIndexOrThrow("typex")
                        )
                        if (-2 == word.wordId) {
                            // Antonyms are copied into a separate row for bucket 13 so the same
                            // marker row can carry definitions into bucket 15.
                            if (word.antonyms != null && word.antonyms.isNotEmpty()) {
                                val wordWithAntonyms = WordDetailsRow()
                                wordWithAntonyms.wordId = word.wordId
                                wordWithAntonyms.antonyms = word.antonyms

                                wordWithAntonyms.type = 13
                                wordList[13].add(
                                    wordWithAntonyms
                                )
                            }
                        }
                        if (-2 == word.wordId) {
                            if (word.definitions != null && word.definitions.isNotEmpty()) {
                                word.type =
                                    15
                                wordList[15].add(
                                    word
                                )
                            }
                        }
                        if (-1 == word.wordId) {
                            if (word.sentences != null && word.sentences.isNotEmpty()) {

                                word.type = 14
                                wordList[14].add(word)

                            }
                        }
                        // This check also runs for marker rows, so a marker with a positive typex
                        // is added a second time and its type is overwritten; a typex above 16
                        // throws an index error, which the catch turns into type -1 without adding
                        // the row.
                        if (type > 0) {
                            word.type = type
                            wordList[type - 1].add(word)
                        }
                    } catch (e: Exception) {
                        word.type = -1
                    }
                    Log.d(TAG, "word: $word")
                } while (wordCursor.moveToNext())
            }
        }
        if (wordCursor != null) wordCursor.close()
        // A second query supplies the main meaning and synonym list, bound with the id twice.
        var meansAndSynonymSql = context.resources.getString(StringIds.query_word_meaning)
        if (!english) {
            meansAndSynonymSql = context.resources.getString(StringIds.query_word_meaning_bangla)
        }
        val meansAndSynonymCursor = database!!.rawQuery(
            meansAndSynonymSql,
            arrayOf("$wordID", "$wordID")
        )
        if (meansAndSynonymCursor != null) {
            // Only the first row is used; it goes into bucket 12 with type 668.
            if (meansAndSynonymCursor.moveToFirst()) {
                val wordRow = WordDetailsRow()
                wordRow.bangla =
                    meansAndSynonymCursor.getString(
                        meansAndSynonymCursor.getColumnIndexOrThrow("bn")
                    )
                wordRow.type = 668
                wordRow.wordId = wordID
                try {
                    // Synonyms are read from the ants column; if that fails, the row is still
                    // added with only its meaning.
                    val synonyms = meansAndSynonymCursor.getString(
                        meansAndSynonymCursor.getColumnIndexOrThrow(
                            "ants"
                        )
                    )
                    wordRow.synonyms = synonyms.split("%\\^".toRegex()).toTypedArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                wordList[12].add(wordRow)
            }
        }
        if (meansAndSynonymCursor != null) meansAndSynonymCursor.close()
        Log.d("group", "word_id $wordID")
        Log.d("group", "antonym " + wordList[13])
        Log.d("group", "group $wordList")
        return wordList
    }

    /**
     * An unknown word gives id 0 from getWordID, so an id of 0 is passed on to getWordDetails.
     */
    fun getWordDetailsFromWord(englishWord: String): List<List<WordDetailsRow>> {
        return getWordDetails(getWordID(englishWord), true)
    }

    /**
     * Returns the first column of the first row, or 0 when there is no match or no open
     * connection.
     */
    fun getWordID(word: String?): Int {
        val sql = context.resources.getString(StringIds.query_word_id)
        val wordCursor = database?.rawQuery(sql, arrayOf(word))
        var word_id = 0
        if (wordCursor != null) {
            if (wordCursor.moveToFirst()) {
                word_id = wordCursor.getInt(0)
            }
        }
        if (wordCursor != null)
            wordCursor.close()
        return word_id
    }

    /**
     * Pages through dictionary entries; with a filter it chooses the Bangla or English search
     * query based on the script of the text.
     */
    fun getWordsV2(
        start: Int,
        limit: Int,
        like: String?,
        wordDao: WordDao?
    ): ArrayList<WordRow> {
        val sql: String
        val args: Array<String>
        if (like == null) {
            sql = context.resources.getString(StringIds.query_list_entries)
            args = arrayOf(start.toString(), limit.toString())
        } else {
            args = arrayOf(start.toString(), "$like%", limit.toString())

            // bangla check
            val regex = "[\u0980-\u09ff]+"
            val pattern: Pattern
            val matcher: Matcher
            pattern = Pattern.compile(regex)
            matcher = pattern.matcher(like)
            // matches() requires the whole text to be in the range, so mixed text such as "aক"
            // uses the English-side query.
            sql = if (matcher.matches()) {
                context.resources.getString(StringIds.query_word_search_bangla_pagination)
            } else {
                context.resources.getString(StringIds.query_word_search_with_main_meaning)
            }
        }
        val items = ArrayList<WordRow>()
        // Row ids are collected in cursor order for the correction lookup below.
        val ids = ArrayList<Int>()
        var cursor: Cursor? = null
        try {
            cursor = database!!.rawQuery(sql, args)
        } catch (error: SQLiteException) {
            throw error
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val wordRow = WordRow()
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val word = cursor.getString(cursor.getColumnIndexOrThrow("en"))
                    wordRow.rowId = id
                    wordRow.word = word
                    ids.add(id)
                    try {
                        wordRow.meaning = cursor.getString(cursor.getColumnIndexOrThrow("bn"))
                        wordRow.bnId = cursor.getString(cursor.getColumnIndexOrThrow("bid"))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    items.add(wordRow)
                } while (cursor.moveToNext())
            }
        }
        if (cursor != null) {
            cursor.close()
        }
        // Runs only in dev mode with a DAO; the transformed list is only logged here, and the
        // method returns items.
        if (wordDao != null && CommonUtils.isDevMode()) {
            val correctMeaningStat = wordDao.getCorrectionWordMeaningList(ids)
            val transWords = CommonUtils.transFormWithWOrdRowList(correctMeaningStat, items)
            Log.d(TAG, "transWord size " + transWords.size)
            Log.d(TAG, "correctMeaningStat size " + correctMeaningStat.size)
        }
        return items
    }

    /**
     * Version 2 with empty onCreate and onUpgrade means the helper never builds or migrates
     * tables, so the schema must already be in the file at DB_PATH.
     */
    class OpenHelper(private val context: Context) :
        SQLiteOpenHelper(context, DB_PATH, null, 2) {
        override fun onCreate(db: SQLiteDatabase) {
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        }

    }

    companion object {
        private const val TAG = "DictionaryDatabase"

        /**
         * Assigned in the constructor; reading it before the first instance exists throws an
         * UninitializedPropertyAccessException.
         */
        lateinit var DB_PATH: String
        /**
         * Shared by all instances; every query method reads this field, so an older instance also
         * uses the newest connection.
         */
        private var database: SQLiteDatabase? = null

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DictionaryDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): DictionaryDatabase {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: DictionaryDatabase(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Clears only the reference; the connection stays open until the next construction closes
         * it.
         */
        fun resetDbHelper() {
            instance = null
        }

        /**
         * With isForcefullyInit true it always builds a new instance, which closes and reopens the
         * shared connection used by every existing instance.
         */
        @JvmStatic
        fun getInstance(context: Context, isForcefullyInit: Boolean): DictionaryDatabase? {
            return synchronized(this) {
                if (instance == null || isForcefullyInit) {
                    instance = DictionaryDatabase(context.applicationContext)
                }
                instance
            }
        }
    }
}
