/*
 * Backs a word-list DAO on Room. Entity writes use insertion, update, upsert and deletion adapters
 * built once in the constructor, while queries build their SQL with a local acquire helper that
 * expands list arguments and binds values in order, then map rows with small RowReader objects.
 * Blocking methods assert they are not inside a suspending transaction and wrap each write in
 * begin/end transaction. Suspending methods hand a Callable to CoroutinesRoom.execute. Steps that
 * span several statements run a WordDao default body inside withTransaction. The backup methods
 * copy tables into clone tables and back, one statement per method.
 */
package app.db.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import normeno.learning.core.data.database.backup_online.table.LocalIdToRemoteId;
import normeno.learning.core.data.database.backup_online.table.RemoteWordList;
import normeno.learning.core.data.database.backup_online.table.RemoteWordListDetails;

/**
 * Room implementation of WordDao over AppDataBase's tables. Inserts, updates and deletes are
 * written against the entity tables AppDataBase_Impl creates; each @Query runs the DAO's own SQL
 * with its arguments bound in order. Result rows are read by column name, a column the query
 * does not return leaving the field at its default.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordListDaoImpl implements WordDao {
  // The database every adapter, query and transaction in this DAO runs against; each adapter
  // compiles its statement on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordMeaningCorrection> __insertionAdapterOfWordMeaningCorrection;
  private final EntityDeletionOrUpdateAdapter<WordMeaningCorrection> __deletionAdapterOfWordMeaningCorrection;
  private final EntityInsertionAdapter<WordMetaData> __insertionAdapterOfWordMetaData;
  private final EntityDeletionOrUpdateAdapter<WordMetaData> __updateAdapterOfWordMetaData;
  private final EntityInsertionAdapter<Practice> __insertionAdapterOfPractice;
  private final EntityInsertionAdapter<LastIdTable> __insertionAdapterOfLastIdTable;
  private final EntityDeletionOrUpdateAdapter<LastIdTable> __updateAdapterOfLastIdTable;
  // Tries the plain INSERT first and, when Room sees a unique-constraint failure, runs the UPDATE
  // by pk instead.
  private final EntityUpsertionAdapter<SearchHistory> __upsertionAdapterOfSearchHistory;
  private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;
  private final EntityInsertionAdapter<CustomWordList> __insertionAdapterOfCustomWordList;
  // OR ABORT list variant used by insertAllCustomWordLists, while the OR IGNORE adapter above
  // serves the single insertCustomWordList.
  private final EntityInsertionAdapter<CustomWordList> __insertionAdapterOfCustomWordList_1;
  private final EntityDeletionOrUpdateAdapter<CustomWordList> __updateAdapterOfCustomWordList;
  private final EntityDeletionOrUpdateAdapter<CustomWordList> __deletionAdapterOfCustomWordList;
  // Plain INSERT and UPDATE pair behind insertCustomWordListV2; a plain INSERT is needed so a
  // conflict raises and the update runs.
  private final EntityUpsertionAdapter<CustomWordList> __upsertionAdapterOfCustomWordList;
  private final EntityInsertionAdapter<CustomWordListWord> __insertionAdapterOfCustomWordListWord;
  // OR REPLACE variant used by insertOrReplaceCustomWordListWord and insertAllCustomWordListWord;
  // the OR IGNORE one above serves insertOrIgnoreCustomWordListWord.
  private final EntityInsertionAdapter<CustomWordListWord> __insertionAdapterOfCustomWordListWord_1;
  private final EntityDeletionOrUpdateAdapter<CustomWordListWord> __deletionAdapterOfCustomWordListWord;
  private final EntityInsertionAdapter<RemoteWordList> __insertionAdapterOfRemoteWordList;
  private final EntityInsertionAdapter<LocalIdToRemoteId> __insertionAdapterOfLocalIdToRemoteId;
  private final EntityInsertionAdapter<RemoteWordListDetails> __insertionAdapterOfRemoteWordListDetails;

  public WordListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordMeaningCorrection = new EntityInsertionAdapter<WordMeaningCorrection>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a clashing row fails the statement, and the exception leaves
        // insertCorrectionMeaningWord's transaction unsuccessful so nothing is kept.
        return "INSERT OR ABORT INTO `word_meaning_correction` (`id`,`word`,`is_wrong`,`need_improvement`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordMeaningCorrection value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getWord());
        // Booleans are stored as 1 and 0, the same way bindArg binds them for queries.
        stmt.bindLong(3, value.isWrong() ? 1 : 0);
        stmt.bindLong(4, value.getNeedImprove() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfWordMeaningCorrection = new EntityDeletionOrUpdateAdapter<WordMeaningCorrection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `word_meaning_correction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordMeaningCorrection value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfWordMetaData = new EntityInsertionAdapter<WordMetaData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, letting SQLite pick the key when the column is
        // an integer primary key; any other id is inserted as given.
        return "INSERT OR ABORT INTO `WordMetaData` (`id`,`word`,`word_list_type`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordMetaData value) {
        bindWordMetaData(stmt, value);
      }
    };
    this.__updateAdapterOfWordMetaData = new EntityDeletionOrUpdateAdapter<WordMetaData>(__db) {
      @Override
      public String createQuery() {
        // The id is written and also matched: bindWordMetaData fills the four SET values and index
        // 5 repeats the id for WHERE, so the row keeps its key.
        return "UPDATE OR ABORT `WordMetaData` SET `id` = ?,`word` = ?,`word_list_type` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordMetaData value) {
        bindWordMetaData(stmt, value);
        stmt.bindLong(5, value.getId());
      }
    };
    this.__insertionAdapterOfPractice = new EntityInsertionAdapter<Practice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE with a 0 pk made NULL, so a new practice gets a fresh key and one clashing
        // with a stored row replaces it.
        return "INSERT OR REPLACE INTO `Practice` (`pk`,`word_list`,`word`,`result`,`time_millis`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Practice value) {
        stmt.bindLong(1, value.getPk());
        stmt.bindLong(2, value.getWordList());
        stmt.bindString(3, value.getWord());
        stmt.bindLong(4, value.getResult() ? 1 : 0);
        stmt.bindLong(5, value.getTimeMillis());
      }
    };
    this.__insertionAdapterOfLastIdTable = new EntityInsertionAdapter<LastIdTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LastIdTable` (`word_list_type`,`last_id`,`study_list_last_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastIdTable value) {
        bindLastIdTable(stmt, value);
      }
    };
    this.__updateAdapterOfLastIdTable = new EntityDeletionOrUpdateAdapter<LastIdTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on word_list_type at index 4 after bindLastIdTable fills the three SET values.
        return "UPDATE OR ABORT `LastIdTable` SET `word_list_type` = ?,`last_id` = ?,`study_list_last_id` = ? WHERE `word_list_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastIdTable value) {
        bindLastIdTable(stmt, value);
        stmt.bindLong(4, value.getWordListType());
      }
    };
    this.__upsertionAdapterOfSearchHistory = new EntityUpsertionAdapter<SearchHistory>(new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // No conflict clause on purpose: the upsertion adapter relies on the constraint exception
        // to switch to the UPDATE below.
        return "INSERT INTO `SearchHistory` (`pk`,`word_id`,`word`,`last_search_time_millis`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        bindSearchHistory(stmt, value);
      }
    }, new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `SearchHistory` SET `pk` = ?,`word_id` = ?,`word` = ?,`last_search_time_millis` = ? WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        bindSearchHistory(stmt, value);
        stmt.bindLong(5, value.getPk());
      }
    });
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getPk());
      }
    };
    // Both adapters share one column list and bind order through customWordListInsertion and
    // differ only in the conflict verb.
    this.__insertionAdapterOfCustomWordList = customWordListInsertion("INSERT OR IGNORE");
    this.__insertionAdapterOfCustomWordList_1 = customWordListInsertion("INSERT OR ABORT");
    this.__updateAdapterOfCustomWordList = customWordListUpdate("UPDATE OR ABORT");
    this.__deletionAdapterOfCustomWordList = new EntityDeletionOrUpdateAdapter<CustomWordList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `custom_wordlist` WHERE `custom_wordlist_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomWordList value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__upsertionAdapterOfCustomWordList = new EntityUpsertionAdapter<CustomWordList>(
        customWordListInsertion("INSERT"), customWordListUpdate("UPDATE"));
    this.__insertionAdapterOfCustomWordListWord = customWordListWordInsertion("INSERT OR IGNORE");
    this.__insertionAdapterOfCustomWordListWord_1 = customWordListWordInsertion("INSERT OR REPLACE");
    this.__deletionAdapterOfCustomWordListWord = new EntityDeletionOrUpdateAdapter<CustomWordListWord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `custom_wordlist_words` WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomWordListWord value) {
        stmt.bindLong(1, value.getPk());
      }
    };
    this.__insertionAdapterOfRemoteWordList = new EntityInsertionAdapter<RemoteWordList>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: storing a remote list with an id that clashes overwrites the stored row.
        return "INSERT OR REPLACE INTO `remote_word_list` (`id`,`title`,`description`,`serial`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteWordList value) {
        stmt.bindString(1, value.getId());
        // Title, description and serial may be null; bindNullable binds NULL rather than calling
        // bindString with null.
        bindNullable(stmt, 2, value.getTitle());
        bindNullable(stmt, 3, value.getDescription());
        bindNullable(stmt, 4, value.getSerial());
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__insertionAdapterOfLocalIdToRemoteId = new EntityInsertionAdapter<LocalIdToRemoteId>(__db) {
      @Override
      public String createQuery() {
        // pk is the third placeholder here, so nullif applies to index 3 and a pk of 0 gets a new
        // key from SQLite.
        return "INSERT OR ABORT INTO `local_id_to_remote_id` (`local_id`,`remote_id`,`pk`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalIdToRemoteId value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindString(2, value.getRemoteId());
        stmt.bindLong(3, value.getPk());
      }
    };
    this.__insertionAdapterOfRemoteWordListDetails = new EntityInsertionAdapter<RemoteWordListDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `remote_word_list_details` (`id`,`user_id`,`words`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteWordListDetails value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        // The word list is stored as one text value produced by GsonStringListConverter, with a
        // new converter made for each bind.
        stmt.bindString(3, new GsonStringListConverter().saveListOfStrings(value.getWords()));
      }
    };
  }

  // The verb becomes the statement prefix: "INSERT OR IGNORE" gives "INSERT OR IGNORE INTO
  // `custom_wordlist` ...", and a plain "INSERT" gives an insert that raises on conflict.
  private EntityInsertionAdapter<CustomWordList> customWordListInsertion(final String verb) {
    return new EntityInsertionAdapter<CustomWordList>(__db) {
      @Override
      public String createQuery() {
        return verb + " INTO `custom_wordlist` (`custom_wordlist_id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomWordList value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
  }

  private EntityDeletionOrUpdateAdapter<CustomWordList> customWordListUpdate(final String verb) {
    return new EntityDeletionOrUpdateAdapter<CustomWordList>(__db) {
      @Override
      public String createQuery() {
        // The id is both written and matched, at indexes 1 and 3, so an update never moves the row
        // to another key.
        return verb + " `custom_wordlist` SET `custom_wordlist_id` = ?,`name` = ? WHERE `custom_wordlist_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomWordList value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  private EntityInsertionAdapter<CustomWordListWord> customWordListWordInsertion(final String verb) {
    return new EntityInsertionAdapter<CustomWordListWord>(__db) {
      @Override
      public String createQuery() {
        // Six columns with the pk behind nullif, so a CustomWordListWord with pk 0 gets a key from
        // SQLite.
        return verb + " INTO `custom_wordlist_words` (`pk`,`custom_wordlist_fk`,`word_id`,`is_english`,`show_in_notification_count`,`last_time_shown_in_notification`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomWordListWord value) {
        stmt.bindLong(1, value.getPk());
        stmt.bindLong(2, value.getCustomWordListFk());
        stmt.bindLong(3, value.getWordId());
        stmt.bindLong(4, value.isEnglish() ? 1 : 0);
        stmt.bindLong(5, value.getShowInNotificationCount());
        stmt.bindLong(6, value.getLastTimeShownInNotification());
      }
    };
  }

  // Shared by the WordMetaData insert and update, which agree on positions 1 to 4; the update adds
  // the WHERE id at 5.
  private static void bindWordMetaData(SupportSQLiteStatement stmt, WordMetaData value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getWord());
    stmt.bindLong(3, value.getWordListType());
    stmt.bindLong(4, value.getType());
  }

  private static void bindLastIdTable(SupportSQLiteStatement stmt, LastIdTable value) {
    stmt.bindLong(1, value.getWordListType());
    stmt.bindLong(2, value.getLastId());
    stmt.bindLong(3, value.getStudyListLastId());
  }

  private static void bindSearchHistory(SupportSQLiteStatement stmt, SearchHistory value) {
    stmt.bindLong(1, value.getPk());
    stmt.bindLong(2, value.getWordId());
    stmt.bindString(3, value.getWord());
    stmt.bindLong(4, value.getLastSearchTimeMillis());
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // ---- query plumbing: bind in order, read by column name ----

  /** Expands the placeholder of a list argument to one per item, as Room does, and binds the arguments in order. */
  private static RoomSQLiteQuery acquire(String sql, Object... args) {
    // Each argument takes the next '?' in the SQL. A List argument becomes one placeholder per
    // item, so "IN (?)" with three ids turns into "IN (?,?,?)" and count grows by 3. An empty list
    // adds no placeholders. With more arguments than '?' marks, indexOf returns -1 and the append
    // throws.
    final StringBuilder _sb = new StringBuilder();
    int count = 0;
    int from = 0;
    for (Object arg : args) {
      final int at = sql.indexOf('?', from);
      _sb.append(sql, from, at);
      if (arg instanceof List) {
        final int size = ((List<?>) arg).size();
        StringUtil.appendPlaceholders(_sb, size);
        count += size;
      } else {
        _sb.append('?');
        count++;
      }
      from = at + 1;
    }
    // The text after the last consumed '?' is copied unchanged; with no arguments the whole SQL
    // passes through.
    _sb.append(sql.substring(from));
    // The query is sized to the expanded placeholder count, not to the number of arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sb.toString(), count);
    // Binding walks the arguments in the same order as the expansion, so list items fill
    // consecutive indexes.
    int index = 1;
    for (Object arg : args) {
      if (arg instanceof List) {
        for (Object item : (List<?>) arg) {
          index = bindArg(_statement, index, item);
        }
      } else {
        index = bindArg(_statement, index, arg);
      }
    }
    return _statement;
  }

  // NULL, String and Boolean (as 1 or 0) are bound directly. Any other argument is cast to Number
  // and bound as a long, so an object that is not a Number throws ClassCastException. Returns the
  // next free index.
  private static int bindArg(RoomSQLiteQuery _statement, int index, Object arg) {
    if (arg == null) {
      _statement.bindNull(index);
    } else if (arg instanceof String) {
      _statement.bindString(index, (String) arg);
    } else if (arg instanceof Boolean) {
      _statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
    } else {
      _statement.bindLong(index, ((Number) arg).longValue());
    }
    return index + 1;
  }

  // Maps the cursor's current row; the caller moves the cursor.
  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  // Runs on the caller's thread and releases the statement in finally, so each query from acquire
  // serves one call. It does not assert itself; blocking callers assert before calling it.
  private <T> List<T> queryList(RoomSQLiteQuery _statement, RowReader<T> reader) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row and keeps the first; null on an empty result, which the int-returning callers
  // turn into 0.
  private <T> T queryFirst(RoomSQLiteQuery _statement, RowReader<T> reader) {
    final List<T> rows = queryList(_statement, reader);
    return rows.isEmpty() ? null : rows.get(0);
  }

  // Hands the callable to CoroutinesRoom.execute; inTransaction is true for the writes here and
  // false for the reads.
  private <T> Object suspending(boolean inTransaction, Callable<T> callable, Continuation<? super T> $completion) {
    return CoroutinesRoom.execute(__db, inTransaction, callable, $completion);
  }

  // Compiles a fresh statement for each call and runs it in a transaction. The changed-row count
  // is dropped, because the suspending interface methods return Unit.
  private Object execSuspending(final String sql, final Object[] args, Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final RoomSQLiteQuery _query = acquire(sql, args);
        final SupportSQLiteStatement _stmt = __db.compileStatement(_query.getSql());
        _query.bindTo(_stmt);
        // The bound values now live in the compiled statement, so the pooled query goes back
        // before execution.
        _query.release();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Tries each name in order and uses the first column the cursor has, so intOf(c, "id",
  // "wordListId") reads id if present and wordListId otherwise; -1 when none exists.
  private static int column(Cursor c, String... names) {
    for (String name : names) {
      final int index = CursorUtil.getColumnIndex(c, name);
      if (index != -1) {
        return index;
      }
    }
    return -1;
  }

  // A missing column and a NULL both read as 0 here; longOf gives 0L, stringOf gives "" and
  // nullableStringOf gives null.
  private static int intOf(Cursor c, String... names) {
    final int index = column(c, names);
    return index == -1 || c.isNull(index) ? 0 : c.getInt(index);
  }

  private static long longOf(Cursor c, String... names) {
    final int index = column(c, names);
    return index == -1 || c.isNull(index) ? 0L : c.getLong(index);
  }

  private static String stringOf(Cursor c, String... names) {
    final int index = column(c, names);
    return index == -1 || c.isNull(index) ? "" : c.getString(index);
  }

  private static String nullableStringOf(Cursor c, String... names) {
    final int index = column(c, names);
    return index == -1 || c.isNull(index) ? null : c.getString(index);
  }

  // Reads the first column, so it suits count(*) and single-id selects; NULL becomes 0.
  private static final RowReader<Integer> INT_READER = new RowReader<Integer>() {
    @Override
    public Integer read(Cursor c) {
      return c.isNull(0) ? 0 : c.getInt(0);
    }
  };

  // First column as text, with NULL kept as null.
  private static final RowReader<String> STRING_READER = new RowReader<String>() {
    @Override
    public String read(Cursor c) {
      return c.isNull(0) ? null : c.getString(0);
    }
  };

  // Accepts several id and name column names because the queries that use this reader return
  // different columns, such as wordListPk in selectAllWordListForBackupSync and _pk_ in
  // backupSyncFindNewAdditions.
  private static final RowReader<CustomWordList> CUSTOM_WORD_LIST_READER = new RowReader<CustomWordList>() {
    @Override
    public CustomWordList read(Cursor c) {
      return new CustomWordList(intOf(c, "custom_wordlist_id", "id", "_pk_", "wordListPk"),
          stringOf(c, "name", "wordListName"));
    }
  };

  private static final RowReader<RemoteWordList> REMOTE_WORD_LIST_READER = new RowReader<RemoteWordList>() {
    @Override
    public RemoteWordList read(Cursor c) {
      return new RemoteWordList(stringOf(c, "id", "remoteId"), nullableStringOf(c, "title"),
          nullableStringOf(c, "description"), nullableStringOf(c, "serial"), intOf(c, "count"));
    }
  };

  // ---- WordDao ----

  @Override
  public List<WordListMembership> queryWordListAndIsAddedTuples(final int someWordId, final int isEnglish) {
    __db.assertNotSuspendingTransaction();
    return queryList(acquire("select wordListId from WordListToWordMapping where wordId=? AND isEnglish = ?", someWordId, isEnglish),
        new RowReader<WordListMembership>() {
          @Override
          public WordListMembership read(Cursor c) {
            // isAdded counts as true for any nonzero value.
            return new WordListMembership(intOf(c, "wlId", "wordListId"), stringOf(c, "wlName"),
                intOf(c, "wlwPk"), intOf(c, "isAdded") != 0);
          }
        });
  }

  private static final RowReader<BookmarkTuple> BOOKMARK_TUPLE_READER = new RowReader<BookmarkTuple>() {
    @Override
    public BookmarkTuple read(Cursor c) {
      return new BookmarkTuple(intOf(c, "pk"), intOf(c, "wordId"), intOf(c, "isEnglish") != 0);
    }
  };

  @Override
  public List<BookmarkTuple> selectWordIdsAndIsEnglishWhere(final int wordListId, final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    // Pages by LIMIT and OFFSET in ascending wordId order; offset is the number of rows skipped.
    return queryList(acquire("select wordId, isEnglish from WordListToWordMapping WHERE wordListId =? Order BY wordId ASC LIMIT ? OFFSET ?",
        wordListId, limit, offset), BOOKMARK_TUPLE_READER);
  }

  @Override
  public List<BookmarkTuple> selectWordIdsAndIsEnglishWhereV2(final int wordListId, final int pk, final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    // Adds a strict lower bound on _wordListPimaryKey before the same paging, and pk is bound
    // second to match the SQL.
    return queryList(acquire("select wordId, isEnglish from WordListToWordMapping WHERE wordListId =? AND _wordListPimaryKey>? Order BY wordId ASC LIMIT ? OFFSET ?",
        wordListId, pk, limit, offset), BOOKMARK_TUPLE_READER);
  }

  @Override
  public long insertCorrectionMeaningWord(final WordMeaningCorrection correction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; on a conflict, OR ABORT throws before setTransactionSuccessful.
      final long _result = __insertionAdapterOfWordMeaningCorrection.insertAndReturnId(correction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCorrectionMeaningWord(final WordMeaningCorrection correction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row has that id.
      final int _total = __deletionAdapterOfWordMeaningCorrection.handle(correction);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int checkExistingWordId(final int wordId, final int isEnglish) {
    __db.assertNotSuspendingTransaction();
    // Returns the first column of the first match, or 0 when nothing matches.
    final Integer first = queryFirst(acquire("select wordId, isEnglish from WordListToWordMapping WHERE wordId =? AND isEnglish = ? LIMIT 1",
        wordId, isEnglish), INT_READER);
    return first == null ? 0 : first;
  }

  @Override
  public List<WordSaveCount> checkExistingWordIds(final SimpleSQLiteQuery simpleSqliteQuery) {
    __db.assertNotSuspendingTransaction();
    // The caller supplies the whole query. It is not a pooled RoomSQLiteQuery, so only the cursor
    // is closed.
    final Cursor _cursor = DBUtil.query(__db, simpleSqliteQuery, false, null);
    try {
      final List<WordSaveCount> _result = new ArrayList<WordSaveCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new WordSaveCount(intOf(_cursor, "wordId"), intOf(_cursor, "saveCount")));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SearchHistory> selectPagedSearchHistories(final String searchWithPercent, final int pageSize, final int offset) {
    __db.assertNotSuspendingTransaction();
    // The search text is used as the LIKE argument exactly as passed, so any % wildcards come from
    // the caller; the newest rows come first.
    return queryList(acquire("select * from SearchHistory WHERE searchKeyword  like ? ORDER BY dateTime DESC LIMIT ? OFFSET ?",
        searchWithPercent, pageSize, offset), new RowReader<SearchHistory>() {
          @Override
          public SearchHistory read(Cursor c) {
            return new SearchHistory(intOf(c, "pk"), intOf(c, "word_id"), stringOf(c, "word"),
                longOf(c, "last_search_time_millis"));
          }
        });
  }

  @Override
  public void insertWordMetaData(final WordMetaData wordMetaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordMetaData.insert(wordMetaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWordMetaData(final WordMetaData wordMetaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's changed-row count is dropped; an id with no row leaves the table unchanged.
      __updateAdapterOfWordMetaData.handle(wordMetaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WordMetaData selectWordListMetaDataWhere(final String word, final int wordListType) {
    __db.assertNotSuspendingTransaction();
    // Null when no row matches word and type.
    return queryFirst(acquire("select * from WordMetaData where word=? and wordListType=?", word, wordListType),
        new RowReader<WordMetaData>() {
          @Override
          public WordMetaData read(Cursor c) {
            return new WordMetaData(intOf(c, "id"), stringOf(c, "word"), intOf(c, "word_list_type"), intOf(c, "type"));
          }
        });
  }

  @Override
  public void upsertWordInWordMetaData(final String word, final int wordListType, final int type) {
    // Runs WordDao's default body on the caller's thread; this method adds no transaction of its
    // own.
    WordDao.DefaultImpls.upsertWordInWordMetaData(this, word, wordListType, type);
  }

  @Override
  public void insertPractice(final Practice practice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPractice.insert(practice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getProgressCountForBookMark(final int wordListFk, final int lastStudiedPk) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound in SQL order, lastStudiedPk then wordListFk, the reverse of the
    // parameter order.
    final Integer first = queryFirst(acquire("select count(*) from practice where lastStudied<? and status=2 and isEnglish=0 AND dailyPracticeId =?",
        lastStudiedPk, wordListFk), INT_READER);
    return first == null ? 0 : first;
  }

  @Override
  public int getTotalWordCountForBookMark(final int wordlistFk) {
    __db.assertNotSuspendingTransaction();
    final Integer first = queryFirst(acquire("select count(*) from practice where dailyPracticeId =?", wordlistFk), INT_READER);
    return first == null ? 0 : first;
  }

  @Override
  public List<WordMeaningCorrection> getCorrectionWordMeaningList(final List<Integer> wordListId) {
    __db.assertNotSuspendingTransaction();
    // The id list is expanded by acquire into one IN placeholder per item.
    return queryList(acquire("select forParts from CorrectionWordMeaning WHERE wordListId IN (?)", wordListId),
        new RowReader<WordMeaningCorrection>() {
          @Override
          public WordMeaningCorrection read(Cursor c) {
            return new WordMeaningCorrection(intOf(c, "id"), stringOf(c, "word"), intOf(c, "is_wrong") != 0,
                intOf(c, "need_improvement") != 0);
          }
        });
  }

  @Override
  public void deleteWordFromAllWordLists(final int wordId, final int isEnglish) {
    __db.assertNotSuspendingTransaction();
    execNow("DELETE FROM WordListToWordMapping WHERE wordId = ? AND isEnglish=?", wordId, isEnglish);
  }

  // Blocking twin of execSuspending that returns the number of rows changed.
  private int execNow(String sql, Object... args) {
    final RoomSQLiteQuery _query = acquire(sql, args);
    final SupportSQLiteStatement _stmt = __db.compileStatement(_query.getSql());
    _query.bindTo(_stmt);
    _query.release();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCustomWordList(final CustomWordList wordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfCustomWordList.handle(wordList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordListCount> selectAllWordListsAndCount() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments; GROUP BY yields one row per list, the reader falls back to wordListId
    // and wordCount, and name reads as "" when the column is absent.
    return queryList(acquire("select wordListId, count(*) as wordCount from WordListToWordMapping GROUP BY wordListId"),
        new RowReader<WordListCount>() {
          @Override
          public WordListCount read(Cursor c) {
            return new WordListCount(intOf(c, "id", "wordListId"), stringOf(c, "name"), intOf(c, "count", "wordCount"));
          }
        });
  }

  @Override
  public LastIdTable selectLastIdTableWithType(final int wordListType) {
    __db.assertNotSuspendingTransaction();
    return queryFirst(acquire("select * from LastIdTable WHERE wordListType = ?", wordListType),
        new RowReader<LastIdTable>() {
          @Override
          public LastIdTable read(Cursor c) {
            return new LastIdTable(intOf(c, "word_list_type"), intOf(c, "last_id"), intOf(c, "study_list_last_id"));
          }
        });
  }

  @Override
  public int selectLastIdWhere(final int wordListType) {
    __db.assertNotSuspendingTransaction();
    // First column of the first row, or 0 when the type has no row.
    final Integer first = queryFirst(acquire("select lastId from LastIdTable WHERE wordListType = ?", wordListType), INT_READER);
    return first == null ? 0 : first;
  }

  @Override
  public int selectStudyListLastIdWhere(final int wordListType) {
    __db.assertNotSuspendingTransaction();
    final Integer first = queryFirst(acquire("select studyListLastId from LastIdTable WHERE wordListType = ?", wordListType), INT_READER);
    return first == null ? 0 : first;
  }

  @Override
  public int updateLastIdTable(final LastIdTable lastIdTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfLastIdTable.handle(lastIdTable);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertLastIdTable(final LastIdTable lastIdTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT: a row clashing on a constraint throws and rolls the transaction back.
      final long _result = __insertionAdapterOfLastIdTable.insertAndReturnId(lastIdTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertLastId(final int wordListType, final int lastId) {
    // Both last-id upserts run WordDao's default bodies on the caller's thread with no transaction
    // added here.
    WordDao.DefaultImpls.upsertLastId(this, wordListType, lastId);
  }

  @Override
  public void upsertStudyListLastId(final int wordListType, final int studyListLastId) {
    WordDao.DefaultImpls.upsertStudyListLastId(this, wordListType, studyListLastId);
  }

  @Override
  public void upsertSearchHistory(final SearchHistory searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row per call: inserted when new, updated by pk when the insert hits a unique
      // constraint.
      __upsertionAdapterOfSearchHistory.upsert(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSearchHistory(final SearchHistory searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfSearchHistory.handle(searchHistory);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertCustomWordList(final CustomWordList wordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR IGNORE: when the row is skipped, insertAndReturnId gives -1 instead of a rowid.
      final long _result = __insertionAdapterOfCustomWordList.insertAndReturnId(wordList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllCustomWordLists(final List<CustomWordList> list, final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so one OR ABORT conflict rolls back
          // every row.
          __insertionAdapterOfCustomWordList_1.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCustomWordListV2(final CustomWordList wordList, final Continuation<? super Long> $completion) {
    return suspending(true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when the insert conflicted and the update ran instead.
          final Long _result = __upsertionAdapterOfCustomWordList.upsertAndReturnId(wordList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectCustomWordListWord(final int fk, final int wordId, final boolean isEnglish,
      final Continuation<? super CustomWordListWord> $completion) {
    return suspending(false, new Callable<CustomWordListWord>() {
      @Override
      public CustomWordListWord call() {
        // isEnglish is bound as 1 or 0, and fk is bound last to match list_id's position in the
        // SQL.
        return queryFirst(acquire("SELECT * from wordlists WHERE word_id = ? AND is_en = ? AND list_id = ?", wordId, isEnglish, fk),
            new RowReader<CustomWordListWord>() {
              @Override
              public CustomWordListWord read(Cursor c) {
                return new CustomWordListWord(intOf(c, "_pk_"), intOf(c, "list_id"), intOf(c, "word_id"),
                    intOf(c, "is_en") != 0, intOf(c, "correction"), longOf(c, "updatedAt"));
              }
            });
      }
    }, $completion);
  }

  @Override
  public int updateCustomWordList(final CustomWordList wordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfCustomWordList.handle(wordList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsertCustomWordList(final CustomWordList savedWords) {
    return WordDao.DefaultImpls.upsertCustomWordList(this, savedWords);
  }

  @Override
  public long insertOrIgnoreCustomWordListWord(final CustomWordListWord customWordListWord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when OR IGNORE skipped a row clashing with a stored one.
      final long _result = __insertionAdapterOfCustomWordListWord.insertAndReturnId(customWordListWord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveInDefaultWordList(final int wordId, final boolean isEnglish) {
    WordDao.DefaultImpls.saveInDefaultWordList(this, wordId, isEnglish);
  }

  @Override
  public Object insertOrReplaceCustomWordListWord(final CustomWordListWord customWordListWord,
      final Continuation<? super Long> $completion) {
    return suspending(true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCustomWordListWord_1.insertAndReturnId(customWordListWord);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllCustomWordListWord(final List<CustomWordListWord> input, final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomWordListWord_1.insert(input);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCustomWordListWord(final CustomWordListWord input, final Continuation<? super Integer> $completion) {
    return suspending(true, new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfCustomWordListWord.handle(input);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllCustomWordListWord(final List<Integer> delete, final Continuation<? super Unit> $completion) {
    // The list is wrapped in an Object array so acquire sees one List argument and expands the IN
    // clause.
    return execSuspending("DELETE from wordlists WHERE _pk_ IN (?)", new Object[] {delete}, $completion);
  }

  @Override
  public Object updateAllCustomWordListWordRunInTransaction(final List<CustomWordListWord> update, final List<Integer> delete,
      final Continuation<? super Unit> $completion) {
    // The default body runs inside withTransaction, so all of its updates and deletes commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.updateAllCustomWordListWordRunInTransaction(
        WordListDaoImpl.this, update, delete, __cont), $completion);
  }

  @Override
  public List<CustomWordList> selectAllCustomWordList() {
    __db.assertNotSuspendingTransaction();
    return queryList(acquire("select * from wordlist"), CUSTOM_WORD_LIST_READER);
  }

  @Override
  public Object selectAllWordIdsWhere(final int localIdFk, final int isEnglish, final Continuation<? super List<Integer>> $completion) {
    return suspending(false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() {
        return queryList(acquire("select word_id from wordlists WHERE list_id = ? AND is_en = ?", localIdFk, isEnglish), INT_READER);
      }
    }, $completion);
  }

  @Override
  public Object updateCountAndTimeMillisInCustomWordListWords(final int wordId, final boolean isEnglish, final long currentTimeMillis,
      final Continuation<? super Unit> $completion) {
    // Bound in SQL order: time, then isEnglish, then wordId. At most the ten rows of that word
    // with the oldest updatedAt get correction raised by one and stamped with the new time.
    return execSuspending("UPDATE wordlists SET correction = correction + 1, updatedAt = ? WHERE _pk_ in (SELECT `_pk_` FROM wordlists WHERE is_en = ? AND word_id = ? ORDER BY updatedAt ASC LIMIT 10)",
        new Object[] {currentTimeMillis, isEnglish, wordId}, $completion);
  }

  @Override
  public Object getRandomSavedWord(final long currentTimeMillis, final Continuation<? super WordIdIsEnglishTuple> $completion) {
    return suspending(false, new Callable<WordIdIsEnglishTuple>() {
      @Override
      public WordIdIsEnglishTuple call() {
        // Picks one random row with updatedAt before the given time, or null when none qualifies.
        return queryFirst(acquire("select word_id, is_en from wordlists WHERE updatedAt < ? ORDER BY RANDOM() LIMIT 1", currentTimeMillis),
            new RowReader<WordIdIsEnglishTuple>() {
              @Override
              public WordIdIsEnglishTuple read(Cursor c) {
                return new WordIdIsEnglishTuple(intOf(c, "wordId", "word_id"), intOf(c, "isEnglish", "is_en") != 0);
              }
            });
      }
    }, $completion);
  }

  @Override
  public Object getRandomSavedWordAndUpdate(final long currentTimeMillis, final Continuation<? super WordIdIsEnglishTuple> $completion) {
    // The read and any writes in the default body share one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.getRandomSavedWordAndUpdate(
        WordListDaoImpl.this, currentTimeMillis, __cont), $completion);
  }

  @Override
  public List<String> selectWordsForLearningModuleWhere(final List<String> upperCaseInputWords) {
    __db.assertNotSuspendingTransaction();
    // The word list goes in as one text value from GsonStringListConverter, which json_each reads
    // as a JSON array with one row per element; DISTINCT drops duplicates, and the result is
    // sorted ascending.
    return queryList(acquire("\n    SELECT DISTINCT item \n    FROM (\n        SELECT value as item \n        FROM json_each(?)\n    )\n"
        + "    WHERE UPPER(openlogic) IN (item)\n    ORDER BY item ASC\n    ",
        new GsonStringListConverter().saveListOfStrings(upperCaseInputWords)), STRING_READER);
  }

  @Override
  public Object insertRemoteWordList(final RemoteWordList remoteWordList, final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // OR REPLACE, so inserting a list whose id is already stored overwrites it.
          __insertionAdapterOfRemoteWordList.insert(remoteWordList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllRemoteWordList(final List<RemoteWordList> bulkInsertRemoteWordList, final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteWordList.insert(bulkInsertRemoteWordList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object selectAllRemoteWordList(final Continuation<? super List<RemoteWordList>> $completion) {
    return suspending(false, new Callable<List<RemoteWordList>>() {
      @Override
      public List<RemoteWordList> call() {
        return queryList(acquire("select *  from BackUpOnline where isDeleted = 1"), REMOTE_WORD_LIST_READER);
      }
    }, $completion);
  }

  @Override
  public Object selectAllLocalIdToRemoteId(final Continuation<? super List<LocalIdToRemoteId>> $completion) {
    return suspending(false, new Callable<List<LocalIdToRemoteId>>() {
      @Override
      public List<LocalIdToRemoteId> call() {
        return queryList(acquire("select `pk`, `localIdFk`, `isEnglish`,  `remoteIdFk` from LocalIdToRemoteId"),
            new RowReader<LocalIdToRemoteId>() {
              @Override
              public LocalIdToRemoteId read(Cursor c) {
                // pk is not a constructor argument, so it is set after construction from the pk
                // column.
                final LocalIdToRemoteId item = new LocalIdToRemoteId(intOf(c, "local_id", "localIdFk"),
                    stringOf(c, "remote_id", "remoteIdFk"));
                item.setPk(intOf(c, "pk"));
                return item;
              }
            });
      }
    }, $completion);
  }

  @Override
  public Object insertAllLocalIdToRemoteId(final ArrayList<LocalIdToRemoteId> bulkInsertLocalToRemoteIds,
      final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // One transaction for the whole list; an OR ABORT conflict rolls back every mapping.
          __insertionAdapterOfLocalIdToRemoteId.insert(bulkInsertLocalToRemoteIds);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object mapLocalIdToRemoteId(final Continuation<? super Unit> $completion) {
    // Only rows with a matching link are updated, because of the EXISTS filter; without it the
    // subquery would set remoteId to NULL on every unmatched row.
    return execSuspending("\n        UPDATE wordlists \nSET remoteId = (\n    SELECT remoteIdFk \n    FROM LocalIdToRemoteId AS link \n"
        + "    WHERE \n        wordlists.`word_id`    = link.localIdFk \n    AND wordlists.`is_en`     = link.isEnglish\n)\n"
        + "WHERE EXISTS (\n    SELECT 1 \n    FROM LocalIdToRemoteId AS link \n    WHERE \n        wordlists.`word_id`    = link.localIdFk \n"
        + "    AND wordlists.`is_en`     = link.isEnglish\n)\n    ", new Object[0], $completion);
  }

  @Override
  public Object selectRemoteWordListTupleWhere(final List<String> input, final Continuation<? super List<RemoteWordListTuple>> $completion) {
    return suspending(false, new Callable<List<RemoteWordListTuple>>() {
      @Override
      public List<RemoteWordListTuple> call() {
        return queryList(acquire("select  remoteId, _pk_  as localWordListPk from wordlist where remoteId in (?) AND isDeleted = 0 AND montrealogic < 1", input),
            new RowReader<RemoteWordListTuple>() {
              @Override
              public RemoteWordListTuple read(Cursor c) {
                return new RemoteWordListTuple(stringOf(c, "remoteWordListId", "remoteId"), stringOf(c, "wordsAsString"));
              }
            });
      }
    }, $completion);
  }

  // Shared by the two interface methods that fetch the same text; null when no details row
  // matches.
  private Object selectWordsInList(final String remoteId, final Continuation<? super String> $completion) {
    return suspending(false, new Callable<String>() {
      @Override
      public String call() {
        return queryFirst(acquire("select wordsInList from BackUpOnlineDetails where remoteWordListId=? LIMIT 1", remoteId), STRING_READER);
      }
    }, $completion);
  }

  @Override
  public Object selectRemoteWordListWordsWhere(final String remoteId, final Continuation<? super String> $completion) {
    return selectWordsInList(remoteId, $completion);
  }

  @Override
  public Object selectAllWordsInRemoteWordListDetailsAsString(final String remoteId, final Continuation<? super String> $completion) {
    return selectWordsInList(remoteId, $completion);
  }

  @Override
  public Object selectAllWordsInRemoteWordListDetails(final String remoteId, final Continuation<? super java.util.Set<String>> $completion) {
    return WordDao.DefaultImpls.selectAllWordsInRemoteWordListDetails(this, remoteId, $completion);
  }

  @Override
  public Object insertRemoteWordListDetails(final RemoteWordListDetails remoteWordListDetails, final Continuation<? super Unit> $completion) {
    // Wraps the single item in a list so one insertion path handles both.
    return insertAllRemoteWordListDetails(Collections.singletonList(remoteWordListDetails), $completion);
  }

  @Override
  public Object deleteRemoteWordListDetailsWhereRemoteIdIn(final List<String> remoteIds, final Continuation<? super Unit> $completion) {
    return execSuspending("delete from BackUpOnlineDetails where remoteWordListId in (?)", new Object[] {remoteIds}, $completion);
  }

  @Override
  public Object insertAllRemoteWordListDetails(final List<RemoteWordListDetails> remoteWordListDetails,
      final Continuation<? super Unit> $completion) {
    return suspending(true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteWordListDetails.insert(remoteWordListDetails);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRemoteWordListDetails(final String inputId, final String inputWord, final Continuation<? super Unit> $completion) {
    // Bound in SQL order, words first for SET and then the id for WHERE.
    return execSuspending("UPDATE BackUpOnlineDetails SET wordsInList = ? where remoteWordListId = ?",
        new Object[] {inputWord, inputId}, $completion);
  }

  @Override
  public Object bulkUpdateRemoteWordListDetails(final List<RemoteWordListTuple> tuples, final Continuation<? super Unit> $completion) {
    // Every per-tuple update in the default body commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.bulkUpdateRemoteWordListDetails(
        WordListDaoImpl.this, tuples, __cont), $completion);
  }

  @Override
  public Object backupSyncFindNewDeletionRemoteIds(final Continuation<? super List<String>> $completion) {
    return suspending(false, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        // The subquery filters out NULL because NOT IN against a list containing NULL matches no
        // rows.
        return queryList(acquire("\n        SELECT remoteId\nFROM BackUpOnline\nWHERE remoteId IS NOT NULL\n"
            + "AND remoteId NOT IN (SELECT remoteId FROM wordlist WHERE remoteId IS NOT NULL)\n    "), STRING_READER);
      }
    }, $completion);
  }

  @Override
  public Object deleteRemoteWordListWhereRemoteIdIn(final List<String> remoteIds, final Continuation<? super Unit> $completion) {
    return execSuspending("delete from BackUpOnline where remoteId in (?)", new Object[] {remoteIds}, $completion);
  }

  @Override
  public Object deleteAllFromLocalIdToRemoteId(final Continuation<? super Unit> $completion) {
    return execSuspending("delete from LocalIdToRemoteId", new Object[0], $completion);
  }

  @Override
  public Object backupSyncFindNewAdditions(final Continuation<? super List<CustomWordList>> $completion) {
    return suspending(false, new Callable<List<CustomWordList>>() {
      @Override
      public List<CustomWordList> call() {
        // UNION drops rows that are identical across both halves; the reader takes _pk_ and
        // wordListName and leaves fields it cannot find at their defaults.
        return queryList(acquire("\n        SELECT \n    wl._pk_, \n    wl.wordListName, \n    wl.createdAt,\n    wl.updatedAt AS updatedAt,\n    wl.remoteId,\n    (\n"
            + "        SELECT GROUP_CONCAT(wlwm.wordId, ',') \n        FROM WordListToWordMapping AS wlwm\n"
            + "        WHERE wlwm.wordListId = wl._pk_\n    ) AS wordsAsText\nFROM wordlist AS wl\nWHERE wl.updatedAt > remoteId\n\nUNION\n\n"
            + "SELECT\n    wordListId AS _pk_, \n    wordListName, \n    createdAt, \n    updatedAt,\n    remoteId, \n"
            + "    -- We extract the CSV from this separate table.\n"
            + "    (SELECT wordsAsString FROM BackUpOnlineDetails WHERE remoteWordListId = remoteId LIMIT 1) AS wordsAsText\n"
            + "FROM BackUpOnline AS bum\nWHERE createdAt > bum.updatedAt\n\nORDER BY updatedAt DESC\n    "), CUSTOM_WORD_LIST_READER);
      }
    }, $completion);
  }

  @Override
  public Object selectAllWordListForBackupSync(final Continuation<? super List<CustomWordList>> $completion) {
    return suspending(false, new Callable<List<CustomWordList>>() {
      @Override
      public List<CustomWordList> call() {
        // UNION ALL keeps duplicates from both tables; both halves alias the key as wordListPk,
        // which the reader accepts.
        return queryList(acquire("\n    SELECT \n    `_pk_` AS `wordListPk`, \n    `wordListName`, \n    `createdAt`,\n    `message`,\n"
            + "    `updatedAt`, \n    `remoteId`,\n    (SELECT wordsInList FROM BackUpOnline WHERE remoteWordListId=remoteId LIMIT 1) as wordsAsString\n"
            + "FROM wordlist\nWHERE isDeleted = 0  AND created_at > createdAt\n\nUNION ALL\n\nSELECT \n    `wordListId` AS `wordListPk`, \n"
            + "    `wordListName`, \n    `createdAt`,\n    `mrichtetologic` AS `message`,\n    `message3` AS `updatedAt`, \n    `remoteId`,\n"
            + "    `wordsAsString`\nFROM BackUpOnline\nWHERE isDeleted = 0 AND remoteId IS NOT NULL\n\nORDER BY updatedAt, remoteId ASC;\n    "),
            CUSTOM_WORD_LIST_READER);
      }
    }, $completion);
  }

  @Override
  public Object fromOriginalToClone(final Continuation<? super Unit> $completion) {
    // The default body's copy steps run in one transaction, so a partial copy is rolled back.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.fromOriginalToClone(WordListDaoImpl.this, __cont), $completion);
  }

  @Override
  public Object fromOriginalToClone1(final Continuation<? super Unit> $completion) {
    return execSuspending("\n        INSERT INTO practiceclone (`_pk_`, word_id, is_en, list_id, correction, updatedAt, source)\nSELECT \n"
        + "    `_pk_`, word_id, is_en, list_id, correction, updatedAt, source \nFROM wordlists\n", new Object[0], $completion);
  }

  @Override
  public Object fromOriginalToClone2(final Continuation<? super Unit> $completion) {
    return execSuspending("\n        INSERT INTO progressclone (course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version)\n"
        + "SELECT course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value, version\nFROM progress\n\n", new Object[0], $completion);
  }

  @Override
  public Object fromOriginalToClone3(final Continuation<? super Unit> $completion) {
    // OR IGNORE skips lists whose _pk_ already exists in the clone.
    return execSuspending("\n        INSERT OR IGNORE INTO wordlistclone (`_pk_`, wordListName, createdAt, message, updatedAt, remoteId)\n"
        + "SELECT `_pk_`, wordListName, createdAt, message, updatedAt, remoteId\nFROM wordlist\n\n    ", new Object[0], $completion);
  }

  @Override
  public Object restoreFromCloneToOriginal(final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.restoreFromCloneToOriginal(WordListDaoImpl.this, __cont), $completion);
  }

  @Override
  public Object fromCloneSelectIdsOrderByDesc(final Continuation<? super List<Integer>> $completion) {
    return suspending(false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() {
        // Highest key first.
        return queryList(acquire("\n        SELECT `_pk_` FROM wordlistclone ORDER BY `_pk_` DESC\n"), INT_READER);
      }
    }, $completion);
  }

  @Override
  public Object fromCloneToOriginal2(final int oldId, final Continuation<? super Unit> $completion) {
    // Moves one key up by one. If the caller shifts keys in the descending order
    // fromCloneSelectIdsOrderByDesc returns, each +1 lands on a key that has already been moved.
    return execSuspending("\n        UPDATE wordlistclone SET `_pk_` = `_pk_` + 1 WHERE `_pk_` = ?\n", new Object[] {oldId}, $completion);
  }

  @Override
  public Object finallyClearDataInTempTables(final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WordDao.DefaultImpls.finallyClearDataInTempTables(WordListDaoImpl.this, __cont), $completion);
  }

  @Override
  public Object fromCloneToOriginal3(final Continuation<? super Unit> $completion) {
    // OR IGNORE leaves an existing row with key 1 untouched.
    return execSuspending("\n        INSERT OR IGNORE INTO wordlistclone(`_pk_`, wordListName, createdAt, message, updatedAt, remoteId)\n"
        + "VALUES (1, 'Default', 0, 'word book contains words you saved', 1, NULL)\n", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal4(final Continuation<? super Unit> $completion) {
    // Only positive counts are lowered, so no correction goes below 0.
    return execSuspending("\n        UPDATE practiceclone SET correction = correction - 1\nWHERE correction > 0;\n", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal5(final Continuation<? super Unit> $completion) {
    // IF EXISTS makes this a no-op when the table is already gone; dropping it also drops its
    // indexes.
    return execSuspending("DROP TABLE IF EXISTS wordlists", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal6(final Continuation<? super Unit> $completion) {
    // Recreates wordlists with an autoincrement key, one row per word_id, is_en and list_id, and
    // is_en limited to 0 or 1.
    return execSuspending("\n        CREATE TABLE wordlists (\n    `_pk_` INTEGER,\n    word_id INTEGER NOT NULL,\n"
        + "    is_en INTEGER NOT NULL DEFAULT 0 CHECK (is_en in (0,1)),\n    list_id INTEGER NOT NULL,\n"
        + "    correction INTEGER NOT NULL DEFAULT 0,\n    updatedAt INTEGER NOT NULL,\n    remoteId TEXT,\n"
        + "    source INTEGER NOT NULL DEFAULT 0,\n    PRIMARY KEY (`_pk_` AUTOINCREMENT),\n    UNIQUE (word_id, is_en, list_id),\n"
        + "    FOREIGN KEY (list_id) REFERENCES wordlist (`_pk_`),\n    FOREIGN KEY (word_id) REFERENCES words (word_id)\n);\n",
        new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal7(final Continuation<? super Unit> $completion) {
    // No IF NOT EXISTS, so this throws if the index exists; it has to follow the drop and create
    // of wordlists.
    return execSuspending("\n        CREATE INDEX index_wordlists_list_id ON\n \n     wordlists\n     (list_id);\n", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal8(final Continuation<? super Unit> $completion) {
    return execSuspending("\n        CREATE INDEX index_wordlists_word_id ON\n  \n    wordlists\n    (word_id);", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal9(final Continuation<? super Unit> $completion) {
    // Copies lists back with their own _pk_ and sets montrealogic to 0 on every copied row.
    return execSuspending("\n        INSERT INTO wordlist (`_pk_`, wordListName, createdAt, message, updatedAt, remoteId, montrealogic)\n"
        + "SELECT `_pk_`, wordListName, createdAt, message, updatedAt, remoteId, 0\nFROM wordlistclone\n", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal10(final Continuation<? super Unit> $completion) {
    return execSuspending("\n        INSERT INTO progress (course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value,version)\n"
        + "SELECT course_pid, course_uid, pass, uk, lp, sssssssssssssss, key, value,version\nFROM progressclone\n", new Object[0], $completion);
  }

  @Override
  public Object fromCloneToOriginal11(final Continuation<? super Unit> $completion) {
    // Copies explicit _pk_ values so the restored rows keep their keys.
    return execSuspending("\n        INSERT INTO wordlists (`_pk_`, word_id, is_en, list_id, correction, updatedAt, source)\n"
        + "SELECT `_pk_`, word_id, is_en, list_id, correction, updatedAt, source\nFROM practiceclone\n", new Object[0], $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
