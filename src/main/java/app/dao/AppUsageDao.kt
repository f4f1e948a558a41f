/*
 * Room queries for daily app-usage rows matched on their date value: one day's row, rows in an
 * inclusive date range newest first, and an insert that replaces on key conflict.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.history.domain.AppUsageTime

@Dao
interface AppUsageDao {

    @androidx.room.Query("SELECT * FROM appUsageTime WHERE date = :date LIMIT 1")
    fun getCurrentAppUsage(date: Long): AppUsageTime?

    @androidx.room.Query("SELECT * FROM appUsageTime WHERE date >= :fromDate and date <= :toDate order by date desc")
    fun getAppUsage(fromDate: Long, toDate: Long): List<AppUsageTime>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppUsageTime(appUsageTime: AppUsageTime)


}
