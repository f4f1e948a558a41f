/*
 * Defines the SQLite schema behind LearningDatabase and hands out one lazily built DAO object per
 * DAO type. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and
 * validates nineteen tables at schema version 14, then builds the platform open helper from the
 * supplied configuration. Each time a connection opens, foreign key enforcement is switched on and
 * the invalidation tracker is initialised. That lets the cascades declared on chapter_list_item
 * and question take effect, and the table list in createInvalidationTracker drive change
 * notifications. clearAllTables empties the same nineteen tables in one transaction, and each DAO
 * getter caches its object in a volatile field under the database's own lock.
 */
package normeno.learning.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.dao.AnswerHistoryDao;
import app.dao.AnswerHistoryDaoImpl;
import app.dao.AppEventDao;
import app.dao.AppUsageDao;
import app.dao.AppUsageDaoImpl;
import app.dao.ChapterDao;
import app.dao.LanguageDao;
import app.dao.LanguageDaoImpl;
import app.dao.LeaderBoardDao;
import app.dao.LeaderBoardDaoImpl;
import app.dao.LearningDaoImpl;
import app.dao.LearningEventDaoImpl;
import app.dao.LessonDao;
import app.dao.LessonRemoteKeysDao;
import app.dao.LessonRemoteKeysDaoImpl;
import app.dao.LessonVocabularyRemoteKeysDao_Impl;
import app.dao.SpokenEnglishDao;
import app.dao.SpokenEnglishDaoImpl;
import app.dao.StudyLessonDaoImpl;
import app.dao.TestDao;
import app.dao.TestDaoImpl;
import app.dao.VocabularyItemDaoImpl;
import app.dao.VocabularyRemoteKeysDao;
import app.dao.VocabularyRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Extends LearningDatabase with the concrete schema, lifecycle hooks and twelve DAO getters;
 * unchecked and deprecation warnings are suppressed for the whole class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearningDatabase_Impl extends LearningDatabase {
  // Each DAO field starts null and is set at most once by its getter; volatile makes the unlocked
  // first read in the getter see a fully constructed object published by another thread. This one
  // is returned by dao() and filled with LearningDaoImpl.
  private volatile ChapterDao episodeDao;

  private volatile SpokenEnglishDao spokenEnglishDao;

  // Returned by studyLessonDao() and filled with StudyLessonDaoImpl on first use.
  private volatile LessonDao studyLessonDao;

  private volatile LessonRemoteKeysDao studyLessonKeysDao;

  // Typed as VocabularyRepository but filled with VocabularyItemDaoImpl by studyVocabularyDao().
  private volatile VocabularyRepository studyVocabularyDao;

  private volatile VocabularyRemoteKeysDao studyVocabularyKeysDao;

  private volatile TestDao testChapterDao;

  // Typed as AppEventDao and filled with LearningEventDaoImpl by learningEventDao().
  private volatile AppEventDao learningEventDao;

  private volatile AppUsageDao appUsageDao;

  private volatile LeaderBoardDao leaderBoardDao;

  private volatile AnswerHistoryDao answerHistoryDao;

  private volatile LanguageDao languagesDao;

  // Called by the base class while the database is being initialised; the helper returned here is
  // what getOpenHelper() later yields, for example in clearAllTables, so every connection passes
  // through the delegate callbacks defined below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 14 is the schema version the delegate reports. When the file's stored version is lower,
    // RoomOpenHelper runs migrations and then onValidateSchema. When the version matches, it
    // compares the identity hash stored in room_master_table with the first hash string passed
    // after this delegate; the second string is a legacy hash also accepted for older files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Called when the file has no schema yet, and again after dropAllTables on the destructive
      // path. IF NOT EXISTS on every statement means a table that already exists is left as it is,
      // rows included, rather than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every NOT NULL here must agree with the notNull flag given for the same column in
        // onValidateSchema; changing one side only makes validation fail with episode_list_item
        // named in the message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_list_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `serial` INTEGER NOT NULL, `levelsCount` INTEGER NOT NULL, `lessonsCount` INTEGER NOT NULL, `level` TEXT NOT NULL, `premium` INTEGER NOT NULL, `available` INTEGER NOT NULL, `title_alt` TEXT, `is_new` INTEGER, `lang_code` TEXT, PRIMARY KEY(`id`))");
        // Parent table for chapter_list_item: once onOpen enables foreign keys, each
        // chapter_list_item.episode_id must equal an id stored here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episode_detail_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `title_alt` TEXT, `description` TEXT NOT NULL, `serial` INTEGER NOT NULL, `levelsCount` INTEGER NOT NULL, `lessonsCount` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `available` INTEGER NOT NULL, `mapImageUrl` TEXT, `chapter_count` INTEGER NOT NULL, `unlocker_chapter_id` TEXT, `is_finished` INTEGER NOT NULL, `cached_stats` TEXT, `cached_unlocked` INTEGER, `cached_chapters_unlocked` INTEGER, `cache_map_data` TEXT, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE: deleting the episode_detail_item row with id "e1" also deletes every
        // chapter_list_item row whose episode_id is "e1". Inserting a chapter whose episode_id
        // matches no episode id fails. ON UPDATE NO ACTION rejects changing a parent id that
        // children still reference instead of rewriting the children.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_list_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `serial` INTEGER NOT NULL, `day` INTEGER NOT NULL, `episode_id` TEXT NOT NULL, `instruction` TEXT, `practices_count` INTEGER NOT NULL, `lessons_count` INTEGER NOT NULL, `points` INTEGER NOT NULL, `is_downloaded` INTEGER NOT NULL, `is_premium` INTEGER, `is_available` INTEGER, `is_finished` INTEGER, `title_alt` TEXT, `is_new` INTEGER, `lang_code` TEXT, `is_level_completed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`episode_id`) REFERENCES `episode_detail_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign key column so SQLite can find child chapters by episode_id when a
        // parent episode is deleted or changed, rather than scanning the whole table; the name and
        // ASC order are checked again in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_list_item_episode_id` ON `chapter_list_item` (`episode_id`)");
        // Parent table for question through question.chapter_id; its row shape is repeated in
        // test_chapter_detail_item, which stays a separate table with no link to this one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_detail_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `serial` INTEGER NOT NULL, `day` INTEGER NOT NULL, `instruction` TEXT, `practices_count` INTEGER NOT NULL, `lessons_count` INTEGER NOT NULL, `points` INTEGER NOT NULL, `is_finished_already` INTEGER NOT NULL, `correct_answer_count` INTEGER NOT NULL, `total_question` INTEGER NOT NULL, `session_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same cascade rule as chapter_list_item: deleting a chapter_detail_item row removes all
        // question rows whose chapter_id equals its id, and a question naming an unknown
        // chapter_id cannot be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `body` TEXT, `answer` TEXT, `hints` TEXT, `serial` INTEGER NOT NULL, `difficulty` INTEGER, `topics` TEXT, `chapter_id` TEXT NOT NULL, `answer_state` TEXT, `serving_count` INTEGER NOT NULL, `explanation` TEXT, `total_points` INTEGER NOT NULL, `topics_point` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`chapter_id`) REFERENCES `chapter_detail_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key column, used when cascading deletes from chapter_detail_item look
        // up matching questions.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_question_chapter_id` ON `question` (`chapter_id`)");
        // prev and next are nullable INTEGER columns, so a row may carry either side, both or
        // neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spoken_english_page_data` (`id` TEXT NOT NULL, `prev` INTEGER, `next` INTEGER, `is_finished` INTEGER, PRIMARY KEY(`id`))");
        // image, topics and the three created_at columns are NOT NULL here, so inserts must supply
        // them; html_text, is_new and lang_code may be left null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_material_articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `topics` TEXT NOT NULL, `created_at` TEXT NOT NULL, `html_text` TEXT, `created_at_human_readable` TEXT NOT NULL, `created_at_millis` INTEGER NOT NULL, `is_new` INTEGER, `lang_code` TEXT, PRIMARY KEY(`id`))");
        // Keyed by rma_id alone, so writing keys for an id that already has a row conflicts with
        // that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rma_remote_keys` (`rma_id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`rma_id`))");
        // started_at_millis and count are NOT NULL while studyType, serial, points and progress
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_lesson_and_voc_data` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `title` TEXT, `points` INTEGER, `progress` INTEGER, `is_finished` INTEGER NOT NULL, `serial` INTEGER, `studyType` TEXT, `started_at_millis` INTEGER NOT NULL, `lang_code` TEXT, PRIMARY KEY(`id`))");
        // studyType is NOT NULL in this table even though the same-named column in
        // study_lesson_and_voc_data is nullable; each table is validated against its own flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_and_vocabulary_remote_keys` (`id` TEXT NOT NULL, `prev` INTEGER, `next` INTEGER, `studyType` TEXT NOT NULL, `is_finished` INTEGER, PRIMARY KEY(`id`))");
        // Same columns as question but with no foreign key and no index: chapter_id here is not
        // checked against any table, and rows survive the deletion of any chapter row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_question` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `body` TEXT, `answer` TEXT, `hints` TEXT, `serial` INTEGER NOT NULL, `difficulty` INTEGER, `topics` TEXT, `chapter_id` TEXT NOT NULL, `answer_state` TEXT, `serving_count` INTEGER NOT NULL, `explanation` TEXT, `total_points` INTEGER NOT NULL, `topics_point` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_chapter_detail_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `serial` INTEGER NOT NULL, `day` INTEGER NOT NULL, `instruction` TEXT, `practices_count` INTEGER NOT NULL, `lessons_count` INTEGER NOT NULL, `points` INTEGER NOT NULL, `is_finished_already` INTEGER NOT NULL, `correct_answer_count` INTEGER NOT NULL, `total_question` INTEGER NOT NULL, `session_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (event_name, date): rows with the same event_name and different date
        // values coexist, while a second row with both values equal to an existing one conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learning_event` (`event_name` TEXT NOT NULL, `date` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_name`, `date`))");
        // Keyed by date alone, so there is at most one row per date value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_time` (`date` INTEGER NOT NULL, `on_resume_time` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // rank and total_points are NOT NULL; user is a nullable TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leader_board_items` (`id` TEXT NOT NULL, `total_points` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `user` TEXT, PRIMARY KEY(`id`))");
        // Keyed by leader_board_item_id; prev_key and next_key may both be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leader_board_remote_keys` (`leader_board_item_id` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`leader_board_item_id`))");
        // Only id and points are NOT NULL; every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_accounts` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, `points` INTEGER NOT NULL, `premium` INTEGER, `stat` TEXT, `progress` TEXT, `badges` TEXT, PRIMARY KEY(`id`))");
        // Composite key (time, chapter_id): two answers with the same time in different chapters
        // are separate rows, but repeating the same time in the same chapter conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `answer_history` (`time` INTEGER NOT NULL, `is_correct` INTEGER NOT NULL, `chapter_id` TEXT NOT NULL, `should_count` INTEGER NOT NULL, PRIMARY KEY(`time`, `chapter_id`))");
        // The only table keyed by an INTEGER column; in SQLite a single-column INTEGER primary key
        // becomes an alias for the rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `lang_code` TEXT NOT NULL, `flag_image_url` TEXT, `enable_skill_test` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table read by RoomOpenHelper on open to detect a schema that doesn't match
        // this code; it is not among the nineteen tables dropped, cleared or tracked elsewhere in
        // this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row, with id 42. Its hash must equal the identity
        // hash passed to RoomOpenHelper with this delegate, or the next open reports a schema
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d01845c1a9dc791bb54ff469ad0a28d')");
      }

      // Used on the destructive migration path, after which createAllTables rebuilds every table;
      // all rows in the nineteen tables are lost. room_master_table is left in place, and
      // createAllTables rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `episode_list_item`");
        _db.execSQL("DROP TABLE IF EXISTS `episode_detail_item`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter_list_item`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter_detail_item`");
        _db.execSQL("DROP TABLE IF EXISTS `question`");
        _db.execSQL("DROP TABLE IF EXISTS `spoken_english_page_data`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_material_articles`");
        _db.execSQL("DROP TABLE IF EXISTS `rma_remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `study_lesson_and_voc_data`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_and_vocabulary_remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `test_question`");
        _db.execSQL("DROP TABLE IF EXISTS `test_chapter_detail_item`");
        _db.execSQL("DROP TABLE IF EXISTS `learning_event`");
        _db.execSQL("DROP TABLE IF EXISTS `app_usage_time`");
        _db.execSQL("DROP TABLE IF EXISTS `leader_board_items`");
        _db.execSQL("DROP TABLE IF EXISTS `leader_board_remote_keys`");
        _db.execSQL("DROP TABLE IF EXISTS `user_accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `answer_history`");
        _db.execSQL("DROP TABLE IF EXISTS `languages`");
        // mCallbacks holds the callbacks registered when the database was built and may be null,
        // so every callback loop is guarded; here callbacks hear of the destructive migration only
        // after all tables are gone.
        if (mCallbacks != null) {
          // The size is read once before looping, so the loop covers the callbacks present when it
          // starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables for a new file, so callbacks can write
      // into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in the base-class field first, so anything that reads
        // mDatabase during the steps and callbacks below finds it set.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection; this must happen on every open,
        // not once per file, because the tracker's state lives with the connection.
        internalInitInvalidationTracker(_db);
        // Callbacks see the connection only after foreign keys and the tracker are ready, so their
        // writes are checked and reported like any other.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; DBUtil.dropFtsSyncTriggers removes the triggers that keep FTS
      // content tables in sync, so a migration's schema changes are not blocked by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing is rebuilt after a migration, which matches the empty shadow-table map
      // in createInvalidationTracker.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds an expected TableInfo for each of the nineteen tables, reads the live definition
      // with TableInfo.read, and compares the two. It returns at the first mismatch, so later
      // tables go unchecked, and the order follows createAllTables. RoomOpenHelper rejects the
      // database when the result is invalid, using the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 13, and is only a sizing hint. Each Column
        // takes the name, declared type, the notNull flag, the position within the primary key (0
        // means not part of it), the default value, and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsEpisodeListItem = new HashMap<String, TableInfo.Column>(13);
        // Position 1 marks id as the first and only primary key column, matching PRIMARY KEY(`id`)
        // in createAllTables.
        _columnsEpisodeListItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false mirrors the missing NOT NULL on image in the CREATE statement; flipping
        // either side alone fails validation.
        _columnsEpisodeListItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("levelsCount", new TableInfo.Column("levelsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("lessonsCount", new TableInfo.Column("lessonsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("title_alt", new TableInfo.Column("title_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("is_new", new TableInfo.Column("is_new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeListItem.put("lang_code", new TableInfo.Column("lang_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the live episode_list_item must also have no foreign keys and no
        // indices; an extra index created on the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeListItem = new TableInfo("episode_list_item", _columnsEpisodeListItem, _foreignKeysEpisodeListItem, _indicesEpisodeListItem);
        // Reads the definition actually stored in the file, so the check sees whatever migrations
        // left behind rather than what createAllTables would build.
        final TableInfo _existingEpisodeListItem = TableInfo.read(_db, "episode_list_item");
        // On mismatch the message names the table and, in parentheses, the entity class, followed
        // by the expected and found definitions printed one after the other.
        if (!_infoEpisodeListItem.equals(_existingEpisodeListItem)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_list_item(normeno.learning.data.remote.dto.question.EpisodeListItem).\n"
                  + " Expected:\n" + _infoEpisodeListItem + "\n"
                  + " Found:\n" + _existingEpisodeListItem);
        }
        // 17 columns, matching the episode_detail_item CREATE statement; none of its columns
        // carries a foreign key, although chapter_list_item points at its id.
        final HashMap<String, TableInfo.Column> _columnsEpisodeDetailItem = new HashMap<String, TableInfo.Column>(17);
        _columnsEpisodeDetailItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("title_alt", new TableInfo.Column("title_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("levelsCount", new TableInfo.Column("levelsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("lessonsCount", new TableInfo.Column("lessonsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("mapImageUrl", new TableInfo.Column("mapImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("chapter_count", new TableInfo.Column("chapter_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("unlocker_chapter_id", new TableInfo.Column("unlocker_chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_finished is notNull here, while the same-named column in chapter_list_item is
        // nullable; each table is validated on its own.
        _columnsEpisodeDetailItem.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("cached_stats", new TableInfo.Column("cached_stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("cached_unlocked", new TableInfo.Column("cached_unlocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("cached_chapters_unlocked", new TableInfo.Column("cached_chapters_unlocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeDetailItem.put("cache_map_data", new TableInfo.Column("cache_map_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeDetailItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeDetailItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeDetailItem = new TableInfo("episode_detail_item", _columnsEpisodeDetailItem, _foreignKeysEpisodeDetailItem, _indicesEpisodeDetailItem);
        final TableInfo _existingEpisodeDetailItem = TableInfo.read(_db, "episode_detail_item");
        if (!_infoEpisodeDetailItem.equals(_existingEpisodeDetailItem)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_detail_item(normeno.learning.data.remote.dto.question.EpisodeDetailItem).\n"
                  + " Expected:\n" + _infoEpisodeDetailItem + "\n"
                  + " Found:\n" + _existingEpisodeDetailItem);
        }
        // 17 columns including episode_id, the child side of the link to episode_detail_item.
        final HashMap<String, TableInfo.Column> _columnsChapterListItem = new HashMap<String, TableInfo.Column>(17);
        _columnsChapterListItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("practices_count", new TableInfo.Column("practices_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("lessons_count", new TableInfo.Column("lessons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_available", new TableInfo.Column("is_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("title_alt", new TableInfo.Column("title_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_new", new TableInfo.Column("is_new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("lang_code", new TableInfo.Column("lang_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterListItem.put("is_level_completed", new TableInfo.Column("is_level_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterListItem = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, which matches the FOREIGN KEY clause on
        // chapter_list_item. Swapping "CASCADE" and "NO ACTION" would fail validation against the
        // live table.
        _foreignKeysChapterListItem.add(new TableInfo.ForeignKey("episode_detail_item", "CASCADE", "NO ACTION", Arrays.asList("episode_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChapterListItem = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, unique false, the indexed columns and their sort orders;
        // the name must equal the one used in CREATE INDEX.
        _indicesChapterListItem.add(new TableInfo.Index("index_chapter_list_item_episode_id", false, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        final TableInfo _infoChapterListItem = new TableInfo("chapter_list_item", _columnsChapterListItem, _foreignKeysChapterListItem, _indicesChapterListItem);
        final TableInfo _existingChapterListItem = TableInfo.read(_db, "chapter_list_item");
        if (!_infoChapterListItem.equals(_existingChapterListItem)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_list_item(normeno.learning.data.remote.dto.question.ChapterListItem).\n"
                  + " Expected:\n" + _infoChapterListItem + "\n"
                  + " Found:\n" + _existingChapterListItem);
        }
        // 12 columns; this table has no foreign keys of its own but is the parent that
        // question.chapter_id refers to.
        final HashMap<String, TableInfo.Column> _columnsChapterDetailItem = new HashMap<String, TableInfo.Column>(12);
        _columnsChapterDetailItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("practices_count", new TableInfo.Column("practices_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("lessons_count", new TableInfo.Column("lessons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("is_finished_already", new TableInfo.Column("is_finished_already", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("correct_answer_count", new TableInfo.Column("correct_answer_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("total_question", new TableInfo.Column("total_question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterDetailItem.put("session_count", new TableInfo.Column("session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterDetailItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterDetailItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterDetailItem = new TableInfo("chapter_detail_item", _columnsChapterDetailItem, _foreignKeysChapterDetailItem, _indicesChapterDetailItem);
        final TableInfo _existingChapterDetailItem = TableInfo.read(_db, "chapter_detail_item");
        if (!_infoChapterDetailItem.equals(_existingChapterDetailItem)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_detail_item(normeno.learning.data.remote.dto.question.ChapterDetailItem).\n"
                  + " Expected:\n" + _infoChapterDetailItem + "\n"
                  + " Found:\n" + _existingChapterDetailItem);
        }
        // 15 columns; chapter_id is notNull and the child side of the link to chapter_detail_item.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(15);
        _columnsQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("hints", new TableInfo.Column("hints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer_state", new TableInfo.Column("answer_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("serving_count", new TableInfo.Column("serving_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("total_points", new TableInfo.Column("total_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("topics_point", new TableInfo.Column("topics_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the question table's FOREIGN KEY clause: the parent is chapter_detail_item.id,
        // deletes cascade, and updates take no action.
        _foreignKeysQuestion.add(new TableInfo.ForeignKey("chapter_detail_item", "CASCADE", "NO ACTION", Arrays.asList("chapter_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(1);
        // Must match index_question_chapter_id exactly in name, uniqueness, column and order.
        _indicesQuestion.add(new TableInfo.Index("index_question_chapter_id", false, Arrays.asList("chapter_id"), Arrays.asList("ASC")));
        final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "question(normeno.learning.data.remote.dto.question.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Four columns, with only id notNull; prev, next and is_finished are all nullable.
        final HashMap<String, TableInfo.Column> _columnsSpokenEnglishPageData = new HashMap<String, TableInfo.Column>(4);
        _columnsSpokenEnglishPageData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpokenEnglishPageData.put("prev", new TableInfo.Column("prev", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpokenEnglishPageData.put("next", new TableInfo.Column("next", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpokenEnglishPageData.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpokenEnglishPageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpokenEnglishPageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpokenEnglishPageData = new TableInfo("spoken_english_page_data", _columnsSpokenEnglishPageData, _foreignKeysSpokenEnglishPageData, _indicesSpokenEnglishPageData);
        final TableInfo _existingSpokenEnglishPageData = TableInfo.read(_db, "spoken_english_page_data");
        if (!_infoSpokenEnglishPageData.equals(_existingSpokenEnglishPageData)) {
          return new RoomOpenHelper.ValidationResult(false, "spoken_english_page_data(normeno.learning.data.remote.dto.question.SpokenEnglishPageData).\n"
                  + " Expected:\n" + _infoSpokenEnglishPageData + "\n"
                  + " Found:\n" + _existingSpokenEnglishPageData);
        }
        // 10 columns; here image is notNull, unlike the nullable image column in
        // episode_list_item.
        final HashMap<String, TableInfo.Column> _columnsReadingMaterialArticles = new HashMap<String, TableInfo.Column>(10);
        _columnsReadingMaterialArticles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("topics", new TableInfo.Column("topics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("html_text", new TableInfo.Column("html_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("created_at_human_readable", new TableInfo.Column("created_at_human_readable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("created_at_millis", new TableInfo.Column("created_at_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("is_new", new TableInfo.Column("is_new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingMaterialArticles.put("lang_code", new TableInfo.Column("lang_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingMaterialArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingMaterialArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingMaterialArticles = new TableInfo("reading_material_articles", _columnsReadingMaterialArticles, _foreignKeysReadingMaterialArticles, _indicesReadingMaterialArticles);
        final TableInfo _existingReadingMaterialArticles = TableInfo.read(_db, "reading_material_articles");
        if (!_infoReadingMaterialArticles.equals(_existingReadingMaterialArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_material_articles(normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle).\n"
                  + " Expected:\n" + _infoReadingMaterialArticles + "\n"
                  + " Found:\n" + _existingReadingMaterialArticles);
        }
        // Three columns keyed by rma_id; both key columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsRmaRemoteKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsRmaRemoteKeys.put("rma_id", new TableInfo.Column("rma_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRmaRemoteKeys.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRmaRemoteKeys.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRmaRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRmaRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRmaRemoteKeys = new TableInfo("rma_remote_keys", _columnsRmaRemoteKeys, _foreignKeysRmaRemoteKeys, _indicesRmaRemoteKeys);
        final TableInfo _existingRmaRemoteKeys = TableInfo.read(_db, "rma_remote_keys");
        if (!_infoRmaRemoteKeys.equals(_existingRmaRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "rma_remote_keys(normeno.learning.data.remote.dto.reading_materials.RmaRemoteKey).\n"
                  + " Expected:\n" + _infoRmaRemoteKeys + "\n"
                  + " Found:\n" + _existingRmaRemoteKeys);
        }
        // 10 columns; count, is_finished and started_at_millis are the notNull ones besides id.
        final HashMap<String, TableInfo.Column> _columnsStudyLessonAndVocData = new HashMap<String, TableInfo.Column>(10);
        _columnsStudyLessonAndVocData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("serial", new TableInfo.Column("serial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("studyType", new TableInfo.Column("studyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("started_at_millis", new TableInfo.Column("started_at_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyLessonAndVocData.put("lang_code", new TableInfo.Column("lang_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyLessonAndVocData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyLessonAndVocData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyLessonAndVocData = new TableInfo("study_lesson_and_voc_data", _columnsStudyLessonAndVocData, _foreignKeysStudyLessonAndVocData, _indicesStudyLessonAndVocData);
        final TableInfo _existingStudyLessonAndVocData = TableInfo.read(_db, "study_lesson_and_voc_data");
        if (!_infoStudyLessonAndVocData.equals(_existingStudyLessonAndVocData)) {
          return new RoomOpenHelper.ValidationResult(false, "study_lesson_and_voc_data(normeno.learning.data.remote.dto.study.MoreStudyItem).\n"
                  + " Expected:\n" + _infoStudyLessonAndVocData + "\n"
                  + " Found:\n" + _existingStudyLessonAndVocData);
        }
        // Five columns; studyType is notNull here.
        final HashMap<String, TableInfo.Column> _columnsLessonAndVocabularyRemoteKeys = new HashMap<String, TableInfo.Column>(5);
        _columnsLessonAndVocabularyRemoteKeys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonAndVocabularyRemoteKeys.put("prev", new TableInfo.Column("prev", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonAndVocabularyRemoteKeys.put("next", new TableInfo.Column("next", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonAndVocabularyRemoteKeys.put("studyType", new TableInfo.Column("studyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonAndVocabularyRemoteKeys.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonAndVocabularyRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonAndVocabularyRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonAndVocabularyRemoteKeys = new TableInfo("lesson_and_vocabulary_remote_keys", _columnsLessonAndVocabularyRemoteKeys, _foreignKeysLessonAndVocabularyRemoteKeys, _indicesLessonAndVocabularyRemoteKeys);
        final TableInfo _existingLessonAndVocabularyRemoteKeys = TableInfo.read(_db, "lesson_and_vocabulary_remote_keys");
        if (!_infoLessonAndVocabularyRemoteKeys.equals(_existingLessonAndVocabularyRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_and_vocabulary_remote_keys(normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys).\n"
                  + " Expected:\n" + _infoLessonAndVocabularyRemoteKeys + "\n"
                  + " Found:\n" + _existingLessonAndVocabularyRemoteKeys);
        }
        // Same 15 columns as question, but its empty foreign key and index sets below require the
        // live table to carry neither.
        final HashMap<String, TableInfo.Column> _columnsTestQuestion = new HashMap<String, TableInfo.Column>(15);
        _columnsTestQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("hints", new TableInfo.Column("hints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("answer_state", new TableInfo.Column("answer_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("serving_count", new TableInfo.Column("serving_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("total_points", new TableInfo.Column("total_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestQuestion.put("topics_point", new TableInfo.Column("topics_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Adding a foreign key to the test_question CREATE statement without adding it here, or
        // the reverse, makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestQuestion = new TableInfo("test_question", _columnsTestQuestion, _foreignKeysTestQuestion, _indicesTestQuestion);
        final TableInfo _existingTestQuestion = TableInfo.read(_db, "test_question");
        if (!_infoTestQuestion.equals(_existingTestQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "test_question(normeno.learning.data.remote.dto.question.TestQuestion).\n"
                  + " Expected:\n" + _infoTestQuestion + "\n"
                  + " Found:\n" + _existingTestQuestion);
        }
        // Same 12 columns as chapter_detail_item, checked separately against
        // test_chapter_detail_item.
        final HashMap<String, TableInfo.Column> _columnsTestChapterDetailItem = new HashMap<String, TableInfo.Column>(12);
        _columnsTestChapterDetailItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("practices_count", new TableInfo.Column("practices_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("lessons_count", new TableInfo.Column("lessons_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("is_finished_already", new TableInfo.Column("is_finished_already", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("correct_answer_count", new TableInfo.Column("correct_answer_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("total_question", new TableInfo.Column("total_question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestChapterDetailItem.put("session_count", new TableInfo.Column("session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestChapterDetailItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestChapterDetailItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestChapterDetailItem = new TableInfo("test_chapter_detail_item", _columnsTestChapterDetailItem, _foreignKeysTestChapterDetailItem, _indicesTestChapterDetailItem);
        final TableInfo _existingTestChapterDetailItem = TableInfo.read(_db, "test_chapter_detail_item");
        if (!_infoTestChapterDetailItem.equals(_existingTestChapterDetailItem)) {
          return new RoomOpenHelper.ValidationResult(false, "test_chapter_detail_item(normeno.learning.data.remote.dto.question.TestChapterDetailItem).\n"
                  + " Expected:\n" + _infoTestChapterDetailItem + "\n"
                  + " Found:\n" + _existingTestChapterDetailItem);
        }
        // The key positions 1 and 2 follow PRIMARY KEY(event_name, date); swapping them would not
        // match the live table.
        final HashMap<String, TableInfo.Column> _columnsLearningEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsLearningEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningEvent.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningEvent.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningEvent = new TableInfo("learning_event", _columnsLearningEvent, _foreignKeysLearningEvent, _indicesLearningEvent);
        final TableInfo _existingLearningEvent = TableInfo.read(_db, "learning_event");
        if (!_infoLearningEvent.equals(_existingLearningEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "learning_event(normeno.learning.data.remote.dto.account.LearningEvent).\n"
                  + " Expected:\n" + _infoLearningEvent + "\n"
                  + " Found:\n" + _existingLearningEvent);
        }
        // date is the whole primary key (position 1); the other two columns are notNull INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsAppUsageTime = new HashMap<String, TableInfo.Column>(3);
        _columnsAppUsageTime.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTime.put("on_resume_time", new TableInfo.Column("on_resume_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTime.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUsageTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUsageTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUsageTime = new TableInfo("app_usage_time", _columnsAppUsageTime, _foreignKeysAppUsageTime, _indicesAppUsageTime);
        final TableInfo _existingAppUsageTime = TableInfo.read(_db, "app_usage_time");
        if (!_infoAppUsageTime.equals(_existingAppUsageTime)) {
          return new RoomOpenHelper.ValidationResult(false, "app_usage_time(normeno.learning.data.remote.dto.account.AppUsageTime).\n"
                  + " Expected:\n" + _infoAppUsageTime + "\n"
                  + " Found:\n" + _existingAppUsageTime);
        }
        // Four columns for leader_board_items; only user is nullable.
        final HashMap<String, TableInfo.Column> _columnsLeaderBoardItemInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsLeaderBoardItemInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoardItemInfo.put("total_points", new TableInfo.Column("total_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoardItemInfo.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoardItemInfo.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderBoardItemInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderBoardItemInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderBoardItemInfo = new TableInfo("leader_board_items", _columnsLeaderBoardItemInfo, _foreignKeysLeaderBoardItemInfo, _indicesLeaderBoardItemInfo);
        final TableInfo _existingLeaderBoardItemInfo = TableInfo.read(_db, "leader_board_items");
        if (!_infoLeaderBoardItemInfo.equals(_existingLeaderBoardItemInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "leader_board_items(normeno.learning.data.remote.dto.LeaderBoardItem).\n"
                  + " Expected:\n" + _infoLeaderBoardItemInfo + "\n"
                  + " Found:\n" + _existingLeaderBoardItemInfo);
        }
        // Three columns keyed by leader_board_item_id.
        final HashMap<String, TableInfo.Column> _columnsLeaderBoardRemoteKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsLeaderBoardRemoteKeys.put("leader_board_item_id", new TableInfo.Column("leader_board_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoardRemoteKeys.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoardRemoteKeys.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderBoardRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderBoardRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderBoardRemoteKeys = new TableInfo("leader_board_remote_keys", _columnsLeaderBoardRemoteKeys, _foreignKeysLeaderBoardRemoteKeys, _indicesLeaderBoardRemoteKeys);
        final TableInfo _existingLeaderBoardRemoteKeys = TableInfo.read(_db, "leader_board_remote_keys");
        if (!_infoLeaderBoardRemoteKeys.equals(_existingLeaderBoardRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "leader_board_remote_keys(normeno.learning.data.remote.dto.LeaderBoardRemoteKeys).\n"
                  + " Expected:\n" + _infoLeaderBoardRemoteKeys + "\n"
                  + " Found:\n" + _existingLeaderBoardRemoteKeys);
        }
        // Eight columns; only id and points are notNull.
        final HashMap<String, TableInfo.Column> _columnsUserAccounts = new HashMap<String, TableInfo.Column>(8);
        _columnsUserAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("premium", new TableInfo.Column("premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("stat", new TableInfo.Column("stat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("badges", new TableInfo.Column("badges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAccounts = new TableInfo("user_accounts", _columnsUserAccounts, _foreignKeysUserAccounts, _indicesUserAccounts);
        final TableInfo _existingUserAccounts = TableInfo.read(_db, "user_accounts");
        if (!_infoUserAccounts.equals(_existingUserAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "user_accounts(normeno.learning.data.remote.dto.account.UserAccountResponse).\n"
                  + " Expected:\n" + _infoUserAccounts + "\n"
                  + " Found:\n" + _existingUserAccounts);
        }
        // Key positions follow PRIMARY KEY(time, chapter_id), so chapter_id is position 2 even
        // though is_correct is listed between them.
        final HashMap<String, TableInfo.Column> _columnsAnswerHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsAnswerHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerHistory.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerHistory.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerHistory.put("should_count", new TableInfo.Column("should_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerHistory = new TableInfo("answer_history", _columnsAnswerHistory, _foreignKeysAnswerHistory, _indicesAnswerHistory);
        final TableInfo _existingAnswerHistory = TableInfo.read(_db, "answer_history");
        if (!_infoAnswerHistory.equals(_existingAnswerHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "answer_history(normeno.learning.data.remote.dto.account.AnswerHistory).\n"
                  + " Expected:\n" + _infoAnswerHistory + "\n"
                  + " Found:\n" + _existingAnswerHistory);
        }
        // Six columns; id is declared INTEGER, and lang_code is notNull here, unlike the nullable
        // lang_code columns in other tables.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(6);
        _columnsLanguages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("sub_title", new TableInfo.Column("sub_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("lang_code", new TableInfo.Column("lang_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("flag_image_url", new TableInfo.Column("flag_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("enable_skill_test", new TableInfo.Column("enable_skill_test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        final TableInfo _existingLanguages = TableInfo.read(_db, "languages");
        if (!_infoLanguages.equals(_existingLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "languages(normeno.learning.data.remote.dto.multi_language.Language).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        // Reached only when all nineteen tables match; the null message goes with a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d01845c1a9dc791bb54ff469ad0a28d", "dee375096937290d1610bf8bf2829adf");
    // The file name comes from the configuration; SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // callback built above is attached to it, so every open goes through the delegate.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker whose table list decides which writes reach query observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is mapped to a shadow table and no view is mapped to
    // underlying tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same nineteen tables as createAllTables. A table added to the schema but left out
    // here is not tracked, so observers would not hear of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "episode_list_item","episode_detail_item","chapter_list_item","chapter_detail_item","question","spoken_english_page_data","reading_material_articles","rma_remote_keys","study_lesson_and_voc_data","lesson_and_vocabulary_remote_keys","test_question","test_chapter_detail_item","learning_event","app_usage_time","leader_board_items","leader_board_remote_keys","user_accounts","answer_history","languages");
  }

  // Deletes every row from the nineteen tables while keeping their definitions, then compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the database was built to allow main-thread
    // queries.
    assertNotMainThread();
    // Opening the writable database may itself run createAllTables or migrations on first use,
    // before the deletes below.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class so the invalidation tracker learns of
      // the change when it ends.
      super.beginTransaction();
      // Postpones foreign key checks until commit, so parents such as episode_detail_item and
      // chapter_detail_item can be deleted before their child tables without a mid-transaction
      // failure; SQLite clears this setting at the end of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deletion order does not matter for correctness here: with checks deferred, only the final
      // empty state is checked at commit.
      _db.execSQL("DELETE FROM `episode_list_item`");
      _db.execSQL("DELETE FROM `episode_detail_item`");
      _db.execSQL("DELETE FROM `chapter_list_item`");
      _db.execSQL("DELETE FROM `chapter_detail_item`");
      _db.execSQL("DELETE FROM `question`");
      _db.execSQL("DELETE FROM `spoken_english_page_data`");
      _db.execSQL("DELETE FROM `reading_material_articles`");
      _db.execSQL("DELETE FROM `rma_remote_keys`");
      _db.execSQL("DELETE FROM `study_lesson_and_voc_data`");
      _db.execSQL("DELETE FROM `lesson_and_vocabulary_remote_keys`");
      _db.execSQL("DELETE FROM `test_question`");
      _db.execSQL("DELETE FROM `test_chapter_detail_item`");
      _db.execSQL("DELETE FROM `learning_event`");
      _db.execSQL("DELETE FROM `app_usage_time`");
      _db.execSQL("DELETE FROM `leader_board_items`");
      _db.execSQL("DELETE FROM `leader_board_remote_keys`");
      _db.execSQL("DELETE FROM `user_accounts`");
      _db.execSQL("DELETE FROM `answer_history`");
      _db.execSQL("DELETE FROM `languages`");
      // Marks the transaction for commit; if any DELETE throws first, this is skipped and
      // endTransaction rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete failed, so the connection is never left inside a
      // dangling transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already held an outer transaction,
      // the endTransaction above only closed the nested one, so the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Pairs each DAO interface with the converter classes its implementation reports, so the base
  // class can check that the needed converters were supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChapterDao is paired with LearningDaoImpl, the same class dao() constructs; each key must
    // line up with the class its getter instantiates.
    _typeConvertersMap.put(ChapterDao.class, LearningDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SpokenEnglishDao.class, SpokenEnglishDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LessonDao.class, StudyLessonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LessonRemoteKeysDao.class, LessonRemoteKeysDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VocabularyRepository.class, VocabularyItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VocabularyRemoteKeysDao.class, LessonVocabularyRemoteKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TestDao.class, TestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppEventDao.class, LearningEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppUsageDao.class, AppUsageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaderBoardDao.class, LeaderBoardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnswerHistoryDao.class, AnswerHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration spec classes are required.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations are contributed; any version step to 14 has to come from migrations
  // supplied elsewhere or from the destructive path.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A fresh empty list each call, built from a zero-length array.
    return Arrays.asList(new Migration[0]);
  }

  // Double-checked lazy creation: the first call builds LearningDaoImpl and later calls return the
  // same object. If two threads race, both may see null, but only one builds inside the lock.
  @Override
  public ChapterDao dao() {
    // Lock-free fast path, used once the field is set; this relies on the field being volatile.
    if (episodeDao != null) {
      return episodeDao;
    } else {
      // Locks on the database object, the same monitor every DAO getter here uses, so first-time
      // creation of different DAOs is serialised too.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO while this
        // one waited.
        if(episodeDao == null) {
          episodeDao = new LearningDaoImpl(this);
        }
        // Returned inside the lock, so the caller gets the object set by whichever thread built
        // it.
        return episodeDao;
      }
    }
  }

  // Same lazy pattern as dao(), building LanguageDaoImpl once.
  @Override
  public LanguageDao languagesDao() {
    if (languagesDao != null) {
      return languagesDao;
    } else {
      synchronized(this) {
        if(languagesDao == null) {
          languagesDao = new LanguageDaoImpl(this);
        }
        return languagesDao;
      }
    }
  }

  // Same lazy pattern, building LeaderBoardDaoImpl once.
  @Override
  public LeaderBoardDao leaderBoardDao() {
    if (leaderBoardDao != null) {
      return leaderBoardDao;
    } else {
      synchronized(this) {
        if(leaderBoardDao == null) {
          leaderBoardDao = new LeaderBoardDaoImpl(this);
        }
        return leaderBoardDao;
      }
    }
  }

  // Same lazy pattern; the AppEventDao returned is a LearningEventDaoImpl.
  @Override
  public AppEventDao learningEventDao() {
    if (learningEventDao != null) {
      return learningEventDao;
    } else {
      synchronized(this) {
        if(learningEventDao == null) {
          learningEventDao = new LearningEventDaoImpl(this);
        }
        return learningEventDao;
      }
    }
  }

  // Same lazy pattern, building SpokenEnglishDaoImpl once.
  @Override
  public SpokenEnglishDao spokenEnglishDao() {
    if (spokenEnglishDao != null) {
      return spokenEnglishDao;
    } else {
      synchronized(this) {
        if(spokenEnglishDao == null) {
          spokenEnglishDao = new SpokenEnglishDaoImpl(this);
        }
        return spokenEnglishDao;
      }
    }
  }

  // Same lazy pattern; the LessonDao returned is a StudyLessonDaoImpl.
  @Override
  public LessonDao studyLessonDao() {
    if (studyLessonDao != null) {
      return studyLessonDao;
    } else {
      synchronized(this) {
        if(studyLessonDao == null) {
          studyLessonDao = new StudyLessonDaoImpl(this);
        }
        return studyLessonDao;
      }
    }
  }

  // Same lazy pattern, building LessonRemoteKeysDaoImpl once.
  @Override
  public LessonRemoteKeysDao studyLessonKeysDao() {
    if (studyLessonKeysDao != null) {
      return studyLessonKeysDao;
    } else {
      synchronized(this) {
        if(studyLessonKeysDao == null) {
          studyLessonKeysDao = new LessonRemoteKeysDaoImpl(this);
        }
        return studyLessonKeysDao;
      }
    }
  }

  // Same lazy pattern; the VocabularyRepository returned is a VocabularyItemDaoImpl.
  @Override
  public VocabularyRepository studyVocabularyDao() {
    if (studyVocabularyDao != null) {
      return studyVocabularyDao;
    } else {
      synchronized(this) {
        if(studyVocabularyDao == null) {
          studyVocabularyDao = new VocabularyItemDaoImpl(this);
        }
        return studyVocabularyDao;
      }
    }
  }

  // Same lazy pattern; the VocabularyRemoteKeysDao returned is a
  // LessonVocabularyRemoteKeysDao_Impl.
  @Override
  public VocabularyRemoteKeysDao studyVocabularyKeysDao() {
    if (studyVocabularyKeysDao != null) {
      return studyVocabularyKeysDao;
    } else {
      synchronized(this) {
        if(studyVocabularyKeysDao == null) {
          studyVocabularyKeysDao = new LessonVocabularyRemoteKeysDao_Impl(this);
        }
        return studyVocabularyKeysDao;
      }
    }
  }

  // Same lazy pattern, building TestDaoImpl once.
  @Override
  public TestDao testChapterDao() {
    if (testChapterDao != null) {
      return testChapterDao;
    } else {
      synchronized(this) {
        if(testChapterDao == null) {
          testChapterDao = new TestDaoImpl(this);
        }
        return testChapterDao;
      }
    }
  }

  // Same lazy pattern, building AppUsageDaoImpl once.
  @Override
  public AppUsageDao appUsageDao() {
    if (appUsageDao != null) {
      return appUsageDao;
    } else {
      synchronized(this) {
        if(appUsageDao == null) {
          appUsageDao = new AppUsageDaoImpl(this);
        }
        return appUsageDao;
      }
    }
  }

  // Same lazy pattern, building AnswerHistoryDaoImpl once.
  @Override
  public AnswerHistoryDao answerHistoryDao() {
    if (answerHistoryDao != null) {
      return answerHistoryDao;
    } else {
      synchronized(this) {
        if(answerHistoryDao == null) {
          answerHistoryDao = new AnswerHistoryDaoImpl(this);
        }
        return answerHistoryDao;
      }
    }
  }
}
