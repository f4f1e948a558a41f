/*
 * Stores and reads paging remote-key rows in the lesson_and_vocabulary_remote_keys table: a bulk
 * upsert, a delete filtered by study type and finished flag, and a single-row lookup by id, type
 * and flag. Each public method hands its database work to CoroutinesRoom.execute, and the caller's
 * Continuation receives the result. All three share one RoomDatabase. StudyType travels as its
 * constant name through the two private mapping helpers, and the Boolean finished flag is stored
 * as the integer 1, the integer 0 or NULL.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.lesson.study.StudyType;
import normeno.learning.data.remote.dto.study.StudyLessonAndVocRemoteKeys;

public final class LessonVocabularyRemoteKeysDao_Impl implements VocabularyRemoteKeysDao {
	private final RoomDatabase __db;

	/**
	 * Uses INSERT OR REPLACE, so an inserted row that conflicts on a table key replaces the
	 * existing row rather than failing.
	 */
	private final EntityInsertionAdapter<StudyLessonAndVocRemoteKeys> __insertionAdapterOfStudyLessonAndVocRemoteKeys;

	/**
	 * One pooled delete statement is reused across calls. Each acquire must be matched by a
	 * release.
	 */
	private final SharedSQLiteStatement __deletionAdapterOfLessonAndVocabularyRemoteKeys;

	public LessonVocabularyRemoteKeysDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfStudyLessonAndVocRemoteKeys = new EntityInsertionAdapter<StudyLessonAndVocRemoteKeys>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `lesson_and_vocabulary_remote_keys` (`id`,`prev`,`next`,`studyType`,`is_finished`) VALUES (?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, StudyLessonAndVocRemoteKeys value) {
				// The bind indexes 1 to 5 follow the column order in the INSERT text above. A null
				// field binds SQL NULL.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				if (value.getPrev() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getPrev().intValue());
				}
				if (value.getNext() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getNext().intValue());
				}
				if (value.getStudyType() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, __StudyType_enumToString(value.getStudyType()));
				}
				// Maps the nullable Boolean to an integer: true becomes 1, false becomes 0, and
				// null stays NULL.
				final Integer _tmp;
				if (value.isFinished() == null) {
					_tmp = null;
				} else {
					_tmp = value.isFinished() ? 1 : 0;
				}
				if (_tmp == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, _tmp.intValue());
				}
			}
		};

		this.__deletionAdapterOfLessonAndVocabularyRemoteKeys = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM lesson_and_vocabulary_remote_keys WHERE studyType = ? AND is_finished = ?";
			}
		};
	}

	/**
	 * Writes the constant's name as text. A null input returns null, and a constant not listed
	 * here throws.
	 */
	private String __StudyType_enumToString(StudyType value) {
		if (value == null) {
			return null;
		}
		switch (value) {
			case Lessons:
				return "Lessons";

			case Vocabulary:
				return "Vocabulary";

			case Alphabet:
				return "Alphabet";

			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
		}
	}

	/**
	 * Matching is exact and case-sensitive, so stored text such as "lessons" throws instead of
	 * mapping to Lessons.
	 */
	private StudyType __StudyType_stringToEnum(String value) {
		if (value == null) {
			return null;
		}
		switch (value) {
			case "Lessons":
				return StudyType.Lessons;

			case "Vocabulary":
				return StudyType.Vocabulary;

			case "Alphabet":
				return StudyType.Alphabet;

			default:
				throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
		}
	}

	@Override
	public Object addAllVocabularyRemoteKeys(final List<StudyLessonAndVocRemoteKeys> remoteKeys,
	                                        Continuation<? super Unit> $completion) {
		// The true argument runs the callable as a write operation. The explicit transaction below
		// wraps the whole list.
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// All rows go in one transaction. If insert throws, setTransactionSuccessful is
				// skipped and endTransaction rolls back, so no partial list is written.
				__db.beginTransaction();
				try {
					__insertionAdapterOfStudyLessonAndVocRemoteKeys.insert(remoteKeys);
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Object clearVocabularyRemoteKeys(final boolean isFinished, final StudyType type,
	                                       Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				final SupportSQLiteStatement _stmt = __deletionAdapterOfLessonAndVocabularyRemoteKeys.acquire();
				int _argIndex = 1;
				// A null type binds NULL. In SQL, "studyType = NULL" is never true, so that call
				// deletes nothing.
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, __StudyType_enumToString(type));
				}
				_argIndex = 2;
				// Encodes the flag the same way bind does: true becomes 1 and false becomes 0.
				final int _tmp = isFinished ? 1 : 0;
				_stmt.bindLong(_argIndex, _tmp);

				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
					// Releasing in finally returns the shared statement to its pool even when the
					// delete throws.
					__deletionAdapterOfLessonAndVocabularyRemoteKeys.release(_stmt);
				}
			}
		}, $completion);
	}

	@Override
	public Object getVocabularyRemoteKeys(final String id, final boolean isFinished, final StudyType studyType,
	                                     Continuation<? super StudyLessonAndVocRemoteKeys> $completion) {
		final String _sql = "SELECT * FROM lesson_and_vocabulary_remote_keys WHERE id = ? AND studyType = ? AND " +
			"is_finished = ?";
		// Three placeholders are declared, matching the three bindings made before the query runs.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		if (id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		_argIndex = 2;
		// As with the delete, a null studyType binds NULL, which makes the WHERE clause match no
		// row.
		if (studyType == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, __StudyType_enumToString(studyType));
		}
		_argIndex = 3;
		final int _tmp = isFinished ? 1 : 0;
		_statement.bindLong(_argIndex, _tmp);
		// The signal lets the running query be cancelled when the calling coroutine is cancelled.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StudyLessonAndVocRemoteKeys>() {
			@Override
			public StudyLessonAndVocRemoteKeys call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
				try {
					// Each lookup throws if the column is missing, so schema drift fails loudly
					// instead of reading the wrong column.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
					final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
					final int _cursorIndexOfStudyType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyType");
					final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
					final StudyLessonAndVocRemoteKeys _result;
					// Only the first matching row is read. When no row matches, the result is
					// null.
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
						// Stored text goes back through the reverse mapper, which throws on any
						// unknown name.
						_tmpStudyType = __StudyType_stringToEnum(_cursor.getString(_cursorIndexOfStudyType));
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
							// Any nonzero value counts as true, so a stored 2 reads back as true.
							_tmpIsFinished = _tmp_1 != 0;
						}
						_result = new StudyLessonAndVocRemoteKeys(_tmpId, _tmpPrev, _tmpNext, _tmpStudyType,
							_tmpIsFinished);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// The cursor is closed and the query released in finally, so both happen even
					// when mapping throws.
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	/**
	 * Returns an empty list because this DAO maps StudyType and Boolean itself and uses no
	 * registered type converters.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
