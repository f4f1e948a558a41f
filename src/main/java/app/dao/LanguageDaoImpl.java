/*
 * Stores the language list and looks up language data in the languages table. insertAll writes a
 * whole list in one suspending transaction. The two suspend queries run on Room's coroutine
 * executor with a cancellation signal, so cancelling the calling coroutine can stop a running
 * query. Each query builds and binds its statement before the coroutine starts, then closes the
 * cursor and releases the statement in the Callable's finally block.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import normeno.learning.data.remote.dto.multi_language.Language;

/**
 * Room implementation of LanguageDao over the languages table (created by migration 12 to 13 and
 * by LearningDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDaoImpl implements LanguageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  public LanguageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The six placeholders follow the column order in the INSERT; a row that conflicts on a key
    // overwrites the existing language.
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `languages` (`id`,`title`,`sub_title`,`lang_code`,`flag_image_url`,`enable_skill_test`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Language value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getTitle());
        statement.bindString(3, value.getSubTitle());
        statement.bindString(4, value.getLanguageCode());
        // The flag image URL is the only nullable column and is stored as SQL NULL when absent;
        // selectAllLanguages reads it back through isNull.
        if (value.getFlagImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFlagImageUrl());
        }
        // Stored as 1 or 0, and read back as true for any non-zero value.
        statement.bindLong(6, value.getEnableSkillTest() ? 1 : 0);
      }
    };
  }

  @Override
  public Object insertAll(final List<Language> languages, final Continuation<? super Unit> $completion) {
    // The true flag runs the whole list in one transaction, so either every language is written
    // or, if one insert throws, none is; an empty list writes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLanguage.insert(languages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectAllLanguages(final Continuation<? super List<Language>> $completion) {
    // There is no ORDER BY, so the order of the rows is not fixed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `languages`", 0);
    // Room uses this signal to cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Language>>() {
      @Override
      public List<Language> call() {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfLanguageCode = getColumnIndexOrThrow(_cursor, "lang_code");
          final int _cursorIndexOfFlagImageUrl = getColumnIndexOrThrow(_cursor, "flag_image_url");
          final int _cursorIndexOfEnableSkillTest = getColumnIndexOrThrow(_cursor, "enable_skill_test");
          // An empty table gives an empty list rather than null.
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new Language(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfSubTitle),
                _cursor.getString(_cursorIndexOfLanguageCode),
                _cursor.isNull(_cursorIndexOfFlagImageUrl) ? null : _cursor.getString(_cursorIndexOfFlagImageUrl),
                _cursor.getInt(_cursorIndexOfEnableSkillTest) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the statement is returned even if reading a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectLanguageTitleWhereId(final String languageCode, final Continuation<? super String> $completion) {
    // Matches on lang_code, not on id; with several matching rows, the title of whichever row
    // comes first is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT title FROM `languages` WHERE lang_code = ?", 1);
    _statement.bindString(1, languageCode);
    final CancellationSignal _cancellationSignal = createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        // The query selects only title, so the value sits at column index 0.
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          // No row gives null; the Kotlin callers fall back to a default title.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Language needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
