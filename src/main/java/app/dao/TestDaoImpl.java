/*
 * Stores and reads test chapters and test questions in the `test_chapter_detail_item` and
 * `test_question` tables through the RoomDatabase passed in. Writes go through insertion adapters
 * that use INSERT OR REPLACE, or through shared UPDATE/DELETE statements, and each write runs
 * inside its own transaction that commits only if the statement finishes. Reads bind their
 * arguments into a RoomSQLiteQuery, run it through DBUtil.query, map cursor columns back into
 * objects and release the cursor and query in a finally block. List and object columns pass
 * through one JsonConverter as JSON text, and enums are stored as their constant names. Every
 * method is blocking and first checks that no suspending transaction is active.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.test.model.TestChapter;
import app.test.model.TestQuestion;
import normeno.learning.data.remote.dto.account.Stat;
import normeno.learning.data.remote.dto.question.ChapterDetailItem;
import normeno.learning.data.remote.dto.question.Hint;
import normeno.learning.data.remote.dto.question.Question;
import normeno.learning.data.remote.dto.question.QuestionAnswerState;
import normeno.learning.data.remote.dto.question.QuestionBody;
import normeno.learning.data.remote.dto.question.Type;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDaoImpl implements TestDao {
  // All statements, cursors and transactions of this DAO run against this database; every write
  // method pairs beginTransaction with endTransaction on it.
  private final RoomDatabase __db;

  // Writes a TestChapter by flattening its embedded ChapterDetailItem into the twelve chapter
  // columns.
  private final EntityInsertionAdapter<TestChapter> __insertionAdapterOfTestChapter;

  // Writes a plain Question into the `question` table, binding its fifteen columns in the same way
  // as the test_question adapter below.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Writes a TestQuestion by flattening its embedded Question into the fifteen test_question
  // columns.
  private final EntityInsertionAdapter<TestQuestion> __insertionAdapterOfTestQuestion;

  // Each shared statement holds one compiled SQL statement that methods acquire, bind, execute and
  // then release for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCorrectAnswerCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAnswerState;

  private final SharedSQLiteStatement __preparedStmtOfClearTestChapterTable;

  private final SharedSQLiteStatement __preparedStmtOfClearTestQuestionTable;

  // One converter instance turns body, answer, hints, topics and topics point into JSON strings on
  // write and back into objects on read; both directions must stay in step or stored rows stop
  // decoding.
  private final JsonConverter __jsonConverter = new JsonConverter();

  // Only the SQL text and binding logic are set up here; the adapters and statements depend on
  // nothing but the database passed in.
  public TestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestChapter = new EntityInsertionAdapter<TestChapter>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a chapter whose key already exists deletes the old row and
        // writes this one, so repeated inserts overwrite rather than fail.
        return "INSERT OR REPLACE INTO `test_chapter_detail_item` (`id`,`title`,`serial`,`day`,`instruction`,`practices_count`,`lessons_count`,`points`,`is_finished_already`,`correct_answer_count`,`total_question`,`session_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TestChapter value) {
        final ChapterDetailItem _tmpChapterDetailItem = value.getChapterDetailItem();
        if (_tmpChapterDetailItem != null) {
          if (_tmpChapterDetailItem.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, _tmpChapterDetailItem.getId());
          }
          if (_tmpChapterDetailItem.getTitle() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmpChapterDetailItem.getTitle());
          }
          statement.bindLong(3, _tmpChapterDetailItem.getSerial());
          statement.bindLong(4, _tmpChapterDetailItem.getDay());
          if (_tmpChapterDetailItem.getInstruction() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpChapterDetailItem.getInstruction());
          }
          statement.bindLong(6, _tmpChapterDetailItem.getPracticesCount());
          statement.bindLong(7, _tmpChapterDetailItem.getLessonsCount());
          statement.bindLong(8, _tmpChapterDetailItem.getPoints());
          // SQLite has no boolean type, so true is stored as 1 and false as 0; getTestChapter
          // reads any non-zero value back as true.
          final int _tmp = _tmpChapterDetailItem.isFinishedAlready() ? 1 : 0;
          statement.bindLong(9, _tmp);
          statement.bindLong(10, _tmpChapterDetailItem.getCorrectAnswerCount());
          statement.bindLong(11, _tmpChapterDetailItem.getTotalQuestion());
          statement.bindLong(12, _tmpChapterDetailItem.getSessionCount());
        } else {
          // A missing ChapterDetailItem becomes a row with all twelve columns NULL, which
          // getTestChapter maps back to a TestChapter holding a null item.
          statement.bindNull(1);
          statement.bindNull(2);
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
      }
    };
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // Same fifteen-column layout as test_question, so both tables can hold the same question
        // data.
        return "INSERT OR REPLACE INTO `question` (`id`,`type`,`title`,`body`,`answer`,`hints`,`serial`,`difficulty`,`topics`,`chapter_id`,`answer_state`,`serving_count`,`explanation`,`total_points`,`topics_point`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Question value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        final String _tmp = __jsonConverter.fromQuestionBody(value.getBody());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __jsonConverter.fromAnswer(value.getAnswer());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __jsonConverter.fromHint(value.getHints());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        statement.bindLong(7, value.getSerial());
        // Difficulty is a boxed Integer, so a missing value reaches the column as NULL; serial,
        // serving count and total points are primitives and always get a number.
        if (value.getDifficulty() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getDifficulty());
        }
        final String _tmp_3 = __jsonConverter.fromTopics(value.getTopics());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (value.getChapterId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getChapterId());
        }
        if (value.getAnswerState() == null) {
          statement.bindNull(11);
        } else {
          // The answer state is stored as its constant name, the same text updateQuestionAnswered
          // writes and __QuestionAnswerState_stringToEnum reads back.
          final String _tmp_4 = __QuestionAnswerState_enumToString(value.getAnswerState());
          statement.bindString(11, _tmp_4);
        }
        statement.bindLong(12, value.getServingCount());
        if (value.getExplanation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getExplanation());
        }
        statement.bindLong(14, value.getTotalPoints());
        final String _tmp_5 = __jsonConverter.fromTopicsPoint(value.getTopicsPoint());
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfTestQuestion = new EntityInsertionAdapter<TestQuestion>(__db) {
      @Override
      public String createQuery() {
        // Column list and order match the `question` table, so both adapters bind each Question
        // field at the same position.
        return "INSERT OR REPLACE INTO `test_question` (`id`,`type`,`title`,`body`,`answer`,`hints`,`serial`,`difficulty`,`topics`,`chapter_id`,`answer_state`,`serving_count`,`explanation`,`total_points`,`topics_point`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TestQuestion value) {
        final Question _tmpQuestion = value.getQuestion();
        if (_tmpQuestion != null) {
          if (_tmpQuestion.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, _tmpQuestion.getId());
          }
          if (_tmpQuestion.getType() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmpQuestion.getType());
          }
          if (_tmpQuestion.getTitle() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, _tmpQuestion.getTitle());
          }
          final String _tmp = __jsonConverter.fromQuestionBody(_tmpQuestion.getBody());
          if (_tmp == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmp);
          }
          final String _tmp_1 = __jsonConverter.fromAnswer(_tmpQuestion.getAnswer());
          if (_tmp_1 == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmp_1);
          }
          final String _tmp_2 = __jsonConverter.fromHint(_tmpQuestion.getHints());
          if (_tmp_2 == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmp_2);
          }
          statement.bindLong(7, _tmpQuestion.getSerial());
          if (_tmpQuestion.getDifficulty() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpQuestion.getDifficulty());
          }
          final String _tmp_3 = __jsonConverter.fromTopics(_tmpQuestion.getTopics());
          if (_tmp_3 == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmp_3);
          }
          if (_tmpQuestion.getChapterId() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpQuestion.getChapterId());
          }
          if (_tmpQuestion.getAnswerState() == null) {
            statement.bindNull(11);
          } else {
            final String _tmp_4 = __QuestionAnswerState_enumToString(_tmpQuestion.getAnswerState());
            statement.bindString(11, _tmp_4);
          }
          statement.bindLong(12, _tmpQuestion.getServingCount());
          if (_tmpQuestion.getExplanation() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpQuestion.getExplanation());
          }
          statement.bindLong(14, _tmpQuestion.getTotalPoints());
          final String _tmp_5 = __jsonConverter.fromTopicsPoint(_tmpQuestion.getTopicsPoint());
          if (_tmp_5 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_5);
          }
        } else {
          // A TestQuestion without a Question is written as an all-NULL row, which the read
          // methods turn back into a TestQuestion holding null.
          statement.bindNull(1);
          statement.bindNull(2);
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    this.__preparedStmtOfUpdateCorrectAnswerCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 the chapter id; if no row has that id
        // the update changes nothing and raises no error.
        final String _query = "UPDATE test_chapter_detail_item SET correct_answer_count = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAnswerState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the answer state name and placeholder 2 the question id; an unmatched
        // id leaves the table unchanged.
        final String _query = "UPDATE test_question SET answer_state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTestChapterTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every chapter row, with no filter.
        final String _query = "DELETE FROM test_chapter_detail_item";
        return _query;
      }
    };
    this.__preparedStmtOfClearTestQuestionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every test question row, whatever its chapter.
        final String _query = "DELETE FROM test_question";
        return _query;
      }
    };
  }

  // Maps each answer state to its constant name, e.g. PARTIALLY_CORRECT to "PARTIALLY_CORRECT";
  // null stays null, and a constant missing from this switch throws instead of being written.
  private String __QuestionAnswerState_enumToString(final QuestionAnswerState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CORRECT: return "CORRECT";
      case WRONG: return "WRONG";
      case PARTIALLY_CORRECT: return "PARTIALLY_CORRECT";
      case NOT_ANSWERED_YET: return "NOT_ANSWERED_YET";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses the mapping above by exact, case-sensitive match, so "WRONG" gives WRONG while
  // "wrong" or any other text throws IllegalArgumentException; null text gives a null state.
  private QuestionAnswerState __QuestionAnswerState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CORRECT": return QuestionAnswerState.CORRECT;
      case "WRONG": return QuestionAnswerState.WRONG;
      case "PARTIALLY_CORRECT": return QuestionAnswerState.PARTIALLY_CORRECT;
      case "NOT_ANSWERED_YET": return QuestionAnswerState.NOT_ANSWERED_YET;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Turns a Type constant into its name so it can be compared with the plain `type` text column;
  // getLessonCountInQuestion is the only caller here.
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

  // Reports no extra converter classes, because the JSON converter is created directly in a field
  // of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertTestChapter(final TestChapter testChapter) {
    // Guards the blocking call against running inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestChapter.insert(testChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insetQuestion(final TestQuestion testQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestQuestion.insert(testQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCorrectAnswerCount(final String chapterId, final int newAnswerCount) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release, which the finally block does even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCorrectAnswerCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newAnswerCount);
    _argIndex = 2;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    // Arguments are bound before the transaction starts; only the execution is inside it, so a
    // failure there rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the shared statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfUpdateCorrectAnswerCount.release(_stmt);
    }
  }

  @Override
  public void updateQuestionAnswered(final String id, final QuestionAnswerState answerState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswerState.acquire();
    int _argIndex = 1;
    if (answerState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Text comes from the same enum-name mapping the insert adapters use, so reads decode it
      // consistently.
      final String _tmp = __QuestionAnswerState_enumToString(answerState);
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAnswerState.release(_stmt);
    }
  }

  @Override
  public void clearTestChapterTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTestChapterTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTestChapterTable.release(_stmt);
    }
  }

  @Override
  public void clearTestQuestionTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTestQuestionTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTestQuestionTable.release(_stmt);
    }
  }

  @Override
  public int getLessonCountInQuestion(final String chapterId, final Type firstLesson,
      final Type secondLesson) {
    final String _sql = "SELECT COUNT(*) FROM test_question WHERE chapter_id = ? and (type = ? or type = ?)";
    // The query is acquired for three arguments and must be released once the cursor is closed,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null chapterId binds NULL, and since `chapter_id = NULL` never holds the count comes out
    // 0; a null Type likewise matches no row.
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    _argIndex = 2;
    if (firstLesson == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Stored type values are plain strings taken from Question.getType, so they are counted only
      // when they spell the Type name exactly.
      final String _tmp = __Type_enumToString(firstLesson);
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (secondLesson == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp_1 = __Type_enumToString(secondLesson);
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly and must be closed before the query object is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so this normally reads 0 from column 0;
      // the else branch keeps the result at 0 if no row arrives.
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

  @Override
  public TestChapter getTestChapter(final String id) {
    final String _sql = "SELECT * FROM test_chapter_detail_item WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before reading any row, and any missing column
      // throws right away.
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
      final TestChapter _result;
      // Only the first row is used; id is expected to pick at most one chapter.
      if(_cursor.moveToFirst()) {
        final ChapterDetailItem _tmpChapterDetailItem;
        // The embedded item stays null when all of its columns are null
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSerial) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfInstruction) && _cursor.isNull(_cursorIndexOfPracticesCount) && _cursor.isNull(_cursorIndexOfLessonsCount) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfIsFinishedAlready) && _cursor.isNull(_cursorIndexOfCorrectAnswerCount) && _cursor.isNull(_cursorIndexOfTotalQuestion) && _cursor.isNull(_cursorIndexOfSessionCount))) {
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
          // Serial, day and the counts are primitive ints and are read without a NULL check,
          // unlike the string fields.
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
          // Any non-zero stored value means finished, matching the 1/0 written by the insert
          // adapter.
          _tmpIsFinishedAlready = _tmp != 0;
          final int _tmpCorrectAnswerCount;
          _tmpCorrectAnswerCount = _cursor.getInt(_cursorIndexOfCorrectAnswerCount);
          final int _tmpTotalQuestion;
          _tmpTotalQuestion = _cursor.getInt(_cursorIndexOfTotalQuestion);
          final int _tmpSessionCount;
          _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
          _tmpChapterDetailItem = new ChapterDetailItem(_tmpId,_tmpTitle,_tmpSerial,_tmpDay,_tmpInstruction,_tmpPracticesCount,_tmpLessonsCount,_tmpPoints,_tmpIsFinishedAlready,_tmpCorrectAnswerCount,_tmpTotalQuestion,_tmpSessionCount);
        }  else  {
          _tmpChapterDetailItem = null;
        }
        // The wrapper is built even when the item is null, so callers must check the inner item as
        // well as the returned object.
        _result = new TestChapter(_tmpChapterDetailItem);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TestQuestion getTestQuestion(final String id) {
    final String _sql = "SELECT * FROM test_question WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name rather than position, so reading does not depend on
      // the table's column order.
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
      final TestQuestion _result;
      if(_cursor.moveToFirst()) {
        final Question _tmpQuestion;
        // The embedded question stays null when all of its columns are null
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfHints) && _cursor.isNull(_cursorIndexOfSerial) && _cursor.isNull(_cursorIndexOfDifficulty) && _cursor.isNull(_cursorIndexOfTopics) && _cursor.isNull(_cursorIndexOfChapterId) && _cursor.isNull(_cursorIndexOfAnswerState) && _cursor.isNull(_cursorIndexOfServingCount) && _cursor.isNull(_cursorIndexOfExplanation) && _cursor.isNull(_cursorIndexOfTotalPoints) && _cursor.isNull(_cursorIndexOfTopicsPoint))) {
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
          // A NULL body column passes null into the converter, and whatever the converter returns
          // becomes the question's body.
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
          // The constructor takes twelve values, with total points before explanation unlike the
          // column order; answer, answer state and serving count are filled in through setters
          // just below.
          _tmpQuestion = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAnswer)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
          }
          // The answer JSON is decoded by the same converter that encoded it in the insert
          // adapters.
          _tmpQuestion.setAnswer(__jsonConverter.toAnswer(_tmp_4));
          final QuestionAnswerState _tmpAnswerState;
          final String _tmp_5;
          // answer_state is read without an isNull check; __QuestionAnswerState_stringToEnum turns
          // null text into a null state and throws on any text other than the four known names.
          _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
          _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
          _tmpQuestion.setAnswerState(_tmpAnswerState);
          final int _tmpServingCount;
          _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
          // Serving count is restored last, so the returned Question carries every stored column.
          _tmpQuestion.setServingCount(_tmpServingCount);
        }  else  {
          _tmpQuestion = null;
        }
        _result = new TestQuestion(_tmpQuestion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TestQuestion> getTestQuestions(final String chapterId) {
    final String _sql = "SELECT * FROM test_question WHERE chapter_id = ?";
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
      // The list is sized to the cursor's row count up front, so adding the rows needs no
      // regrowth.
      final List<TestQuestion> _result = new ArrayList<TestQuestion>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final TestQuestion _item;
        final Question _tmpQuestion;
        // The embedded question stays null when all of its columns are null
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfHints) && _cursor.isNull(_cursorIndexOfSerial) && _cursor.isNull(_cursorIndexOfDifficulty) && _cursor.isNull(_cursorIndexOfTopics) && _cursor.isNull(_cursorIndexOfChapterId) && _cursor.isNull(_cursorIndexOfAnswerState) && _cursor.isNull(_cursorIndexOfServingCount) && _cursor.isNull(_cursorIndexOfExplanation) && _cursor.isNull(_cursorIndexOfTotalPoints) && _cursor.isNull(_cursorIndexOfTopicsPoint))) {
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
          _tmpQuestion = new Question(_tmpId,_tmpType,_tmpTitle,_tmpBody,_tmpHints,_tmpSerial,_tmpDifficulty,_tmpTopics,_tmpChapterId,_tmpTotalPoints,_tmpExplanation,_tmpTopicsPoint);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAnswer)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfAnswer);
          }
          _tmpQuestion.setAnswer(__jsonConverter.toAnswer(_tmp_4));
          final QuestionAnswerState _tmpAnswerState;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfAnswerState);
          _tmpAnswerState = __QuestionAnswerState_stringToEnum(_tmp_5);
          _tmpQuestion.setAnswerState(_tmpAnswerState);
          final int _tmpServingCount;
          _tmpServingCount = _cursor.getInt(_cursorIndexOfServingCount);
          _tmpQuestion.setServingCount(_tmpServingCount);
        }  else  {
          _tmpQuestion = null;
        }
        // Every row adds one element, so the list length always equals the number of matching
        // rows.
        _item = new TestQuestion(_tmpQuestion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when decoding a row throws, so a bad
      // row does not leave either open.
      _cursor.close();
      _statement.release();
    }
  }
}
