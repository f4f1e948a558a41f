/*
 * Stores and reads paging keys for lessons and vocabulary in the lesson_and_vocabulary_remote_keys
 * table through Room. A batch insert writes rows with INSERT OR REPLACE. One delete removes the
 * rows of a single study type and finished flag, and another empties the table. One lookup returns
 * the single row matched by id, study type and finished flag, or null. Each operation is a suspend
 * function that hands a Callable to CoroutinesRoom.execute, which runs it and resumes the
 * continuation with the result. Study types cross the database boundary as their constant names
 * through the two private converters at the end.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.createCancellationSignal;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.lesson.study.StudyType;

import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonRemoteKeysDaoImpl implements LessonRemoteKeysDao {
  // Database that owns every statement below; all reads and writes here go through its
  // transactions.
  private final RoomDatabase __db;

  // Compiles the insert once and binds one entity per row. Columns are bound by 1-based position
  // in the order listed in the INSERT, so the bind order must follow that list.
  private final EntityInsertionAdapter<StudyLessonAndVocRemoteKeys> __insertAdapterOfStudyLessonAndVocRemoteKeys;

  // Prepared once and reused: each call acquires it, binds fresh arguments and must release it
  // afterwards so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfClearLessonRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfClearKeys;

  public LessonRemoteKeysDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStudyLessonAndVocRemoteKeys = new EntityInsertionAdapter<StudyLessonAndVocRemoteKeys>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing unique key overwrite it rather than
        // fail, so re-inserting keys for the same id updates them.
        return "INSERT OR REPLACE INTO `lesson_and_vocabulary_remote_keys` (`id`,`prev`,`next`,`studyType`,`is_finished`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StudyLessonAndVocRemoteKeys entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPrev() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPrev());
        }
        if (entity.getNext() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNext());
        }
        if (entity.getStudyType() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp;
          _tmp = __StudyType_enumToString(entity.getStudyType());
          statement.bindString(4, _tmp);
        }
        // The nullable finished flag is stored as an integer: true becomes 1, false becomes 0 and
        // null stays NULL.
        final Integer _tmp_1;
        if (entity.isFinished() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isFinished() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearLessonRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lesson_and_vocabulary_remote_keys WHERE studyType = ? AND is_finished = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lesson_and_vocabulary_remote_keys";
        return _query;
      }
    };
  }

  @Override
  public Object addAllLessonRemoteKeys(final List<StudyLessonAndVocRemoteKeys> keys,
      final Continuation<? super Unit> $completion) {
    // The explicit begin and end below wrap the whole list, so either every row in the batch is
    // written or none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
          try {
            __insertAdapterOfStudyLessonAndVocRemoteKeys.insert(keys);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Ending without setTransactionSuccessful, as happens when insert throws, rolls back
            // every row already inserted in this batch.
            __db.endTransaction();
          }
        }
    }, $completion);
  }

  @Override
  public Object clearLessonRemoteKeys(final boolean studyFinished, final StudyType studyType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLessonRemoteKeys.acquire();
        int _argIndex = 1;
        // A null study type binds NULL, and since studyType = NULL is never true in SQL, the
        // delete then removes no rows.
        if (studyType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          final String _tmp;
          _tmp = __StudyType_enumToString(studyType);
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Booleans match the stored 1/0 form, e.g. studyFinished true deletes only rows with
        // is_finished = 1.
        final int _tmp_1 = studyFinished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            // Release runs after the transaction ends, even on failure, so the shared statement is
            // not left held.
            __preparedStmtOfClearLessonRemoteKeys.release(_stmt);
          }
        }
    }, $completion);
  }

  @Override
  public Object clearKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Binds no arguments, so it deletes every row in the table regardless of study type or
        // finished state.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearKeys.acquire();
        __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            __preparedStmtOfClearKeys.release(_stmt);
          }
        }
    }, $completion);
  }

  @Override
  public Object getLessonRemoteKeys(final String _categoryId, final StudyType studyType,
      final boolean studyFinished,
      final Continuation<? super StudyLessonAndVocRemoteKeys> $completion) {
    final String _sql = "SELECT * FROM lesson_and_vocabulary_remote_keys WHERE id = ? AND studyType = ? AND is_finished = ?";
    // The second argument is the number of placeholders; all three are bound before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (_categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _categoryId);
    }
    _argIndex = 2;
    if (studyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp;
      _tmp = __StudyType_enumToString(studyType);
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final int _tmp_1 = studyFinished ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Lets a cancelled coroutine abort the running query; the false flag passed next means the
    // read runs without a transaction.
    final CancellationSignal _cancellationSignal = createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StudyLessonAndVocRemoteKeys>() {
      @Override
      public StudyLessonAndVocRemoteKeys call() {
        final Cursor _cursor = query(__db, _statement, false, _cancellationSignal);
        try {
          // Each lookup throws if the result lacks that column, so a schema without one of these
          // names fails here rather than reading the wrong field.
          final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrev = getColumnIndexOrThrow(_cursor, "prev");
          final int _cursorIndexOfNext = getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfStudyType = getColumnIndexOrThrow(_cursor, "studyType");
          final int _cursorIndexOfFinished = getColumnIndexOrThrow(_cursor, "is_finished");
          final StudyLessonAndVocRemoteKeys _result;
          // Only the first row is read; with no matching row the method returns null.
          if (_cursor.moveToFirst()) {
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
            final StudyType _tmpStudyType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStudyType);
            // The converter maps null text to a null type and throws on any text other than the
            // three known names.
            _tmpStudyType = __StudyType_stringToEnum(_tmp);
            final Boolean _tmpIsFinished;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFinished)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
            }
            // Any nonzero stored value means true, so 1 gives true, 0 gives false and NULL gives
            // null.
            if (_tmp_1 == null) {
              _tmpIsFinished = null;
            } else {
              _tmpIsFinished = _tmp_1 != 0;
            }
            _result = new StudyLessonAndVocRemoteKeys(_tmpId,_tmpPrev,_tmpNext,_tmpStudyType,_tmpIsFinished);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every path, including when a column
          // lookup or conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps each of the three study types to its exact constant name; the default branch throws
  // IllegalArgumentException for any other value.
  private String __StudyType_enumToString(final StudyType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case Lessons: return "Lessons";
      case Vocabulary: return "Vocabulary";
      case Alphabet: return "Alphabet";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the encoder. Matching is exact and case-sensitive, so lower-case "lessons" throws
  // instead of returning Lessons.
  private StudyType __StudyType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "Lessons": return StudyType.Lessons;
      case "Vocabulary": return StudyType.Vocabulary;
      case "Alphabet": return StudyType.Alphabet;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because the enum mapping is done inline by the private converters rather
  // than by separate converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
