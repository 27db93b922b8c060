/*
 * Stores and reads rows of cache_table_filter through Room. Each row holds a key, a hashcode
 * string, a JSON text payload, a uid and four spare columns. addFilterCacheBean inserts or
 * replaces one row and deleteFilterCacheBean empties the whole table, each inside its own
 * transaction. Reads return only the first row an unsorted query yields, or null when the table is
 * empty. That row is fetched either once through a suspend call or continuously through a LiveData
 * that re-queries after every change to the table.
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

public final class FilterCacheDao_Impl implements FilterCacheDao {
  /**
   * Every statement, transaction and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every call to addFilterCacheBean.
   */
  private final EntityInsertionAdapter<FilterCacheBean> __insertionAdapterOfFilterCacheBean;

  /**
   * A shared statement with no placeholders, used to clear the table. It must be released after
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilterCacheBean;

  public FilterCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterCacheBean = new EntityInsertionAdapter<FilterCacheBean>(__db) {
      @Override
      public String createQuery() {
        // Unlike the photo insert, the key goes into the statement unchanged, with no nullif. With
        // OR REPLACE, a new row that conflicts with an existing one on a unique column replaces
        // that row rather than failing.
        return "INSERT OR REPLACE INTO `cache_table_filter` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterCacheBean value) {
        // Positions follow the column list: 1 key, 2 hashcode, 3 json, 4 uid, 5 and 6 the temp
        // strings, 7 and 8 the temp integers. Each field is checked and bound as SQL NULL when
        // absent, so reordering either list would misplace values.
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
        if (value.getTemp1_integer() == null) {
          stmt.bindNull(7);
        } else {
          // The Integer is unboxed and widened to long, and the read methods narrow it back with
          // getInt.
          stmt.bindLong(7, value.getTemp1_integer().intValue());
        }
        if (value.getTemp2_integer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTemp2_integer().intValue());
        }
      }
    };
    this.__preparedStmtOfDeleteFilterCacheBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_table_filter";
        return _query;
      }
    };
  }

  /**
   * Reports to Room that none of these columns needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The transaction is marked successful only after insert returns, so an exception rolls the
   * insert back. The finally block always ends the transaction.
   */
  @Override
  public Object addFilterCacheBean(final FilterCacheBean filterCacheBean,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilterCacheBean.insert(filterCacheBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row in the table. Nothing needs binding because the statement takes no
   * arguments.
   */
  @Override
  public Object deleteFilterCacheBean(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilterCacheBean.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFilterCacheBean.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns one bean or null, without blocking the caller's thread.
   */
  @Override
  public Object getFilterCacheBean(final Continuation<? super FilterCacheBean> continuation) {
    // The query has no ORDER BY and no LIMIT, and only the first cursor row is mapped. With
    // exactly one row stored, that row is returned. With several rows, the SQL does not fix which
    // one comes back.
    final String _sql = "SELECT * FROM cache_table_filter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room stop the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FilterCacheBean>() {
      @Override
      public FilterCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once. getColumnIndexOrThrow fails if the table
          // lacks any expected column.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final FilterCacheBean _result;
          // moveToFirst returns false on an empty cursor, so an empty table produces null rather
          // than an exception, and callers must handle null.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            // Each column is checked with isNull before it is read, so a stored NULL comes back as
            // null instead of a default value.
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
            _result = new FilterCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the single-use statement are freed in finally, even if building the
          // bean throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Room's invalidation tracker re-runs call after any write to cache_table_filter, such as
   * addFilterCacheBean or deleteFilterCacheBean, and delivers the current first row or null to
   * observers.
   */
  @Override
  public LiveData<FilterCacheBean> getFilterCacheBeanLiveData() {
    final String _sql = "SELECT * FROM cache_table_filter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_filter"}, false, new Callable<FilterCacheBean>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public FilterCacheBean call() throws Exception {
        // The mapping mirrors getFilterCacheBean, so any column change must be made in both
        // methods.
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
          final FilterCacheBean _result;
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
            _result = new FilterCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            // After deleteFilterCacheBean empties the table, observers receive null here.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays open for the next invalidation.
          _cursor.close();
        }
      }
    });
  }
}
