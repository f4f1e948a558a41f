package app.dao

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * ADD COLUMN fails if the column already exists, so each of these must run once only. Existing
 * rows get NULL.
 */
fun addColumnLangToChapterListItem(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE chapter_list_item
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

fun addColumnLangIdToEpisodeListItems(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE episode_list_item
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * Rows present before this runs keep a NULL lang_code. LessonDao's lang_code = :lang filters never
 * match NULL.
 */
fun addColumnLangToStudyLessonAndVocabData(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE study_lesson_and_voc_data
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

fun addColumnLangToReadingMaterialArticles(db: SupportSQLiteDatabase) =
    db.execSQL("""ALTER TABLE reading_material_articles
ADD COLUMN lang_code TEXT DEFAULT NULL;""")

/**
 * IF NOT EXISTS makes a rerun a no-op once the table exists.
 */
fun createTableLanguagesIfNotExists(db: SupportSQLiteDatabase) =
    db.execSQL("""CREATE TABLE IF NOT EXISTS `languages` (
    `id` INTEGER NOT NULL PRIMARY KEY,
    `title` TEXT NOT NULL DEFAULT "",
    `sub_title` TEXT NOT NULL DEFAULT "",
    `lang_code` TEXT NOT NULL DEFAULT "",
    `flag_image_url` TEXT DEFAULT NULL
);""")
