/*
 * Hand-written schema migration steps for the SQLite database behind Room. Three steps rebuild a
 * table in the same way. Each creates a `_v2` copy with the new schema and reads every old row
 * through a cursor into SQL text with the values inlined as literals. It runs those inserts
 * between BEGIN and COMMIT, logging and reporting each failed row instead of stopping, then drops
 * the old table and renames the copy into its place. The row readers finish and close their cursor
 * before any write starts. The remaining steps add a nullable lang_code column to existing tables
 * or create the languages table.
 */
package app.dao

import android.database.Cursor
import normeno.learning.utils.learning_exceptions.SqliteMigrationException
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/***
 * Every function here is a manual migration function.
 * Write the code that will alter database version to migration here.
 */

// Wraps the value in the given quote and doubles any quote inside it, so it stays one SQL literal
private fun String.quotedSql(quote: String = "'"): String = quote + replace(quote, quote + quote) + quote

/**
 * Rebuilds chapter_list_item under a schema where is_premium, is_available and is_finished may
 * hold NULL and episode_id references episode_detail_item with cascading deletes. The old table
 * must have every column the row reader asks for, or getColumnIndexOrThrow throws before any row
 * is copied.
 */
fun alterTableChapterListItem(db: SupportSQLiteDatabase) {
    // IF NOT EXISTS means an already existing chapter_list_item_v2 is kept as it is rather than
    // created again.
    db.execSQL(
        """CREATE TABLE IF NOT EXISTS `chapter_list_item_v2` (
                `id`                TEXT NOT NULL PRIMARY KEY,
                `title`             TEXT NOT NULL,
                `serial`            INTEGER NOT NULL,
                `day` INTEGER NOT NULL,
                `episode_id` TEXT NOT NULL,
               `instruction` TEXT DEFAULT NULL,
               `practices_count` INTEGER NOT NULL,
               `lessons_count` INTEGER NOT NULL,
               `points` INTEGER NOT NULL,
               `is_downloaded` INTEGER NOT NULL,
               `is_premium` INTEGER,
               `is_available` INTEGER,
               `is_finished` INTEGER,
               `title_alt` TEXT DEFAULT NULL,
               `is_level_completed` INTEGER NOT NULL,
               FOREIGN KEY (episode_id)
                REFERENCES episode_detail_item (id) 
                ON DELETE CASCADE
                ON UPDATE NO ACTION
            );"""
    )

    // Backup data from the original table to the new table


    val cursor = db.query("SELECT * FROM `chapter_list_item`;")

    // Convert cursor data to INSERT INTO queries with values
    val copyDataQueryStrings = cursor.use { insertIntoChapterListItemV2QueryV2(it) }

    // map original data to new table
    //language=SQLite
    db.execSQL("BEGIN TRANSACTION;")
    // Each statement runs on its own. A row that breaks a constraint is printed, reported to
    // Crashlytics and skipped, so the remaining rows still copy, and the skipped row is gone once
    // the old table is dropped.
    copyDataQueryStrings.forEach { query ->
        try {
            db.execSQL(query)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                SqliteMigrationException(
                    "Failed to copy a row: $query", e
                )
            )
        }
    }
    // The commit comes before the drop and rename, so the copied rows are saved before the old
    // table disappears.
    db.execSQL("COMMIT;")

    // Drop the original table
    //language=SQLite
    db.execSQL("DROP TABLE IF EXISTS `chapter_list_item`;")

    // Rename the new table to match the original table's name
    //language=SQLite
    db.execSQL("ALTER TABLE `chapter_list_item_v2` RENAME TO `chapter_list_item`;")

    // Dropping the old table also dropped its indexes, so the episode_id index is created again on
    // the renamed table; the name is free by then, which this plain CREATE INDEX needs.
    db.execSQL(
        """CREATE INDEX index_chapter_list_item_episode_id 
ON chapter_list_item (episode_id);"""
    )
}

/**
 * Rebuilds episode_list_item in the same order. Here the reader returns only parenthesised value
 * tuples, and the INSERT around each one is written in the loop below.
 */
fun alterTableEpisodeListItem(db: SupportSQLiteDatabase) {
    // premium and available default to 0, image and title_alt may be NULL, and every other column
    // is required.
    db.execSQL(
        """CREATE TABLE IF NOT EXISTS `episode_list_item_v2` (
                        `id`                TEXT NOT NULL PRIMARY KEY,
                        `title`             TEXT NOT NULL,
                        `description`       TEXT NOT NULL,
                        `image`             TEXT DEFAULT NULL,
                        `serial`            INTEGER NOT NULL,
                        `levelsCount`       INTEGER NOT NULL,
                        `lessonsCount`      INTEGER NOT NULL,
                        `level`             TEXT NOT NULL,
                        `premium`           INTEGER NOT NULL DEFAULT 0,
                        `available`             INTEGER NOT NULL DEFAULT 0,
                        `title_alt`         TEXT DEFAULT NULL
                        );"""
    )

    //language=SQLite
    val cursor = db.query("SELECT * FROM `episode_list_item`;")

    // Convert cursor data to INSERT INTO queries with values
    val copyDataQueryStrings = cursor.use { buildEpisodeListValues(it) }

    // map original data to new table
    //language=SQLite
    db.execSQL("BEGIN TRANSACTION;")
    // Same per-row handling as the chapter step: a failing tuple is reported with its values and
    // left out.
    copyDataQueryStrings.forEach { valuesString ->
        try {
            // The column list must follow the order in which buildEpisodeListValues writes its
            // values; trimMargin strips the leading spaces and | marks so the statement is plain
            // SQL.
            db.execSQL(
                """INSERT INTO `episode_list_item_v2` (id, title, description, 
                |image, serial, levelsCount, lessonsCount, level, premium, available, title_alt) 
                |VALUES $valuesString;""".trimMargin()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                SqliteMigrationException(
                    "Failed inserting in episodeListItem: $valuesString", e
                )
            )
        }
    }
    db.execSQL("COMMIT;")

    // Drop the original table
    //language=SQLite
    db.execSQL("DROP TABLE IF EXISTS `episode_list_item`;")

    // Rename the new table to match the original table's name
    //language=SQLite
    db.execSQL("ALTER TABLE `episode_list_item_v2` RENAME TO `episode_list_item`;")
}

/**
 * Rebuilds episode_detail_item with its cache columns, in the same create, copy, commit, drop and
 * rename order; unlike the chapter step it recreates no index.
 */
fun alterTableEpisodeDetailsItem(db: SupportSQLiteDatabase) {
    // This table declares no foreign keys, while the rebuilt chapter table references it by id.
    db.execSQL(
        """CREATE TABLE IF NOT EXISTS `episode_detail_item_v2` (
                        `id`                TEXT NOT NULL PRIMARY KEY,
                        `title`             TEXT NOT NULL,
                        `title_alt`         TEXT DEFAULT NULL,
                        `description`       TEXT NOT NULL,
                        `serial`            INTEGER NOT NULL,
                        `levelsCount`       INTEGER NOT NULL,
                        `lessonsCount`      INTEGER NOT NULL,
                        `premium`           INTEGER NOT NULL DEFAULT 0,
                        `available`         INTEGER NOT NULL DEFAULT 0,
                        `mapImageUrl`       TEXT DEFAULT NULL,
                        `chapter_count`     INTEGER NOT NULL,
                         `unlocker_chapter_id` TEXT DEFAULT NULL,
                        `is_finished`    INTEGER NOT NULL,
                        `cached_stats`  TEXT DEFAULT NULL,
                          `cached_unlocked` INTEGER DEFAULT NULL,
                          `cached_chapters_unlocked` INTEGER DEFAULT NULL,
                          `cache_map_data` TEXT DEFAULT NULL
                        );"""
    )

    //language=SQLite
    val cursor = db.query("SELECT * FROM `episode_detail_item`;")

    // Convert cursor data to INSERT INTO queries with values
    val copyDataQueryStrings = cursor.use { insertIntoEpisodeDetailsItemV2Query(it) }

    // map original data to new table
    //language=SQLite
    db.execSQL("BEGIN TRANSACTION;")
    copyDataQueryStrings.forEach { valuesString ->
        try {
            // The order of these seventeen columns must match the tuple built by
            // insertIntoEpisodeDetailsItemV2Query; trimIndent only tidies the whitespace.
            db.execSQL(
                """INSERT INTO `episode_detail_item_v2` (id, title, title_alt, description, 
                 serial, levelsCount, lessonsCount, premium, available, mapImageUrl, chapter_count, 
                 unlocker_chapter_id, is_finished, cached_stats, cached_unlocked, cached_chapters_unlocked, cache_map_data) 
                VALUES $valuesString;""".trimIndent()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                SqliteMigrationException(
                    "Failed inserting in episodeDetailItem: $valuesString", e
                )
            )
        }
    }
    db.execSQL("COMMIT;")

    // Drop the original table
    //language=SQLite
    db.execSQL("DROP TABLE IF EXISTS `episode_detail_item`;")

    // Rename the new table to match the original table's name
    //language=SQLite
    db.execSQL("ALTER TABLE `episode_detail_item_v2` RENAME TO `episode_detail_item`;")
}

/**
 * Turns every row of the old chapter table into one complete INSERT statement for
 * chapter_list_item_v2, in cursor order; an empty table gives an empty list. Text values are
 * wrapped in double quotes with inner double quotes doubled, and numbers are written bare. The
 * caller owns and closes the cursor.
 */
fun insertIntoChapterListItemV2QueryV2(cursor: Cursor): List<String> {
    val valuesList = mutableListOf<String>()

    // moveToFirst is false for an empty cursor, which skips the do-while so no row is read.
    if (cursor.moveToFirst()) {
        do {
            // These values are declared non-null, so a null from getString for id, title or
            // episode_id throws here, outside the caller's per-row try, and ends the migration.
            val id: String = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val title: String = cursor.getString(cursor.getColumnIndexOrThrow("title"))
            val serial = cursor.getInt(cursor.getColumnIndexOrThrow("serial"))
            val day = cursor.getInt(cursor.getColumnIndexOrThrow("day"))
            val episodeId: String = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"))
            // takeIf keeps the read value only while the column is not NULL, so a NULL column
            // becomes Kotlin null whatever getString returned.
            val instruction = cursor.getString(cursor.getColumnIndexOrThrow("instruction"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("instruction")) }

            val practicesCount = cursor.getInt(cursor.getColumnIndexOrThrow("practices_count"))
            val lessonsCount = cursor.getInt(cursor.getColumnIndexOrThrow("lessons_count"))
            val points = cursor.getInt(cursor.getColumnIndexOrThrow("points"))

            val isDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow("is_downloaded"))

            // Same pattern for nullable integers: whatever getInt returns for a NULL column is
            // discarded and null kept, so the new table receives NULL rather than a number.
            val isPremium =
                cursor.getInt(cursor.getColumnIndexOrThrow("is_premium")).takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("is_premium")) }
            val isAvailable =
                cursor.getInt(cursor.getColumnIndexOrThrow("is_available")).takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("is_available")) }
            val isFinished =
                cursor.getInt(cursor.getColumnIndexOrThrow("is_finished")).takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("is_finished")) }
            val titleAlt = cursor.getString(cursor.getColumnIndexOrThrow("title_alt"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("title_alt")) }
            // is_level_completed is NOT NULL in the new table, so it is read without a NULL check,
            // like the counts above.
            val isLevelCompleted =
                cursor.getInt(cursor.getColumnIndexOrThrow("is_level_completed"))

            // A null instruction stays null, and the template prints it as the bare word null,
            // which SQLite reads as NULL. A value such as say "hi" becomes "say ""hi""".
            val instructionV2 = instruction?.quotedSql("\"")

            // Handle nullable fields by adding NULL in SQL if null
            val titleAltV2 = titleAlt?.quotedSql("\"")

            // For id c1, title Intro, serial 3, day 2, episode e1, no instruction, counts 4 and 5,
            // points 10, not downloaded, premium 1, available 1, finished NULL, no alt title and
            // level not completed, this yields VALUES ("c1", "Intro", 3, 2, "e1", null, 4, 5, 10,
            // 0, 1, 1, null, null, 0).
            valuesList.add(
                """INSERT INTO `chapter_list_item_v2` (id, title, serial, day, episode_id, instruction, practices_count, lessons_count, points, is_downloaded, is_premium, is_available, is_finished, title_alt, is_level_completed)  VALUES ${
                    """(
                ${id.quotedSql("\"")}, ${title.quotedSql("\"")}, $serial, ${day}, ${episodeId.quotedSql("\"")}, $instructionV2, $practicesCount, $lessonsCount,
                $points, $isDownloaded, $isPremium, $isAvailable, $isFinished, $titleAltV2, $isLevelCompleted
            )""".trimIndent()
                };"""
            )

        } while (cursor.moveToNext())
    }

    return valuesList
}

/**
 * Reads each old episode_list_item row into a parenthesised tuple of SQL literals, in the order of
 * the column list in alterTableEpisodeListItem. Text is single-quoted with inner single quotes
 * doubled, so O'Neil becomes 'O''Neil'.
 */
private fun buildEpisodeListValues(cursor: Cursor): List<String> {
    val valuesList = mutableListOf<String>()

    if (cursor.moveToFirst()) {
        do {
            val id: String = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val title: String = cursor.getString(cursor.getColumnIndexOrThrow("title"))
            val description: String = cursor.getString(cursor.getColumnIndexOrThrow("description"))

            // image is read as nullable and later replaced in place by its quoted form. By the
            // time the tuple is built it is either a quoted literal or null, which prints as the
            // SQL keyword.
            var image = cursor.getString(cursor.getColumnIndexOrThrow("image"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("image")) }

            val serial = cursor.getInt(cursor.getColumnIndexOrThrow("serial"))
            val levelsCount = cursor.getInt(cursor.getColumnIndexOrThrow("levelsCount"))
            val lessonsCount = cursor.getInt(cursor.getColumnIndexOrThrow("lessonsCount"))
            val level: String = cursor.getString(cursor.getColumnIndexOrThrow("level"))

            val premium = cursor.getInt(cursor.getColumnIndexOrThrow("premium"))

            val available = cursor.getInt(cursor.getColumnIndexOrThrow("available"))
            // title_alt is quoted inside the template below through a safe call, so an absent
            // value prints as null there.
            val title_alt = cursor.getString(cursor.getColumnIndexOrThrow("title_alt"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("title_alt")) }
            // Handle nullable fields by adding NULL in SQL if null
            if (image != null) image = image.quotedSql()

            // A row with id e1, title Basics, description Start, no image, serial 1, 10 levels, 40
            // lessons, level A1, premium 0, available 1 and no alt title gives ('e1', 'Basics',
            // 'Start', null, 1, 10, 40, 'A1', 0, 1, null).
            valuesList.add(
                """(${id.quotedSql()}, ${title.quotedSql()}, ${description.quotedSql()}, $image, $serial, $levelsCount, $lessonsCount, ${level.quotedSql()}, $premium, $available, ${title_alt?.quotedSql()})"""
            )
        } while (cursor.moveToNext())
    }

    return valuesList
}

/**
 * Builds one value tuple per old episode_detail_item row, matching the seventeen-column list in
 * alterTableEpisodeDetailsItem. The ids and cached fields that may be absent are kept as null so
 * they print as SQL NULL.
 */
fun insertIntoEpisodeDetailsItemV2Query(cursor: Cursor): List<String> {
    val valuesList = mutableListOf<String>()

    if (cursor.moveToFirst()) {
        do {
            val id: String = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val title: String = cursor.getString(cursor.getColumnIndexOrThrow("title"))
            val titleAlt = cursor.getString(cursor.getColumnIndexOrThrow("title_alt"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("title_alt")) }
            val description: String = cursor.getString(cursor.getColumnIndexOrThrow("description"))

            val serial = cursor.getInt(cursor.getColumnIndexOrThrow("serial"))
            val levelsCount = cursor.getInt(cursor.getColumnIndexOrThrow("levelsCount"))
            val lessonsCount = cursor.getInt(cursor.getColumnIndexOrThrow("lessonsCount"))
            val premium = cursor.getInt(cursor.getColumnIndexOrThrow("premium"))
            val available = cursor.getInt(cursor.getColumnIndexOrThrow("available"))
            val mapImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("mapImageUrl"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("mapImageUrl")) }
            val chapterCount = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_count"))
            val unlockerChapterId =
                cursor.getString(cursor.getColumnIndexOrThrow("unlocker_chapter_id"))
                    .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("unlocker_chapter_id")) }
            // is_finished is required in the new table and is read without a NULL check.
            val isFinished = cursor.getInt(cursor.getColumnIndexOrThrow("is_finished"))

            val cachedStats = cursor.getString(cursor.getColumnIndexOrThrow("cached_stats"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("cached_stats")) }

            // The two cached counters are the only nullable integers here; a NULL column becomes
            // Kotlin null instead of the integer getInt returned.
            val cachedUnlocked =
                cursor.getInt(cursor.getColumnIndexOrThrow("cached_unlocked"))
                    .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("cached_unlocked")) }

            val cachedChaptersUnlocked =
                cursor.getInt(cursor.getColumnIndexOrThrow("cached_chapters_unlocked"))
                    .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("cached_chapters_unlocked")) }

            val cacheMapData = cursor.getString(cursor.getColumnIndexOrThrow("cache_map_data"))
                .takeIf { !cursor.isNull(cursor.getColumnIndexOrThrow("cache_map_data")) }

            // Handle nullable fields by adding NULL in SQL if null
            val titleAltOut = titleAlt?.quotedSql()
            // Each optional text is single-quoted only when present; the safe call leaves null,
            // which the template writes as the keyword null.
            val mapImageUrlOut = mapImageUrl?.quotedSql()
            val unlockerChapterIdOut = unlockerChapterId?.quotedSql()
            val cachedStatsOut = cachedStats?.quotedSql()
            val cacheMapDataOut = cacheMapData?.quotedSql()

            // Numbers go in bare and texts quoted; trimIndent strips the shared leading spaces but
            // keeps the line breaks, which SQLite accepts inside a VALUES list.
            valuesList.add(
                """(
                ${id.quotedSql()}, ${title.quotedSql()}, $titleAltOut, ${description.quotedSql()}, $serial, $levelsCount, 
                $lessonsCount, $premium, $available, $mapImageUrlOut, $chapterCount, 
                $unlockerChapterIdOut, $isFinished, $cachedStatsOut, $cachedUnlocked, 
                $cachedChaptersUnlocked, $cacheMapDataOut
            )""".trimIndent()
            )
        } while (cursor.moveToNext())
    }

    return valuesList
}

/**
 * Adds a nullable lang_code column, so every existing chapter row reads NULL there. SQLite rejects
 * adding a column that already exists, so this step can succeed only once per database.
 */
fun addColumnLangToChapterListItem(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE chapter_list_item
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * Same nullable lang_code column for episode_list_item; existing rows read NULL.
 */
fun addColumnLangIdToEpisodeListItems(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE episode_list_item
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * Same nullable lang_code column for study_lesson_and_voc_data; existing rows read NULL.
 */
fun addColumnLangToStudyLessonAndVocabData(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE study_lesson_and_voc_data
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * Same nullable lang_code column for reading_material_articles; existing rows read NULL.
 */
fun addColumnLangToReadingMaterialArticles(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE reading_material_articles
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * IF NOT EXISTS makes this step do nothing when the languages table is already there, so unlike
 * the ADD COLUMN steps it can run again. The three text columns are NOT NULL with defaults, and
 * flag_image_url may be NULL.
 */
fun createTableLanguagesIfNotExists(db: SupportSQLiteDatabase) =
    db.execSQL("""CREATE TABLE IF NOT EXISTS `languages` (
    `id` INTEGER NOT NULL PRIMARY KEY,
    `title` TEXT NOT NULL DEFAULT "",
    `sub_title` TEXT NOT NULL DEFAULT "",
    `lang_code` TEXT NOT NULL DEFAULT "",
    `flag_image_url` TEXT DEFAULT NULL
);""")
