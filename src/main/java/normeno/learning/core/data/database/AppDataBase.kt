/*
 * Defines the app's Room database over word metadata, practice records, search history, custom
 * word lists and online backup tables, and the one way to get it. getInstance builds a single
 * shared instance that registers migrations covering versions 1 to 10 plus an open callback. On an
 * older file, Room runs those migrations in version order, each moving the schema one step. The
 * callback then runs on every open and lays views, INSTEAD OF triggers and generated columns over
 * the stored tables, so that WordDao's queries find the names they use. initialize writes the
 * default "Saved Words" list with id 1, the same row that migrations 6→7 and 7→8 insert.
 */
package normeno.learning.core.data.database

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.db.model.LastIdTable
import app.db.model.Practice
import app.db.model.SearchHistory
import app.db.model.WordDao
import app.db.model.WordMeaningCorrection
import app.db.model.WordMetaData
import normeno.learning.core.data.database.backup_online.table.LocalIdToRemoteId
import normeno.learning.core.data.database.backup_online.table.RemoteWordList
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails

/**
 * The version must match the end of the last migration (9 to 10). Raising it needs a new
 * Migration(10, 11) added to addMigrations. Without one, Room throws when it opens an existing
 * file, because the builder only allows destructive fallback on downgrade.
 */
@Database(entities = [
    WordMetaData::class,
    LastIdTable::class,
    Practice::class,
    SearchHistory::class,
    CustomWordList::class,
    CustomWordListWord::class,
    WordMeaningCorrection::class,
    RemoteWordList::class,
    RemoteWordListDetails::class,
    LocalIdToRemoteId::class
], version = 10)
abstract class AppDataBase : RoomDatabase() {
    /**
     * Room generates the implementation. Every query goes through the names that queryNameBridge
     * sets up on open, not only the entity tables.
     */
    abstract fun wordDao(): WordDao
    
    /**
     * Writes list id 1 named "Saved Words" through WordDao. A database created fresh at version 10
     * runs no migration, so this call is what gives such a file the row that migrations 6→7 and
     * 7→8 insert for upgraded files.
     */
    fun initialize() {
        val isSuccessful = wordDao().upsertCustomWordList(
            CustomWordList(1, "Saved Words")
        )
        "upsert default bookmark: isSuccessful = $isSuccessful"
    }
    
    /**
     * Holds the migration chain, the open callback and the process-wide instance. None of these
     * depends on a Context, so they can live as static state.
     */
    companion object {
        /**
         * SQLite only lets ALTER TABLE add a NOT NULL column when it has a non-null default.
         * DEFAULT 0 fills study_list_last_id for every existing row.
         */
        private val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE LastIdTable " +
                            "ADD COLUMN study_list_last_id INTEGER NOT NULL DEFAULT 0;")
            }
        }
        /**
         * Columns and primary key must match the Practice entity exactly. After migrating, Room
         * compares the table with the entity and throws on any mismatch.
         */
        private val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Practice` " +
                        "(`pk` INTEGER NOT NULL, " +
                        "`word_list` INTEGER NOT NULL, " +
                        "`word` TEXT NOT NULL, " +
                        "`result` INTEGER NOT NULL, " +
                        "`time_millis` INTEGER NOT NULL, PRIMARY KEY(`pk`));")
            }
        }
        /**
         * A plain, non-unique index on WordMetaData(word), so lookups by word avoid a full scan.
         */
        private val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE INDEX IF NOT EXISTS wordIndex ON WordMetaData(word)")
            }
        }
        /**
         * Replaces the single-column index with a unique one over (word, word_list_type), so a
         * word may appear once per list type. If existing rows already repeat a pair, CREATE
         * UNIQUE INDEX fails and the migration throws.
         */
        private val migration4To5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("BEGIN TRANSACTION;")
                database.execSQL("DROP INDEX IF EXISTS wordIndex;")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS wordIndexV2\n" +
                        "ON WordMetaData(" +
                            "word, " +
                            "word_list_type);")
                database.execSQL("COMMIT;")
            }
        }
        /**
         * Creates search history with one row per (word_id, word), enforced by a unique index,
         * plus an index on last_search_time_millis for ordering by recency.
         */
        private val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("BEGIN TRANSACTION;")
                database.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory" +
                        "(pk INTEGER NOT NULL," +
                        "word_id INTEGER NOT NULL," +
                        "word TEXT NOT NULL," +
                        "last_search_time_millis INTEGER NOT NULL," +
                        "PRIMARY KEY(pk));")
                database.execSQL("CREATE INDEX IF NOT EXISTS searchHistoryIndex " +
                        "ON SearchHistory(last_search_time_millis);")
                // SQLite index names are shared across the whole database. The name wordIndex is
                // only free here because migration 4→5 dropped it from WordMetaData.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS wordIndex " +
                        "ON SearchHistory(word_id, word);")
                database.execSQL("COMMIT;")
            }
        }
    
        /**
         * Creates the custom lists and their words. Each word belongs to a list through
         * custom_wordlist_fk, and deleting a list cascades to its words. List names are unique
         * through bookmark_index.
         */
        private val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("BEGIN TRANSACTION;")
                database.execSQL("CREATE TABLE IF NOT EXISTS custom_wordlist" +
                        "(custom_wordlist_id INTEGER NOT NULL," +
                        "name TEXT NOT NULL," +
                        "PRIMARY KEY(custom_wordlist_id));")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS bookmark_index " +
                        "ON custom_wordlist(name);")
            
                database.execSQL("CREATE TABLE custom_wordlist_words" +
                        "(pk INTEGER NOT NULL," +
                        "custom_wordlist_fk INTEGER NOT NULL," +
                        "word_id INTEGER NOT NULL," +
                        "is_english INTEGER NOT NULL," +
                        "PRIMARY KEY(pk)," +
                        "FOREIGN KEY(custom_wordlist_fk) REFERENCES custom_wordlist " +
                        "(custom_wordlist_id) ON DELETE CASCADE);")
                // A word can be in a given list only once. Inserting the same (word_id,
                // custom_wordlist_fk) pair again violates this index.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS word_fk_index on custom_wordlist_words" +
                        "(word_id, custom_wordlist_fk);")
            
                // OR IGNORE leaves an existing row with id 1, or with the name Saved Words, as it
                // is, instead of failing the migration.
                database.execSQL("INSERT OR IGNORE INTO custom_wordlist" +
                        "(custom_wordlist_id, name) VALUES" +
                        "(1, 'Saved Words');")
            
                database.execSQL("COMMIT;")
            }
        }
    
        /**
         * Repeats every step of 6→7, but with IF NOT EXISTS and OR IGNORE throughout. On a file
         * where those tables and the default list already exist, these steps change nothing; on a
         * file where they are missing, they create them. It then adds word_meaning_correction.
         */
        private val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("BEGIN TRANSACTION;")
                database.execSQL("CREATE TABLE IF NOT EXISTS custom_wordlist" +
                        "(custom_wordlist_id INTEGER NOT NULL," +
                        "name TEXT NOT NULL," +
                        "PRIMARY KEY(custom_wordlist_id));")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS bookmark_index " +
                        "ON custom_wordlist(name);")
            
                database.execSQL("CREATE TABLE IF NOT EXISTS custom_wordlist_words" +
                        "(pk INTEGER NOT NULL," +
                        "custom_wordlist_fk INTEGER NOT NULL," +
                        "word_id INTEGER NOT NULL," +
                        "is_english INTEGER NOT NULL," +
                        "PRIMARY KEY(pk)," +
                        "FOREIGN KEY(custom_wordlist_fk) REFERENCES custom_wordlist " +
                        "(custom_wordlist_id) ON DELETE CASCADE);")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS word_fk_index on custom_wordlist_words" +
                        "(word_id, custom_wordlist_fk);")
            
                database.execSQL("INSERT OR IGNORE INTO custom_wordlist" +
                        "(custom_wordlist_id, name) VALUES" +
                        "(1, 'Saved Words');")
            
                database.execSQL("COMMIT;")
            
                database.execSQL("CREATE TABLE IF NOT EXISTS word_meaning_correction" +
                        "(id INTEGER NOT NULL," +
                        "word TEXT NOT NULL," +
                        "is_wrong INTEGER NOT NULL," +
                        "need_improvement INTEGER NOT NULL," +
                        "PRIMARY KEY(id));")
            }
        }
        
        /**
         * Adds the online backup tables. remote_word_list is keyed by a text id, and its serial is
         * matched against a local list id in the wordlist view. remote_word_list_details keeps a
         * list's words as one TEXT value under the same id. local_id_to_remote_id pairs local ids
         * with remote ids.
         */
        private val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
CREATE TABLE IF NOT EXISTS remote_word_list(
  id TEXT NOT NULL,
  title TEXT DEFAULT NULL,
  description TEXT DEFAULT NULL,
  serial TEXT DEFAULT NULL,
  count INTEGER NOT NULL DEFAULT 0,
  PRIMARY KEY(id)
);""".trimIndent())
                database.execSQL("""
CREATE TABLE IF NOT EXISTS remote_word_list_details(
  id TEXT NOT NULL,
  user_id TEXT NOT NULL,
  words TEXT NOT NULL,
  PRIMARY KEY(id)
);""".trimIndent())
                database.execSQL("""
CREATE TABLE IF NOT EXISTS local_id_to_remote_id(
  pk INTEGER NOT NULL,
  local_id INTEGER NOT NULL,
  remote_id TEXT NOT NULL,
  PRIMARY KEY(pk)
);""".trimIndent())
                // The clone tables repeat the columns of custom_wordlist and
                // custom_wordlist_words, without their unique indexes or foreign key. They are not
                // Room entities, so Room's schema check ignores them; the callback reaches them
                // through the wordlistclone and practiceclone views.
                database.execSQL("CREATE TABLE IF NOT EXISTS clone_wordlist  " +
                        "(id INTEGER NOT NULL, name TEXT NOT NULL, primary key (id) );")
                database.execSQL("CREATE TABLE IF NOT EXISTS clone_wordlist_words \n" +
                        "(pk INTEGER NOT NULL, custom_wordlist_fk INTEGER NOT NULL, word_id INTEGER NOT NULL, is_english INTEGER NOT NULL, primary key (pk) );")
                database.execSQL("""
CREATE TABLE IF NOT EXISTS map_old_to_new_id(old_id INTEGER NOT NULL, new_id INTEGER NOT NULL, primary key(old_id) );""".trimIndent())
            }
        }
        
        /**
         * Adds the notification counters to the words table and to its clone, both defaulting to
         * 0. The two tables must keep the same columns, because practiceclone reads
         * show_in_notification_count and last_time_shown_in_notification from
         * clone_wordlist_words.
         */
        private val migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE custom_wordlist_words ADD COLUMN \n" +
                        "show_in_notification_count INTEGER NOT NULL DEFAULT 0;")
                database.execSQL("ALTER TABLE custom_wordlist_words ADD COLUMN \n" +
                        "last_time_shown_in_notification INTEGER NOT NULL DEFAULT 0;")
                
                database.execSQL("ALTER TABLE clone_wordlist_words ADD COLUMN\n" +
                        "show_in_notification_count INTEGER NOT NULL DEFAULT 0;")
                database.execSQL("ALTER TABLE clone_wordlist_words ADD COLUMN \n" +
                        "last_time_shown_in_notification INTEGER NOT NULL DEFAULT 0;")
            }
        }
        
        /**
         * WordDao's queries name some tables and columns otherwise than the entities store them.
         * On each open, a view gives a table its queries' name (INSTEAD OF triggers where a query
         * writes through it) and a generated column gives a column its queries' name; neither
         * holds a value of its own. A name the schema has no counterpart for is NULL (or 0 where
         * the queries filter on 0), and the learning progress tables, which this database never
         * had, are made empty.
         */
        private val queryNameBridge = object : RoomDatabase.Callback() {
            // Runs after any migrations on every open. Each statement uses IF NOT EXISTS, so from
            // the second open on it does nothing. An existing view or trigger keeps its first
            // definition: changing one here takes effect on existing files only if it is dropped
            // first.
            override fun onOpen(db: SupportSQLiteDatabase) {
                // Only DELETE has an INSTEAD OF trigger on this view. SQLite rejects any INSERT or
                // UPDATE through a view that has no such trigger.
                db.execSQL("CREATE VIEW IF NOT EXISTS WordListToWordMapping AS SELECT pk AS _wordListPimaryKey, " +
                        "custom_wordlist_fk AS wordListId, word_id AS wordId, is_english AS isEnglish FROM custom_wordlist_words")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS WordListToWordMappingDelete INSTEAD OF DELETE ON WordListToWordMapping " +
                        "BEGIN DELETE FROM custom_wordlist_words WHERE pk = OLD._wordListPimaryKey; END")
                // correction and updatedAt: how often and when the word reminder last showed the word
                db.execSQL("CREATE VIEW IF NOT EXISTS wordlists AS SELECT pk AS _pk_, word_id, is_english AS is_en, " +
                        "custom_wordlist_fk AS list_id, show_in_notification_count AS correction, " +
                        "last_time_shown_in_notification AS updatedAt, NULL AS remoteId, 0 AS source FROM custom_wordlist_words")
                // Deletes are matched by the exposed primary key _pk_, which maps back to pk in
                // custom_wordlist_words.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistsDelete INSTEAD OF DELETE ON wordlists " +
                        "BEGIN DELETE FROM custom_wordlist_words WHERE pk = OLD._pk_; END")
                // Writes every mapped column back to the stored row. remoteId and source are
                // constants in the view, so values set for them are dropped.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistsUpdate INSTEAD OF UPDATE ON wordlists BEGIN " +
                        "UPDATE custom_wordlist_words SET word_id = NEW.word_id, is_english = NEW.is_en, " +
                        "custom_wordlist_fk = NEW.list_id, show_in_notification_count = NEW.correction, " +
                        "last_time_shown_in_notification = NEW.updatedAt WHERE pk = OLD._pk_; END")
                // OR IGNORE: the word-list sync copies its clones back over lists and words still there
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistsInsert INSTEAD OF INSERT ON wordlists BEGIN " +
                        "INSERT OR IGNORE INTO custom_wordlist_words (pk, custom_wordlist_fk, word_id, is_english, " +
                        "show_in_notification_count, last_time_shown_in_notification) " +
                        "VALUES (NEW._pk_, NEW.list_id, NEW.word_id, NEW.is_en, NEW.correction, NEW.updatedAt); END")
                // a list's remote list is the one the server keeps under the list's id as its serial
                db.execSQL("CREATE VIEW IF NOT EXISTS wordlist AS SELECT custom_wordlist_id AS _pk_, name AS wordListName, " +
                        "(SELECT id FROM remote_word_list WHERE serial = custom_wordlist_id) AS remoteId, NULL AS createdAt, " +
                        "NULL AS created_at, NULL AS updatedAt, NULL AS message, 0 AS isDeleted, 0 AS montrealogic FROM custom_wordlist")
                // Only INSERT is routed through this view. OR IGNORE keeps an existing list when
                // its id or its unique name is already present.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistInsert INSTEAD OF INSERT ON wordlist BEGIN " +
                        "INSERT OR IGNORE INTO custom_wordlist (custom_wordlist_id, name) VALUES (NEW._pk_, NEW.wordListName); END")
                // Both wordsInList and wordsAsString come from the same subquery, so they always
                // hold the same text. A remote list with no details row gives NULL in both.
                db.execSQL("CREATE VIEW IF NOT EXISTS BackUpOnline AS SELECT id AS remoteId, id AS remoteWordListId, " +
                        "serial AS wordListId, title AS wordListName, description AS mrichtetologic, " +
                        "(SELECT words FROM remote_word_list_details AS details WHERE details.id = remote_word_list.id) AS wordsInList, " +
                        "(SELECT words FROM remote_word_list_details AS details WHERE details.id = remote_word_list.id) AS wordsAsString, " +
                        "NULL AS createdAt, NULL AS updatedAt, NULL AS message3, 0 AS isDeleted FROM remote_word_list")
                // Removes only the remote_word_list row; the details row with the same id is
                // removed through BackUpOnlineDetails.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS BackUpOnlineDelete INSTEAD OF DELETE ON BackUpOnline " +
                        "BEGIN DELETE FROM remote_word_list WHERE id = OLD.remoteId; END")
                db.execSQL("CREATE VIEW IF NOT EXISTS BackUpOnlineDetails AS SELECT id AS remoteWordListId, " +
                        "words AS wordsInList, words AS wordsAsString FROM remote_word_list_details")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS BackUpOnlineDetailsDelete INSTEAD OF DELETE ON BackUpOnlineDetails " +
                        "BEGIN DELETE FROM remote_word_list_details WHERE id = OLD.remoteWordListId; END")
                // Only wordsInList is written back. Since wordsAsString reads the same stored
                // column, a different value given for it in the same UPDATE is lost.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS BackUpOnlineDetailsUpdate INSTEAD OF UPDATE ON BackUpOnlineDetails " +
                        "BEGIN UPDATE remote_word_list_details SET words = NEW.wordsInList WHERE id = OLD.remoteWordListId; END")
                // isEnglish is a constant NULL, since local_id_to_remote_id has no such column.
                db.execSQL("CREATE VIEW IF NOT EXISTS LocalIdToRemoteId AS SELECT pk, local_id AS localIdFk, " +
                        "remote_id AS remoteIdFk, NULL AS isEnglish FROM local_id_to_remote_id")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS LocalIdToRemoteIdDelete INSTEAD OF DELETE ON LocalIdToRemoteId " +
                        "BEGIN DELETE FROM local_id_to_remote_id WHERE pk = OLD.pk; END")
                // the sync's clones of wordlist and wordlists are the clone tables of migration 8 to 9
                db.execSQL("CREATE VIEW IF NOT EXISTS wordlistclone AS SELECT id AS _pk_, name AS wordListName, " +
                        "NULL AS createdAt, NULL AS message, NULL AS updatedAt, NULL AS remoteId FROM clone_wordlist")
                // A plain INSERT: an id already present in clone_wordlist fails with a constraint
                // error instead of being skipped.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistcloneInsert INSTEAD OF INSERT ON wordlistclone " +
                        "BEGIN INSERT INTO clone_wordlist (id, name) VALUES (NEW._pk_, NEW.wordListName); END")
                // Can change a clone's id, because the row is found by the old id OLD._pk_ and
                // then given NEW._pk_.
                db.execSQL("CREATE TRIGGER IF NOT EXISTS wordlistcloneUpdate INSTEAD OF UPDATE ON wordlistclone " +
                        "BEGIN UPDATE clone_wordlist SET id = NEW._pk_, name = NEW.wordListName WHERE id = OLD._pk_; END")
                // Exposes the same names as wordlists, except remoteId, so rows can be copied
                // between the two views column for column.
                db.execSQL("CREATE VIEW IF NOT EXISTS practiceclone AS SELECT pk AS _pk_, word_id, is_english AS is_en, " +
                        "custom_wordlist_fk AS list_id, show_in_notification_count AS correction, " +
                        "last_time_shown_in_notification AS updatedAt, 0 AS source FROM clone_wordlist_words")
                // OR REPLACE: the clones are never emptied, so a later sync copies over its earlier copy
                db.execSQL("CREATE TRIGGER IF NOT EXISTS practicecloneInsert INSTEAD OF INSERT ON practiceclone BEGIN " +
                        "INSERT OR REPLACE INTO clone_wordlist_words (pk, custom_wordlist_fk, word_id, is_english, " +
                        "show_in_notification_count, last_time_shown_in_notification) " +
                        "VALUES (NEW._pk_, NEW.list_id, NEW.word_id, NEW.is_en, NEW.correction, NEW.updatedAt); END")
                // Columns have no declared types, so SQLite accepts values of any type. Nothing in
                // this file writes rows here; the tables only exist so queries naming them get
                // empty results.
                db.execSQL("CREATE TABLE IF NOT EXISTS progress " +
                        "(course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version)")
                db.execSQL("CREATE TABLE IF NOT EXISTS progressclone " +
                        "(course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version)")
                // Each call exposes a stored column under the name the queries use. For example, a
                // query reading SearchHistory.searchKeyword gets the value of word.
                addColumnName(db, "SearchHistory", "searchKeyword TEXT", "word")
                addColumnName(db, "SearchHistory", "dateTime INTEGER", "last_search_time_millis")
                addColumnName(db, "LastIdTable", "wordListType INTEGER", "word_list_type")
                addColumnName(db, "LastIdTable", "lastId INTEGER", "last_id")
                addColumnName(db, "LastIdTable", "studyListLastId INTEGER", "study_list_last_id")
                addColumnName(db, "WordMetaData", "wordListType INTEGER", "word_list_type")
                addColumnName(db, "Practice", "dailyPracticeId INTEGER", "word_list")
                // lastStudied is the value of pk, not a separately stored time.
                addColumnName(db, "Practice", "lastStudied INTEGER", "pk")
                // A constant NULL expression: status, and isEnglish on the next line, read NULL
                // for every Practice row.
                addColumnName(db, "Practice", "status INTEGER", "NULL")
                addColumnName(db, "Practice", "isEnglish INTEGER", "NULL")
            }
        }

        /**
         * A generated column is left out of PRAGMA table_info, so Room's schema check doesn't see
         * it. From the second open on, the column exists and the ALTER fails; so it does on a
         * SQLite older than 3.31 (Android 11 and below), which has no generated columns: the
         * queries that name the column then fail as they did without it.
         */
        private fun addColumnName(db: SupportSQLiteDatabase, table: String, name: String, column: String) {
            try {
                // VIRTUAL computes the value on each read and stores nothing, so adding the column
                // does not touch existing rows.
                db.execSQL("ALTER TABLE $table ADD COLUMN $name GENERATED ALWAYS AS ($column) VIRTUAL")
            } catch (e: SQLiteException) {
                // already added, or not supported here
            }
        }

        /**
         * Volatile makes a write by the thread that builds the database visible to other threads,
         * so they see the instance on the unsynchronized first check.
         */
        @Volatile
        private var INSTANCE: AppDataBase? = null
        
        /**
         * Double-checked locking: the outer check skips the lock once an instance exists. The
         * inner check stops a second thread that waited on the lock from building a second
         * database.
         */
        fun getInstance(context: Context): AppDataBase {
            if (INSTANCE == null) {
                synchronized(AppDataBase::class.java) {
                    if (INSTANCE == null) {
                        // Every caller shares one database file, NORMENO_WORDS_DB. A file whose
                        // version is above 10 is deleted and recreated instead of failing to open.
                        // Upgrades from 1 through 9 run the chained migrations, then the callback
                        // runs.
                        INSTANCE = Room.databaseBuilder(context,
                            AppDataBase::class.java,
                            "NORMENO_WORDS_DB")
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .addMigrations(
                                migration1To2,
                                migration2To3,
                                migration3To4,
                                migration4To5,
                                migration5To6,
                                migration6To7,
                                migration7To8,
                                migration8To9,
                                migration9To10
                                )
                            .addCallback(queryNameBridge)
                            .build()
                    }
                }
            }
            // Not null here: the block above either found an instance or just assigned one, and
            // nothing in this file ever sets INSTANCE back to null.
            return INSTANCE!!
        }
    }
}
