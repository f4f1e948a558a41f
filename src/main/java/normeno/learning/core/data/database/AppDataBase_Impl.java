/*
 * Defines the SQLite schema for thirteen tables at version 10 and the Room plumbing that creates,
 * drops, validates, opens and clears them, plus the single WordDao accessor. createOpenHelper
 * hands Room a RoomOpenHelper.Delegate, and Room calls back into it: createAllTables on a new
 * file, dropAllTables on a destructive migration, onOpen on every open, and onValidateSchema to
 * compare each table on disk with the layout expected here. Five places name the same tables and
 * must stay in step: the tracker list, the CREATE statements, the DROP list, the DELETE list in
 * clearAllTables and the TableInfo checks. mCallbacks and mDatabase are inherited RoomDatabase
 * state that this code reads and sets.
 */
package normeno.learning.core.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.model.WordDao;
import app.db.model.WordListDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Written at most once by wordDao(); volatile makes the fully built DAO visible to threads that
  // read the field outside the lock.
  private volatile WordDao _wordDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has an FTS shadow table and no database views are
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be registered for these thirteen names, so a table added to
    // createAllTables but not listed here never fires invalidation to queries watching it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WordMetaData","LastIdTable","Practice","SearchHistory","custom_wordlist","custom_wordlist_words","word_meaning_correction","remote_word_list","remote_word_list_details","local_id_to_remote_id","clone_wordlist","clone_wordlist_words","map_old_to_new_id");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 10 is the schema version; when the file's stored version differs, RoomOpenHelper runs the
    // builder's migrations or, if it is configured to, falls back to dropAllTables followed by
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running the method on a file that already holds
        // some of these tables only creates what is absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordMetaData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `word_list_type` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // A word may appear once per word_list_type; inserting the same (word, word_list_type)
        // pair again hits this unique index and fails unless the insert names a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `wordIndexV2` ON `WordMetaData` (`word`, `word_list_type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LastIdTable` (`word_list_type` INTEGER NOT NULL, `last_id` INTEGER NOT NULL, `study_list_last_id` INTEGER NOT NULL, PRIMARY KEY(`word_list_type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Practice` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_list` INTEGER NOT NULL, `word` TEXT NOT NULL, `result` INTEGER NOT NULL, `time_millis` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_id` INTEGER NOT NULL, `word` TEXT NOT NULL, `last_search_time_millis` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `searchHistoryIndex` ON `SearchHistory` (`last_search_time_millis`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `wordIndex` ON `SearchHistory` (`word_id`, `word`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_wordlist` (`custom_wordlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `bookmark_index` ON `custom_wordlist` (`name`)");
        // ON DELETE CASCADE removes a list's word rows when its custom_wordlist row is deleted,
        // but SQLite enforces it only while foreign_keys is on, which onOpen sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_wordlist_words` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_wordlist_fk` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `is_english` INTEGER NOT NULL, `show_in_notification_count` INTEGER NOT NULL, `last_time_shown_in_notification` INTEGER NOT NULL, FOREIGN KEY(`custom_wordlist_fk`) REFERENCES `custom_wordlist`(`custom_wordlist_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A word_id may be linked to a given list only once, though the same word may sit in
        // several lists.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `word_fk_index` ON `custom_wordlist_words` (`word_id`, `custom_wordlist_fk`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_meaning_correction` (`id` INTEGER NOT NULL, `word` TEXT NOT NULL, `is_wrong` INTEGER NOT NULL, `need_improvement` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_word_list` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `serial` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_word_list_details` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `words` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is the autoincrement pk, with no unique index on local_id or remote_id,
        // so nothing here stops one local_id from having several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_id_to_remote_id` (`local_id` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `clone_wordlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same columns as custom_wordlist_words, but pk is a plain primary key without
        // AUTOINCREMENT, and there is no foreign key or index, so custom_wordlist_fk values are
        // not checked against any table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clone_wordlist_words` (`pk` INTEGER NOT NULL, `custom_wordlist_fk` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `is_english` INTEGER NOT NULL, `show_in_notification_count` INTEGER NOT NULL, `last_time_shown_in_notification` INTEGER NOT NULL, PRIMARY KEY(`pk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_old_to_new_id` (`old_id` INTEGER NOT NULL, `new_id` INTEGER NOT NULL, PRIMARY KEY(`old_id`))");
        // Room keeps the schema identity in this table at row id 42; on open it compares the
        // stored value with the hash passed to RoomOpenHelper below, so the string here and that
        // argument must be identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4ba81f442f3609324f6ed7d3b50e874')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Unlike createAllTables this drops only the thirteen entity tables and leaves
        // room_master_table, whose row createAllTables then overwrites with INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `WordMetaData`");
        db.execSQL("DROP TABLE IF EXISTS `LastIdTable`");
        db.execSQL("DROP TABLE IF EXISTS `Practice`");
        db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        db.execSQL("DROP TABLE IF EXISTS `custom_wordlist`");
        db.execSQL("DROP TABLE IF EXISTS `custom_wordlist_words`");
        db.execSQL("DROP TABLE IF EXISTS `word_meaning_correction`");
        db.execSQL("DROP TABLE IF EXISTS `remote_word_list`");
        db.execSQL("DROP TABLE IF EXISTS `remote_word_list_details`");
        db.execSQL("DROP TABLE IF EXISTS `local_id_to_remote_id`");
        db.execSQL("DROP TABLE IF EXISTS `clone_wordlist`");
        db.execSQL("DROP TABLE IF EXISTS `clone_wordlist_words`");
        db.execSQL("DROP TABLE IF EXISTS `map_old_to_new_id`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are told only after every table is gone, so a callback sees an empty
            // schema.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, so callbacks may seed rows into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before anything else so the base class has a handle to this connection during the
        // remaining steps and callbacks.
        mDatabase = db;
        // SQLite's foreign_keys setting is per connection and off by default, so it has to be
        // switched on at every open; without it the cascade from custom_wordlist to
        // custom_wordlist_words is not applied.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking Room needs on this connection before callbacks run, so writes made
        // from onOpen callbacks are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any triggers Room created to keep FTS content in sync, before migrations alter
        // tables those triggers might touch.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked the same way: build the expected TableInfo, read the real one from
        // the file with TableInfo.read, compare with equals, and return a failed result with both
        // descriptions at the first mismatch, so only the first differing table is reported.
        final HashMap<String, TableInfo.Column> _columnsWordMetaData = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, declared type, not-null flag, position in the primary key (1 for the
        // sole key column, 0 for the rest), default value, and where the definition came from;
        // they must match the CREATE statement above.
        _columnsWordMetaData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMetaData.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMetaData.put("word_list_type", new TableInfo.Column("word_list_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMetaData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordMetaData = new HashSet<TableInfo.Index>(1);
        // The index name, uniqueness, column order and ASC orders must all match the CREATE UNIQUE
        // INDEX statement, or equals fails and the table is reported.
        _indicesWordMetaData.add(new TableInfo.Index("wordIndexV2", true, Arrays.asList("word","word_list_type"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoWordMetaData = new TableInfo("WordMetaData", _columnsWordMetaData, _foreignKeysWordMetaData, _indicesWordMetaData);
        final TableInfo _existingWordMetaData = TableInfo.read(db, "WordMetaData");
        // Room raises an error carrying this message when validation fails, so the text names the
        // table, the entity class, and the expected and found layouts.
        if (!_infoWordMetaData.equals(_existingWordMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "WordMetaData(normeno.learning.core.data.database.WordMetaData).\n"
                  + " Expected:\n" + _infoWordMetaData + "\n"
                  + " Found:\n" + _existingWordMetaData);
        }
        final HashMap<String, TableInfo.Column> _columnsLastIdTable = new HashMap<String, TableInfo.Column>(3);
        _columnsLastIdTable.put("word_list_type", new TableInfo.Column("word_list_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastIdTable.put("last_id", new TableInfo.Column("last_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastIdTable.put("study_list_last_id", new TableInfo.Column("study_list_last_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastIdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastIdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastIdTable = new TableInfo("LastIdTable", _columnsLastIdTable, _foreignKeysLastIdTable, _indicesLastIdTable);
        final TableInfo _existingLastIdTable = TableInfo.read(db, "LastIdTable");
        if (!_infoLastIdTable.equals(_existingLastIdTable)) {
          return new RoomOpenHelper.ValidationResult(false, "LastIdTable(normeno.learning.core.data.database.LastIdTable).\n"
                  + " Expected:\n" + _infoLastIdTable + "\n"
                  + " Found:\n" + _existingLastIdTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPractice = new HashMap<String, TableInfo.Column>(5);
        _columnsPractice.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("word_list", new TableInfo.Column("word_list", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("time_millis", new TableInfo.Column("time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPractice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPractice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPractice = new TableInfo("Practice", _columnsPractice, _foreignKeysPractice, _indicesPractice);
        final TableInfo _existingPractice = TableInfo.read(db, "Practice");
        if (!_infoPractice.equals(_existingPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "Practice(normeno.learning.core.data.database.Practice).\n"
                  + " Expected:\n" + _infoPractice + "\n"
                  + " Found:\n" + _existingPractice);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("last_search_time_millis", new TableInfo.Column("last_search_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(2);
        // Not unique, matching the plain CREATE INDEX for last_search_time_millis.
        _indicesSearchHistory.add(new TableInfo.Index("searchHistoryIndex", false, Arrays.asList("last_search_time_millis"), Arrays.asList("ASC")));
        _indicesSearchHistory.add(new TableInfo.Index("wordIndex", true, Arrays.asList("word_id","word"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(normeno.learning.core.data.database.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomWordList = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomWordList.put("custom_wordlist_id", new TableInfo.Column("custom_wordlist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomWordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomWordList = new HashSet<TableInfo.Index>(1);
        _indicesCustomWordList.add(new TableInfo.Index("bookmark_index", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoCustomWordList = new TableInfo("custom_wordlist", _columnsCustomWordList, _foreignKeysCustomWordList, _indicesCustomWordList);
        final TableInfo _existingCustomWordList = TableInfo.read(db, "custom_wordlist");
        if (!_infoCustomWordList.equals(_existingCustomWordList)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_wordlist(normeno.learning.core.data.database.CustomWordList).\n"
                  + " Expected:\n" + _infoCustomWordList + "\n"
                  + " Found:\n" + _existingCustomWordList);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomWordListWords = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomWordListWords.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordListWords.put("custom_wordlist_fk", new TableInfo.Column("custom_wordlist_fk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordListWords.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordListWords.put("is_english", new TableInfo.Column("is_english", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordListWords.put("show_in_notification_count", new TableInfo.Column("show_in_notification_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomWordListWords.put("last_time_shown_in_notification", new TableInfo.Column("last_time_shown_in_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomWordListWords = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns, mirroring the FOREIGN KEY clause in the custom_wordlist_words CREATE
        // statement.
        _foreignKeysCustomWordListWords.add(new TableInfo.ForeignKey("custom_wordlist", "CASCADE", "NO ACTION", Arrays.asList("custom_wordlist_fk"), Arrays.asList("custom_wordlist_id")));
        final HashSet<TableInfo.Index> _indicesCustomWordListWords = new HashSet<TableInfo.Index>(1);
        _indicesCustomWordListWords.add(new TableInfo.Index("word_fk_index", true, Arrays.asList("word_id","custom_wordlist_fk"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoCustomWordListWords = new TableInfo("custom_wordlist_words", _columnsCustomWordListWords, _foreignKeysCustomWordListWords, _indicesCustomWordListWords);
        final TableInfo _existingCustomWordListWords = TableInfo.read(db, "custom_wordlist_words");
        if (!_infoCustomWordListWords.equals(_existingCustomWordListWords)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_wordlist_words(normeno.learning.core.data.database.CustomWordListWord).\n"
                  + " Expected:\n" + _infoCustomWordListWords + "\n"
                  + " Found:\n" + _existingCustomWordListWords);
        }
        final HashMap<String, TableInfo.Column> _columnsWordMeaningCorrection = new HashMap<String, TableInfo.Column>(4);
        _columnsWordMeaningCorrection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMeaningCorrection.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMeaningCorrection.put("is_wrong", new TableInfo.Column("is_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordMeaningCorrection.put("need_improvement", new TableInfo.Column("need_improvement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordMeaningCorrection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordMeaningCorrection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordMeaningCorrection = new TableInfo("word_meaning_correction", _columnsWordMeaningCorrection, _foreignKeysWordMeaningCorrection, _indicesWordMeaningCorrection);
        final TableInfo _existingWordMeaningCorrection = TableInfo.read(db, "word_meaning_correction");
        if (!_infoWordMeaningCorrection.equals(_existingWordMeaningCorrection)) {
          return new RoomOpenHelper.ValidationResult(false, "word_meaning_correction(normeno.learning.core.data.database.WordMeaningCorrection).\n"
                  + " Expected:\n" + _infoWordMeaningCorrection + "\n"
                  + " Found:\n" + _existingWordMeaningCorrection);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteWordList = new HashMap<String, TableInfo.Column>(5);
        _columnsRemoteWordList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // title, description and serial are declared TEXT without NOT NULL, so their not-null flag
        // is false, while id and count stay true.
        _columnsRemoteWordList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteWordList.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteWordList.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteWordList.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteWordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteWordList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteWordList = new TableInfo("remote_word_list", _columnsRemoteWordList, _foreignKeysRemoteWordList, _indicesRemoteWordList);
        final TableInfo _existingRemoteWordList = TableInfo.read(db, "remote_word_list");
        if (!_infoRemoteWordList.equals(_existingRemoteWordList)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_word_list(normeno.learning.core.data.database.backup_online.table.RemoteWordList).\n"
                  + " Expected:\n" + _infoRemoteWordList + "\n"
                  + " Found:\n" + _existingRemoteWordList);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteWordListDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsRemoteWordListDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteWordListDetails.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteWordListDetails.put("words", new TableInfo.Column("words", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteWordListDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteWordListDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteWordListDetails = new TableInfo("remote_word_list_details", _columnsRemoteWordListDetails, _foreignKeysRemoteWordListDetails, _indicesRemoteWordListDetails);
        final TableInfo _existingRemoteWordListDetails = TableInfo.read(db, "remote_word_list_details");
        if (!_infoRemoteWordListDetails.equals(_existingRemoteWordListDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_word_list_details(normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails).\n"
                  + " Expected:\n" + _infoRemoteWordListDetails + "\n"
                  + " Found:\n" + _existingRemoteWordListDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalIdToRemoteId = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalIdToRemoteId.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIdToRemoteId.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Columns are held in a map keyed by name, so listing pk last does not matter; its key
        // position of 1 makes it the primary key.
        _columnsLocalIdToRemoteId.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalIdToRemoteId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalIdToRemoteId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalIdToRemoteId = new TableInfo("local_id_to_remote_id", _columnsLocalIdToRemoteId, _foreignKeysLocalIdToRemoteId, _indicesLocalIdToRemoteId);
        final TableInfo _existingLocalIdToRemoteId = TableInfo.read(db, "local_id_to_remote_id");
        if (!_infoLocalIdToRemoteId.equals(_existingLocalIdToRemoteId)) {
          return new RoomOpenHelper.ValidationResult(false, "local_id_to_remote_id(normeno.learning.core.data.database.backup_online.table.LocalIdToRemoteId).\n"
                  + " Expected:\n" + _infoLocalIdToRemoteId + "\n"
                  + " Found:\n" + _existingLocalIdToRemoteId);
        }
        final HashMap<String, TableInfo.Column> _columnsCloneWordList = new HashMap<String, TableInfo.Column>(2);
        _columnsCloneWordList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloneWordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloneWordList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloneWordList = new TableInfo("clone_wordlist", _columnsCloneWordList, _foreignKeysCloneWordList, _indicesCloneWordList);
        final TableInfo _existingCloneWordList = TableInfo.read(db, "clone_wordlist");
        if (!_infoCloneWordList.equals(_existingCloneWordList)) {
          return new RoomOpenHelper.ValidationResult(false, "clone_wordlist(normeno.learning.core.data.database.clone_tables.CloneWordList).\n"
                  + " Expected:\n" + _infoCloneWordList + "\n"
                  + " Found:\n" + _existingCloneWordList);
        }
        final HashMap<String, TableInfo.Column> _columnsCloneWordListWords = new HashMap<String, TableInfo.Column>(6);
        _columnsCloneWordListWords.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordListWords.put("custom_wordlist_fk", new TableInfo.Column("custom_wordlist_fk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordListWords.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordListWords.put("is_english", new TableInfo.Column("is_english", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordListWords.put("show_in_notification_count", new TableInfo.Column("show_in_notification_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloneWordListWords.put("last_time_shown_in_notification", new TableInfo.Column("last_time_shown_in_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, matching the CREATE statement for clone_wordlist_words, which has
        // no foreign key or index.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloneWordListWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloneWordListWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloneWordListWords = new TableInfo("clone_wordlist_words", _columnsCloneWordListWords, _foreignKeysCloneWordListWords, _indicesCloneWordListWords);
        final TableInfo _existingCloneWordListWords = TableInfo.read(db, "clone_wordlist_words");
        if (!_infoCloneWordListWords.equals(_existingCloneWordListWords)) {
          return new RoomOpenHelper.ValidationResult(false, "clone_wordlist_words(normeno.learning.core.data.database.clone_tables.CloneWordListWords).\n"
                  + " Expected:\n" + _infoCloneWordListWords + "\n"
                  + " Found:\n" + _existingCloneWordListWords);
        }
        final HashMap<String, TableInfo.Column> _columnsMapOldToNewId = new HashMap<String, TableInfo.Column>(2);
        _columnsMapOldToNewId.put("old_id", new TableInfo.Column("old_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapOldToNewId.put("new_id", new TableInfo.Column("new_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapOldToNewId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapOldToNewId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapOldToNewId = new TableInfo("map_old_to_new_id", _columnsMapOldToNewId, _foreignKeysMapOldToNewId, _indicesMapOldToNewId);
        final TableInfo _existingMapOldToNewId = TableInfo.read(db, "map_old_to_new_id");
        if (!_infoMapOldToNewId.equals(_existingMapOldToNewId)) {
          return new RoomOpenHelper.ValidationResult(false, "map_old_to_new_id(normeno.learning.core.data.database.clone_tables.MapOldToNewId).\n"
                  + " Expected:\n" + _infoMapOldToNewId + "\n"
                  + " Found:\n" + _existingMapOldToNewId);
        }
        // Reached only when all thirteen tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b4ba81f442f3609324f6ed7d3b50e874", "26ad1fec5f060f50dd05fd3b57b6409f");
    // config.name is passed through as the file name; for SupportSQLiteOpenHelper a null name
    // means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper is chosen there.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction, then checkpoints and compacts the file.
  // room_master_table is left alone, so the schema hash survives the wipe.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, since deleting every row and running VACUUM block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the RoomDatabase methods instead of directly on _db, so
      // Room's invalidation tracking sees the deletes as one change.
      super.beginTransaction();
      // custom_wordlist_words references custom_wordlist; deferring the check lets the order
      // below stand.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `WordMetaData`");
      _db.execSQL("DELETE FROM `LastIdTable`");
      _db.execSQL("DELETE FROM `Practice`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `custom_wordlist`");
      _db.execSQL("DELETE FROM `custom_wordlist_words`");
      _db.execSQL("DELETE FROM `word_meaning_correction`");
      _db.execSQL("DELETE FROM `remote_word_list`");
      _db.execSQL("DELETE FROM `remote_word_list_details`");
      _db.execSQL("DELETE FROM `local_id_to_remote_id`");
      _db.execSQL("DELETE FROM `clone_wordlist`");
      _db.execSQL("DELETE FROM `clone_wordlist_words`");
      _db.execSQL("DELETE FROM `map_old_to_new_id`");
      // If any DELETE throws, this is skipped and endTransaction rolls every deletion back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file; the returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when the caller holds an outer transaction the
      // file is checkpointed but not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so a version change relies on migrations or a
    // destructive fallback set on the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because there are no automatic migrations that would need a spec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map to check that every converter the DAO reports as needing a supplied
    // instance was added on the builder before the DAO is used.
    _typeConvertersMap.put(WordDao.class, WordListDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WordDao wordDao() {
    // Fast path without locking once the DAO exists; the volatile field makes this read see a
    // fully built object.
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering synchronized, and a second instance would break the
        // single-instance rule.
        if(_wordDao == null) {
          _wordDao = new WordListDaoImpl(this);
        }
        // Every call on this database instance returns the same WordListDaoImpl, built with this
        // database.
        return _wordDao;
      }
    }
  }
}
