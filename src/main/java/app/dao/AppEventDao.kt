/*
 * Room DAO for daily event counters, keyed by event name and epoch day. Rows are read one at a
 * time or as a newest-first history. They are written either by replacing the whole row or by
 * updating the count in place.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.history.domain.LearningEvent

@Dao
interface AppEventDao {
    @Query("SELECT * FROM appevent WHERE eventName = :eventName AND epochDay =:date")
    fun getAppEvent(eventName: String, date: Long): LearningEvent?

    @Query("SELECT * FROM appevent WHERE eventName = :eventName ORDER BY epochDay DESC")
    fun getEventsByEventNameSortByDate(eventName: String): List<LearningEvent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(learningEvent: LearningEvent)

    /**
     * Only changes the count of a row that already exists. If no row matches the name and day,
     * nothing is written, so the first occurrence of an event has to go through insertEvent.
     */
    @Query("UPDATE appevent SET count = :count WHERE eventName = :name AND epochDay =:date")
    fun updateAppEvent(name: String, date: Long, count: Int)
}
