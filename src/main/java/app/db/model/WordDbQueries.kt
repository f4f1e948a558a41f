/*
 * Builds and runs raw SQL against the dictionary database and turns the cursors into word models,
 * topic counts and ids. A word-list type code picks the query: values under 8000 are topic ids,
 * 8000 is the main list, and larger values select one of three named lists whose name is formatted
 * into a query string resource. The paged readers take the last id already seen and a page size,
 * and nextPagedWordModels turns the returned rows into WordMeaningModel objects. getCursor and
 * getCursorForLearnWordToday return their cursors open, and nextPagedWordModels leaves closing to
 * its caller, while the other readers close the cursors they open.
 */
package app.db.model

import android.app.Application
import android.database.Cursor
import app.dictionary.DictionaryDatabase
import app.learn.model.TopicWiseCount
import app.learn.model.WordMeaningModel
import app.resources2.StringIds

object WordDbQueries {

  @JvmStatic
  fun convertToListOfString(input: String, delimiter: String="=#=") = ArrayList(input.split(delimiter))

  @JvmStatic
  fun getCursor(dbHelper: DictionaryDatabase, application: Application, wordListType: Int, lastId: Int, pageSize: Int, isFirstPage: Boolean): Cursor {
    // The comparator is formatted into the SQL text, not bound. The first page can include the row
    // whose id equals lastId, while later pages, given the last id already shown, start strictly
    // after it so that row is not repeated.
    val wordIdComparator = if (isFirstPage) ">=" else ">"

    if (wordListType < 8000) {
      // The placeholders are bound in the order last id, topic id, page size.
      val query = application.resources.getString(StringIds.query_paged_topic_words, wordIdComparator)
      return dbHelper.dbRawQuery(query, arrayOf<String>(
          lastId.toString(),
          wordListType.toString(),
          pageSize.toString()
      ), null)
    }
    else if (wordListType == 8000) {
      val selectionArgs = arrayOf(lastId.toString(), pageSize.toString())
      val query = application.resources.getString(StringIds.query_paged_words_v2, wordIdComparator)
      return dbHelper.dbRawQuery(query, selectionArgs, null)
    }
    else {
      // Any type above 8002 falls through to list_3500.
      val listName = when (wordListType) {
        8001-> { "list_333" }
        8002-> { "list_800" }
        else-> { "list_3500" }
      }
      val query = application.resources.getString(StringIds.query_paged_gre_words_v2, wordIdComparator, listName)
      val selectionArgs = arrayOf(lastId.toString(), pageSize.toString())
      return dbHelper.dbRawQuery(query, selectionArgs, null)
    }
  }

  @JvmStatic
  fun getCursorForLearnWordToday(dbHelper: DictionaryDatabase, application: Application, wordListType: Int, lastId: Int, pageSize: Int): Cursor {
    if (wordListType < 8000) {
      // Here the topic id is bound before the last id, the reverse of the order in getCursor's
      // topic query.
      val selectionArgs: Array<String> = arrayOf(wordListType.toString(), lastId.toString(), pageSize.toString())
      val query = application.resources.getString(StringIds.query_learn_word_today_by_topic)
      return dbHelper.dbRawQuery(query, selectionArgs, null)
    }
    // main list
    else if (wordListType == 8000) {
      val selectionArgs = arrayOf(lastId.toString(), pageSize.toString())
      val query = application.resources.getString(StringIds.query_learn_word_today_main_list)
      return dbHelper.dbRawQuery(query, selectionArgs, null)
    }
    else {
      val listName = when (wordListType) {
        8001-> { "list_333" }
        8002-> { "list_800" }
        else-> { "list_3500" }
      }
      val query = application.resources.getString(StringIds.query_learn_word_today_gre, listName)
      val selectionArgs = arrayOf(lastId.toString(), pageSize.toString())
      return dbHelper.dbRawQuery(query, selectionArgs, null)
    }
  }

  @JvmStatic
  fun getPracticeProgressCount(dbHelper: DictionaryDatabase, application: Application, wordListType: Int, studyWordId: Int): Int {
    val query: String
    val selectionArgs: Array<String>
    if (wordListType < 8000) {
      query = application.resources.getString(StringIds.query_count_topic_progress)
      selectionArgs = arrayOf(studyWordId.toString(), wordListType.toString())
    }
    else if (wordListType == 8000) {
      query = application.resources.getString(StringIds.query_count_main_list_progress)
      selectionArgs = arrayOf(studyWordId.toString())
    }
    else {
      val listName = when (wordListType) {
        8001-> { "list_333" }
        8002-> { "list_800" }
        else-> { "list_3500" }
      }
      query = application.resources.getString(StringIds.query_count_gre_progress, listName)
      selectionArgs = arrayOf(studyWordId.toString())
    }

    // Stays 0 when the query gives no row or a null CNT, because the exception that follows is
    // caught below.
    var count = 0
    val cursor = dbHelper.dbRawQuery(query, selectionArgs, null)
    try {
      cursor.moveToFirst()
      val CNT_index = cursor.getColumnIndex("CNT")
      count = if (cursor.isNull(CNT_index)) null!! else cursor.getInt(CNT_index)
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs whether or not reading failed, so the cursor is closed either way.
      cursor.close()
    }

    return count
  }

  @JvmStatic
  fun loadWordMeaningModelsForBookmark(application: Application, dbHelper: DictionaryDatabase, englishIds: String): java.util.ArrayList<WordMeaningModel> {
    // The ids are formatted straight into the SQL text and no arguments are bound, so englishIds
    // must already be in the form the resource query expects.
    val query = application.getString(StringIds.query_english_words_for_bookmarks, englishIds)
    val cursor = dbHelper.dbRawQuery(query, null, null)
    // use closes the cursor even if building the models throws.
    return cursor.use { nextPagedWordModels(it) }
  }

  @JvmStatic
  fun nextPagedWordModels(cursor: Cursor): ArrayList<WordMeaningModel> {
    val nextPagedModels = arrayListOf<WordMeaningModel>()

    // On an empty cursor moveToFirst fails, the first read in the loop throws and is caught, and
    // an empty list comes back.
    cursor.moveToFirst()
    do {
      // A row with a null in any of the four columns throws through !! and is skipped, and the
      // loop goes on to the next row.
      try {
        // result_id
        val result_id_index = cursor.getColumnIndex("result_id")
        val result_id = if (cursor.isNull(result_id_index)) null!! else cursor.getInt(result_id_index)

        // en_id
        val en_id_index = cursor.getColumnIndex("en_id")
        val en_id = if (cursor.isNull(en_id_index)) null!! else cursor.getInt(en_id_index)

        // en_str
        val en_str_index = cursor.getColumnIndex("en_str")
        val en_str = if (cursor.isNull(en_str_index)) null!! else cursor.getString(en_str_index)

        // bn_str_list
        val bn_str_list_index = cursor.getColumnIndex("bn_str_list")
        val bn_str_list_string = if (cursor.isNull(bn_str_list_index)) null!! else cursor.getString(bn_str_list_index)
        val bn_str_list = convertToListOfString(bn_str_list_string)

        // result_id is passed by name as resultId, while en_id and en_str fill the leading
        // positions.
        val wordMeaningModel = WordMeaningModel(en_id, en_str, bn_str_list, resultId = result_id)
        nextPagedModels.add(wordMeaningModel)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } while (cursor.moveToNext())

    return nextPagedModels
  }

  @JvmStatic
  fun queryTopicWiseCount(dbHelper: DictionaryDatabase): ArrayList<TopicWiseCount> {
    val queryStringBuilder = StringBuilder()
    // Topic 1 opens the statement and topics 2 through 107 are joined with UNION. Each select
    // counts the topic_words rows for its topic and returns them as kount, beside the topic's id
    // and name.
    queryStringBuilder.append("SELECT id AS topic_id, name, (SELECT COUNT(*) FROM topic_words WHERE topic = ")
        .append(" 1 ").append(" ) AS kount FROM topics WHERE id = ").append(" 1 ")
    // This upper bound fixes which topics are counted, so a topic id outside 1..107 gets no row.
    for (i in 2..107) {
      queryStringBuilder.append(" UNION ").append("SELECT id AS topic_id, name, (SELECT COUNT(*) FROM topic_words WHERE topic = ").append(i).append(" ) AS kount FROM topics WHERE id = ").append(i).append("\n")
    }
    val query = queryStringBuilder.toString()
    val cursor = dbHelper.dbRawQuery(query, null, null)

    val arrayList = arrayListOf<TopicWiseCount>()
    cursor.moveToFirst()
    // Rows with a null column are skipped in the same way as in nextPagedWordModels.
    do {
      try {
        // topic_id
        val topic_id_index = cursor.getColumnIndex("topic_id")
        val topic_id = if (cursor.isNull(topic_id_index)) null!! else cursor.getInt(topic_id_index)

        // topic_name
        val topic_name_index = cursor.getColumnIndex("name")
        val topic_name = if (cursor.isNull(topic_name_index)) null!! else cursor.getString(topic_name_index)

        // word_kount
        val word_kount_index = cursor.getColumnIndex("kount")
        val word_kount = if (cursor.isNull(word_kount_index)) null!! else cursor.getInt(word_kount_index)

        val topicWiseCount = TopicWiseCount(topic_id, topic_name, word_kount)
        arrayList.add(topicWiseCount)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } while (cursor.moveToNext())
    cursor.close()

    return arrayList
  }

  fun getWordId(dbHelper: DictionaryDatabase, someWord1: String, isEnglish: Int): Int {
    // Surrounding whitespace is dropped before matching.
    val word2 = someWord1.trim()
    val query: String
    if (isEnglish == 1) {  // 1 = english, otherwise bangla
      // LIKE with NOCASE matches without regard to case, and any % or _ in the word acts as a
      // wildcard. Only the first matching row's id is used.
      query = "SELECT id FROM english WHERE en like ? COLLATE NOCASE"
    }
    else {
      // The Bangla lookup uses LIKE with no collation clause.
      query = "SELECT id FROM bangla WHERE bn like ?"
    }

    // -1 when the query call itself returns null or no row matches.
    val cursor: Cursor = dbHelper.dbRawQuery(query, arrayOf(word2), null) ?: return -1

    // get word id
    if (!cursor.moveToFirst()) {
      cursor.close()
      return -1
    }
    val en_id_index = cursor.getColumnIndex("id")
    // The finally closes the cursor before an exception from a null id leaves the method. That
    // exception is not caught here and reaches the caller.
    val en_id = try {
      if (cursor.isNull(en_id_index)) null!! else cursor.getInt(en_id_index)
    } finally {
      cursor.close()
    }
    return en_id!!
  }

}
