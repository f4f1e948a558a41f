/*
 * Keeps one count per event name and date in learning_event using Room's pooled statements. Every
 * method blocks its caller: writes run in their own transaction, and both reads share read, which
 * maps rows and returns the query to Room's pool. insertEvent replaces a row it clashes with,
 * while updateAppEvent changes only the count of a row already matching name and date and leaves
 * the table unchanged when none does.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.history.domain.LearningEvent;

/** Room implementation of AppEventDao over the learning_event table (one count per event and day). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearningEventDaoImpl implements AppEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LearningEvent> __insertionAdapterOfLearningEvent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppEvent;

  public LearningEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once; OR REPLACE means an event clashing with a stored row on a unique constraint
    // overwrites that row instead of failing.
    this.__insertionAdapterOfLearningEvent = new EntityInsertionAdapter<LearningEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `learning_event` (`event_name`,`date`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LearningEvent value) {
        statement.bindString(1, value.getName());
        statement.bindLong(2, value.getDate());
        statement.bindLong(3, value.getCount());
      }
    };
    // One compiled UPDATE, borrowed and handed back on each updateAppEvent call.
    this.__preparedStmtOfUpdateAppEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE learning_event SET count = ? WHERE event_name = ? AND date = ?";
      }
    };
  }

  @Override
  public void insertEvent(final LearningEvent learningEvent) {
    // Room throws here when the call comes from inside a suspending transaction, because this
    // blocking method opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLearningEvent.insert(learningEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAppEvent(final String name, final long date, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppEvent.acquire();
    // Bind indexes follow the SQL: count first, then name, then date.
    _stmt.bindLong(1, count);
    _stmt.bindString(2, name);
    _stmt.bindLong(3, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement goes back even when the
      // update throws.
      __preparedStmtOfUpdateAppEvent.release(_stmt);
    }
  }

  @Override
  public LearningEvent getAppEvent(final String eventName, final long date) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM learning_event WHERE event_name = ? AND date = ?", 2);
    _statement.bindString(1, eventName);
    _statement.bindLong(2, date);
    final List<LearningEvent> _rows = read(_statement);
    // Reads every match and hands back the first one, or null when nothing matches.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<LearningEvent> getEventsByEventNameSortByDate(final String eventName) {
    // Newest date first; an event name with no rows gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM learning_event WHERE event_name = ? ORDER BY date DESC", 1);
    _statement.bindString(1, eventName);
    return read(_statement);
  }

  private List<LearningEvent> read(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory, so it stays open until the finally block closes it.
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCount = getColumnIndexOrThrow(_cursor, "count");
      final List<LearningEvent> _result = new ArrayList<LearningEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LearningEvent(_cursor.getString(_cursorIndexOfName), _cursor.getLong(_cursorIndexOfDate),
            _cursor.getInt(_cursorIndexOfCount)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the query back to Room's pool; each statement passed to read is usable once.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
