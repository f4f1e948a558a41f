/*
 * Stores and reads per-chapter answer records in the answer_history table through Room. The
 * constructor builds one insert adapter and one shared delete statement, and the methods below
 * reuse them. insert is a suspend call, while the delete and the full-history read block the
 * calling thread. getLastAnswerHistory returns a Flow that queries the table again each time it
 * changes. Both reads go through read, which maps cursor rows to AnswerHistory and decides whether
 * the query is released.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.history.domain.AnswerHistory;

/** Room implementation of AnswerHistoryDao over the answer_history table (one row per answer). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerHistoryDaoImpl implements AnswerHistoryDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes on a unique or primary key replaces the
  // stored one instead of failing.
  private final EntityInsertionAdapter<AnswerHistory> __insertionAdapterOfAnswerHistory;

  // One compiled DELETE shared across calls; each use must acquire it and release it afterwards so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearAnswerHistoryByChapterId;

  public AnswerHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswerHistory = new EntityInsertionAdapter<AnswerHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `answer_history` (`time`,`is_correct`,`chapter_id`,`should_count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AnswerHistory value) {
        statement.bindLong(1, value.getTime());
        // Booleans are stored as 1 or 0, and read turns any non-zero value back into true.
        statement.bindLong(2, value.isCorrect() ? 1 : 0);
        statement.bindString(3, value.getChapterId());
        statement.bindLong(4, value.getShouldCount() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearAnswerHistoryByChapterId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM answer_history WHERE chapter_id = ?";
      }
    };
  }

  @Override
  public Object insert(final AnswerHistory answerHistory, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable inside a transaction on Room's coroutine executor, and the
    // caller suspends until the insert commits or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnswerHistory.insert(answerHistory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void clearAnswerHistoryByChapterId(final String chapterId) {
    // Blocking method, so Room rejects a call made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAnswerHistoryByChapterId.acquire();
    _stmt.bindString(1, chapterId);
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the delete fails.
      __preparedStmtOfClearAnswerHistoryByChapterId.release(_stmt);
    }
  }

  @Override
  public Flow<List<AnswerHistory>> getLastAnswerHistory(final int limit, final String chapterID) {
    // Example: limit 3 gives the three newest answers for the chapter, newest first; SQLite treats
    // a negative LIMIT as no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM answer_history WHERE chapter_id = ? ORDER BY time DESC LIMIT ?", 2);
    _statement.bindString(1, chapterID);
    _statement.bindLong(2, limit);
    // Emits again whenever answer_history changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"answer_history"}, new Callable<List<AnswerHistory>>() {
      @Override
      public List<AnswerHistory> call() {
        // Passes release false because the flow runs this same query again for every emission; the
        // statement is released only when the Callable is finalized.
        return read(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AnswerHistory> getAllAnswerHistoryByChapterId(final String chapterID) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM answer_history WHERE chapter_id = ? ORDER BY time DESC", 1);
    _statement.bindString(1, chapterID);
    // One-shot read, so read releases the statement as soon as the cursor is closed.
    return read(_statement, true);
  }

  private List<AnswerHistory> read(final RoomSQLiteQuery _statement, final boolean release) {
    // A chapter with no rows gives an empty list, never null.
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of reading the wrong data.
      final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsCorrect = getColumnIndexOrThrow(_cursor, "is_correct");
      final int _cursorIndexOfChapterId = getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfShouldCount = getColumnIndexOrThrow(_cursor, "should_count");
      final List<AnswerHistory> _result = new ArrayList<AnswerHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AnswerHistory(_cursor.getLong(_cursorIndexOfTime), _cursor.getInt(_cursorIndexOfIsCorrect) != 0,
            _cursor.getString(_cursorIndexOfChapterId), _cursor.getInt(_cursorIndexOfShouldCount) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      // Flow queries keep their statement for later runs, so only one-shot callers ask for the
      // release here.
      if (release) {
        _statement.release();
      }
    }
  }

  // AnswerHistory needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
