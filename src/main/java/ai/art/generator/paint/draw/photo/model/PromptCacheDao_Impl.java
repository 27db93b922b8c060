/*
 * Caches prompt entries in the SQLite table cache_table_prompt through Room. Writes use an INSERT
 * OR REPLACE adapter that binds a PromptCacheBean's eight fields to numbered placeholders. A
 * shared DELETE statement empties the table, and both writes run as suspend calls inside
 * transactions. Reads come as a one-shot suspend lookup or as a LiveData that re-queries whenever
 * the table is written. Both map only the first row of SELECT * back to a bean, or give null on an
 * empty table. The constructor builds the database handle, the adapter and the delete statement
 * once, and the methods below share them.
 */
package ai.art.generator.paint.draw.photo.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PromptCacheDao_Impl implements PromptCacheDao {
  // Database that runs every statement here; it also supplies the transactions and the
  // invalidation tracker that drives the LiveData read.
  private final RoomDatabase __db;

  // Turns one PromptCacheBean into the INSERT OR REPLACE built by createQuery, filling
  // placeholders through bind.
  private final EntityInsertionAdapter<PromptCacheBean> __insertionAdapterOfPromptCacheBean;

  // Pooled DELETE statement: it is acquired before each use and released afterwards so the
  // compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromptCacheBean;

  public PromptCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromptCacheBean = new EntityInsertionAdapter<PromptCacheBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary-key constraint overwrite the
        // old row instead of failing. The eight placeholders follow the column list order, and
        // bind relies on that order.
        return "INSERT OR REPLACE INTO `cache_table_prompt` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PromptCacheBean value) {
        // Each field binds to the position of its column, and a null field becomes SQL NULL
        // instead of being skipped, so later positions never shift. For example, key "k" with a
        // null json binds "k" at 1 and NULL at 3.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getHashcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHashcode());
        }
        if (value.getJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getJson());
        }
        if (value.getUid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUid());
        }
        if (value.getTemp1_string() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTemp1_string());
        }
        if (value.getTemp2_string() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTemp2_string());
        }
        // The Integer columns bind through bindLong, widening the int; temp1_integer 5 is bound as
        // 5L at position 7.
        if (value.getTemp1_integer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getTemp1_integer());
        }
        if (value.getTemp2_integer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getTemp2_integer());
        }
      }
    };
    this.__preparedStmtOfDeletePromptCacheBean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row of the table.
        final String _query = "DELETE FROM cache_table_prompt";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps straight to a String or Integer, so no type
    // converters are needed.
    return Collections.emptyList();
  }

  @Override
  public Object addPromptCacheBean(final PromptCacheBean promptCacheBean,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction. The suspended caller resumes with
    // Unit after commit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back, so a half-bound row is never committed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPromptCacheBean.insert(promptCacheBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePromptCacheBean(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the finally after
        // endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromptCacheBean.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePromptCacheBean.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPromptCacheBean(final Continuation<? super PromptCacheBean> $completion) {
    // With no WHERE or ORDER BY the query can match many rows, but only the first one the cursor
    // yields is used.
    final String _sql = "SELECT * FROM cache_table_prompt";
    // Zero bind arguments. The finally of the callable releases this query object, so it serves a
    // single execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read runs outside a transaction, unlike the two writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PromptCacheBean>() {
      @Override
      @Nullable
      public PromptCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, and a missing column throws instead of reading
          // the wrong one.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final PromptCacheBean _result;
          // On an empty table moveToFirst returns false and the caller resumes with null.
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpHashcode;
            if (_cursor.isNull(_cursorIndexOfHashcode)) {
              _tmpHashcode = null;
            } else {
              _tmpHashcode = _cursor.getString(_cursorIndexOfHashcode);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTemp1_string;
            if (_cursor.isNull(_cursorIndexOfTemp1String)) {
              _tmpTemp1_string = null;
            } else {
              _tmpTemp1_string = _cursor.getString(_cursorIndexOfTemp1String);
            }
            final String _tmpTemp2_string;
            if (_cursor.isNull(_cursorIndexOfTemp2String)) {
              _tmpTemp2_string = null;
            } else {
              _tmpTemp2_string = _cursor.getString(_cursorIndexOfTemp2String);
            }
            // The Integer fields check isNull before getInt, so a stored NULL comes back as null
            // rather than as a number.
            final Integer _tmpTemp1_integer;
            if (_cursor.isNull(_cursorIndexOfTemp1Integer)) {
              _tmpTemp1_integer = null;
            } else {
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            _result = new PromptCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes and the query is released on both the normal and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<PromptCacheBean> getPromptCacheBeanLiveData() {
    // This is the same single-row query as getPromptCacheBean, but the statement must outlive one
    // run because the callable runs again on each table change.
    final String _sql = "SELECT * FROM cache_table_prompt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches cache_table_prompt and re-runs the callable after writes such as
    // addPromptCacheBean or deletePromptCacheBean. After a delete the table is empty and the
    // emitted value is null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_prompt"}, false, new Callable<PromptCacheBean>() {
      @Override
      @Nullable
      public PromptCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final PromptCacheBean _result;
          if (_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpHashcode;
            if (_cursor.isNull(_cursorIndexOfHashcode)) {
              _tmpHashcode = null;
            } else {
              _tmpHashcode = _cursor.getString(_cursorIndexOfHashcode);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTemp1_string;
            if (_cursor.isNull(_cursorIndexOfTemp1String)) {
              _tmpTemp1_string = null;
            } else {
              _tmpTemp1_string = _cursor.getString(_cursorIndexOfTemp1String);
            }
            final String _tmpTemp2_string;
            if (_cursor.isNull(_cursorIndexOfTemp2String)) {
              _tmpTemp2_string = null;
            } else {
              _tmpTemp2_string = _cursor.getString(_cursorIndexOfTemp2String);
            }
            final Integer _tmpTemp1_integer;
            if (_cursor.isNull(_cursorIndexOfTemp1Integer)) {
              _tmpTemp1_integer = null;
            } else {
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            _result = new PromptCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor closes here; the statement stays alive for the next re-query.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Static accessors hand out the private database, insertion adapter and delete statement of a
  // given instance.
  public static RoomDatabase getDatabase(PromptCacheDao_Impl instance) { return instance.__db; }

  public static EntityInsertionAdapter getInsertionAdapter(PromptCacheDao_Impl instance) { return instance.__insertionAdapterOfPromptCacheBean; }

  public static SharedSQLiteStatement getDeleteStatement(PromptCacheDao_Impl instance) { return instance.__preparedStmtOfDeletePromptCacheBean; }
}
