/*
 * Maps questions, episodes, chapters, reading articles, their per-article keys and a user account
 * between entity objects and SQLite tables through Room. Blocking methods run their statement
 * inside a transaction on the caller's thread. Methods taking a Continuation hand a Callable to
 * CoroutinesRoom, and the Flow and PagingSource readers query again when their table changes.
 * Writes bind each field to a numbered placeholder, storing booleans as 1 or 0, enums as their
 * constant names, and lists or nested objects as text from one shared JsonConverter. Reads turn
 * each column back through the matching converter method. Compiled statements and pooled query
 * objects are acquired for each call and released in finally blocks.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import learning.readingmaterial.RmaRemoteKey;
import androidx.paging.PagingSource;
import kotlin.coroutines.Continuation;
import learning.readingmaterial.RmaIdTitleTuple;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount;
import normeno.learning.data.remote.dto.account.Progress;
import normeno.learning.data.remote.dto.account.Stat;
import normeno.learning.data.remote.dto.account.UserAccountResponse;
import normeno.learning.data.remote.dto.question.BadgesWithCount;
import normeno.learning.data.remote.dto.question.ChapterDetailItem;
import normeno.learning.data.remote.dto.question.ChapterListItem;
import normeno.learning.data.remote.dto.question.EpisodeDetailItem;
import normeno.learning.data.remote.dto.question.EpisodeListItem;
import normeno.learning.data.remote.dto.question.Hint;
import normeno.learning.data.remote.dto.question.Question;
import normeno.learning.data.remote.dto.question.QuestionAnswerState;
import normeno.learning.data.remote.dto.question.QuestionBody;
import normeno.learning.data.remote.dto.question.SubEpisodeDetailItem;
import normeno.learning.data.remote.dto.question.Type;
import normeno.learning.data.remote.dto.reading_materials.ReadingMaterialArticle;

/**
 * Every method has one of a few shapes. The first is a blocking write that runs one statement in a
 * transaction. The second is a suspend-style write whose Callable does the same on Room's
 * transaction executor. The third is a blocking read that walks a cursor. The fourth is a deferred
 * read returned as a coroutine result, a Flow or a PagingSource. Adding a column means editing the
 * matching adapter's SQL and bind body, every SELECT * reader of that table, and the entity
 * constructor or setter call in each of those readers.
 */
public final class LearningDaoImpl implements ChapterDao {
  /**
   * Every adapter, shared statement and query here is bound to this database. A write is kept only
   * if setTransactionSuccessful runs before endTransaction; otherwise endTransaction rolls it
   * back.
   */
  private final RoomDatabase __db;

  /**
   * Writes question rows with INSERT OR IGNORE, so a row that conflicts with a stored one, such as
   * a repeated key, is skipped and the stored row keeps its answer_state and serving_count.
   * Changing an existing question goes through __updateAdapterOfQuestion or the shared UPDATE
   * statements below.
   */
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  /**
   * Episode list rows use INSERT OR REPLACE. A conflicting stored row is deleted and the new one
   * written in full, so a field the entity leaves null overwrites what was stored.
   */
  private final EntityInsertionAdapter<EpisodeListItem> __insertionAdapterOfEpisodeListItem;

  /**
   * Episode detail rows are replaced whole on conflict, so is_finished and the cached_* columns
   * take the incoming entity's values rather than being merged with the stored ones.
   */
  private final EntityInsertionAdapter<EpisodeDetailItem> __insertionAdapterOfEpisodeDetailItem;

  /**
   * Replacing a chapter list row also rewrites is_level_completed from the entity. A value written
   * earlier through setChapterListItemAsFinished is kept only if the entity carries it again.
   */
  private final EntityInsertionAdapter<ChapterListItem> __insertionAdapterOfChapterListItem;

  /**
   * With replace semantics, inserting the same chapter again sets is_finished_already,
   * correct_answer_count and session_count back to whatever the new entity holds.
   */
  private final EntityInsertionAdapter<ChapterDetailItem> __insertionAdapterOfChapterDetailItem;

  /**
   * Two adapters write the same article columns and differ only in conflict policy. This one
   * replaces a stored article; the _1 adapter below keeps it. Example: with article a1 stored,
   * inserting a1 with a new title here stores the new title, while the _1 adapter keeps the old
   * one.
   */
  private final EntityInsertionAdapter<ReadingMaterialArticle> __insertionAdapterOfReadingMaterialArticle;

  /**
   * Used only by the list insert, so a batch of articles can add new rows without changing any
   * article already stored.
   */
  private final EntityInsertionAdapter<ReadingMaterialArticle> __insertionAdapterOfReadingMaterialArticle_1;

  /**
   * Stores prev_key and next_key for each rma_id. Replace semantics let a later write of the same
   * rma_id overwrite both keys.
   */
  private final EntityInsertionAdapter<RmaRemoteKey> __insertionAdapterOfRmaRemoteKey;

  /**
   * One row per account. Replace semantics mean a second insert for the same id swaps in the new
   * name, points, premium, stat, progress and badges together.
   */
  private final EntityInsertionAdapter<UserAccountResponse> __insertionAdapterOfUserAccountResponse;

  /**
   * A single converter instance is shared by every adapter and reader. The write and read methods
   * used for a column must stay paired: fromTopicsPoint with toTopicsPoint, saveListOfStatItem
   * with getListOfStatItem, saveProgress with getProgress, and saveListOfBadgeWithCount with
   * getListOfBadgeWithCount.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  /**
   * Rewrites every column of one stored question chosen by id. With UPDATE OR ABORT, a constraint
   * violation throws; updateQuestion then never reaches setTransactionSuccessful, so the change is
   * rolled back and the exception reaches the caller.
   */
  private final EntityDeletionOrUpdateAdapter<Question> __updateAdapterOfQuestion;

  /**
   * Each SharedSQLiteStatement keeps one compiled statement that is reused across calls. acquire
   * hands it out, or a new one while it is busy. release must follow so the next caller can reuse
   * it, which is why every user below releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAnswerState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinishedAlready;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevelCompleted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCorrectAnswerCnt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServingCnt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionCount;

  /**
   * Takes only a chapter id. The two columns it changes are set to literal zeros inside its SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetChapterDetailItem;

  /**
   * The clear statements take no arguments and empty their table, except the episode detail one,
   * which keeps some rows by title.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRmaRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfClearReadingMaterialArticles;

  private final SharedSQLiteStatement __preparedStmtOfClearEpisodeListItem;

  private final SharedSQLiteStatement __preparedStmtOfClearEpisodeDetailItem;

  private final SharedSQLiteStatement __preparedStmtOfClearChapterListItem;

  private final SharedSQLiteStatement __preparedStmtOfClearChapterDetailItem;

  private final SharedSQLiteStatement __preparedStmtOfClearQuestions;

  /**
   * Creates every adapter and shared statement from the given database. Each compiles its SQL only
   * when first acquired, so building this object runs no database work.
   */
  public LearningDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind body below fills placeholders by position. Its numbering must follow the column
    // list in createQuery exactly, or values land in the wrong columns.
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers used by bind: id is 1, type 2, and so on
        // up to topics_point at 15. Inserting a column in the middle means renumbering every later
        // bind call.
        return "INSERT OR IGNORE INTO `question` (`id`,`type`,`title`,`body`,`answer`,`hints`,`serial`,`difficulty`,`topics`,`chapter_id`,`answer_state`,`serving_count`,`explanation`,`total_points`,`topics_point`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Question entity) {
        // A nullable text field goes through bindNull when it is null, because the statement's
        // bindString expects a non-null value. The same if/else shape repeats for every nullable
        // field in this file.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        // The body, answer, hints, topics and topics_point fields are stored as text produced by
        // __jsonConverter. A null from the converter is stored as SQL NULL rather than as text.
        final String _tmp = __jsonConverter.fromQuestionBody(entity.getBody());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __jsonConverter.fromAnswer(entity.getAnswer());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.fromHint(entity.getHints());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // serial, serving_count and total_points come from primitive ints, so they are always
        // bound and never NULL. difficulty is a nullable Integer and gets the null branch.
        statement.bindLong(7, entity.getSerial());
        if (entity.getDifficulty() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDifficulty());
        }
        final String _tmp_3 = __jsonConverter.fromTopics(entity.getTopics());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChapterId());
        }
        if (entity.getAnswerState() == null) {
          statement.bindNull(11);
        } else {
          // The answer state is stored as its constant name; CORRECT becomes the text CORRECT.
          // Readers and WHERE filters compare against these exact names, so renaming a constant
          // leaves rows written under the old name unreadable by the enum converter.
          statement.bindString(11, __QuestionAnswerState_enumToString(entity.getAnswerState()));
        }
        statement.bindLong(12, entity.getServingCount());
        if (entity.getExplanation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExplanation());
        }
        statement.bindLong(14, entity.getTotalPoints());
        final String _tmp_4 = __jsonConverter.fromTopicsPoint(entity.getTopicsPoint());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
      }
    };
    this.__insertionAdapterOfEpisodeListItem = new EntityInsertionAdapter<EpisodeListItem>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders match the thirteen listed columns. premium and available come from
        // primitive booleans, while is_new can also be NULL.
        return "INSERT OR REPLACE INTO `episode_list_item` (`id`,`title`,`description`,`image`,`serial`,`levelsCount`,`lessonsCount`,`level`,`premium`,`available`,`title_alt`,`is_new`,`lang_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EpisodeListItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        statement.bindLong(5, entity.getSerial());
        statement.bindLong(6, entity.getLevelsCount());
        statement.bindLong(7, entity.getLessonsCount());
        if (entity.getLevel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLevel());
        }
        // A primitive boolean becomes 1 for true and 0 for false. Readers turn any non-zero value
        // back into true.
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.getAvailable() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getTitleAlt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTitleAlt());
        }
        // is_new is a nullable Boolean, so the column holds three states: NULL, 0 or 1. The
        // readers give back null, not false, for a NULL cell.
        final Integer _tmp_2;
        if (entity.isNew() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        if (entity.getLangCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLangCode());
        }
      }
    };
    this.__insertionAdapterOfEpisodeDetailItem = new EntityInsertionAdapter<EpisodeDetailItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders. cached_stats holds text from saveListOfStatItem, and
        // cache_map_data is stored as plain text without the converter.
        return "INSERT OR REPLACE INTO `episode_detail_item` (`id`,`title`,`title_alt`,`description`,`serial`,`levelsCount`,`lessonsCount`,`premium`,`available`,`mapImageUrl`,`chapter_count`,`unlocker_chapter_id`,`is_finished`,`cached_stats`,`cached_unlocked`,`cached_chapters_unlocked`,`cache_map_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EpisodeDetailItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getTitleAlt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitleAlt());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        statement.bindLong(5, entity.getSerial());
        statement.bindLong(6, entity.getLevelsCount());
        statement.bindLong(7, entity.getLessonsCount());
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.getAvailable() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getMapImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMapImageUrl());
        }
        statement.bindLong(11, entity.getChapterCount());
        if (entity.getUnlockerChapterId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUnlockerChapterId());
        }
        // isFinished is a primitive, so rows written through this adapter always hold 0 or 1 in
        // is_finished.
        final int _tmp_2 = entity.isFinished() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final String _tmp_3 = __jsonConverter.saveListOfStatItem(entity.getCachedStats());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_3);
        }
        final Integer _tmp_4;
        // cached_unlocked and cached_chapters_unlocked keep the same NULL, 0 or 1 encoding as
        // is_new, so a cache value that was never set survives as null.
        if (entity.getCachedUnlocked() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getCachedUnlocked() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getCachedChaptersUnlocked() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getCachedChaptersUnlocked() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
        if (entity.getCacheMapData() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCacheMapData());
        }
      }
    };
    this.__insertionAdapterOfChapterListItem = new EntityInsertionAdapter<ChapterListItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns. is_premium, is_available, is_finished and is_new are nullable
        // Booleans written as NULL, 0 or 1; is_downloaded is a primitive and is always 0 or 1.
        return "INSERT OR REPLACE INTO `chapter_list_item` (`id`,`title`,`serial`,`day`,`episode_id`,`instruction`,`practices_count`,`lessons_count`,`points`,`is_downloaded`,`is_premium`,`is_available`,`is_finished`,`title_alt`,`is_new`,`lang_code`,`is_level_completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChapterListItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getSerial());
        statement.bindLong(4, entity.getDay());
        if (entity.getEpisodeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpisodeId());
        }
        if (entity.getInstruction() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getInstruction());
        }
        statement.bindLong(7, entity.getPracticesCount());
        statement.bindLong(8, entity.getLessonsCount());
        statement.bindLong(9, entity.getPoints());
        final int _tmp = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final Integer _tmp_1;
        if (entity.isPremium() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isPremium() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isAvailable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isAvailable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isFinished() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isFinished() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        if (entity.getTitleAlt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTitleAlt());
        }
        final Integer _tmp_4;
        if (entity.isNew() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_4);
        }
        if (entity.getLangCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLangCode());
        }
        // is_level_completed comes from an int getter, not a boolean, so any integer the entity
        // holds is stored unchanged. setChapterListItemAsFinished only ever writes 0 or 1 to this
        // column.
        statement.bindLong(17, entity.getLevelCompleted());
      }
    };
    this.__insertionAdapterOfChapterDetailItem = new EntityInsertionAdapter<ChapterDetailItem>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and no nullable booleans. correct_answer_count, total_question and
        // session_count are plain ints that the update statements and resetChapterDetailItem later
        // change in place.
        return "INSERT OR REPLACE INTO `chapter_detail_item` (`id`,`title`,`serial`,`day`,`instruction`,`practices_count`,`lessons_count`,`points`,`is_finished_already`,`correct_answer_count`,`total_question`,`session_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChapterDetailItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getSerial());
        statement.bindLong(4, entity.getDay());
        if (entity.getInstruction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInstruction());
        }
        statement.bindLong(6, entity.getPracticesCount());
        statement.bindLong(7, entity.getLessonsCount());
        statement.bindLong(8, entity.getPoints());
        final int _tmp = entity.isFinishedAlready() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getCorrectAnswerCount());
        statement.bindLong(11, entity.getTotalQuestion());
        statement.bindLong(12, entity.getSessionCount());
      }
    };
    this.__insertionAdapterOfReadingMaterialArticle = new EntityInsertionAdapter<ReadingMaterialArticle>(__db) {
      @Override
      public String createQuery() {
        // Ten columns, in the same order as the _1 adapter. Both bind bodies must change together
        // if a column is added or moved.
        return "INSERT OR REPLACE INTO `reading_material_articles` (`id`,`title`,`image`,`topics`,`created_at`,`html_text`,`created_at_human_readable`,`created_at_millis`,`is_new`,`lang_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ReadingMaterialArticle entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        // topics uses the same fromTopics method as the question table, so both tables store a
        // topic list in one text form and read it back with toTopics.
        final String _tmp = __jsonConverter.fromTopics(entity.getTopics());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getCreatedAtUtcZulu() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreatedAtUtcZulu());
        }
        if (entity.getHtmlText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHtmlText());
        }
        if (entity.getCreatedAtUserReadableVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedAtUserReadableVersion());
        }
        // created_at_millis is a primitive long and is always bound. The paging query and
        // selectNextReadingMaterialIdWhere order by it, while created_at keeps the timestamp as
        // text.
        statement.bindLong(8, entity.getCreatedAtMillis());
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getLangCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLangCode());
        }
      }
    };
    this.__insertionAdapterOfReadingMaterialArticle_1 = new EntityInsertionAdapter<ReadingMaterialArticle>(__db) {
      @Override
      public String createQuery() {
        // Same columns as the adapter above. OR IGNORE skips any article whose row would conflict,
        // so stored articles keep every field.
        return "INSERT OR IGNORE INTO `reading_material_articles` (`id`,`title`,`image`,`topics`,`created_at`,`html_text`,`created_at_human_readable`,`created_at_millis`,`is_new`,`lang_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ReadingMaterialArticle entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        final String _tmp = __jsonConverter.fromTopics(entity.getTopics());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getCreatedAtUtcZulu() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreatedAtUtcZulu());
        }
        if (entity.getHtmlText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHtmlText());
        }
        if (entity.getCreatedAtUserReadableVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedAtUserReadableVersion());
        }
        statement.bindLong(8, entity.getCreatedAtMillis());
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        if (entity.getLangCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLangCode());
        }
      }
    };
    this.__insertionAdapterOfRmaRemoteKey = new EntityInsertionAdapter<RmaRemoteKey>(__db) {
      @Override
      public String createQuery() {
        // Three columns. prev_key and next_key may be NULL; replace semantics let the same rma_id
        // be written again with new keys.
        return "INSERT OR REPLACE INTO `rma_remote_keys` (`rma_id`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RmaRemoteKey entity) {
        if (entity.getRmaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRmaId());
        }
        // The keys are nullable Integers widened to long for binding. A null key stays SQL NULL
        // and is read back as null, not 0.
        if (entity.getPrevKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPrevKey());
        }
        if (entity.getNextKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNextKey());
        }
      }
    };
    this.__insertionAdapterOfUserAccountResponse = new EntityInsertionAdapter<UserAccountResponse>(__db) {
      @Override
      public String createQuery() {
        // premium is a nullable Boolean stored as NULL, 0 or 1; stat, progress and badges are
        // stored as converter text.
        return "INSERT OR REPLACE INTO `user_accounts` (`id`,`name`,`image`,`points`,`premium`,`stat`,`progress`,`badges`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserAccountResponse entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        statement.bindLong(4, entity.getPoints());
        final Integer _tmp;
        if (entity.getPremium() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getPremium() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // stat is written with fromTopicsPoint, the same method used for the question table's
        // topics_point, and is read back with toTopicsPoint. Both columns therefore share one text
        // format.
        final String _tmp_1 = __jsonConverter.fromTopicsPoint(entity.getStat());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // progress and badges use save* methods; their read counterparts in
        // selectUserAccountWhereUserId are getProgress and getListOfBadgeWithCount.
        final String _tmp_2 = __jsonConverter.saveProgress(entity.getProgress());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __jsonConverter.saveListOfBadgeWithCount(entity.getBadges());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes all 15 columns, including id itself, and the WHERE clause adds a
        // 16th placeholder for the id to match.
        return "UPDATE OR ABORT `question` SET `id` = ?,`type` = ?,`title` = ?,`body` = ?,`answer` = ?,`hints` = ?,`serial` = ?,`difficulty` = ?,`topics` = ?,`chapter_id` = ?,`answer_state` = ?,`serving_count` = ?,`explanation` = ?,`total_points` = ?,`topics_point` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Question entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        final String _tmp = __jsonConverter.fromQuestionBody(entity.getBody());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __jsonConverter.fromAnswer(entity.getAnswer());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.fromHint(entity.getHints());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        statement.bindLong(7, entity.getSerial());
        if (entity.getDifficulty() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDifficulty());
        }
        final String _tmp_3 = __jsonConverter.fromTopics(entity.getTopics());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getChapterId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChapterId());
        }
        if (entity.getAnswerState() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, __QuestionAnswerState_enumToString(entity.getAnswerState()));
        }
        statement.bindLong(12, entity.getServingCount());
        if (entity.getExplanation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExplanation());
        }
        statement.bindLong(14, entity.getTotalPoints());
        final String _tmp_4 = __jsonConverter.fromTopicsPoint(entity.getTopicsPoint());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        // Placeholder 16 is the WHERE id and takes the same value as placeholder 1, so the id is
        // rewritten to itself. A question with a null id matches no row, because id = NULL is
        // never true in SQL.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateAnswerState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state and placeholder 2 the question id; updateQuestionAnswered
        // binds them in that order.
        final String _query = "UPDATE question SET answer_state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinishedAlready = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 receives 1 or 0 from setChapterDetailAsFinished; placeholder 2 is the
        // chapter id.
        final String _query = "UPDATE chapter_detail_item SET is_finished_already = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLevelCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets chapter_list_item, not chapter_detail_item. A later replace of the same row
        // through the chapter list adapter overwrites what is written here.
        final String _query = "UPDATE chapter_list_item SET is_level_completed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCorrectAnswerCnt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores an absolute count supplied by the caller instead of adding to the stored one, so
        // the caller computes the new total.
        final String _query = "UPDATE chapter_detail_item SET correct_answer_count = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServingCnt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets serving_count to the given value. The answered-question count and list queries only
        // take rows where it equals exactly 1.
        final String _query = "UPDATE question SET serving_count = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSessionCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces session_count with the given value; nothing in this class increments it.
        final String _query = "UPDATE chapter_detail_item SET session_count = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetChapterDetailItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the finished flag and the correct count in one statement. It leaves session_count
        // and the chapter's questions and their answer states unchanged.
        final String _query = "UPDATE chapter_detail_item SET is_finished_already = 0, correct_answer_count = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearRmaRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rma_remote_keys;";
        return _query;
      }
    };
    this.__preparedStmtOfClearReadingMaterialArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reading_material_articles;";
        return _query;
      }
    };
    this.__preparedStmtOfClearEpisodeListItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episode_list_item";
        return _query;
      }
    };
    this.__preparedStmtOfClearEpisodeDetailItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows titled SPOKEN_ENGLISH. Rows whose title is NULL also survive, because NULL !=
        // 'SPOKEN_ENGLISH' evaluates to NULL, which DELETE treats as not matching.
        final String _query = "DELETE FROM episode_detail_item WHERE title != 'SPOKEN_ENGLISH'";
        return _query;
      }
    };
    this.__preparedStmtOfClearChapterListItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_list_item";
        return _query;
      }
    };
    this.__preparedStmtOfClearChapterDetailItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_detail_item";
        return _query;
      }
    };
    this.__preparedStmtOfClearQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every question of every chapter, including each stored answer state and serving
        // count.
        final String _query = "DELETE FROM question";
        return _query;
      }
    };
  }

  /**
   * Blocking insert of one question with ignore-on-conflict semantics. It runs on the caller's
   * thread, so it must stay off the main thread unless the database allows main-thread queries.
   */
  @Override
  public void insetQuestion(final Question question) {
    // Room throws here if a suspending Room transaction is active but this thread does not hold
    // it, so a blocking write cannot slip outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(question);
      // Marking success before endTransaction is what commits the row. If insert throws, the
      // finally block ends the transaction unmarked and the row is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend-style bulk write. The returned Object is either the suspension marker or the Unit
   * result, as the Kotlin calling convention for suspend functions requires.
   */
  @Override
  public Object bulkInsertEpisodes(final List<EpisodeListItem> episodes,
      final Continuation<? super Unit> $completion) {
    // inTransaction true makes CoroutinesRoom run the Callable on Room's transaction executor and
    // resume $completion with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list insert reuses one compiled statement for each element inside this single
          // transaction, so either all episodes are written or, if one throws, none are. An empty
          // list commits an empty transaction.
          __insertionAdapterOfEpisodeListItem.insert(episodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking write with the same pattern as insetQuestion, but an episode detail row with a
   * conflicting key is replaced rather than skipped.
   */
  @Override
  public void insertEpisodeDetail(final EpisodeDetailItem episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeDetailItem.insert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking replace of one chapter list row; is_level_completed is taken from the entity, not
   * kept from the stored row.
   */
  @Override
  public void insertChapterListItem(final ChapterListItem chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterListItem.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking replace of one chapter detail row, which also resets its progress counters to the
   * entity's values.
   */
  @Override
  public void insertChapterDetail(final ChapterDetailItem chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterDetailItem.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-article write with replace semantics. Use
   * insertAllReadingMaterialArticlesListOnConflictIgnore when stored articles must not change.
   */
  @Override
  public Object insertReadingMaterialArticleOnConflictReplace(
      final ReadingMaterialArticle article, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadingMaterialArticle.insert(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Batch write with ignore semantics. Because OR IGNORE skips a conflicting row instead of
   * throwing, the rest of the batch is still committed.
   */
  @Override
  public Object insertAllReadingMaterialArticlesListOnConflictIgnore(
      final List<ReadingMaterialArticle> articles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadingMaterialArticle_1.insert(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the keys one by one in one transaction. A later list that repeats an rma_id overwrites
   * the keys stored for it.
   */
  @Override
  public Object insertAllRmaKeys(final List<RmaRemoteKey> keys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRmaRemoteKey.insert(keys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Replaces the stored account row for the same id, together with its stat, progress and badges
   * text.
   */
  @Override
  public Object insertUserAccount(final UserAccountResponse account,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserAccountResponse.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking full-row update of one question, matched by its id.
   */
  @Override
  public void updateQuestion(final Question question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds every field plus the id and runs the UPDATE. The changed-row count is not
      // passed back, so the caller cannot tell whether any row matched; with no matching id
      // nothing changes.
      __updateAdapterOfQuestion.handle(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the answer_state of one question. Every other column, including serving_count,
   * stays as stored.
   */
  @Override
  public void updateQuestionAnswered(final String questionId,
      final QuestionAnswerState answerState) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. Because it is
    // reused across calls, it must be released even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswerState.acquire();
    int _argIndex = 1;
    if (answerState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null answerState binds NULL and writes NULL into answer_state. A non-null state is
      // stored by name through __QuestionAnswerState_enumToString.
      _stmt.bindString(_argIndex, __QuestionAnswerState_enumToString(answerState));
    }
    _argIndex = 2;
    // A null questionId makes the WHERE test id = NULL false for every row, so nothing is updated.
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot only after endTransaction, so it is not handed
      // to another caller while this update is still open.
      __preparedStmtOfUpdateAnswerState.release(_stmt);
    }
  }

  /**
   * Sets is_finished_already on chapter_detail_item only; the chapter list row and the episode
   * rows are not touched.
   */
  @Override
  public void setChapterDetailAsFinished(final String chapterId, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinishedAlready.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, matching how the chapter detail adapter stores the flag.
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinishedAlready.release(_stmt);
    }
  }

  /**
   * Sets is_level_completed on chapter_list_item; selectLevelCompleteWhere reads it back as an
   * int.
   */
  @Override
  public void setChapterListItemAsFinished(final String chapterId, final boolean isLevelComplete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevelCompleted.acquire();
    int _argIndex = 1;
    final int _tmp = isLevelComplete ? 1 : 0;
    // Only 0 or 1 can be written here. Other integers reach the column only through the chapter
    // list adapter's int getter.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLevelCompleted.release(_stmt);
    }
  }

  /**
   * Writes the correct-answer total for a chapter detail row. Example: passing 7 stores 7 whatever
   * the previous value was.
   */
  @Override
  public void updateCorrectAnswerCount(final String chapterId, final int correctAnswerCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCorrectAnswerCnt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, correctAnswerCount);
    _argIndex = 2;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCorrectAnswerCnt.release(_stmt);
    }
  }

  /**
   * Writes serving_count for one question. Writing 2 removes that question from both
   * answered-question queries, which require exactly 1.
   */
  @Override
  public void updateQuestionServingCount(final String questionId, final int servingCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServingCnt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, servingCount);
    _argIndex = 2;
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateServingCnt.release(_stmt);
    }
  }

  /**
   * Stores session as the new session_count. resetChapterDetailItem does not touch this column, so
   * it survives a reset.
   */
  @Override
  public void updateSession(final String chapterId, final int session) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSessionCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, session);
    _argIndex = 2;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSessionCount.release(_stmt);
    }
  }

  /**
   * Resets a chapter's finished flag and correct count to 0 in one update.
   */
  @Override
  public void resetChapterDetailItem(final String chapterId) {
    __db.assertNotSuspendingTransaction();
    // Only the chapter id is bound; the zeros are literal values in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetChapterDetailItem.acquire();
    int _argIndex = 1;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetChapterDetailItem.release(_stmt);
    }
  }

  /**
   * Deletes every stored key in one transaction on Room's transaction executor.
   */
  @Override
  public Object clearRmaRemoteKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired inside the Callable, so it is bound and run on the executor
        // thread that performs the delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRmaRemoteKeys.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearRmaRemoteKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the article table, which also invalidates any live paging source over it.
   */
  @Override
  public Object clearReadingMaterialArticles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearReadingMaterialArticles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearReadingMaterialArticles.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the episode list table in one transaction.
   */
  @Override
  public Object clearEpisodeListItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEpisodeListItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEpisodeListItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes episode detail rows while keeping those the SQL spares by title. After this call the
   * table still holds the SPOKEN_ENGLISH rows and any row with a NULL title.
   */
  @Override
  public Object clearEpisodeDetailItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEpisodeDetailItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEpisodeDetailItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the chapter list table, including every stored is_level_completed value.
   */
  @Override
  public Object clearChapterListItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChapterListItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChapterListItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties chapter_detail_item, which also removes the counters kept by the update statements. A
   * running selectAllChapterDetailItemsWhereIdIn flow then emits an empty list.
   */
  @Override
  public Object clearChapterDetailItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChapterDetailItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChapterDetailItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * After this call the question readers return empty lists, null or 0 until questions are
   * inserted again.
   */
  @Override
  public Object clearQuestions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuestions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearQuestions.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the questions of one chapter whose answer_state equals the given state, by ascending
   * serial. Passing NOT_ANSWERED_YET gives the unanswered ones. A null chapterId or state matches
   * nothing.
   */
  @Override
  public List<Question> getNotAnsweredQuestionByChapterId(final String chapterId,
      final QuestionAnswerState state) {
    final String _sql = "SELECT * FROM question WHERE chapter_id = ? AND answer_state = ? ORDER BY serial ASC";
    // The pooled query object is sized for two arguments. It must be released only after the
    // cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __QuestionAnswerState_enumToString(state));
    }
    // The query runs on the caller's thread; the assert guards against doing so while another
    // thread holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      // The list is pre-sized to the cursor's row count so adding rows never grows it.
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Question _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        // toQuestionBody receives null for a NULL body column; what it returns then is up to the
        // converter.
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        // The constructor takes twelve values in its own order, with total points before
        // explanation, unlike the column order. answer, answer_state and serving_count are not
        // constructor arguments and are set afterwards.
        _item = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        // answer_state is read without an isNull check and passed to
        // __QuestionAnswerState_stringToEnum. That method returns null for a null string and
        // throws IllegalArgumentException for any text other than the four state names.
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _item.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _item.setServingCount(_tmpServingCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query object returns to the pool, whether mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes every question of the chapter regardless of answer state, by ascending serial. With no
   * rows the result is an empty list, never null.
   */
  @Override
  public List<Question> getQuestionsByChapterId(final String chapterId) {
    final String _sql = "SELECT * FROM question WHERE chapter_id = ? ORDER BY serial ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Question _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        _item = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _item.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _item.setServingCount(_tmpServingCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the chapter's question with the highest serial, whatever its answer_state. Example:
   * serials 1, 2 and 5 give the question with serial 5. Returns null when the chapter has no
   * questions.
   */
  @Override
  public Question getLastAnsweredQuestion(final String chapterId) {
    final String _sql = "SELECT * FROM question where chapter_id = ? ORDER BY serial DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      final Question _result;
      // moveToFirst is false for an empty result, which leads to the null return. With LIMIT 1, at
      // most one row is mapped.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        _result = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _result.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _result.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _result.setServingCount(_tmpServingCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one question by id. Only the first row of the result is mapped, and no row gives
   * null.
   */
  @Override
  public Question getQuestion(final String qid) {
    final String _sql = "SELECT * FROM question where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (qid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      final Question _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        _result = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _result.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _result.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _result.setServingCount(_tmpServingCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the chapter detail row for the id, or null. Its counters hold whatever the update
   * statements last wrote.
   */
  @Override
  public ChapterDetailItem getChapterDetail(final String chapterId) {
    final String _sql = "SELECT * FROM chapter_detail_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "practices_count");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons_count");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfIsFinishedAlready = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished_already");
      final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_count");
      final int _cursorIndexOfTotalQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "total_question");
      final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
      final ChapterDetailItem _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final int _tmpPracticesCount;
        _tmpPracticesCount = _cursor.getInt(_cursorIndexOfPracticesCount);
        final int _tmpLessonsCount;
        _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpIsFinishedAlready;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinishedAlready);
        // Any non-zero stored value counts as finished, so 1 and 2 both read as true.
        _tmpIsFinishedAlready = _tmp != 0;
        final int _tmpCorrectAnswerCount;
        _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
        final int _tmpTotalQuestion;
        _tmpTotalQuestion = _cursor.getInt(_cursorIndexOfTotalQuestion);
        final int _tmpSessionCount;
        _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
        // The constructor argument order matches the insert's column order, so all twelve fields
        // are restored without setters.
        _result = new ChapterDetailItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsFinishedAlready,_tmpCorrectAnswerCount,_tmpTotalQuestion,_tmpSessionCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins the chapter to its episode and yields one value that is 1 when the episode's levelsCount
   * equals this chapter's serial, else 0. Example: levelsCount 10 and serial 10 give true; serial
   * 7 gives false.
   */
  @Override
  public boolean isEpisodeCompleted(final String chapterId) {
    final String _sql = "SELECT episode_detail_item.levelsCount == chapter_list_item.serial FROM chapter_list_item INNER JOIN episode_detail_item ON chapter_list_item.episode_id = episode_detail_item.id WHERE chapter_list_item.episode_id = episode_detail_item.id AND chapter_list_item.id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The single unnamed result column is read from position 0 as an int, and any non-zero
        // value means true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // There is no row when the chapter id is unknown or its episode has no detail row; that
        // case reports false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id, title and levelsCount of the episode that owns the chapter, or null when the
   * join finds no row.
   */
  @Override
  public SubEpisodeDetailItem getEpisodeName(final String chapterId) {
    final String _sql = "SELECT episode_detail_item.id, episode_detail_item.title, episode_detail_item.levelsCount FROM chapter_list_item INNER JOIN episode_detail_item ON chapter_list_item.episode_id = episode_detail_item.id WHERE chapter_list_item.episode_id = episode_detail_item.id AND chapter_list_item.id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are fixed because the SELECT names exactly three columns in this order;
      // reordering the SQL requires changing these indexes.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfLevelsCount = 2;
      final SubEpisodeDetailItem _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpLevelsCount;
        _tmpLevelsCount = _cursor.getInt(_cursorIndexOfLevelsCount);
        _result = new SubEpisodeDetailItem(_tmpId,_tmpTitle,_tmpLevelsCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads title and chapter_count from the episode detail row. It returns null when no row has
   * that id.
   */
  @Override
  public EpisodeNameAndTotalChapterCount getEpisodeNameAndChapterCountByEpisodeId(
      final String episodeId) {
    final String _sql = "SELECT title, chapter_count FROM episode_detail_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = 0;
      // Both positions follow the two-column SELECT. chapter_count is read as a primitive int
      // without a null check.
      final int _cursorIndexOfChapterCount = 1;
      final EpisodeNameAndTotalChapterCount _result;
      if (_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result = new EpisodeNameAndTotalChapterCount(_tmpTitle,_tmpChapterCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deferred read. Binding happens now on the caller's thread, and the query runs later inside the
   * Callable on Room's query executor.
   */
  @Override
  public Object selectAllEpisodesWhereLanguage(final String languageCode,
      final Continuation<? super List<EpisodeListItem>> $completion) {
    final String _sql = "SELECT * FROM episode_list_item WHERE lang_code = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled; the query inside is opened with a null signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so no transaction is opened. The Callable closes the cursor and
    // releases the statement itself.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeListItem>>() {
      @Override
      public List<EpisodeListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfLevelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "levelsCount");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alt");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final List<EpisodeListItem> _result = new ArrayList<EpisodeListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EpisodeListItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final int _tmpLevelsCount;
            _tmpLevelsCount = _cursor.getInt(_cursorIndexOfLevelsCount);
            final int _tmpLessonsCount;
            _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
            final String _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            }
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp != 0;
            final boolean _tmpAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_1 != 0;
            final String _tmpTitleAlt;
            if (_cursor.isNull(_cursorIndexOfTitleAlt)) {
              _tmpTitleAlt = null;
            } else {
              _tmpTitleAlt = _cursor.getString(_cursorIndexOfTitleAlt);
            }
            final Boolean _tmpIsNew;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            // A NULL is_new stays null instead of becoming false, keeping the three-state value
            // written by the insert adapter.
            if (_tmp_2 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_2 != 0;
            }
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            // All thirteen fields go through the constructor in the insert's column order, so no
            // setters follow.
            _item = new EpisodeListItem(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpSerial,_tmpLevelsCount,_tmpLessonsCount,_tmpLevel,_tmpPremium,_tmpAvailable,_tmpTitleAlt,_tmpIsNew,_tmpLangCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow of the chapter detail rows whose ids are in the given list. It emits again
   * whenever the table changes.
   */
  @Override
  public Flow<List<ChapterDetailItem>> selectAllChapterDetailItemsWhereIdIn(
      final List<String> ids) {
    // The IN list needs one placeholder per id, so the SQL is built at call time. Example: three
    // ids give IN (?,?,?) bound at indexes 1 to 3; an empty list gives IN (), which SQLite accepts
    // and which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chapter_detail_item WHERE id IN (");
    // ids itself must be non-null. A null element binds NULL, which matches no row through IN.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order starting at index 1, and _argIndex advances after each
    // one.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // createFlow runs the Callable when the flow is collected and again whenever a write
    // invalidates chapter_detail_item. Each run emits a fresh list using the same bound statement.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"chapter_detail_item"}, new Callable<List<ChapterDetailItem>>() {
      @Override
      public List<ChapterDetailItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "practices_count");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons_count");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfIsFinishedAlready = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished_already");
          final int _cursorIndexOfCorrectAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_count");
          final int _cursorIndexOfTotalQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "total_question");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final List<ChapterDetailItem> _result = new ArrayList<ChapterDetailItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterDetailItem _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpInstruction;
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _tmpInstruction = null;
            } else {
              _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
            }
            final int _tmpPracticesCount;
            _tmpPracticesCount = _cursor.getInt(_cursorIndexOfPracticesCount);
            final int _tmpLessonsCount;
            _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final boolean _tmpIsFinishedAlready;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinishedAlready);
            _tmpIsFinishedAlready = _tmp != 0;
            final int _tmpCorrectAnswerCount;
            _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
            final int _tmpTotalQuestion;
            _tmpTotalQuestion = _cursor.getInt(_cursorIndexOfTotalQuestion);
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            _item_1 = new ChapterDetailItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsFinishedAlready,_tmpCorrectAnswerCount,_tmpTotalQuestion,_tmpSessionCount);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the bound statement stays in use for the next
          // query.
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released once the flow is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only chapter ids for the episode, ordered by id rather than by serial. A NULL id is
   * added to the list as null.
   */
  @Override
  public Object selectChapterListItemsWhereEpisodeId(final String episodeId,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT id FROM chapter_list_item WHERE episode_id = ? ORDER BY id ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds the episode by id while excluding one title. A null title argument makes title != NULL
   * never true, so nothing is returned; a stored row with a NULL title is never returned either.
   */
  @Override
  public Object selectEpisodeDetailItem(final String id, final String exceptChapterWithTitle,
      final Continuation<? super EpisodeDetailItem> $completion) {
    final String _sql = "SELECT * FROM episode_detail_item WHERE id = ? AND title != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (exceptChapterWithTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exceptChapterWithTitle);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeDetailItem>() {
      @Override
      public EpisodeDetailItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfLevelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "levelsCount");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsCount");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfMapImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mapImageUrl");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          final int _cursorIndexOfUnlockerChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocker_chapter_id");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfCachedStats = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_stats");
          final int _cursorIndexOfCachedUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_unlocked");
          final int _cursorIndexOfCachedChaptersUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_chapters_unlocked");
          final int _cursorIndexOfCacheMapData = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_map_data");
          final EpisodeDetailItem _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTitleAlt;
            if (_cursor.isNull(_cursorIndexOfTitleAlt)) {
              _tmpTitleAlt = null;
            } else {
              _tmpTitleAlt = _cursor.getString(_cursorIndexOfTitleAlt);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final int _tmpLevelsCount;
            _tmpLevelsCount = _cursor.getInt(_cursorIndexOfLevelsCount);
            final int _tmpLessonsCount;
            _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp != 0;
            final boolean _tmpAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
            _tmpAvailable = _tmp_1 != 0;
            final String _tmpMapImageUrl;
            if (_cursor.isNull(_cursorIndexOfMapImageUrl)) {
              _tmpMapImageUrl = null;
            } else {
              _tmpMapImageUrl = _cursor.getString(_cursorIndexOfMapImageUrl);
            }
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
            final String _tmpUnlockerChapterId;
            if (_cursor.isNull(_cursorIndexOfUnlockerChapterId)) {
              _tmpUnlockerChapterId = null;
            } else {
              _tmpUnlockerChapterId = _cursor.getString(_cursorIndexOfUnlockerChapterId);
            }
            // The constructor covers twelve core fields. is_finished, the cached_* columns and
            // cache_map_data are restored through setters afterwards, so a new setter-backed field
            // needs a matching step here.
            _result = new EpisodeDetailItem(_tmpId,_tmpTitle,_tmpTitleAlt,_tmpDescription,_tmpSerial,_tmpLevelsCount,_tmpLessonsCount,_tmpPremium,_tmpAvailable,_tmpMapImageUrl,_tmpChapterCount,_tmpUnlockerChapterId);
            final boolean _tmpIsFinished;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp_2 != 0;
            _result.setFinished(_tmpIsFinished);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCachedStats)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCachedStats);
            }
            // The cached_stats text is turned back into a list by getListOfStatItem, the read side
            // of saveListOfStatItem.
            _result.setCachedStats(__jsonConverter.getListOfStatItem(_tmp_3));
            final Boolean _tmpCachedUnlocked;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCachedUnlocked)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCachedUnlocked);
            }
            if (_tmp_4 == null) {
              _tmpCachedUnlocked = null;
            } else {
              _tmpCachedUnlocked = _tmp_4 != 0;
            }
            _result.setCachedUnlocked(_tmpCachedUnlocked);
            final Boolean _tmpCachedChaptersUnlocked;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCachedChaptersUnlocked)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCachedChaptersUnlocked);
            }
            if (_tmp_5 == null) {
              _tmpCachedChaptersUnlocked = null;
            } else {
              _tmpCachedChaptersUnlocked = _tmp_5 != 0;
            }
            _result.setCachedChaptersUnlocked(_tmpCachedChaptersUnlocked);
            final String _tmpCacheMapData;
            if (_cursor.isNull(_cursorIndexOfCacheMapData)) {
              _tmpCacheMapData = null;
            } else {
              _tmpCacheMapData = _cursor.getString(_cursorIndexOfCacheMapData);
            }
            _result.setCacheMapData(_tmpCacheMapData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Checks for a chapter detail row only; a chapter that exists in chapter_list_item alone reports
   * false.
   */
  @Override
  public boolean chapterExists(final String chapterId) {
    // EXISTS always yields exactly one row holding 0 or 1, so the false branch below only covers
    // an empty cursor.
    final String _sql = "SELECT EXISTS (SELECT id FROM chapter_detail_item WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every question of the chapter whatever its state. COUNT(*) returns one row even when
   * nothing matches, giving 0.
   */
  @Override
  public int getQuestionCountByChapterId(final String chapterId) {
    final String _sql = "SELECT COUNT(*) FROM question WHERE chapter_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the chapter's serial. An unknown id also returns 0, so a serial of 0 cannot be told
   * apart from a missing chapter.
   */
  @Override
  public int getLastPlayedChapterNoByChapterId(final String chapterId) {
    final String _sql = "SELECT serial FROM chapter_detail_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the chapter's questions whose type matches either given Type. Types are bound by
   * constant name, so LESSON becomes the text LESSON and the type column must hold these names.
   * Passing the same Type twice still counts each row once.
   */
  @Override
  public int getLessonCountInQuestion(final String chapterId, final Type lessonType,
      final Type lesson2Type) {
    final String _sql = "SELECT COUNT(*) FROM question WHERE chapter_id = ? and (type = ? or type = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (lessonType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null Type binds NULL, and type = NULL never matches, so only the other type is counted.
      _statement.bindString(_argIndex, __Type_enumToString(lessonType));
    }
    _argIndex = 3;
    if (lesson2Type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __Type_enumToString(lesson2Type));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the episode's chapters in one language, leaving out the row whose id equals the second
   * argument, since levelLessonTitle is compared with the id column. A null in that argument
   * compares as unknown and empties the result.
   */
  @Override
  public Object selectAllChapterListItemWhere(final String episodeId, final String levelLessonTitle,
      final String languageCode, final Continuation<? super List<ChapterListItem>> $completion) {
    final String _sql = "SELECT * FROM CHAPTER_LIST_ITEM WHERE episode_id = ? AND id != ?  AND lang_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    _argIndex = 2;
    if (levelLessonTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelLessonTitle);
    }
    _argIndex = 3;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterListItem>>() {
      @Override
      public List<ChapterListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "practices_count");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons_count");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alt");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final int _cursorIndexOfLevelCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_level_completed");
          final List<ChapterListItem> _result = new ArrayList<ChapterListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterListItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpInstruction;
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _tmpInstruction = null;
            } else {
              _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
            }
            final int _tmpPracticesCount;
            _tmpPracticesCount = _cursor.getInt(_cursorIndexOfPracticesCount);
            final int _tmpLessonsCount;
            _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final boolean _tmpIsDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp != 0;
            final Boolean _tmpIsPremium;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            if (_tmp_1 == null) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _tmp_1 != 0;
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAvailable);
            }
            if (_tmp_2 == null) {
              _tmpIsAvailable = null;
            } else {
              _tmpIsAvailable = _tmp_2 != 0;
            }
            final Boolean _tmpIsFinished;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFinished)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFinished);
            }
            if (_tmp_3 == null) {
              _tmpIsFinished = null;
            } else {
              _tmpIsFinished = _tmp_3 != 0;
            }
            final String _tmpTitleAlt;
            if (_cursor.isNull(_cursorIndexOfTitleAlt)) {
              _tmpTitleAlt = null;
            } else {
              _tmpTitleAlt = _cursor.getString(_cursorIndexOfTitleAlt);
            }
            final Boolean _tmpIsNew;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_4 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_4 != 0;
            }
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _item = new ChapterListItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpEpisodeId,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsDownloaded,_tmpIsPremium,_tmpIsAvailable,_tmpIsFinished,_tmpTitleAlt,_tmpIsNew,_tmpLangCode);
            final int _tmpLevelCompleted;
            _tmpLevelCompleted = _cursor.getInt(_cursorIndexOfLevelCompleted);
            // is_level_completed is restored as an int through a setter after construction, since
            // the constructor takes sixteen values without it.
            _item.setLevelCompleted(_tmpLevelCompleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Matches both id and lang_code, so a chapter stored under another language code gives null.
   */
  @Override
  public Object selectChapterListItem(final String chapterId, final String languageCode,
      final Continuation<? super ChapterListItem> $completion) {
    final String _sql = "SELECT * FROM CHAPTER_LIST_ITEM WHERE id = ? AND lang_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChapterListItem>() {
      @Override
      public ChapterListItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "practices_count");
          final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessons_count");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_alt");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final int _cursorIndexOfLevelCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_level_completed");
          final ChapterListItem _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSerial;
            _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final String _tmpInstruction;
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _tmpInstruction = null;
            } else {
              _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
            }
            final int _tmpPracticesCount;
            _tmpPracticesCount = _cursor.getInt(_cursorIndexOfPracticesCount);
            final int _tmpLessonsCount;
            _tmpLessonsCount = _cursor.getInt(_cursorIndexOfLessonsCount);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final boolean _tmpIsDownloaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIsDownloaded = _tmp != 0;
            final Boolean _tmpIsPremium;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            if (_tmp_1 == null) {
              _tmpIsPremium = null;
            } else {
              _tmpIsPremium = _tmp_1 != 0;
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAvailable);
            }
            if (_tmp_2 == null) {
              _tmpIsAvailable = null;
            } else {
              _tmpIsAvailable = _tmp_2 != 0;
            }
            final Boolean _tmpIsFinished;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFinished)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFinished);
            }
            if (_tmp_3 == null) {
              _tmpIsFinished = null;
            } else {
              _tmpIsFinished = _tmp_3 != 0;
            }
            final String _tmpTitleAlt;
            if (_cursor.isNull(_cursorIndexOfTitleAlt)) {
              _tmpTitleAlt = null;
            } else {
              _tmpTitleAlt = _cursor.getString(_cursorIndexOfTitleAlt);
            }
            final Boolean _tmpIsNew;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_4 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_4 != 0;
            }
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _result = new ChapterListItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpEpisodeId,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsDownloaded,_tmpIsPremium,_tmpIsAvailable,_tmpIsFinished,_tmpTitleAlt,_tmpIsNew,_tmpLangCode);
            final int _tmpLevelCompleted;
            _tmpLevelCompleted = _cursor.getInt(_cursorIndexOfLevelCompleted);
            _result.setLevelCompleted(_tmpLevelCompleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the raw is_level_completed int. A missing chapter row gives 0, which reads the same as
   * not completed.
   */
  @Override
  public int selectLevelCompleteWhere(final String chapterId) {
    final String _sql = "SELECT is_level_completed FROM chapter_list_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts only rows whose serving_count is exactly 1. Example: three questions in state CORRECT
   * with serving counts 1, 1 and 2 give 2.
   */
  @Override
  public int getAnsweredQuestionsCountByChapterId(final String chapterId,
      final QuestionAnswerState answerState) {
    final String _sql = "SELECT COUNT(*) FROM question WHERE chapter_id = ? AND answer_state = ? AND serving_count = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (answerState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __QuestionAnswerState_enumToString(answerState));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as the count above, returning the questions by ascending serial. For the same
   * arguments and data, the list size equals that count.
   */
  @Override
  public List<Question> getAnsweredQuestionsByChapterId(final String chapterId,
      final QuestionAnswerState answerState) {
    final String _sql = "SELECT * FROM question WHERE chapter_id = ? AND answer_state = ? AND serving_count = 1 ORDER BY serial ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (answerState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __QuestionAnswerState_enumToString(answerState));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Question _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        _item = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _item.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _item.setServingCount(_tmpServingCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same state filter as getNotAnsweredQuestionByChapterId. Which questions come back
   * depends entirely on the state passed, for example WRONG.
   */
  @Override
  public List<Question> getWrongQuestionByChapterId(final String chapterId,
      final QuestionAnswerState answerState) {
    final String _sql = "SELECT * FROM question WHERE chapter_id = ? AND answer_state = ? ORDER BY serial ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (answerState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __QuestionAnswerState_enumToString(answerState));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfAnswerState = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_state");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "total_points");
      final int _cursorIndexOfTopicsPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "topics_point");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Question _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final List<QuestionBody> _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = __jsonConverter.toQuestionBody(_tmp);
        final List<Hint> _tmpHints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHints);
        }
        _tmpHints = __jsonConverter.toHint(_tmp_1);
        final int _tmpSerial;
        _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
        final Integer _tmpDifficulty;
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _tmpDifficulty = null;
        } else {
          _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        final List<String> _tmpTopics;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTopics)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTopics);
        }
        _tmpTopics = __jsonConverter.toTopics(_tmp_2);
        final String _tmpChapterId;
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null;
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final int _tmpTotalPoints;
        _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final Stat _tmpTopicsPoint;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTopicsPoint)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTopicsPoint);
        }
        _tmpTopicsPoint = __jsonConverter.toTopicsPoint(_tmp_3);
        _item = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
        }
        _item.setAnswer(__jsonConverter.toAnswer(_tmp_4));
        final QuestionAnswerState _tmpAnswerState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
        _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
        _item.setAnswerState(_tmpAnswerState);
        final int _tmpServingCount;
        _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
        _item.setServingCount(_tmpServingCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every stored field of one article and returns null when the id is not stored.
   */
  @Override
  public Object selectReadingMaterialArticleOrNullWhereId(final String articleId,
      final Continuation<? super ReadingMaterialArticle> $completion) {
    final String _sql = "SELECT * FROM reading_material_articles WHERE id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReadingMaterialArticle>() {
      @Override
      public ReadingMaterialArticle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "topics");
          final int _cursorIndexOfCreatedAtUtcZulu = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "html_text");
          final int _cursorIndexOfCreatedAtUserReadableVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_human_readable");
          final int _cursorIndexOfCreatedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_millis");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final ReadingMaterialArticle _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final List<String> _tmpTopics;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTopics)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTopics);
            }
            _tmpTopics = __jsonConverter.toTopics(_tmp);
            final String _tmpCreatedAtUtcZulu;
            if (_cursor.isNull(_cursorIndexOfCreatedAtUtcZulu)) {
              _tmpCreatedAtUtcZulu = null;
            } else {
              _tmpCreatedAtUtcZulu = _cursor.getString(_cursorIndexOfCreatedAtUtcZulu);
            }
            final String _tmpHtmlText;
            if (_cursor.isNull(_cursorIndexOfHtmlText)) {
              _tmpHtmlText = null;
            } else {
              _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
            }
            final String _tmpCreatedAtUserReadableVersion;
            if (_cursor.isNull(_cursorIndexOfCreatedAtUserReadableVersion)) {
              _tmpCreatedAtUserReadableVersion = null;
            } else {
              _tmpCreatedAtUserReadableVersion = _cursor.getString(_cursorIndexOfCreatedAtUserReadableVersion);
            }
            final long _tmpCreatedAtMillis;
            // created_at_millis is read as a long, matching the bindLong used on insert, so values
            // beyond the int range survive.
            _tmpCreatedAtMillis = _cursor.getLong(_cursorIndexOfCreatedAtMillis);
            final Boolean _tmpIsNew;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsNew)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            }
            if (_tmp_1 == null) {
              _tmpIsNew = null;
            } else {
              _tmpIsNew = _tmp_1 != 0;
            }
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _result = new ReadingMaterialArticle(_tmpId,_tmpTitle,_tmpImageUrl,_tmpTopics,_tmpCreatedAtUtcZulu,_tmpHtmlText,_tmpCreatedAtUserReadableVersion,_tmpCreatedAtMillis,_tmpIsNew,_tmpLangCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The query returns every article in one language, newest first by created_at_millis. A null
   * languageCode matches nothing.
   */
  @Override
  public PagingSource<Integer, ReadingMaterialArticle> selectAllReadingMaterialArticlesAsPagingSourceWhereLanguage(
      final String languageCode) {
    // LimitOffsetPagingSource wraps this SQL with LIMIT and OFFSET for each page, so the ORDER BY
    // decides which articles land on which page.
    final String _sql = "\n"
            + "        SELECT * FROM reading_material_articles WHERE lang_code = ?\n"
            + "            ORDER BY created_at_millis DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    // The source watches reading_material_articles and invalidates itself when the table changes,
    // so the paging library asks for a new source after inserts or clears.
    return new LimitOffsetPagingSource<ReadingMaterialArticle>(_statement, __db, "reading_material_articles") {
      @Override
      protected List<ReadingMaterialArticle> convertRows(final Cursor cursor) {
        // convertRows is called with each loaded page's cursor. The paging source owns that cursor
        // and the statement, so this method neither closes nor releases them.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfTopics = CursorUtil.getColumnIndexOrThrow(cursor, "topics");
        final int _cursorIndexOfCreatedAtUtcZulu = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(cursor, "html_text");
        final int _cursorIndexOfCreatedAtUserReadableVersion = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_human_readable");
        final int _cursorIndexOfCreatedAtMillis = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_millis");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
        final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(cursor, "lang_code");
        final List<ReadingMaterialArticle> _result = new ArrayList<ReadingMaterialArticle>(cursor.getCount());
        while (cursor.moveToNext()) {
          final ReadingMaterialArticle _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImageUrl;
          if (cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
          }
          final List<String> _tmpTopics;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfTopics)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfTopics);
          }
          _tmpTopics = __jsonConverter.toTopics(_tmp);
          final String _tmpCreatedAtUtcZulu;
          if (cursor.isNull(_cursorIndexOfCreatedAtUtcZulu)) {
            _tmpCreatedAtUtcZulu = null;
          } else {
            _tmpCreatedAtUtcZulu = cursor.getString(_cursorIndexOfCreatedAtUtcZulu);
          }
          final String _tmpHtmlText;
          if (cursor.isNull(_cursorIndexOfHtmlText)) {
            _tmpHtmlText = null;
          } else {
            _tmpHtmlText = cursor.getString(_cursorIndexOfHtmlText);
          }
          final String _tmpCreatedAtUserReadableVersion;
          if (cursor.isNull(_cursorIndexOfCreatedAtUserReadableVersion)) {
            _tmpCreatedAtUserReadableVersion = null;
          } else {
            _tmpCreatedAtUserReadableVersion = cursor.getString(_cursorIndexOfCreatedAtUserReadableVersion);
          }
          final long _tmpCreatedAtMillis;
          _tmpCreatedAtMillis = cursor.getLong(_cursorIndexOfCreatedAtMillis);
          final Boolean _tmpIsNew;
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfIsNew)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfIsNew);
          }
          if (_tmp_1 == null) {
            _tmpIsNew = null;
          } else {
            _tmpIsNew = _tmp_1 != 0;
          }
          final String _tmpLangCode;
          if (cursor.isNull(_cursorIndexOfLangCode)) {
            _tmpLangCode = null;
          } else {
            _tmpLangCode = cursor.getString(_cursorIndexOfLangCode);
          }
          _item = new ReadingMaterialArticle(_tmpId,_tmpTitle,_tmpImageUrl,_tmpTopics,_tmpCreatedAtUtcZulu,_tmpHtmlText,_tmpCreatedAtUserReadableVersion,_tmpCreatedAtMillis,_tmpIsNew,_tmpLangCode);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Finds the article created just before the base one. The subquery fetches the base's
   * created_at_millis and the outer query takes the largest smaller value. Example: base at 300
   * with others at 200 and 100 returns the 200 article. Equal millis are skipped, there is no
   * language filter, and an unknown base id makes the subquery NULL, so the result is null.
   */
  @Override
  public Object selectNextReadingMaterialIdWhere(final String baseArticleId,
      final Continuation<? super RmaIdTitleTuple> $completion) {
    final String _sql = "\n"
            + "        SELECT id, title FROM reading_material_articles WHERE created_at_millis < (SELECT created_at_millis FROM reading_material_articles WHERE id = ?) ORDER BY created_at_millis DESC LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (baseArticleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseArticleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RmaIdTitleTuple>() {
      @Override
      public RmaIdTitleTuple call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfTitle = 1;
          final RmaIdTitleTuple _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result = new RmaIdTitleTuple(_tmpId,_tmpTitle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up the stored prev and next keys for one rma_id, or returns null.
   */
  @Override
  public Object selectRmaRemoteKeysWhereRmaId(final String rmaId,
      final Continuation<? super RmaRemoteKey> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM rma_remote_keys WHERE rma_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rmaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rmaId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RmaRemoteKey>() {
      @Override
      public RmaRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "rma_id");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_key");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "next_key");
          final RmaRemoteKey _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRmaId;
            if (_cursor.isNull(_cursorIndexOfRmaId)) {
              _tmpRmaId = null;
            } else {
              _tmpRmaId = _cursor.getString(_cursorIndexOfRmaId);
            }
            final Integer _tmpPrevKey;
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new RmaRemoteKey(_tmpRmaId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the stored account for the id or null. Its stat, progress and badges are decoded by
   * the converter.
   */
  @Override
  public Object selectUserAccountWhereUserId(final String userId,
      final Continuation<? super UserAccountResponse> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM user_accounts WHERE id = ?;\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAccountResponse>() {
      @Override
      public UserAccountResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
          final UserAccountResponse _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final Boolean _tmpPremium;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPremium)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPremium);
            }
            if (_tmp == null) {
              _tmpPremium = null;
            } else {
              _tmpPremium = _tmp != 0;
            }
            final Stat _tmpStat;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStat);
            }
            // stat is decoded with toTopicsPoint, the counterpart of the fromTopicsPoint call used
            // when the account was written.
            _tmpStat = __jsonConverter.toTopicsPoint(_tmp_1);
            final Progress _tmpProgress;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProgress);
            }
            _tmpProgress = __jsonConverter.getProgress(_tmp_2);
            final List<BadgesWithCount> _tmpBadges;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBadges)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBadges);
            }
            _tmpBadges = __jsonConverter.getListOfBadgeWithCount(_tmp_3);
            _result = new UserAccountResponse(_tmpUserId,_tmpName,_tmpImage,_tmpPoints,_tmpPremium,_tmpStat,_tmpProgress,_tmpBadges);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Maps each answer state to its constant name for storage and for query arguments. null maps to
   * null, which callers bind as SQL NULL.
   */
  private String __QuestionAnswerState_enumToString(final QuestionAnswerState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case PARTIALLY_CORRECT: return "PARTIALLY_CORRECT";
      case WRONG: return "WRONG";
      case CORRECT: return "CORRECT";
      case NOT_ANSWERED_YET: return "NOT_ANSWERED_YET";
      // Reached only if QuestionAnswerState gains a constant not listed here, so a new state must
      // be added to both converters.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The inverse of the method above, using an exact, case-sensitive match on the stored text; for
   * example, correct in lower case throws.
   */
  private QuestionAnswerState __QuestionAnswerState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "PARTIALLY_CORRECT": return QuestionAnswerState.PARTIALLY_CORRECT;
      case "WRONG": return QuestionAnswerState.WRONG;
      case "CORRECT": return QuestionAnswerState.CORRECT;
      case "NOT_ANSWERED_YET": return QuestionAnswerState.NOT_ANSWERED_YET;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Used only to bind query arguments in getLessonCountInQuestion. The question insert stores the
   * type column as plain text from getType(), so these names must equal that text for the count to
   * find rows.
   */
  private String __Type_enumToString(final Type _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case RESULT: return "RESULT";
      case LEARN_ONE_WORD: return "LEARN_ONE_WORD";
      case LEARN_MULTIPLE_WORD: return "LEARN_MULTIPLE_WORD";
      case LEARN_WORD_FROM_IMAGE: return "LEARN_WORD_FROM_IMAGE";
      case LEARN_SENTENCE_BUILDING: return "LEARN_SENTENCE_BUILDING";
      case LEARN_SENTENCE_BUILDING_OUTPUT: return "LEARN_SENTENCE_BUILDING_OUTPUT";
      case LEARN_SPELLING: return "LEARN_SPELLING";
      case LEARN_SPELLING_OUTPUT: return "LEARN_SPELLING_OUTPUT";
      case FILL_IN_GAPS_WITH_TEXT: return "FILL_IN_GAPS_WITH_TEXT";
      case WRITE_FROM_OPPOSITE_LANGUAGE: return "WRITE_FROM_OPPOSITE_LANGUAGE";
      case WRITE_AFTER_LISTENING: return "WRITE_AFTER_LISTENING";
      case FILL_IN_GAPS_AFTER_LISTENING: return "FILL_IN_GAPS_AFTER_LISTENING";
      case FILL_IN_GAPS_WITH_SOUND: return "FILL_IN_GAPS_WITH_SOUND";
      case SPEAK_ENGLISH_SENTENCE: return "SPEAK_ENGLISH_SENTENCE";
      case SPEAK_AFTER_LISTENING: return "SPEAK_AFTER_LISTENING";
      case LESSON: return "LESSON";
      case LESSON_COPY: return "LESSON_COPY";
      case KEEP_UP_CARD: return "KEEP_UP_CARD";
      case THUMBS_UP_CARD: return "THUMBS_UP_CARD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * No converter has to be supplied from outside, since __jsonConverter is created directly by
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
