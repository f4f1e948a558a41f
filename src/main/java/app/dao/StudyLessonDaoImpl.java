/*
 * Stores and reads rows of the study_lesson_and_voc_data table as MoreStudyItem objects through
 * Room. The constructor builds one insertion adapter and three reusable update and delete
 * statements, and all of them share the single database handle. The suspending methods hand their
 * work to CoroutinesRoom.execute. updateLesson runs on the caller's thread, and getPagedLessons
 * returns a PagingSource that runs its query only when pages are loaded. StudyType is stored as
 * its name text through two private converters and booleans as 1 or 0, so every write, every WHERE
 * clause and every reader must use the same encoding. The same column-to-constructor mapping is
 * repeated in the insert binder and in all four readers, so a schema change has to be made in each
 * of them.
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

import app.lesson.study.StudyType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import normeno.learning.data.remote.dto.study.MoreStudyItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyLessonDaoImpl implements LessonDao {
  // The one database that every statement, transaction and query in this class runs against. It is
  // passed in at construction and never replaced.
  private final RoomDatabase __db;

  // Writes whole MoreStudyItem objects. Binding is position-based, so the order of the column list
  // in the SQL must match the bind indexes below.
  private final EntityInsertionAdapter<MoreStudyItem> __insertionAdapterOfMoreStudyItem;

  // Compiled once and reused. Callers must acquire it and then release it after use, because a
  // second caller cannot safely use the same bound statement at the same time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLesson;

  // Deletes rows by study type and finished flag. It is reused across calls in the same acquire
  // and release pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStudyType;

  // Deletes every row in the table, whatever its type or language.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement objects. SQL is compiled lazily by Room the first time each
  // statement is acquired, so construction does no database work.
  public StudyLessonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and a binder; the base class loops over the items and
    // runs the statement once for each.
    this.__insertionAdapterOfMoreStudyItem = new EntityInsertionAdapter<MoreStudyItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that an item clashing with an existing row on a key or unique
        // constraint overwrites that row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `study_lesson_and_voc_data` (`id`,`count`,`title`,`points`,`progress`,`is_finished`,`serial`,`studyType`,`started_at_millis`,`lang_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoreStudyItem value) {
        // Nullable wrapper fields bind SQL NULL explicitly, because binding a null string or
        // number would throw. The primitives count, finished and startedAt need no such check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCount());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getPoints() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPoints());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProgress());
        }
        // SQLite has no boolean type, so finished is stored as 1 or 0. The readers turn any
        // nonzero value back into true.
        final int _tmp = value.getFinished() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getSerial() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSerial());
        }
        // The enum is stored as its name text, for example StudyType.Alphabet is written as
        // "Alphabet". Renaming an enum constant therefore breaks the reading of rows that already
        // exist.
        if (value.getStudyType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __StudyType_enumToString(value.getStudyType()));
        }
        // started_at_millis is a primitive long, so it is always bound and is never NULL.
        stmt.bindLong(9, value.getStartedAt());
        if (value.getLangCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLangCode());
        }
      }
    };
    // Placeholder order is is_finished, id, studyType, and updateLesson binds its arguments in
    // exactly that order.
    this.__preparedStmtOfUpdateLesson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE study_lesson_and_voc_data SET is_finished = ? WHERE id = ? AND  studyType = ?";
        return _query;
      }
    };
    // Placeholder 1 is the study type and placeholder 2 is the finished flag as 1 or 0.
    this.__preparedStmtOfDeleteByStudyType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_lesson_and_voc_data WHERE studyType = ? AND is_finished = ?";
        return _query;
      }
    };
    // Takes no parameters, so the statement is executed without any binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_lesson_and_voc_data";
        return _query;
      }
    };
  }

  // Turns the enum into the exact text stored in the studyType column, and passes null through as
  // null. Each value written here must be matched by a case in __StudyType_stringToEnum, or the
  // rows written with it cannot be read back.
  private String __StudyType_enumToString(StudyType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case Lessons: return "Lessons";
      case Vocabulary: return "Vocabulary";
      case Alphabet: return "Alphabet";
      // Any StudyType constant not listed above throws here, so adding a constant to the enum
      // requires a new case in both converters.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses __StudyType_enumToString for values read from the cursor. A null column yields a null
  // StudyType.
  private StudyType __StudyType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "Lessons": return StudyType.Lessons;
      case "Vocabulary": return StudyType.Vocabulary;
      case "Alphabet": return StudyType.Alphabet;
      // Stored text that matches none of the three names, including a change in letter case,
      // throws and aborts the whole read that is in progress.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because the enum is converted by the private helpers above, so no
  // external type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Follows the Kotlin suspend convention: it returns either the result or a suspension marker
  // through the continuation. The list is inserted in one transaction, so an exception on any item
  // rolls back the items already inserted. An empty list commits nothing.
  @Override
  public Object insertAllLesson(final List<MoreStudyItem> score,
      Continuation<? super Unit> continuation) {
    // The true flag tells Room to run the callable on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the prepared insert once for each element, in list order. Later
          // duplicates therefore replace earlier ones.
          __insertionAdapterOfMoreStudyItem.insert(score);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table for all study types and languages in one transaction.
  @Override
  public Object clearAllLessonData(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released in the finally block after
        // endTransaction, so the shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes only the rows that match both the type and the finished flag. For example, a call with
  // false and Vocabulary removes unfinished vocabulary rows and keeps the finished ones.
  @Override
  public Object clearLesson(final boolean isLessonFinished, final StudyType studyType,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStudyType.acquire();
        int _argIndex = 1;
        // A null type binds NULL, and in SQL "studyType = NULL" never matches, so nothing is
        // deleted.
        if (studyType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __StudyType_enumToString(studyType));
        }
        _argIndex = 2;
        // The flag must use the same 1 or 0 encoding as the insert binder, or the WHERE clause
        // would miss the stored rows.
        final int _tmp = isLessonFinished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByStudyType.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds the query immediately but runs it only as pages are loaded. LimitOffsetPagingSource
  // adds LIMIT and OFFSET to each load and watches the named table, so any write to it invalidates
  // the source and the pager then asks for a new one.
  @Override
  public PagingSource<Integer, MoreStudyItem> getPagedLessons(final boolean
      isLessonFinished, final StudyType studyType, final String langCode) {
    // All three filters must match. A null type or language binds NULL, and the query then returns
    // no rows.
    final String _sql = "SELECT * FROM study_lesson_and_voc_data WHERE studyType = ? AND is_finished = ? AND lang_code = ?";
    // The 3 is the number of bind arguments. It must equal the number of question marks in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (studyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __StudyType_enumToString(studyType));
    }
    _argIndex = 2;
    final int _tmp = isLessonFinished ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    // The table name given here is what Room observes for invalidation, so it must name the table
    // that the query reads.
    return new LimitOffsetPagingSource<MoreStudyItem>(_statement, __db, "study_lesson_and_voc_data") {
      @Override
      protected List<MoreStudyItem> convertRows(Cursor cursor) {
        // Column positions are looked up by name for each page, and a missing column throws
        // instead of shifting values into the wrong fields.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(cursor, "points");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
        final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(cursor, "is_finished");
        final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
        final int _cursorIndexOfStudyType = CursorUtil.getColumnIndexOrThrow(cursor, "studyType");
        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(cursor, "started_at_millis");
        final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(cursor, "lang_code");
        // The cursor holds only the current page, so its count is used to size the list.
        final List<MoreStudyItem> _result = new ArrayList<MoreStudyItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final MoreStudyItem _item;
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final int _tmpCount;
          _tmpCount = cursor.getInt(_cursorIndexOfCount);
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final Integer _tmpPoints;
          if (cursor.isNull(_cursorIndexOfPoints)) {
            _tmpPoints = null;
          } else {
            _tmpPoints = cursor.getInt(_cursorIndexOfPoints);
          }
          final Integer _tmpProgress;
          if (cursor.isNull(_cursorIndexOfProgress)) {
            _tmpProgress = null;
          } else {
            _tmpProgress = cursor.getInt(_cursorIndexOfProgress);
          }
          final boolean _tmpFinished;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfFinished);
          // Any nonzero stored value reads as finished, which matches the 1 that the binder writes
          // for true.
          _tmpFinished = _tmp_1 != 0;
          final Integer _tmpSerial;
          if (cursor.isNull(_cursorIndexOfSerial)) {
            _tmpSerial = null;
          } else {
            _tmpSerial = cursor.getInt(_cursorIndexOfSerial);
          }
          final StudyType _tmpStudyType;
          final String _tmp_2;
          // The value is read as a string without a separate null check; a null string becomes a
          // null StudyType in the converter.
          _tmp_2 = cursor.getString(_cursorIndexOfStudyType);
          _tmpStudyType = __StudyType_stringToEnum(_tmp_2);
          final long _tmpStartedAt;
          _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
          final String _tmpLangCode;
          if (cursor.isNull(_cursorIndexOfLangCode)) {
            _tmpLangCode = null;
          } else {
            _tmpLangCode = cursor.getString(_cursorIndexOfLangCode);
          }
          // The constructor arguments are positional and must follow the declared field order of
          // MoreStudyItem.
          _item = new MoreStudyItem(_tmpId,_tmpCount,_tmpTitle,_tmpPoints,_tmpProgress,_tmpFinished,_tmpSerial,_tmpStudyType,_tmpStartedAt,_tmpLangCode);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns every row of one type and finished state for all languages, unlike getPagedLessons,
  // which also filters by language.
  @Override
  public Object fetchMoreLessonData(final StudyType studyType, final boolean isLessonFinished,
      Continuation<? super List<MoreStudyItem>> continuation) {
    final String _sql = "SELECT * FROM study_lesson_and_voc_data WHERE studyType = ? AND is_finished = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (studyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __StudyType_enumToString(studyType));
    }
    _argIndex = 2;
    final int _tmp = isLessonFinished ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The signal lets Room stop the running SQLite query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MoreStudyItem>>() {
      @Override
      public List<MoreStudyItem> call() throws Exception {
        // The cursor is opened inside the callable, so the query runs on the background executor
        // and not on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfStudyType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyType");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_millis");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          // The list is sized to the full result, since the whole match is loaded at once without
          // paging.
          final List<MoreStudyItem> _result = new ArrayList<MoreStudyItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MoreStudyItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final boolean _tmpFinished;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
            _tmpFinished = _tmp_1 != 0;
            final Integer _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            }
            final StudyType _tmpStudyType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStudyType);
            _tmpStudyType = __StudyType_stringToEnum(_tmp_2);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _item = new MoreStudyItem(_tmpId,_tmpCount,_tmpTitle,_tmpPoints,_tmpProgress,_tmpFinished,_tmpSerial,_tmpStudyType,_tmpStartedAt,_tmpLangCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs synchronously and returns the number of rows changed, which is 0 when no row matches both
  // the id and the type.
  @Override
  public int updateLesson(final String id, final boolean isLessonFinished,
      final StudyType studyType) {
    // Room checks here that this blocking call is not made from inside a suspending transaction on
    // the current thread, and throws if it is.
    __db.assertNotSuspendingTransaction();
    // Acquired before binding so that the bindings land on the statement that is executed below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLesson.acquire();
    int _argIndex = 1;
    // Binding starts with the flag, because is_finished is the first placeholder in the UPDATE,
    // ahead of id and studyType.
    final int _tmp = isLessonFinished ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (studyType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __StudyType_enumToString(studyType));
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows affected, and that count is committed and
      // returned to the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLesson.release(_stmt);
    }
  }

  // Returns every row of one language whose id sorts after the given id, in ascending id order and
  // across all study types.
  @Override
  public Object nextMoreStudyItems(final String jsonObjectId, final String langCode,
      Continuation<? super List<MoreStudyItem>> continuation) {
    // The comparison and sort use SQLite's ordering of the stored id values. For example, with ids
    // "3", "5" and "9" and the given id "4", the result is rows 5 then 9.
    final String _sql = "SELECT * FROM study_lesson_and_voc_data WHERE id > ? \n"
            + "        AND lang_code = ? ORDER BY id;\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (jsonObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsonObjectId);
    }
    _argIndex = 2;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs off the caller's thread and can be cancelled through the signal, like the other
    // suspending reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MoreStudyItem>>() {
      @Override
      public List<MoreStudyItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfStudyType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyType");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_millis");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final List<MoreStudyItem> _result = new ArrayList<MoreStudyItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MoreStudyItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final boolean _tmpFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFinished);
            _tmpFinished = _tmp != 0;
            final Integer _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            }
            final StudyType _tmpStudyType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStudyType);
            _tmpStudyType = __StudyType_stringToEnum(_tmp_1);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _item = new MoreStudyItem(_tmpId,_tmpCount,_tmpTitle,_tmpPoints,_tmpProgress,_tmpFinished,_tmpSerial,_tmpStudyType,_tmpStartedAt,_tmpLangCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object nextMoreStudyItem(final String jsonObjectId, final String langCode,
      Continuation<? super MoreStudyItem> continuation) {
    // Unlike nextMoreStudyItems, this query is fixed to the Vocabulary text that
    // __StudyType_enumToString writes, and LIMIT 1 returns only the smallest id after the given
    // one. With ids "3", "5" and "9" and the given id "4", it returns row 5.
    final String _sql = "\n"
            + "        SELECT * FROM study_lesson_and_voc_data WHERE id > ? AND studyType = \"Vocabulary\" \n"
            + "        AND lang_code = ? ORDER BY id ASC LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (jsonObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jsonObjectId);
    }
    _argIndex = 2;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MoreStudyItem>() {
      @Override
      public MoreStudyItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfStudyType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyType");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at_millis");
          final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final MoreStudyItem _result;
          // moveToFirst is enough because the query returns at most one row. The indexes above are
          // still resolved first so that a missing column throws even when there is no match.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final boolean _tmpFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFinished);
            _tmpFinished = _tmp != 0;
            final Integer _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getInt(_cursorIndexOfSerial);
            }
            final StudyType _tmpStudyType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStudyType);
            _tmpStudyType = __StudyType_stringToEnum(_tmp_1);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final String _tmpLangCode;
            if (_cursor.isNull(_cursorIndexOfLangCode)) {
              _tmpLangCode = null;
            } else {
              _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
            }
            _result = new MoreStudyItem(_tmpId,_tmpCount,_tmpTitle,_tmpPoints,_tmpProgress,_tmpFinished,_tmpSerial,_tmpStudyType,_tmpStartedAt,_tmpLangCode);
          } else {
            // Null is returned when no vocabulary row in that language comes after the id, for
            // example once the given id is the last one.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
