/*
 * Persists study items for lessons, vocabulary and the alphabet in the study_lesson_and_voc_data
 * table through Room and serves them to the paging library. Items arrive in batches through
 * insertAllVocabulary and are read page by page through a LimitOffsetPagingSource filtered by
 * type, finished flag and language code. A blocking update changes their finished flag and
 * progress, and a delete removes them per type and finished flag. The insert and delete are
 * suspend functions run through CoroutinesRoom.execute, while the update runs on the calling
 * thread. Study types are stored as their constant names, so the studyType column must hold
 * exactly one of those names.
 */
package app.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.lesson.study.StudyType;

import normeno.learning.data.remote.dto.study.MoreStudyItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VocabularyItemDaoImpl implements VocabularyRepository {
  // Database shared by every operation; the paging source also uses it to watch the table for
  // changes.
  private final RoomDatabase __db;

  // Binds a MoreStudyItem into ten positional parameters whose order must match the column list of
  // the INSERT.
  private final EntityInsertionAdapter<MoreStudyItem> __insertAdapterOfMoreStudyItem;

  // Reused update statement; acquire and release must be paired on every call so it is not held
  // between updates.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVocabularyStudy;

  private final SharedSQLiteStatement __preparedStmtOfClearVocabularyItems;

  public VocabularyItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMoreStudyItem = new EntityInsertionAdapter<MoreStudyItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an item whose key clashes with a stored row replaces that row, so
        // refreshed data overwrites earlier copies.
        return "INSERT OR REPLACE INTO `study_lesson_and_voc_data` (`id`,`count`,`title`,`points`,`progress`,`is_finished`,`serial`,`studyType`,`started_at_millis`,`lang_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MoreStudyItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Count, finished flag and start time are bound without null checks, while the other
        // fields bind NULL when absent.
        statement.bindLong(2, entity.getCount());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getPoints() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPoints());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getProgress());
        }
        final int _tmp;
        // Finished is stored as 1 or 0 so the is_finished = ? filters in this class can match it
        // with a bound integer.
        _tmp = entity.getFinished() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getSerial() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSerial());
        }
        if (entity.getStudyType() == null) {
          statement.bindNull(8);
        } else {
          final String _tmp_1;
          _tmp_1 = __StudyType_enumToString(entity.getStudyType());
          statement.bindString(8, _tmp_1);
        }
        statement.bindLong(9, entity.getStartedAt());
        if (entity.getLangCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLangCode());
        }
      }
    };
    this.__preparedStmtOfUpdateVocabularyStudy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Progress and the finished flag are written together, and only for rows whose id and
        // study type both match.
        final String _query = "UPDATE study_lesson_and_voc_data SET is_finished = ?, progress  = ? WHERE id = ? AND  studyType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearVocabularyItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_lesson_and_voc_data WHERE studyType = ? AND is_finished = ?";
        return _query;
      }
    };
  }

  @Override
  public int updateVocabularyStudy(final String id, final boolean isFinished, final int progress,
      final StudyType type) {
    // Room check that throws if this blocking call is made from a coroutine context inherited from
    // a suspending transaction but off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVocabularyStudy.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isFinished ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Progress is bound as given with no range check, so any int, e.g. 150 or -1, is written.
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      final String _tmp_1;
      _tmp_1 = __StudyType_enumToString(type);
      _stmt.bindString(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      // Number of rows changed; 0 when no stored item matches the id and type, so callers can
      // detect a missing item.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction closes, on success or failure.
      __preparedStmtOfUpdateVocabularyStudy.release(_stmt);
    }
  }

  @Override
  public Object insertAllVocabulary(final List<MoreStudyItem> moreStudy,
      final Continuation<? super Unit> $completion) {
    // Runs in a transaction so the whole list is written atomically; if any insert throws,
    // endTransaction without the success mark rolls back the rows already written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
          try {
            __insertAdapterOfMoreStudyItem.insert(moreStudy);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, MoreStudyItem> getPagedVocabularyItems(final boolean finished,
      final StudyType type, final String langCode) {
    // A null type or language code binds NULL, which no row matches with =, so such a source
    // yields no items.
    final String _sql = "SELECT * FROM study_lesson_and_voc_data WHERE studyType = ? \n        AND is_finished = ? AND lang_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp;
      _tmp = __StudyType_enumToString(type);
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = finished ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    // The source pages this query by LIMIT and OFFSET. The table name lets it invalidate itself
    // when study_lesson_and_voc_data changes, so the pager reloads after inserts, updates or
    // deletes.
    return new LimitOffsetPagingSource<MoreStudyItem>(_statement, __db, "study_lesson_and_voc_data") {
      @Override
      protected List<MoreStudyItem> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCount = getColumnIndexOrThrow(cursor, "count");
        final int _cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfPoints = getColumnIndexOrThrow(cursor, "points");
        final int _cursorIndexOfProgress = getColumnIndexOrThrow(cursor, "progress");
        final int _cursorIndexOfFinished = getColumnIndexOrThrow(cursor, "is_finished");
        final int _cursorIndexOfSerial = getColumnIndexOrThrow(cursor, "serial");
        final int _cursorIndexOfStudyType = getColumnIndexOrThrow(cursor, "studyType");
        final int _cursorIndexOfStartedAt = getColumnIndexOrThrow(cursor, "started_at_millis");
        final int _cursorIndexOfLangCode = getColumnIndexOrThrow(cursor, "lang_code");
        // Sized to the page's row count so the list does not grow while filling.
        final List<MoreStudyItem> _result = new ArrayList<MoreStudyItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final int _tmpCount;
          // Count, finished and start time are read as primitives with no null check, matching the
          // insert, which never binds NULL for them.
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
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfFinished);
          // Any nonzero stored value reads as finished, e.g. 1 gives true and 0 gives false.
          _tmpFinished = _tmp_2 != 0;
          final Integer _tmpSerial;
          if (cursor.isNull(_cursorIndexOfSerial)) {
            _tmpSerial = null;
          } else {
            _tmpSerial = cursor.getInt(_cursorIndexOfSerial);
          }
          final StudyType _tmpStudyType;
          final String _tmp_3;
          _tmp_3 = cursor.getString(_cursorIndexOfStudyType);
          // Text outside the three known names makes the converter throw while this page is being
          // converted.
          _tmpStudyType = __StudyType_stringToEnum(_tmp_3);
          final long _tmpStartedAt;
          _tmpStartedAt = cursor.getLong(_cursorIndexOfStartedAt);
          final String _tmpLangCode;
          if (cursor.isNull(_cursorIndexOfLangCode)) {
            _tmpLangCode = null;
          } else {
            _tmpLangCode = cursor.getString(_cursorIndexOfLangCode);
          }
          final MoreStudyItem _item = new MoreStudyItem(_tmpId,_tmpCount,_tmpTitle,_tmpPoints,_tmpProgress,_tmpFinished,_tmpSerial,_tmpStudyType,_tmpStartedAt,_tmpLangCode);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object clearVocabularyItems(final boolean studyFinished, final StudyType type,
      final Continuation<? super Unit> $completion) {
    // Deletes rows of one type and finished state, e.g. type Vocabulary with studyFinished false
    // removes only unfinished vocabulary items; a null type binds NULL and removes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVocabularyItems.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          final String _tmp;
          _tmp = __StudyType_enumToString(type);
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final int _tmp_1 = studyFinished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            __preparedStmtOfClearVocabularyItems.release(_stmt);
          }
        }
    }, $completion);
  }

  // Encodes each study type as its exact constant name; any other value reaches the default branch
  // and throws.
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

  // Exact, case-sensitive decoding of the stored name; unknown text throws
  // IllegalArgumentException instead of yielding null.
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

  // Empty because the only non-primitive mapping, the study type, is handled by the private
  // converters above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
