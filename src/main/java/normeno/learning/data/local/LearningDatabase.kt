/*
 * Defines the app's Room database, exposes one DAO per data area, and hands out a single shared
 * instance that is built lazily on first request. Schema upgrades run as a chain of migrations
 * from version 1 up to 14, each one adding tables or columns with raw SQL or with helper functions
 * from the DAO package. When opening a stored database, Room runs only the steps from its stored
 * version onward, in order. A downgrade drops and rebuilds the database instead. When the database
 * file is first created, a callback queues a background job that inserts the initial episode data.
 */
package normeno.learning.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dao.AnswerHistoryDao
import app.dao.AppEventDao
import app.dao.AppUsageDao
import app.dao.ChapterDao
import app.dao.LanguageDao
import app.dao.LeaderBoardDao
import app.dao.LessonDao
import app.dao.LessonRemoteKeysDao
import app.dao.SpokenEnglishDao
import app.dao.TestDao
import app.dao.VocabularyRemoteKeysDao
import app.dao.VocabularyRepository
import app.dao.alterTableChapterListItem
import app.dao.alterTableEpisodeDetailsItem
import app.dao.alterTableEpisodeListItem
import app.dao.addColumnLangIdToEpisodeListItems
import app.dao.addColumnLangToChapterListItem
import app.dao.addColumnLangToReadingMaterialArticles
import app.dao.addColumnLangToStudyLessonAndVocabData
import app.dao.createTableLanguagesIfNotExists
import normeno.learning.worker.EpisodeDetailDataInsertionWorker
import java.util.UUID

/**
 * Room generates the subclass that implements each abstract accessor. Callers get DAOs from the
 * instance returned by create rather than building the database themselves.
 */
abstract class LearningDatabase : RoomDatabase() {
    abstract fun dao(): ChapterDao
    abstract fun languagesDao(): LanguageDao
    abstract fun studyLessonDao(): LessonDao
    abstract fun studyLessonKeysDao(): LessonRemoteKeysDao
    abstract fun studyVocabularyDao(): VocabularyRepository
    abstract fun studyVocabularyKeysDao(): VocabularyRemoteKeysDao
    abstract fun testChapterDao(): TestDao
    abstract fun spokenEnglishDao(): SpokenEnglishDao
    abstract fun learningEventDao(): AppEventDao
    abstract fun appUsageDao(): AppUsageDao
    abstract fun leaderBoardDao(): LeaderBoardDao
    abstract fun answerHistoryDao(): AnswerHistoryDao

    companion object {
        /**
         * Volatile lets a thread that skips the lock in create still see an instance another
         * thread has just assigned, so the first null check does not read a stale value.
         */
        @Volatile
        private var instance: LearningDatabase? = null

        /**
         * SQLite only accepts an added NOT NULL column if it has a non-null default, so existing
         * chapter rows get session_count 0.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chapter_detail_item ADD COLUMN session_count INTEGER NOT NULL DEFAULT 0;")
            }
        }

        /**
         * The tables are created before the seed row is inserted. INSERT OR IGNORE skips the row
         * instead of aborting the migration if it breaks a constraint on episode_detail_item.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The id is a new random UUID each time this migration runs, so the seeded row's
                // key differs from device to device.
                val insertSpokenEng = "INSERT OR IGNORE INTO `episode_detail_item` (`id`, `title`, `description`, `serial`, `levelsCount`, `lessonsCount`, `premium`, `available`, `chapter_count`, `is_finished`) VALUES " +
                        "('${UUID.randomUUID()}', 'SPOKEN_ENGLISH', 'empty', 1, 1, 1, 1, 1, 1, 0)"

                val create = "CREATE TABLE IF NOT EXISTS `reading_material_articles` (" +
                        "\n    `id` TEXT NOT NULL," +
                        "\n    `title` TEXT NOT NULL," +
                        "\n    `image` TEXT NOT NULL," +
                        "\n    `topics` TEXT NOT NULL," +
                        "\n    `created_at` TEXT NOT NULL," +
                        "\n    `html_text` TEXT," +
                        "\n    `created_at_human_readable` TEXT NOT NULL," +
                        "\n    `created_at_millis` INTEGER NOT NULL," +
                        "\n    PRIMARY KEY(`id`)" +
                        "\n);"
                database.execSQL(create)

                val createRemoteKeys = "CREATE TABLE IF NOT EXISTS `rma_remote_keys` (" +
                        "\n    `rma_id`  TEXT NOT NULL," +
                        "\n    `prev_key` INTEGER DEFAULT NULL," +
                        "\n    `next_key` INTEGER DEFAULT NULL," +
                        "\n    PRIMARY KEY(`rma_id`)" +
                        "\n)"

                database.execSQL(createRemoteKeys)
                database.execSQL(insertSpokenEng)

                val createSpokenEnglishPageData = "CREATE TABLE IF NOT EXISTS `spoken_english_page_data` (`id` TEXT NOT NULL, `prev` INTEGER, `next` INTEGER, `is_finished` INTEGER, PRIMARY KEY(`id`))"
                database.execSQL(createSpokenEnglishPageData)
                // These three columns have no default, so rows that already exist hold NULL in
                // each of them after the upgrade.
                database.execSQL("ALTER TABLE chapter_list_item ADD COLUMN is_premium INTEGER")
                database.execSQL("ALTER TABLE chapter_list_item ADD COLUMN is_available INTEGER")
                database.execSQL("ALTER TABLE chapter_list_item ADD COLUMN is_finished INTEGER")
            }
        }

        /**
         * This step only creates four new tables. IF NOT EXISTS lets it run without error on a
         * database that already holds any of them.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val study_lvc_rk = "CREATE TABLE IF NOT EXISTS `lesson_and_vocabulary_remote_keys` (`id` TEXT NOT NULL, `prev` INTEGER, `next` INTEGER, `studyType` TEXT NOT NULL, `is_finished` INTEGER, PRIMARY KEY(`id`))"
                database.execSQL(study_lvc_rk)
                val study_lsn_n_v = "CREATE TABLE IF NOT EXISTS `study_lesson_and_voc_data` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `title` TEXT, `points` INTEGER, `progress` INTEGER, `is_finished` INTEGER NOT NULL, `serial` INTEGER, `studyType` TEXT, `started_at_millis` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                database.execSQL(study_lsn_n_v)
                val create = "CREATE TABLE IF NOT EXISTS `test_question` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `body` TEXT, `answer` TEXT, `hints` TEXT, `serial` INTEGER NOT NULL, `difficulty` INTEGER, `topics` TEXT, `chapter_id` TEXT NOT NULL, `answer_state` TEXT, `serving_count` INTEGER NOT NULL, `explanation` TEXT, `total_points` INTEGER NOT NULL, `topics_point` TEXT, PRIMARY KEY(`id`))"
                database.execSQL(create)

                val createOne = "CREATE TABLE IF NOT EXISTS `test_chapter_detail_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `serial` INTEGER NOT NULL, `day` INTEGER NOT NULL, `instruction` TEXT, `practices_count` INTEGER NOT NULL, `lessons_count` INTEGER NOT NULL, `points` INTEGER NOT NULL, `is_finished_already` INTEGER NOT NULL, `correct_answer_count` INTEGER NOT NULL, `total_question` INTEGER NOT NULL, `session_count` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                database.execSQL(createOne)
            }

        }

        /**
         * Each column is NOT NULL, so the declared default is needed for SQLite to accept it on
         * tables that already have rows. Existing rows receive that default.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `episode_list_item` ADD COLUMN `title_alt` TEXT NOT NULL DEFAULT ''; ")
                database.execSQL("ALTER TABLE `chapter_list_item` ADD COLUMN `title_alt` TEXT NOT NULL DEFAULT ''; ")
                database.execSQL("ALTER TABLE `episode_detail_item` ADD COLUMN `title_alt` TEXT NOT NULL DEFAULT ''; ")
            }
        }

        /**
         * If either of the first two helpers throws, the migration fails. An exception from the
         * chapter list helper is only printed, so the migration still finishes and the version
         * moves forward even if that step failed.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                alterTableEpisodeListItem(database)
                alterTableEpisodeDetailsItem(database)
                try {
                    alterTableChapterListItem(database)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * The composite key allows one row per event name per date. Repeat occurrences on the same
         * date must therefore update count instead of inserting a new row.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val createLearningEventTBl = "CREATE TABLE IF NOT EXISTS `learning_event` " +
                        "(`event_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `count` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`event_name`, `date`))"
                database.execSQL(createLearningEventTBl)
            }
        }


        /**
         * reading_material_articles was created in the 2 to 3 step, so this step relies on that
         * one having run earlier in the chain. The new columns are nullable and start as NULL.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `episode_list_item` ADD COLUMN `is_new` INTEGER DEFAULT NULL;")
                database.execSQL("ALTER TABLE `chapter_list_item` ADD COLUMN `is_new` INTEGER DEFAULT NULL;")
                database.execSQL("ALTER TABLE `reading_material_articles` ADD COLUMN `is_new` INTEGER DEFAULT NULL;")
            }
        }

        /**
         * Keyed by date alone, so each date has at most one usage row.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val createAppUsageTBl = "CREATE TABLE IF NOT EXISTS `app_usage_time` " +
                        "(`date` INTEGER NOT NULL, `on_resume_time` INTEGER NOT NULL, " +
                        "`total_duration` INTEGER NOT NULL, PRIMARY KEY(`date`))"
                database.execSQL(createAppUsageTBl)
            }
        }

        /**
         * Creates the leader board table, its paging key table, and the user accounts table, each
         * guarded by IF NOT EXISTS.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val createLeaderBoard = "CREATE TABLE IF NOT EXISTS `leader_board_items` (" +
                        "\n`id` TEXT NOT NULL," +
                        "\n`total_points` INTEGER NOT NULL," +
                        "\n`rank` INTEGER NOT NULL," +
                        "\n`user` TEXT," +
                        "\nPRIMARY KEY(`id`));"
                database.execSQL(createLeaderBoard)
                val leaderBoardRemote = "CREATE TABLE IF NOT EXISTS `leader_board_remote_keys` (" +
                        "\n`leader_board_item_id` TEXT NOT NULL," +
                        "\n`prev_key` INTEGER," +
                        "\n `next_key` INTEGER," +
                        "\n PRIMARY KEY(`leader_board_item_id`)" +
                        "\n); "
                database.execSQL(leaderBoardRemote)
                val createUserAccount =
                    "CREATE TABLE IF NOT EXISTS `user_accounts` (" +
                            "\n    `id` TEXT NOT NULL," +
                            "\n    `name` TEXT," +
                            "\n    `image` TEXT," +
                            "\n    `points` INTEGER NOT NULL," +
                            "\n    `premium` INTEGER," +
                            "\n    `stat` TEXT," +
                            "\n    `progress` TEXT," +
                            "\n    PRIMARY KEY('id')" +
                            "\n);"

                database.execSQL(createUserAccount)
            }
        }

        /**
         * user_accounts is created in the 9 to 10 step, so this ALTER depends on that step having
         * run first. Existing accounts get NULL badges.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user_accounts` ADD COLUMN `badges` TEXT;")
            }
        }

        /**
         * The key is time plus chapter_id. Two answers recorded for the same chapter with the same
         * time value conflict on insert.
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `answer_history` (" +
                            "`time` INTEGER NOT NULL, " +
                            "`is_correct` INTEGER NOT NULL, " +
                            "`chapter_id` TEXT NOT NULL, " +
                            "`should_count` INTEGER NOT NULL,  " +
                            "PRIMARY KEY(`time`, `chapter_id`))"
                )
            }
        }
        /**
         * The languages table is created before the language columns are added to the other
         * tables. The helpers are called in a fixed order within the same migration.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                createTableLanguagesIfNotExists(db)

                addColumnLangIdToEpisodeListItems (db)
                addColumnLangToReadingMaterialArticles(db)
                addColumnLangToStudyLessonAndVocabData(db)
                addColumnLangToChapterListItem(db)

            }
        }
        /**
         * languages comes from the 12 to 13 step. Existing language rows get enable_skill_test 0
         * because the column is NOT NULL.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `languages` ADD COLUMN `enable_skill_test` INTEGER NOT NULL DEFAULT 0;")
            }
        }

        /**
         * Uses double-checked locking. The first check avoids taking the lock once the instance
         * exists. The second check inside the lock stops two threads that both saw null from each
         * building a database. Later calls ignore the context passed in and return the instance
         * that already exists.
         */
        fun create(applicationContext: Context): LearningDatabase {
            if (Companion.instance == null) {
                // Locks on the companion object, so every caller of create serializes on the same
                // monitor.
                synchronized(this) {
                    if (Companion.instance == null) {
                        // Downgrades wipe and rebuild the database. Upgrades have no destructive
                        // fallback, so a version jump with no matching migration fails when the
                        // database opens instead of clearing data. A database stored at version 11
                        // and opened at 14 runs 11 to 12, 12 to 13 and 13 to 14, in that order.
                        Companion.instance = Room.databaseBuilder<LearningDatabase>(
                                applicationContext,
                                LearningDatabase::class.java,
                                "learning-database"
                        ).fallbackToDestructiveMigrationOnDowngrade()

                                .addMigrations(MIGRATION_1_2)
                                .addMigrations(MIGRATION_2_3)
                                .addMigrations(MIGRATION_3_4)
                                .addMigrations(MIGRATION_4_5)
                                .addMigrations(MIGRATION_5_6)
                                .addMigrations(MIGRATION_6_7)
                                .addMigrations(MIGRATION_7_8)
                                .addMigrations(MIGRATION_8_9)
                                .addMigrations(MIGRATION_9_10)
                                .addMigrations(MIGRATION_10_11)
                                .addMigrations(MIGRATION_11_12)
                                .addMigrations(MIGRATION_12_13)
                                .addMigrations(MIGRATION_13_14)
                                .addCallback(SeedCallback(applicationContext))
                                .build()

                    }
                }
            }

            // The instance is always assigned by this point. checkNotNull turns the nullable field
            // into a non-null return and would throw IllegalStateException only if it were still
            // null.
            return checkNotNull(Companion.instance)
        }

        // Schedules the initial episode data insertion when the database is first created.
        class SeedCallback(private val context: Context) : RoomDatabase.Callback() {
            /**
             * Room calls onCreate only when it creates the database file, including after a
             * destructive rebuild, and not after upgrade migrations. Installs that only migrated
             * never queue this job.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)

                // Each time this runs it queues a fresh request with no unique name. The worker
                // runs later in the background, after onCreate has returned.
                val initWorkRequest = OneTimeWorkRequest.Builder(EpisodeDetailDataInsertionWorker::class.java).build()
                WorkManager.getInstance(context).enqueue(initWorkRequest)
            }
        }
    }
}
