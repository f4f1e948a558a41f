/*
 * Room DAO for the available languages. insertAll saves the list, replacing rows that share a
 * primary key. The queries read back every language or one title for a given language code.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import normeno.learning.data.remote.dto.multi_language.Language

@Dao
interface LanguageDao {
    //    -----------------------------------------------------------------------------------------
//    SELECT QUERIES
//    -----------------------------------------------------------------------------------------
    @Query(value = "SELECT * FROM Language")
    suspend fun selectAllLanguages(): List<Language>

    /**
     * Matches on the code column and returns only the title text of that row.
     */
    @Query(value = "SELECT title FROM Language WHERE code = :languageCode ")
    suspend fun selectLanguageTitleWhereId(languageCode: String): String

    //    -----------------------------------------------------------------------------------------
//    INSERT QUERIES
//    -----------------------------------------------------------------------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(languages: List<Language>)
}
