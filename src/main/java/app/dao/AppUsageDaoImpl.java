/*
 * Records and reads per-date app usage rows (date, resume time and total duration) in
 * app_usage_time. Writes use INSERT OR REPLACE, so a row that conflicts on a unique or primary key
 * overwrites the stored one. Every call blocks the calling thread, and the two queries share read,
 * which maps the rows and releases the statement each time.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.history.domain.AppUsageTime;

/** Room implementation of AppUsageDao over the app_usage_time table (one row per day). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppUsageDaoImpl implements AppUsageDao {
  private final RoomDatabase __db;

  // Binds date, resume time and duration in that order to the three placeholders of the INSERT OR
  // REPLACE.
  private final EntityInsertionAdapter<AppUsageTime> __insertionAdapterOfAppUsageTime;

  public AppUsageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppUsageTime = new EntityInsertionAdapter<AppUsageTime>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_usage_time` (`date`,`on_resume_time`,`total_duration`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppUsageTime value) {
        statement.bindLong(1, value.getDate());
        statement.bindLong(2, value.getOnResumeTime());
        statement.bindLong(3, value.getDuration());
      }
    };
  }

  @Override
  public void insertAppUsageTime(final AppUsageTime appUsageTime) {
    // Blocking write, so Room rejects it from inside a suspending transaction; the transaction
    // rolls back if the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppUsageTime.insert(appUsageTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppUsageTime getCurrentAppUsage(final long date) {
    // LIMIT 1 keeps at most one row; if several rows share the date, which one is returned is not
    // fixed because there is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_usage_time WHERE date = ? LIMIT 1", 1);
    _statement.bindLong(1, date);
    final List<AppUsageTime> _rows = read(_statement);
    // Returns null when nothing is stored for that date.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<AppUsageTime> getAppUsage(final long fromDate, final long toDate) {
    // Both bounds are inclusive and the newest date comes first; if fromDate is greater than
    // toDate, no row matches and the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_usage_time WHERE date >= ? AND date <= ? ORDER BY date DESC", 2);
    _statement.bindLong(1, fromDate);
    _statement.bindLong(2, toDate);
    return read(_statement);
  }

  private List<AppUsageTime> read(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOnResumeTime = getColumnIndexOrThrow(_cursor, "on_resume_time");
      final int _cursorIndexOfDuration = getColumnIndexOrThrow(_cursor, "total_duration");
      // Sized from the cursor's row count, so the list never has to grow while rows are added.
      final List<AppUsageTime> _result = new ArrayList<AppUsageTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AppUsageTime(_cursor.getLong(_cursorIndexOfDate), _cursor.getLong(_cursorIndexOfOnResumeTime),
            _cursor.getLong(_cursorIndexOfDuration)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Both callers build a fresh statement for each call, so read always returns it to the pool.
      _statement.release();
    }
  }

  // AppUsageTime needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
