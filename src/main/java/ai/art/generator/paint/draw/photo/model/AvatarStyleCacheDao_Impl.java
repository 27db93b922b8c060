/*
 * Stores and reads AvatarStyleCacheBean records in the SQLite table cache_table_avatar_style
 * through Room. The constructor builds two reusable statements: an insert-or-replace adapter and a
 * delete-all statement. The suspend methods run these inside transactions through CoroutinesRoom.
 * Reads run SELECT * and map only the first row back to a bean, field by field with null checks,
 * and give null when the table is empty. The same mapping backs a LiveData that Room's
 * invalidation tracker re-runs whenever the table changes, so writes made here reach observers
 * without extra calls.
 */
package ai.art.generator.paint.draw.photo.model;

import android.database.Cursor;
import android.os.CancellationSignal;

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
public final class AvatarStyleCacheDao_Impl implements AvatarStyleCacheDao {
  // Database every operation runs against; its transactions wrap both writes, and its invalidation
  // tracker drives the LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert, so the SQL is prepared per call
  // through the adapter rather than rebuilt by hand.
  private final EntityInsertionAdapter<AvatarStyleCacheBean> __insertionAdapterOfAvatarStyleCacheBean;

  // Shared statement that Room hands out with acquire and takes back with release; callers must
  // release it after use or later deletes cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStyleCache;

  public AvatarStyleCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarStyleCacheBean = new EntityInsertionAdapter<AvatarStyleCacheBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a write that conflicts with an existing row on a uniqueness
        // constraint replace that row instead of failing. The eight placeholders follow the column
        // list order, which bind below must match by position.
        return "INSERT OR REPLACE INTO `cache_table_avatar_style` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarStyleCacheBean value) {
        // Each nullable getter is checked first so a missing value is stored as SQL NULL through
        // bindNull instead of being passed to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getHashcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashcode());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getTemp1_string() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemp1_string());
        }
        if (value.getTemp2_string() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemp2_string());
        }
        // The two integer fields are bound with bindLong, which widens the Integer value to long.
        // A bean with temp1_integer null leaves position 7 as NULL.
        if (value.getTemp1_integer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTemp1_integer());
        }
        if (value.getTemp2_integer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTemp2_integer());
        }
      }
    };
    this.__preparedStmtOfDeleteStyleCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed, not just one bean's entry.
        final String _query = "DELETE FROM cache_table_avatar_style";
        return _query;
      }
    };
  }

  // Empty list: none of the columns need a Room type converter, since every field maps directly to
  // TEXT or integer storage.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object addStyleCacheBean(final AvatarStyleCacheBean styleCacheBean,
      Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run the callable as a write in a transaction
    // context. The returned Object is the suspend result that the Continuation resumes with.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
        // endTransaction in the finally block rolls the write back and the exception propagates to
        // the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAvatarStyleCacheBean.insert(styleCacheBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStyleCache(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction. That way it goes back to the shared pool even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStyleCache.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows that executeUpdateDelete returns is dropped; the method
          // reports only completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteStyleCache.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getStyleCacheBean(Continuation<? super AvatarStyleCacheBean> $completion) {
    // Reads the whole table, but only the first row is used below. With two rows stored, the bean
    // from whichever row the cursor returns first is the result and the other is ignored.
    final String _sql = "SELECT * FROM cache_table_avatar_style";
    // Zero is the number of bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing this signal to the query lets cancelling the calling coroutine abort a query that is
    // still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AvatarStyleCacheBean>() {
      @Override
      public AvatarStyleCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow resolves positions by name once per query and throws if a column
          // is absent, so a schema without one of these eight columns fails here rather than
          // reading wrong data.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final AvatarStyleCacheBean _result;
          // An empty table makes moveToFirst return false, so the method resolves to null instead
          // of a bean.
          if(_cursor.moveToFirst()) {
            final java.lang.String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final java.lang.String _tmpHashcode;
            if (_cursor.isNull(_cursorIndexOfHashcode)) {
              _tmpHashcode = null;
            } else {
              _tmpHashcode = _cursor.getString(_cursorIndexOfHashcode);
            }
            final java.lang.String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final java.lang.String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final java.lang.String _tmpTemp1_string;
            if (_cursor.isNull(_cursorIndexOfTemp1String)) {
              _tmpTemp1_string = null;
            } else {
              _tmpTemp1_string = _cursor.getString(_cursorIndexOfTemp1String);
            }
            final java.lang.String _tmpTemp2_string;
            if (_cursor.isNull(_cursorIndexOfTemp2String)) {
              _tmpTemp2_string = null;
            } else {
              _tmpTemp2_string = _cursor.getString(_cursorIndexOfTemp2String);
            }
            final java.lang.Integer _tmpTemp1_integer;
            if (_cursor.isNull(_cursorIndexOfTemp1Integer)) {
              _tmpTemp1_integer = null;
            } else {
              // getInt reads the stored value as a Java int before it is boxed into an Integer.
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final java.lang.Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            // The constructor arguments follow the same eight-column order used by the insert
            // statement.
            _result = new AvatarStyleCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<AvatarStyleCacheBean> getStyleCacheBeanLiveData() {
    final String _sql = "SELECT * FROM cache_table_avatar_style";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch. Any committed
    // change to cache_table_avatar_style re-runs the callable and emits the new first row or null.
    // The false argument marks the query as not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_avatar_style"}, false, new Callable<AvatarStyleCacheBean>() {
      @Override
      public AvatarStyleCacheBean call() throws Exception {
        // The same statement is reused on every re-run, so it is not released here, unlike the
        // suspend query.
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
          final AvatarStyleCacheBean _result;
          if(_cursor.moveToFirst()) {
            final java.lang.String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final java.lang.String _tmpHashcode;
            if (_cursor.isNull(_cursorIndexOfHashcode)) {
              _tmpHashcode = null;
            } else {
              _tmpHashcode = _cursor.getString(_cursorIndexOfHashcode);
            }
            final java.lang.String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final java.lang.String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final java.lang.String _tmpTemp1_string;
            if (_cursor.isNull(_cursorIndexOfTemp1String)) {
              _tmpTemp1_string = null;
            } else {
              _tmpTemp1_string = _cursor.getString(_cursorIndexOfTemp1String);
            }
            final java.lang.String _tmpTemp2_string;
            if (_cursor.isNull(_cursorIndexOfTemp2String)) {
              _tmpTemp2_string = null;
            } else {
              _tmpTemp2_string = _cursor.getString(_cursorIndexOfTemp2String);
            }
            final java.lang.Integer _tmpTemp1_integer;
            if (_cursor.isNull(_cursorIndexOfTemp1Integer)) {
              _tmpTemp1_integer = null;
            } else {
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final java.lang.Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            _result = new AvatarStyleCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, after the LiveData and
        // its query are no longer reachable.
        _statement.release();
      }
    });
  }
}
