/*
 * Persists and reads two tables through a Room database: page-key rows in spoken_english_page_data
 * and chapter rows in chapter_list_item. Write and delete methods run as suspending calls inside a
 * write transaction. Single-row reads map one cursor row into a model object by hand. The two
 * chapter list queries return PagingSource objects that refresh themselves when chapter_list_item
 * changes. Every method takes the same RoomDatabase from the constructor, and each pooled query or
 * shared statement is released in a finally block after use, so it can be reused.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import normeno.learning.data.remote.dto.question.ChapterListItem;
import normeno.learning.data.remote.dto.question.SpokenEnglishPageData;

/**
 * Implements SpokenEnglishDao with hand-written binding and cursor mapping. No type converters are
 * involved, so each Boolean is stored as an INTEGER 1 or 0 (or NULL), and each String or int is
 * bound directly.
 */
@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class SpokenEnglishDaoImpl implements SpokenEnglishDao {
  // The single database all statements, transactions and queries go through; the adapters and
  // shared statements below are created against it and must not outlive it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE for page-key rows; insertAllKeys is its only user here.
  private final EntityInsertionAdapter<SpokenEnglishPageData> __insertionAdapterOfSpokenEnglishPageData;

  // Builds and binds the INSERT OR REPLACE for chapter rows; insertAllChapter is its only user
  // here.
  private final EntityInsertionAdapter<ChapterListItem> __insertionAdapterOfChapterListItem;

  // Reusable compiled DELETE for one episode's chapters with a given finished flag. Callers must
  // acquire it, bind both arguments and release it when done.
  private final SharedSQLiteStatement __preparedStmtOfClearChapters;

  // Reusable compiled DELETE with no arguments that empties spoken_english_page_data.
  private final SharedSQLiteStatement __preparedStmtOfClearAllPagedData;

  // Reusable compiled DELETE that removes page-key rows by their is_finished value, leaving the
  // other group untouched.
  private final SharedSQLiteStatement __preparedStmtOfClearSpokenEnglishRemoteKeys;

  // Creates every adapter and shared statement once, up front. Each object compiles its SQL lazily
  // on first use, so building them here does no database work.
  public SpokenEnglishDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Maps a SpokenEnglishPageData onto four positional parameters, in the same order as the
    // column list in createQuery.
    this.__insertionAdapterOfSpokenEnglishPageData = new EntityInsertionAdapter<SpokenEnglishPageData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the stored row instead
        // of failing the batch. Inserting the same id twice therefore keeps only the latest
        // values.
        return "INSERT OR REPLACE INTO `spoken_english_page_data` (`id`,`prev`,`next`,`is_finished`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpokenEnglishPageData value) {
        // Nullable fields are bound with bindNull, because bindString and bindLong need a real
        // value. Unboxing a null Integer for bindLong would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPrev() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPrev());
        }
        if (value.getNext() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNext());
        }
        // The finished flag has three states. Boolean.TRUE is bound as 1, Boolean.FALSE as 0 and
        // null as SQL NULL. remoteKeysChapterId reverses this, reading any non-zero value as true.
        final Integer _tmp;
        if (value.isFinished() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFinished() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    // Maps a ChapterListItem onto the 17 placeholders. Parameter indexes 1 through 17 must stay in
    // step with the column order written in createQuery.
    this.__insertionAdapterOfChapterListItem = new EntityInsertionAdapter<ChapterListItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders. Adding a column means updating this list,
        // the bind indexes below and each cursor mapping further down.
        return "INSERT OR REPLACE INTO `chapter_list_item` (`id`,`title`,`serial`,`day`,`episode_id`,`instruction`,`practices_count`,`lessons_count`,`points`,`is_downloaded`,`is_premium`,`is_available`,`is_finished`,`title_alt`,`is_new`,`lang_code`,`is_level_completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterListItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // serial, day, the counts and points are bound without null checks, so their getters
        // return primitives and these columns always receive a number.
        stmt.bindLong(3, value.getSerial());
        stmt.bindLong(4, value.getDay());
        if (value.getEpisodeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeId());
        }
        if (value.getInstruction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstruction());
        }
        stmt.bindLong(7, value.getPracticesCount());
        stmt.bindLong(8, value.getLessonsCount());
        stmt.bindLong(9, value.getPoints());
        // isDownloaded is a primitive boolean, so it is always stored as 1 or 0 and never NULL,
        // unlike the nullable flags that follow.
        final int _tmp;
        _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // isPremium is nullable. Stored NULL matches neither is_premium = 0 nor is_premium = 1 in
        // the lastReadingChapter queries.
        final Integer _tmp_1;
        if (value.isPremium() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPremium() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isAvailable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isAvailable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isFinished() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isFinished() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getTitleAlt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitleAlt());
        }
        final Integer _tmp_4;
        if (value.isNew() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isNew() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        if (value.getLangCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLangCode());
        }
        // The level-completed value is written like the other ints. On read it does not go through
        // the constructor; it is applied afterwards with setLevelCompleted.
        stmt.bindLong(17, value.getLevelCompleted());
      }
    };
    // Both arguments are needed. For example, episodeId "e1" with isFinished true deletes only the
    // finished chapters of e1 and leaves its unfinished ones.
    this.__preparedStmtOfClearChapters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_list_item WHERE episode_id = ? AND is_finished = ?";
        return _query;
      }
    };
    // Removes every page-key row whatever its finished state; compare
    // clearSpokenEnglishRemoteKeys, which removes only one group.
    this.__preparedStmtOfClearAllPagedData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spoken_english_page_data";
        return _query;
      }
    };
    // This deletes from spoken_english_page_data, the same table insertAllKeys fills. It does not
    // touch chapter_list_item.
    this.__preparedStmtOfClearSpokenEnglishRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spoken_english_page_data WHERE is_finished = ?";
        return _query;
      }
    };
  }

  // Suspends until every page-key row is written. The true flag tells CoroutinesRoom the work is
  // transactional, so it runs on Room's transaction executor rather than the caller's thread.
  @Override
  public Object insertAllKeys(final List<SpokenEnglishPageData> episodes,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wraps the whole list in one transaction. Either all rows are written or, if any insert
        // throws, none are, because endTransaction without setTransactionSuccessful rolls back.
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn on the adapter's one statement. An empty
          // list runs no inserts and the transaction still commits.
          __insertionAdapterOfSpokenEnglishPageData.insert(episodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same pattern as insertAllKeys, but for chapter rows. All items in the list land in one
  // transaction, and a row with a conflicting key is replaced.
  @Override
  public Object insertAllChapter(final List<ChapterListItem> episodes,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChapterListItem.insert(episodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete of the chapters that match both an episode id and a finished state. It
  // returns Unit and does not report how many rows were removed.
  @Override
  public Object clearChapters(final String episodeId, final boolean isFinished,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChapters.acquire();
        int _argIndex = 1;
        // A null episodeId is bound as NULL. In SQL, episode_id = NULL is never true, so a null id
        // deletes nothing.
        if (episodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, episodeId);
        }
        _argIndex = 2;
        // The Kotlin boolean is converted to the same 1 or 0 encoding the insert adapter uses, so
        // the comparison matches rows written by insertAllChapter.
        final int _tmp = isFinished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The statement is acquired and bound before the transaction begins. Only
        // executeUpdateDelete runs inside it, so a failure there is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction comes first, then the statement is released. Releasing in finally
          // returns the shared statement even when the delete throws, so the next caller can
          // acquire it.
          __db.endTransaction();
          __preparedStmtOfClearChapters.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending delete that empties spoken_english_page_data in one transaction and releases the
  // shared statement afterwards.
  @Override
  public Object clearAllPagedData(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPagedData.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllPagedData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending delete limited to page-key rows with the given finished state. For example, false
  // removes rows stored with 0 and keeps rows with 1 or NULL.
  @Override
  public Object clearSpokenEnglishRemoteKeys(final boolean isFinished,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSpokenEnglishRemoteKeys.acquire();
        int _argIndex = 1;
        // The one placeholder gets 1 or 0. Rows whose is_finished is NULL are never removed by
        // this method.
        final int _tmp = isFinished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSpokenEnglishRemoteKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending lookup of one page-key row by id and finished state. It returns null when no row
  // matches, including when chapterId is null.
  @Override
  public Object remoteKeysChapterId(final String chapterId, final boolean isFinished,
      Continuation<? super SpokenEnglishPageData> $completion) {
    // The query and its bindings are prepared on the caller's thread, outside the callable. The
    // callable then only executes and maps.
    final String _sql = "SELECT * FROM spoken_english_page_data WHERE id = ? AND is_finished = ?";
    // Takes a pooled query object sized for two arguments. It is given back with release in the
    // callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    final int _tmp = isFinished ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The cancellation signal lets CoroutinesRoom abort the running SQLite query if the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed for this read-only query. The callable's result is
    // handed to the suspended caller through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SpokenEnglishPageData>() {
      @Override
      public SpokenEnglishPageData call() throws Exception {
        // The final null argument means this read uses no extra cancellation signal at the cursor
        // level.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before reading. getColumnIndexOrThrow
          // throws if the table lacks a column, rather than reading a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final SpokenEnglishPageData _result;
          // Only the first row is mapped. If several rows share the id and flag, the others are
          // ignored, and if none match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpPrev;
            if (_cursor.isNull(_cursorIndexOfPrev)) {
              _tmpPrev = null;
            } else {
              _tmpPrev = _cursor.getInt(_cursorIndexOfPrev);
            }
            final Integer _tmpNext;
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getInt(_cursorIndexOfNext);
            }
            // Decodes the tri-state flag. NULL becomes null, 0 becomes false and any other integer
            // becomes true, so a stored 2 would read back as true.
            final Boolean _tmpIsFinished;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFinished)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinished);
            }
            if (_tmp_1 == null) {
              _tmpIsFinished = null;
            } else {
              _tmpIsFinished = _tmp_1 != 0;
            }
            _result = new SpokenEnglishPageData(_tmpId,_tmpPrev,_tmpNext,_tmpIsFinished);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a PagingSource over one episode's finished chapters in ascending serial order. The
  // caller's pager decides the page size; this method only supplies the query and row mapping.
  @Override
  public PagingSource<Integer, ChapterListItem> getAllFinishedChapter(final String episodeId) {
    // is_finished = 1 matches only rows stored as true; rows with NULL or 0 are excluded. A null
    // episodeId matches no rows.
    final String _sql = "SELECT * FROM chapter_list_item WHERE episode_id = ? and is_finished = 1 ORDER by serial ASC";
    // The bound query object is passed to the paging source, which keeps using it for every page
    // load.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // LimitOffsetPagingSource runs the query with LIMIT and OFFSET per page. It watches
    // chapter_list_item, so any write or delete on that table through this database invalidates it
    // and forces a reload.
    return new LimitOffsetPagingSource<ChapterListItem>(_statement, __db, "chapter_list_item") {
      @Override
      protected List<ChapterListItem> convertRows(Cursor cursor) {
      // convertRows is called once per loaded page with a cursor over just that page's rows. The
      // indexes are resolved again for each page.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
      final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(cursor, "practices_count");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(cursor, "lessons_count");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "is_downloaded");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(cursor, "is_premium");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "is_available");
      final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(cursor, "is_finished");
      final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(cursor, "title_alt");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(cursor, "lang_code");
      final int _cursorIndexOfLevelCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_level_completed");
      // The list is presized to the number of rows in this page's cursor. For example, a page of
      // 20 rows allocates room for exactly 20.
      final List<ChapterListItem> _result = new ArrayList<ChapterListItem>(cursor.getCount());
      // moveToNext starts before the first row, so every row of the page is visited once. Rows are
      // added in cursor order, which keeps the ascending serial order from the query.
      while(cursor.moveToNext()) {
        final ChapterListItem _item;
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
        final int _tmpSerial;
        _tmpSerial = cursor.getInt(_cursorIndexOfSerial);
        final int _tmpDay;
        _tmpDay = cursor.getInt(_cursorIndexOfDay);
        final String _tmpEpisodeId;
        if (cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = cursor.getString(_cursorIndexOfEpisodeId);
        }
        final String _tmpInstruction;
        if (cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = cursor.getString(_cursorIndexOfInstruction);
        }
        final int _tmpPracticesCount;
        _tmpPracticesCount = cursor.getInt(_cursorIndexOfPracticesCount);
        final int _tmpLessonsCount;
        _tmpLessonsCount = cursor.getInt(_cursorIndexOfLessonsCount);
        final int _tmpPoints;
        _tmpPoints = cursor.getInt(_cursorIndexOfPoints);
        // is_downloaded has no null check, so it always maps to a plain boolean, with any non-zero
        // value read as true.
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        final Boolean _tmpIsPremium;
        final Integer _tmp_1;
        if (cursor.isNull(_cursorIndexOfIsPremium)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(_cursorIndexOfIsPremium);
        }
        if (_tmp_1 == null) {
          _tmpIsPremium = null;
        } else {
          _tmpIsPremium = _tmp_1 != 0;
        }
        final Boolean _tmpIsAvailable;
        final Integer _tmp_2;
        if (cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp_2 == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp_2 != 0;
        }
        final Boolean _tmpIsFinished;
        final Integer _tmp_3;
        if (cursor.isNull(_cursorIndexOfIsFinished)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = cursor.getInt(_cursorIndexOfIsFinished);
        }
        if (_tmp_3 == null) {
          _tmpIsFinished = null;
        } else {
          _tmpIsFinished = _tmp_3 != 0;
        }
        final String _tmpTitleAlt;
        if (cursor.isNull(_cursorIndexOfTitleAlt)) {
          _tmpTitleAlt = null;
        } else {
          _tmpTitleAlt = cursor.getString(_cursorIndexOfTitleAlt);
        }
        final Boolean _tmpIsNew;
        final Integer _tmp_4;
        if (cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_4 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_4 != 0;
        }
        final String _tmpLangCode;
        if (cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = cursor.getString(_cursorIndexOfLangCode);
        }
        // The constructor takes sixteen values. The level-completed column is not among them and
        // must be set on the built object before it is added.
        _item = new ChapterListItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpEpisodeId,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsDownloaded,_tmpIsPremium,_tmpIsAvailable,_tmpIsFinished,_tmpTitleAlt,_tmpIsNew,_tmpLangCode);
        final int _tmpLevelCompleted;
        _tmpLevelCompleted = cursor.getInt(_cursorIndexOfLevelCompleted);
        // Applied after construction so that the value read from is_level_completed is not lost;
        // without this line the item would keep whatever default the class gives it.
        _item.setLevelCompleted(_tmpLevelCompleted);
        _result.add(_item);
      }
      return _result;
      }
    };
  }

  // The unfinished counterpart of getAllFinishedChapter. It uses the same mapping and ordering,
  // differing only in the is_finished filter.
  @Override
  public PagingSource<Integer, ChapterListItem> getAllNotFinishedChapter(final String episodeId) {
    // is_finished = 0 matches only rows stored as false. A chapter whose flag is NULL appears in
    // neither this list nor the finished one.
    final String _sql = "SELECT * FROM chapter_list_item WHERE episode_id = ? and is_finished = 0 ORDER by serial ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // This source is also tied to chapter_list_item. For example, insertAllChapter or
    // clearChapters invalidates it and the list reloads.
    return new LimitOffsetPagingSource<ChapterListItem>(_statement, __db, "chapter_list_item") {
      @Override
      protected List<ChapterListItem> convertRows(Cursor cursor) {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
      final int _cursorIndexOfPracticesCount = CursorUtil.getColumnIndexOrThrow(cursor, "practices_count");
      final int _cursorIndexOfLessonsCount = CursorUtil.getColumnIndexOrThrow(cursor, "lessons_count");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "is_downloaded");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(cursor, "is_premium");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "is_available");
      final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(cursor, "is_finished");
      final int _cursorIndexOfTitleAlt = CursorUtil.getColumnIndexOrThrow(cursor, "title_alt");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(cursor, "lang_code");
      final int _cursorIndexOfLevelCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_level_completed");
      final List<ChapterListItem> _result = new ArrayList<ChapterListItem>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ChapterListItem _item;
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
        final int _tmpSerial;
        _tmpSerial = cursor.getInt(_cursorIndexOfSerial);
        final int _tmpDay;
        _tmpDay = cursor.getInt(_cursorIndexOfDay);
        final String _tmpEpisodeId;
        if (cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = cursor.getString(_cursorIndexOfEpisodeId);
        }
        final String _tmpInstruction;
        if (cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = cursor.getString(_cursorIndexOfInstruction);
        }
        final int _tmpPracticesCount;
        _tmpPracticesCount = cursor.getInt(_cursorIndexOfPracticesCount);
        final int _tmpLessonsCount;
        _tmpLessonsCount = cursor.getInt(_cursorIndexOfLessonsCount);
        final int _tmpPoints;
        _tmpPoints = cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpIsDownloaded;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIsDownloaded = _tmp != 0;
        final Boolean _tmpIsPremium;
        final Integer _tmp_1;
        if (cursor.isNull(_cursorIndexOfIsPremium)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(_cursorIndexOfIsPremium);
        }
        if (_tmp_1 == null) {
          _tmpIsPremium = null;
        } else {
          _tmpIsPremium = _tmp_1 != 0;
        }
        final Boolean _tmpIsAvailable;
        final Integer _tmp_2;
        if (cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp_2 == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp_2 != 0;
        }
        final Boolean _tmpIsFinished;
        final Integer _tmp_3;
        if (cursor.isNull(_cursorIndexOfIsFinished)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = cursor.getInt(_cursorIndexOfIsFinished);
        }
        if (_tmp_3 == null) {
          _tmpIsFinished = null;
        } else {
          _tmpIsFinished = _tmp_3 != 0;
        }
        final String _tmpTitleAlt;
        if (cursor.isNull(_cursorIndexOfTitleAlt)) {
          _tmpTitleAlt = null;
        } else {
          _tmpTitleAlt = cursor.getString(_cursorIndexOfTitleAlt);
        }
        final Boolean _tmpIsNew;
        final Integer _tmp_4;
        if (cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = cursor.getInt(_cursorIndexOfIsNew);
        }
        if (_tmp_4 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_4 != 0;
        }
        final String _tmpLangCode;
        if (cursor.isNull(_cursorIndexOfLangCode)) {
          _tmpLangCode = null;
        } else {
          _tmpLangCode = cursor.getString(_cursorIndexOfLangCode);
        }
        _item = new ChapterListItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpEpisodeId,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsDownloaded,_tmpIsPremium,_tmpIsAvailable,_tmpIsFinished,_tmpTitleAlt,_tmpIsNew,_tmpLangCode);
        final int _tmpLevelCompleted;
        _tmpLevelCompleted = cursor.getInt(_cursorIndexOfLevelCompleted);
        _item.setLevelCompleted(_tmpLevelCompleted);
        _result.add(_item);
      }
      return _result;
      }
    };
  }

  // Blocking read returning the chapter to continue in an episode: the lowest-serial chapter that
  // is unfinished, available and not premium. It returns null when none qualifies.
  @Override
  public ChapterListItem lastReadingChapter(final String episodeId) {
    // Example: serial 1 finished, serial 2 premium, serial 3 available, not premium and unfinished
    // gives serial 3. Rows with NULL in is_available or is_premium never match.
    final String _sql = "SELECT * FROM chapter_list_item where episode_id = ? AND is_finished = 0 AND is_available = 1 AND is_premium = 0 ORDER BY serial ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Throws if called from inside a suspending transaction, since this blocking query would run
    // on the current thread and could clash with that transaction.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread. Unlike the suspending methods, it is not moved
    // onto a background executor here.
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
      // LIMIT 1 means at most one row. An empty cursor yields null instead of an exception.
      if(_cursor.moveToFirst()) {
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
        // Built from the first row's sixteen constructor values, after which the level-completed
        // value is applied separately.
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

  // Like lastReadingChapter, but premium chapters also qualify. It is a blocking read of the
  // lowest-serial unfinished chapter that is available or premium.
  @Override
  public ChapterListItem lastReadingChapterIncludingPremium(final String episodeId) {
    // Using the lastReadingChapter example, serial 2 (premium, unfinished) now matches, so it is
    // returned before serial 3. A premium chapter qualifies even if is_available is 0.
    final String _sql = "SELECT * FROM chapter_list_item where episode_id = ? and is_finished = 0 AND (is_available = 1 OR is_premium = 1) ORDER BY serial ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Same guard as lastReadingChapter: this blocking read must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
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
      if(_cursor.moveToFirst()) {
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
        // The mapping is identical to lastReadingChapter, so a column change must be made in both,
        // as well as in the paging mappers.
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

  // Blocking read of the id of the episode_detail_item row titled SPOKEN_ENGLISH, a table this
  // class never writes. It returns null if there is no such row or its id is NULL.
  @Override
  public String getSpokenEpisodeId() {
    final String _sql = "SELECT id FROM episode_detail_item where title = 'SPOKEN_ENGLISH'";
    // Zero arguments, since the title is a literal in the SQL, so nothing is bound before the
    // query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only column 0 (id) is selected and only the first row is read. With several matching rows
      // and no ORDER BY, which id is returned is not defined.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed by this class, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
