/*
 * Room type converters that store list and object fields as Gson JSON text and parse them back.
 * Each save method has a matching read method, and the pair must agree on how null is written.
 * Most save methods let Gson write a null value as the text "null", and the matching readers check
 * for that text. The badge, progress and leaderboard pairs store a real SQL NULL instead. The Stat
 * pair stores an empty string for null. A new Gson instance is created on every call.
 */
package app.dao

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import leaderboard.LeaderBoardUser
import normeno.learning.data.remote.dto.account.Progress
import normeno.learning.data.remote.dto.account.Stat
import normeno.learning.data.remote.dto.account.StatItem
import normeno.learning.data.remote.dto.question.Answer
import normeno.learning.data.remote.dto.question.BadgesWithCount
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.QuestionBody

class JsonConverter {
    @TypeConverter
    fun getListOfStatItem(jsonString: String?): List<StatItem> {
        // Treats both SQL NULL and the text "null" (what saveListOfStatItem writes for a null
        // list) as empty, so callers always get a non-null list.
        return if (jsonString == null || jsonString == "null") {
            listOf()
        } else {
            // The TypeToken keeps the generic element type, so Gson builds StatItem objects rather
            // than generic maps.
            val typeToken: Type = object : TypeToken<List<StatItem?>?>() {}.type
            Gson().fromJson(jsonString, typeToken)
        }
    }

    @TypeConverter
    fun saveListOfStatItem(listStatItem: List<StatItem?>?): String {
        return Gson().toJson(listStatItem)
    }

    @TypeConverter
    fun getListOfBadgeWithCount(json: String?): List<BadgesWithCount>? {
        // Only SQL NULL gives null here. The writer below never stores the text "null", so any
        // stored text goes to Gson.
        return if (json == null) null else {
            val type: Type = object : TypeToken<List<BadgesWithCount>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    @TypeConverter
    fun saveListOfBadgeWithCount(listOfBadgesWithCount: List<BadgesWithCount>?): String? {
        return if (listOfBadgesWithCount == null) null else Gson().toJson(listOfBadgesWithCount)
    }

    @TypeConverter
    fun getProgress(json: String?): Progress? {
        return if (json == null) null else Gson().fromJson(json, Progress::class.java)
    }

    @TypeConverter
    fun saveProgress(progress: Progress?): String? {
        return if (progress == null) null else Gson().toJson(progress)
    }

    @TypeConverter
    fun saveLeaderBoardUser(user: LeaderBoardUser?): String? {
        return if (user == null) null else Gson().toJson(user)
    }

    @TypeConverter
    fun getLeaderBoardUser(json: String?): LeaderBoardUser? {
        return if (json == null) null else Gson().fromJson(json, LeaderBoardUser::class.java)
    }


    /**
     * A null Answer is serialized by Gson as the text "null", which toAnswer turns back into null.
     */
    @TypeConverter
    fun fromAnswer(answer: Answer?): String {
        return Gson().toJson(answer)
    }

    @TypeConverter
    fun toAnswer(jsonString: String?): Answer? {
        // Only the text "null" is checked. A SQL NULL value is passed straight to Gson.
        return if (jsonString == "null") {
            null
        } else {
            Gson().fromJson(jsonString, Answer::class.java)
        }
    }

    @TypeConverter
    fun fromHint(hintList: List<Hint?>?): String {
        return Gson().toJson(hintList)
    }

    @TypeConverter
    fun toHint(jsonString: String?): List<Hint?>? {
        return if (jsonString == "null") {
            null
        } else {
            // Parsing into an array avoids a TypeToken, because the array class already carries
            // the element type. toList then copies it into a List.
            Gson().fromJson(jsonString, Array<Hint>::class.java).toList()
        }
    }

    @TypeConverter
    fun fromQuestionBody(questionList: List<QuestionBody?>?): String {
        return Gson().toJson(questionList)
    }

    @TypeConverter
    fun toQuestionBody(jsonString: String?): List<QuestionBody?>? {
        return if (jsonString == "null") {
            null
        } else {
            Gson().fromJson(jsonString, Array<QuestionBody>::class.java).toList()
        }
    }

    @TypeConverter
    fun fromTopics(topics: List<String?>?): String {
        return Gson().toJson(topics)
    }

    @TypeConverter
    fun toTopics(jsonString: String?): List<String?>? {
        return if (jsonString == "null") {
            null
        } else {
            Gson().fromJson(jsonString, Array<String>::class.java).toList()
        }
    }

    /**
     * A null Stat is stored as an empty string rather than "null". The reader below does not treat
     * that value as null, so it reaches Gson.
     */
    @TypeConverter
    fun fromTopicsPoint(stat: Stat?): String {
        return if (stat == null) {
            ""
        } else {
            Gson().toJson(stat)
        }
    }

    @TypeConverter
    fun toTopicsPoint(jsonString: String): Stat? {
        return if (jsonString == "null") {
            null
        } else {
            Gson().fromJson(jsonString, Stat::class.java)
        }
    }
}
