/*
 * Room data-access interface for saved word lists and their entries, search history, practice
 * rows, word metadata, per-type last-id bookkeeping and the online-backup tables. Most members are
 * generated queries; the default methods run read-then-write sequences on top of them. Backup sync
 * has two sides. One set of queries finds new additions and vanished remote ids. Another maps
 * local word ids to remote ids through LocalIdToRemoteId. A rebuild of the wordlists table needs
 * three steps in order: fromOriginalToClone, then restoreFromCloneToOriginal, which drops and
 * recreates wordlists, then finallyClearDataInTempTables, which copies the clone rows back.
 */
package app.db.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import androidx.sqlite.db.SimpleSQLiteQuery
import normeno.learning.core.data.database.backup_online.table.LocalIdToRemoteId
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails

@Dao
interface WordDao {
    /**
     * Returns one row per mapping of this word and language flag, carrying only the list id.
     */
    @Query("select wordListId from WordListToWordMapping where wordId=:someWordId AND isEnglish = :isEnglish")
    fun queryWordListAndIsAddedTuples(someWordId: Int, isEnglish: Int): List<WordListMembership>

    /**
     * Offset paging in wordId order, e.g. limit 20 and offset 40 return the 41st to 60th mapped
     * words of the list.
     */
    @Query("select wordId, isEnglish from WordListToWordMapping WHERE wordListId =:wordListId Order BY wordId ASC LIMIT :limit OFFSET :offset")
    fun selectWordIdsAndIsEnglishWhere(wordListId: Int, limit: Int, offset: Int): List<BookmarkTuple>

    /**
     * Same paging, but only over rows whose primary key is above pk. The ordering is still by
     * wordId, not by that key.
     */
    @Query("select wordId, isEnglish from WordListToWordMapping WHERE wordListId =:wordListId AND _wordListPimaryKey>:pk Order BY wordId ASC LIMIT :limit OFFSET :offset")
    fun selectWordIdsAndIsEnglishWhereV2(
        wordListId: Int,
        pk: Int,
        limit: Int,
        offset: Int
    ): List<BookmarkTuple>

    @Insert
    fun insertCorrectionMeaningWord(correction: WordMeaningCorrection): Long

    @Delete
    fun deleteCorrectionMeaningWord(correction: WordMeaningCorrection): Int


    @Query("select wordId, isEnglish from WordListToWordMapping WHERE wordId =:wordId AND isEnglish = :isEnglish LIMIT 1")
    fun checkExistingWordId(wordId: Int, isEnglish: Int): Int

    /**
     * The caller builds the SQL, and its result columns must match the fields of WordSaveCount for
     * Room to map them.
     */
    @RawQuery
    fun checkExistingWordIds(simpleSqliteQuery: SimpleSQLiteQuery): List<WordSaveCount>

    /**
     * The caller supplies the LIKE wildcards in searchWithPercent; results come newest dateTime
     * first, one page at a time.
     */
    @Query("select * from SearchHistory WHERE searchKeyword  like :searchWithPercent ORDER BY dateTime DESC LIMIT :pageSize OFFSET :offset")
    fun selectPagedSearchHistories(searchWithPercent: String, pageSize: Int, offset: Int): List<SearchHistory>

    @Insert
    fun insertWordMetaData(wordMetaData: WordMetaData)

    @Update
    fun updateWordMetaData(wordMetaData: WordMetaData)

    @Query("select * from WordMetaData where word=:word and wordListType=:wordListType")
    fun selectWordListMetaDataWhere(word: String, wordListType: Int): WordMetaData?

    // Inserts the word's metadata, or toggles the given type bits when it already exists
    fun upsertWordInWordMetaData(word: String, wordListType: Int, type: Int) {
        val metaData = selectWordListMetaDataWhere(word, wordListType)
        if (metaData == null) {
            insertWordMetaData(WordMetaData(word = word, wordListType = wordListType, type = type))
        } else {
            // XOR flips only the given bits, e.g. stored 0b0101 with type 0b0001 becomes 0b0100,
            // and a second identical call restores 0b0101. The select and update are not in one
            // transaction.
            metaData.type = metaData.type xor type
            updateWordMetaData(metaData)
        }
    }

    /**
     * REPLACE deletes a row that conflicts on a unique key before inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPractice(practice: Practice)

    /**
     * Counts practice rows of the given dailyPracticeId whose status is 2, isEnglish is 0 and
     * lastStudied is strictly below lastStudiedPk.
     */
    @Query("select count(*) from practice where lastStudied<:lastStudiedPk and status=2 and isEnglish=0 AND dailyPracticeId =:wordListFk")
    fun getProgressCountForBookMark(wordListFk: Int, lastStudiedPk: Int): Int

    @Query("select count(*) from practice where dailyPracticeId =:wordlistFk")
    fun getTotalWordCountForBookMark(wordlistFk: Int): Int

    /**
     * Room expands the list into one bind argument per element for the IN clause.
     */
    @Query("select forParts from CorrectionWordMeaning WHERE wordListId IN (:wordListId)")
    fun getCorrectionWordMeaningList(wordListId: List<Int>): List<WordMeaningCorrection>

    /**
     * Removes the word from every list in the mapping table, not just one.
     */
    @Query("DELETE FROM WordListToWordMapping WHERE wordId = :wordId AND isEnglish=:isEnglish")
    fun deleteWordFromAllWordLists(wordId: Int, isEnglish: Int)

    @Delete
    fun deleteCustomWordList(wordList: CustomWordList): Int


    /**
     * Lists with no mapping rows produce no row here, so they are absent rather than reported with
     * a count of 0.
     */
    @Query("select wordListId, count(*) as wordCount from WordListToWordMapping GROUP BY wordListId")
    fun selectAllWordListsAndCount(): List<WordListCount>

    /**
     * Nullable so that the upsert helpers below can tell a missing row from an existing one.
     */
    @Query("select * from LastIdTable WHERE wordListType = :wordListType")
    fun selectLastIdTableWithType(wordListType: Int): LastIdTable?

    @Query("select lastId from LastIdTable WHERE wordListType = :wordListType")
    fun selectLastIdWhere(wordListType: Int): Int

    @Query("select studyListLastId from LastIdTable WHERE wordListType = :wordListType")
    fun selectStudyListLastIdWhere(wordListType: Int): Int

    @Update
    fun updateLastIdTable(lastIdTable: LastIdTable): Int

    @Insert
    fun insertLastIdTable(lastIdTable: LastIdTable): Long

    /**
     * When no row exists, a new one is created with studyListLastId 0; otherwise only lastId
     * changes and studyListLastId is kept. The read and write are not in one transaction.
     */
    fun upsertLastId(wordListType: Int, lastId: Int) {
        val lastIdTable = selectLastIdTableWithType(wordListType)
        if (lastIdTable == null) {
            insertLastIdTable(LastIdTable(wordListType, lastId, 0))
        } else {
            lastIdTable.lastId = lastId
            updateLastIdTable(lastIdTable)
        }
    }

    /**
     * Mirror of upsertLastId: a new row gets lastId 0, and an existing row keeps its lastId.
     */
    fun upsertStudyListLastId(wordListType: Int, studyListLastId: Int) {
        val lastIdTable = selectLastIdTableWithType(wordListType)
        if (lastIdTable == null) {
            insertLastIdTable(LastIdTable(wordListType, 0, studyListLastId))
        } else {
            lastIdTable.studyListLastId = studyListLastId
            updateLastIdTable(lastIdTable)
        }
    }

    /**
     * Inserts, or updates the row with the same primary key.
     */
    @Upsert
    fun upsertSearchHistory(searchHistory: SearchHistory)

    @Delete
    fun deleteSearchHistory(searchHistory: SearchHistory): Int

    /**
     * With IGNORE, a conflicting insert writes nothing and returns -1, which upsertCustomWordList
     * relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCustomWordList(wordList: CustomWordList): Long

    @Insert
    suspend fun insertAllCustomWordLists(list: List<CustomWordList>)

    @Upsert
    suspend fun insertCustomWordListV2(wordList: CustomWordList): Long

    @Query("SELECT * from wordlists WHERE word_id = :wordId AND is_en = :isEnglish AND list_id = :fk")
    suspend fun selectCustomWordListWord(fk: Int, wordId: Int, isEnglish: Boolean): CustomWordListWord?

    @Update
    fun updateCustomWordList(wordList: CustomWordList): Int

    // Falls back to an update when the insert reports a conflict
    fun upsertCustomWordList(savedWords: CustomWordList): Long {
        val insertedId = insertCustomWordList(savedWords)
        // The result is either the new row id or the count of rows the update changed (0 or 1), so
        // callers cannot treat it as an id in every case.
        return if (insertedId == -1L) updateCustomWordList(savedWords).toLong() else insertedId
    }

    /**
     * The wordlists table has a unique key on (word_id, is_en, list_id), so a repeated entry
     * returns -1 and leaves the existing row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnoreCustomWordListWord(customWordListWord: CustomWordListWord): Long

    // The default word list has id 1
    fun saveInDefaultWordList(wordId: Int, isEnglish: Boolean) {
        // Saving the same word twice is a no-op thanks to the IGNORE strategy.
        insertOrIgnoreCustomWordListWord(
            CustomWordListWord(customWordListFk = 1, wordId = wordId, isEnglish = isEnglish)
        )
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceCustomWordListWord(customWordListWord: CustomWordListWord): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCustomWordListWord(input: List<CustomWordListWord>)

    @Delete
    suspend fun deleteCustomWordListWord(input: CustomWordListWord): Int

    /**
     * Deletes by the entries' _pk_ values; ids with no matching row are skipped.
     */
    @Query("DELETE from wordlists WHERE _pk_ IN (:delete)")
    suspend fun deleteAllCustomWordListWord(delete: List<Int>)

    /**
     * Runs the replace-inserts and then the deletes as one unit, so a failure in either rolls back
     * both.
     */
    @Transaction
    suspend fun updateAllCustomWordListWordRunInTransaction(
        update: List<CustomWordListWord>,
        delete: List<Int>
    ) {
        insertAllCustomWordListWord(update)
        deleteAllCustomWordListWord(delete)
    }

    @Query("select * from wordlist")
    fun selectAllCustomWordList(): List<CustomWordList>

    /**
     * The flag is bound as an Int here; Room stores the Boolean flags used elsewhere as 0 and 1.
     */
    @Query("select word_id from wordlists WHERE list_id = :localIdFk AND is_en = :isEnglish")
    suspend fun selectAllWordIdsWhere(localIdFk: Int, isEnglish: Int): List<Int>

    /**
     * Bumps correction and stamps the time on at most the 10 least recently updated entries for
     * this word across all lists. For example, a word saved in 3 lists gets all 3 rows bumped,
     * while one saved in 12 lists gets its oldest 10 bumped.
     */
    @Query("UPDATE wordlists SET correction = correction + 1, updatedAt = :currentTimeMillis WHERE _pk_ in (SELECT `_pk_` FROM wordlists WHERE is_en = :isEnglish AND word_id = :wordId ORDER BY updatedAt ASC LIMIT 10)")
    suspend fun updateCountAndTimeMillisInCustomWordListWords(
        wordId: Int,
        isEnglish: Boolean,
        currentTimeMillis: Long
    )

    /**
     * Picks one random entry updated strictly before the given time, or null when there is none.
     */
    @Query("select word_id, is_en from wordlists WHERE updatedAt < :currentTimeMillis ORDER BY RANDOM() LIMIT 1")
    suspend fun getRandomSavedWord(currentTimeMillis: Long): WordIdIsEnglishTuple?

    @Transaction
    suspend fun getRandomSavedWordAndUpdate(currentTimeMillis: Long): WordIdIsEnglishTuple? {
        // The pick and the bump share a transaction, and the bumped rows get updatedAt equal to
        // currentTimeMillis. Because the filter above is strict, a second call with the same time
        // cannot pick them again.
        val tuple = getRandomSavedWord(currentTimeMillis)
        if (tuple != null) {
            updateCountAndTimeMillisInCustomWordListWords(
                tuple.wordId,
                tuple.isEnglish,
                currentTimeMillis
            )
        }
        return tuple
    }


    @Query(
        """
    SELECT DISTINCT item 
    FROM (
        SELECT value as item 
        FROM json_each(:upperCaseInputWords)
    )
    WHERE UPPER(openlogic) IN (item)
    ORDER BY item ASC
    """
    )
    fun selectWordsForLearningModuleWhere(
        upperCaseInputWords: List<String>
    ): List<String>

    /**
     * REPLACE overwrites an existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemoteWordList(remoteWordList: RemoteWordList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllRemoteWordList(bulkInsertRemoteWordList: List<RemoteWordList>)

    /**
     * Returns only rows with isDeleted = 1.
     */
    @Query("select *  from BackUpOnline where isDeleted = 1")
    suspend fun selectAllRemoteWordList(): List<RemoteWordList>

    @Query("select `pk`, `localIdFk`, `isEnglish`,  `remoteIdFk` from LocalIdToRemoteId")
    suspend fun selectAllLocalIdToRemoteId(): List<LocalIdToRemoteId>

    /**
     * Plain insert, so a key conflict aborts the statement.
     */
    @Insert
    suspend fun insertAllLocalIdToRemoteId(bulkInsertLocalToRemoteIds: ArrayList<LocalIdToRemoteId>)

    /**
     * Sets remoteId on each entry whose (word_id, is_en) pair has a link row. The EXISTS guard
     * keeps entries without a link unchanged instead of setting their remoteId to NULL.
     */
    @Query(
        """
        UPDATE wordlists 
SET remoteId = (
    SELECT remoteIdFk 
    FROM LocalIdToRemoteId AS link 
    WHERE 
        wordlists.`word_id`    = link.localIdFk 
    AND wordlists.`is_en`     = link.isEnglish
)
WHERE EXISTS (
    SELECT 1 
    FROM LocalIdToRemoteId AS link 
    WHERE 
        wordlists.`word_id`    = link.localIdFk 
    AND wordlists.`is_en`     = link.isEnglish
)
    """
    )
    suspend fun mapLocalIdToRemoteId()

    /**
     * Only rows with isDeleted = 0 and montrealogic below 1 are returned.
     */
    @Query("select  remoteId, _pk_  as localWordListPk from wordlist where remoteId in (:input) AND isDeleted = 0 AND montrealogic < 1")
    suspend fun selectRemoteWordListTupleWhere(input: List<String>):List<RemoteWordListTuple>

    @Query("select wordsInList from BackUpOnlineDetails where remoteWordListId=:remoteId LIMIT 1")
    suspend fun selectRemoteWordListWordsWhere(remoteId: String): String?

    @Query("select wordsInList from BackUpOnlineDetails where remoteWordListId=:remoteId LIMIT 1")
    suspend fun selectAllWordsInRemoteWordListDetailsAsString(remoteId: String): String?

    suspend fun selectAllWordsInRemoteWordListDetails(remoteId: String): Set<String> {
        val wordsAsText = selectAllWordsInRemoteWordListDetailsAsString(remoteId)
        val converter = GsonStringListConverter()
        // A null or empty column gives an empty set. A parse failure is printed and also gives an
        // empty set, so callers never see the exception.
        val words: List<String> = try {
            if (wordsAsText.isNullOrEmpty()) {
                emptyList()
            } else {
                converter.getListOfStrings(wordsAsText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        // Converting to a set drops duplicate words and their order.
        return words.toSet()
    }

    @Insert
    suspend fun insertRemoteWordListDetails(remoteWordListDetails: RemoteWordListDetails)

    @Query("delete from BackUpOnlineDetails where remoteWordListId in (:remoteIds)")
    suspend fun deleteRemoteWordListDetailsWhereRemoteIdIn(remoteIds: List<String>)

    @Insert
    suspend fun insertAllRemoteWordListDetails(remoteWordListDetails: List<RemoteWordListDetails>)

    /**
     * Matches on remoteWordListId; when no details row exists, nothing is written and none is
     * inserted.
     */
    @Query("UPDATE BackUpOnlineDetails SET wordsInList = :inputWord where remoteWordListId = :inputId")
    suspend fun updateRemoteWordListDetails(inputId: String, inputWord: String)

    /**
     * All updates commit together. Tuples whose remote id has no details row change nothing.
     */
    @Transaction
    suspend fun bulkUpdateRemoteWordListDetails(tuples: List<RemoteWordListTuple>) {
        tuples.forEach { tuple ->
            updateRemoteWordListDetails(
                inputId = tuple.remoteWordListId,
                inputWord = tuple.wordsAsString
            )
        }
    }

    /**
     * Finds remote ids stored in BackUpOnline that no local list carries any more. The IS NOT NULL
     * inside the subquery matters: a NULL in a NOT IN set would make the whole condition unknown
     * and return no rows.
     */
    @Query(
        """
        SELECT remoteId
FROM BackUpOnline
WHERE remoteId IS NOT NULL
AND remoteId NOT IN (SELECT remoteId FROM wordlist WHERE remoteId IS NOT NULL)
    """
    )
    suspend fun backupSyncFindNewDeletionRemoteIds(): List<String>

    @Query("delete from BackUpOnline where remoteId in (:remoteIds)")
    suspend fun deleteRemoteWordListWhereRemoteIdIn(remoteIds: List<String>)

    @Query("delete from LocalIdToRemoteId")
    suspend fun deleteAllFromLocalIdToRemoteId()

    /**
     * UNION, not UNION ALL, so identical rows from the two sources appear once; the result is
     * ordered by updatedAt, newest first.
     */
    @Query(
        """
        SELECT 
    wl._pk_, 
    wl.wordListName, 
    wl.createdAt,
    wl.updatedAt AS updatedAt,
    wl.remoteId,
    (
        SELECT GROUP_CONCAT(wlwm.wordId, ',') 
        FROM WordListToWordMapping AS wlwm
        WHERE wlwm.wordListId = wl._pk_
    ) AS wordsAsText
FROM wordlist AS wl
WHERE wl.updatedAt > remoteId

UNION

SELECT
    wordListId AS _pk_, 
    wordListName, 
    createdAt, 
    updatedAt,
    remoteId, 
    -- We extract the CSV from this separate table.
    (SELECT wordsAsString FROM BackUpOnlineDetails WHERE remoteWordListId = remoteId LIMIT 1) AS wordsAsText
FROM BackUpOnline AS bum
WHERE createdAt > bum.updatedAt

ORDER BY updatedAt DESC
    """
    )
    suspend fun backupSyncFindNewAdditions(): List<CustomWordList>

    /**
     * UNION ALL keeps rows even when both sources yield the same values; ordering is by updatedAt,
     * then remoteId.
     */
    @Query(
        """
    SELECT 
    `_pk_` AS `wordListPk`, 
    `wordListName`, 
    `createdAt`,
    `message`,
    `updatedAt`, 
    `remoteId`,
    (SELECT wordsInList FROM BackUpOnline WHERE remoteWordListId=remoteId LIMIT 1) as wordsAsString
FROM wordlist
WHERE isDeleted = 0  AND created_at > createdAt

UNION ALL

SELECT 
    `wordListId` AS `wordListPk`, 
    `wordListName`, 
    `createdAt`,
    `mrichtetologic` AS `message`,
    `message3` AS `updatedAt`, 
    `remoteId`,
    `wordsAsString`
FROM BackUpOnline
WHERE isDeleted = 0 AND remoteId IS NOT NULL

ORDER BY updatedAt, remoteId ASC;
    """
    )
    suspend fun selectAllWordListForBackupSync(): List<CustomWordList>

    @Transaction
    suspend fun fromOriginalToClone() {
        fromOriginalToClone1()
        fromOriginalToClone2()
        fromOriginalToClone3()
    }

    /**
     * Keeps each _pk_. As a plain INSERT, a clone row already holding the same key makes it fail
     * and roll back the whole copy.
     */
    @Query(
        """
        INSERT INTO practiceclone (`_pk_`, word_id, is_en, list_id, correction, updatedAt, source)
SELECT 
    `_pk_`, word_id, is_en, list_id, correction, updatedAt, source 
FROM wordlists
"""
    )
    suspend fun fromOriginalToClone1()

    @Query(
        """
        INSERT INTO progressclone (course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version)
SELECT course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version
FROM progress

"""
    )
    suspend fun fromOriginalToClone2()

    /**
     * INSERT OR IGNORE, so a clone row already holding the same _pk_ keeps its old values.
     */
    @Query(
        """
        INSERT OR IGNORE INTO wordlistclone (`_pk_`, wordListName, createdAt, message, updatedAt, remoteId)
SELECT `_pk_`, wordListName, createdAt, message, updatedAt, remoteId
FROM wordlist

    """
    )
    suspend fun fromOriginalToClone3()

    // Every list except the default one (id 1) is moved before the default list is recreated
    @Transaction
    suspend fun restoreFromCloneToOriginal() {
        // Ids go highest first so each shift lands on a free slot, e.g. 3→4 and then 2→3.
        // Ascending order would try 2→3 while 3 still exists. Id 1 stays in place.
        fromCloneSelectIdsOrderByDesc().forEach { id ->
            if (id != 1)
                fromCloneToOriginal2(id)
        }
        fromCloneToOriginal3()
        fromCloneToOriginal4()
        fromCloneToOriginal5()
        fromCloneToOriginal6()
        fromCloneToOriginal7()
        fromCloneToOriginal8()
    }

    @Query(
        """
        SELECT `_pk_` FROM wordlistclone ORDER BY `_pk_` DESC
"""
    )
    suspend fun fromCloneSelectIdsOrderByDesc(): List<Int>

    @Query(
        """
        UPDATE wordlistclone SET `_pk_` = `_pk_` + 1 WHERE `_pk_` = :oldId
"""
    )
    /**
     * Shifts a single clone list id up by one.
     */
    suspend fun fromCloneToOriginal2(oldId: Int)

    @Transaction
    suspend fun finallyClearDataInTempTables() {
        // Copies the clone rows back into wordlist, progress and wordlists. This needs wordlists
        // to have been recreated by restoreFromCloneToOriginal first.
        fromCloneToOriginal9()
        fromCloneToOriginal10()
        fromCloneToOriginal11()
    }

    @Query(
        """
        INSERT OR IGNORE INTO wordlistclone(`_pk_`, wordListName, createdAt, message, updatedAt, remoteId)
VALUES (1, 'Default', 0, 'word book contains words you saved', 1, NULL)
"""
    )
    /**
     * Has no effect when a clone row with id 1 already exists.
     */
    suspend fun fromCloneToOriginal3()

    @Query(
        """
        UPDATE practiceclone SET correction = correction - 1
WHERE correction > 0;
"""
    )
    /**
     * The WHERE clause keeps counters from going below 0, e.g. 1 becomes 0 while 0 stays 0.
     */
    suspend fun fromCloneToOriginal4()

    /**
     * The data was copied to practiceclone beforehand. Dropping the table also removes its
     * indexes, which is why the next three statements rebuild both.
     */
    @Query("DROP TABLE IF EXISTS wordlists")
    suspend fun fromCloneToOriginal5()

    /**
     * Recreates the table with a unique (word_id, is_en, list_id) key, AUTOINCREMENT keys and
     * foreign keys to wordlist and words.
     */
    @Query(
        """
        CREATE TABLE wordlists (
    `_pk_` INTEGER,
    word_id INTEGER NOT NULL,
    is_en INTEGER NOT NULL DEFAULT 0 CHECK (is_en in (0,1)),
    list_id INTEGER NOT NULL,
    correction INTEGER NOT NULL DEFAULT 0,
    updatedAt INTEGER NOT NULL,
    remoteId TEXT,
    source INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY (`_pk_` AUTOINCREMENT),
    UNIQUE (word_id, is_en, list_id),
    FOREIGN KEY (list_id) REFERENCES wordlist (`_pk_`),
    FOREIGN KEY (word_id) REFERENCES words (word_id)
);
"""
    )
    suspend fun fromCloneToOriginal6()

    @Query(
        """
        CREATE INDEX index_wordlists_list_id ON
 
     wordlists
     (list_id);
"""
    )
    /**
     * Rebuilds the list_id index removed by the drop.
     */
    suspend fun fromCloneToOriginal7()

    @Query(
        """
        CREATE INDEX index_wordlists_word_id ON
  
    wordlists
    (word_id);"""
    )
    /**
     * Rebuilds the word_id index removed by the drop.
     */
    suspend fun fromCloneToOriginal8()

    @Query(
        """
        INSERT INTO wordlist (`_pk_`, wordListName, createdAt, message, updatedAt, remoteId, montrealogic)
SELECT `_pk_`, wordListName, createdAt, message, updatedAt, remoteId, 0
FROM wordlistclone
"""
    )
    /**
     * Each restored list gets montrealogic set to 0.
     */
    suspend fun fromCloneToOriginal9()

    @Query(
        """
        INSERT INTO progress (course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value,version)
SELECT course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value,version
FROM progressclone
"""
    )
    suspend fun fromCloneToOriginal10()

    @Query(
        """
        INSERT INTO wordlists (`_pk_`, word_id, is_en, list_id, correction, updatedAt, source)
SELECT `_pk_`, word_id, is_en, list_id, correction, updatedAt, source
FROM practiceclone
"""
    )
    /**
     * Keeps the clone's _pk_ values. A row repeating a (word_id, is_en, list_id) triple aborts the
     * statement.
     */
    suspend fun fromCloneToOriginal11()
}
