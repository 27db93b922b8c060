/*
 * Stores and reads cached HomeCacheBean objects in the SQLite table cache_table_home through Room.
 * Writes go through addHomeCacheBean, which upserts one bean inside a transaction, and
 * deleteHomeCacheBean, which empties the table. Reads come either as a one-shot suspend call or as
 * LiveData that re-queries whenever the table changes. All methods share one RoomDatabase and two
 * statement helpers that the constructor builds once. Both read paths map only the first row
 * returned, so callers get null on an empty table and at most one bean otherwise.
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

public final class HomeCacheDao_Impl implements HomeCacheDao {
  /**
   * Database handle used for transactions, for queries and for the invalidation tracker that
   * drives the LiveData read.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upsert statement; it is created once and reused for every insert.
   */
  private final EntityInsertionAdapter<HomeCacheBean> __insertionAdapterOfHomeCacheBean;

  /**
   * Reusable statement that clears the table; it must be acquired before each use and released
   * after it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeCacheBean;

  public HomeCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeCacheBean = new EntityInsertionAdapter<HomeCacheBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a write that conflicts on a primary-key or unique constraint deletes
        // the old row and inserts the new one, so repeated saves overwrite instead of failing.
        return "INSERT OR REPLACE INTO `cache_table_home` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCacheBean value) {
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
        // The Integer getters are unboxed for bindLong, so this null check also stops a missing
        // value from throwing a NullPointerException; a null is stored as SQL NULL instead.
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
    this.__preparedStmtOfDeleteHomeCacheBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM cache_table_home";
        return _query;
      }
    };
  }

  @Override
  public Object addHomeCacheBean(final HomeCacheBean homeCacheBean,
      Continuation<? super Unit> p1) {
    // The true flag runs the block in Room's transaction context rather than on the caller's
    // thread. The call suspends until the block finishes and then returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomeCacheBean.insert(homeCacheBean);
          // Marking success before endTransaction commits the insert. If insert throws, this line
          // is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteHomeCacheBean(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after the
        // transaction ends, so it is returned for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeCacheBean.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHomeCacheBean.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getHomeCacheBean(Continuation<? super HomeCacheBean> p0) {
    // All rows are selected, but the code below maps only the first one.
    final String _sql = "SELECT * FROM cache_table_home";
    // The query takes zero bind arguments. This query object serves a single call and is released
    // in finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HomeCacheBean>() {
      @Override
      public HomeCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing from the result, so a table without any
          // one of these eight columns fails here instead of returning partial data.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final HomeCacheBean _result;
          // An empty table gives null. When there are several rows, every row after the first is
          // ignored.
          if(_cursor.moveToFirst()) {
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
              // The value is read back with getInt to fit the Integer field; the write path
              // widened it to long with bindLong.
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            _result = new HomeCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to Room's pool, so it must not be used after this point.
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public LiveData<HomeCacheBean> getHomeCacheBeanLiveData() {
    final String _sql = "SELECT * FROM cache_table_home";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever Room reports a change to cache_table_home while the
    // LiveData has active observers, so each add pushes a fresh bean and a delete pushes null. The
    // false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_home"}, false, new Callable<HomeCacheBean>() {
      @Override
      public HomeCacheBean call() throws Exception {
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
          final HomeCacheBean _result;
          if(_cursor.moveToFirst()) {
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
            _result = new HomeCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same statement is reused on every re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this callable is finalized, because the LiveData may
        // run the query many times before then.
        _statement.release();
      }
    });
  }

  /**
   * Returns no type converter classes, because every column maps directly to a String or an
   * Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
