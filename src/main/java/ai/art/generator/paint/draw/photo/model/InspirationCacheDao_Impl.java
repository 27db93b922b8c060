/*
 * Persists and reads cached InspirationCacheBean objects in the SQLite table
 * cache_table_inspiration through Room. addInspirationCacheBean upserts one bean inside a write
 * transaction, and deleteInspirationCacheBean clears every row. getInspirationCacheBean is a
 * suspending one-shot read, while getInspirationCacheBeanLiveData re-runs the same query each time
 * the table is invalidated. Both reads build at most one bean from the first row, and both return
 * null when the table is empty. The RoomDatabase handle and the two statement helpers are set up
 * in the constructor and shared by all calls.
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

public final class InspirationCacheDao_Impl implements InspirationCacheDao {
  /**
   * Shared by every method for opening transactions, running queries and creating the
   * invalidation-tracked LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Holds the upsert SQL and the field binding; a single instance serves all inserts.
   */
  private final EntityInsertionAdapter<InspirationCacheBean> __insertionAdapterOfInspirationCacheBean;

  /**
   * Pooled table-clearing statement; each use brackets it with acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspirationCacheBean;

  public InspirationCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspirationCacheBean = new EntityInsertionAdapter<InspirationCacheBean>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a primary-key or unique constraint is replaced instead of making
        // the insert fail, so saving again overwrites the earlier cache entry.
        return "INSERT OR REPLACE INTO `cache_table_inspiration` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspirationCacheBean value) {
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
        // The Integer getter is unboxed for bindLong, so without this check a null field would
        // throw a NullPointerException; it is written as SQL NULL instead.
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
    this.__preparedStmtOfDeleteInspirationCacheBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete that removes all rows, not just one bean.
        final String _query = "DELETE FROM cache_table_inspiration";
        return _query;
      }
    };
  }

  @Override
  public Object addInspirationCacheBean(final InspirationCacheBean inspirationCacheBean,
      Continuation<? super Unit> p1) {
    // Runs the block in Room's transaction context and suspends the caller until the insert
    // completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspirationCacheBean.insert(inspirationCacheBean);
          // Only after this call does endTransaction commit. An exception from insert skips it, so
          // the insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteInspirationCacheBean(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction; the finally block releases it after endTransaction, on
        // both the success and the failure path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspirationCacheBean.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInspirationCacheBean.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getInspirationCacheBean(Continuation<? super InspirationCacheBean> p0) {
    // Reads every row, though only the first is turned into a bean.
    final String _sql = "SELECT * FROM cache_table_inspiration";
    // A single-use query with no arguments, released in the finally block after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InspirationCacheBean>() {
      @Override
      public InspirationCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks this column; the seven lookups that follow do the same for
          // their columns.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final InspirationCacheBean _result;
          // moveToFirst is false for an empty table, which gives null; any extra rows stay unread.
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
              // The column is read as an int to fill the Integer field; on insert it was bound as
              // a long.
              _tmpTemp1_integer = _cursor.getInt(_cursorIndexOfTemp1Integer);
            }
            final Integer _tmpTemp2_integer;
            if (_cursor.isNull(_cursorIndexOfTemp2Integer)) {
              _tmpTemp2_integer = null;
            } else {
              _tmpTemp2_integer = _cursor.getInt(_cursorIndexOfTemp2Integer);
            }
            _result = new InspirationCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Hands the query object back to Room's pool; it must not be touched after this point.
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public LiveData<InspirationCacheBean> getInspirationCacheBeanLiveData() {
    final String _sql = "SELECT * FROM cache_table_inspiration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes cache_table_inspiration, so any add or delete through this DAO makes active
    // observers receive a re-queried bean, or null once the table is cleared; the false flag keeps
    // the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_inspiration"}, false, new Callable<InspirationCacheBean>() {
      @Override
      public InspirationCacheBean call() throws Exception {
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
          final InspirationCacheBean _result;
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
            _result = new InspirationCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this callable is finalized, because the LiveData may
        // query many times before then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, because every column maps directly to a String or an Integer and no
   * type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
