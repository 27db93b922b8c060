/*
 * Caches reface entries in the SQLite table cache_table_reface through Room. A RefaceCacheBean
 * carries nine fields, including two JSON strings for categories and more categories. An INSERT OR
 * REPLACE adapter binds these fields in column order, and a shared DELETE statement clears the
 * whole table. Both writes run as suspend calls inside transactions. Reads come as a one-shot
 * suspend lookup or as a LiveData refreshed by the invalidation tracker. Both turn the first row
 * of SELECT * into a bean, or into null when the table is empty. The database handle, the adapter
 * and the delete statement are built once in the constructor and shared by every method below.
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
public final class RefaceCacheDao_Impl implements RefaceCacheDao {
  // Database behind every statement in this class, and the source of both the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Fills the nine placeholders of the INSERT OR REPLACE from one RefaceCacheBean each time
  // addRefaceCacheBean inserts.
  private final EntityInsertionAdapter<RefaceCacheBean> __insertionAdapterOfRefaceCacheBean;

  // Shared DELETE statement. Each use must acquire it and later release it, so that its compiled
  // form can be reused by the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRefaceCacheBean;

  public RefaceCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRefaceCacheBean = new EntityInsertionAdapter<RefaceCacheBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row that conflicts on a unique or primary-key constraint is replaced instead of
        // causing an error. The nine placeholders line up with the column list, so adding or
        // moving a column here also means changing the positions in bind.
        return "INSERT OR REPLACE INTO `cache_table_reface` (`key`,`hashcode`,`categoriesJson`,`moreCategoriesJson`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RefaceCacheBean value) {
        // Positions 1 to 9 match the column list. A null field binds SQL NULL so the remaining
        // positions stay fixed. For example, a null moreCategoriesJson puts NULL at 4 while uid
        // still lands at 5.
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
        if (value.getCategoriesJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategoriesJson());
        }
        if (value.getMoreCategoriesJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMoreCategoriesJson());
        }
        if (value.getUid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUid());
        }
        if (value.getTemp1_string() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTemp1_string());
        }
        if (value.getTemp2_string() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTemp2_string());
        }
        // The two Integer fields go through bindLong, so an int such as 3 is stored as the long 3
        // at position 8.
        if (value.getTemp1_integer() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getTemp1_integer());
        }
        if (value.getTemp2_integer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getTemp2_integer());
        }
      }
    };
    this.__preparedStmtOfDeleteRefaceCacheBean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole reface cache in one statement.
        final String _query = "DELETE FROM cache_table_reface";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, since all nine columns are plain strings or integers.
    return Collections.emptyList();
  }

  @Override
  public Object addRefaceCacheBean(final RefaceCacheBean refaceCacheBean,
      final Continuation<? super Unit> $completion) {
    // The true flag wraps the callable in a transaction. The caller resumes with Unit once
    // it commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert happens between beginTransaction and endTransaction. When insert throws,
        // setTransactionSuccessful never runs and the transaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRefaceCacheBean.insert(refaceCacheBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRefaceCacheBean(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired first and released last, after endTransaction in the finally,
        // so a failing delete still returns it to the pool.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRefaceCacheBean.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRefaceCacheBean.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRefaceCacheBean(final Continuation<? super RefaceCacheBean> $completion) {
    // Selects the whole table with no filter or ordering, yet only the first row produced is
    // mapped.
    final String _sql = "SELECT * FROM cache_table_reface";
    // Built with zero arguments and released in the callable's finally, so each call of this
    // method gets a fresh query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to the coroutine so that cancelling the caller can stop the query mid-run.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag keeps the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RefaceCacheBean>() {
      @Override
      @Nullable
      public RefaceCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name. The lookup throws if the table lacks that
          // column, which catches schema drift before any field is read.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfCategoriesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesJson");
          final int _cursorIndexOfMoreCategoriesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "moreCategoriesJson");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final RefaceCacheBean _result;
          // If the table has no rows, moveToFirst fails and the result is null.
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
            final String _tmpCategoriesJson;
            if (_cursor.isNull(_cursorIndexOfCategoriesJson)) {
              _tmpCategoriesJson = null;
            } else {
              _tmpCategoriesJson = _cursor.getString(_cursorIndexOfCategoriesJson);
            }
            final String _tmpMoreCategoriesJson;
            if (_cursor.isNull(_cursorIndexOfMoreCategoriesJson)) {
              _tmpMoreCategoriesJson = null;
            } else {
              _tmpMoreCategoriesJson = _cursor.getString(_cursorIndexOfMoreCategoriesJson);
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
            // isNull is checked before getInt so a NULL column becomes a null Integer rather than
            // a number.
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
            // The constructor arguments follow the same nine-column order as the insert,
            // categoriesJson before moreCategoriesJson.
            _result = new RefaceCacheBean(_tmpKey,_tmpHashcode,_tmpCategoriesJson,_tmpMoreCategoriesJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both cleanups sit in finally, so the cursor closes and the query returns even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<RefaceCacheBean> getRefaceCacheBeanLiveData() {
    // Same query as getRefaceCacheBean. Here the statement object is kept across runs, because the
    // LiveData runs the callable again after each change.
    final String _sql = "SELECT * FROM cache_table_reface";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only cache_table_reface, and runs the callable again after writes to that table,
    // such as addRefaceCacheBean or deleteRefaceCacheBean. After a delete the re-read finds no
    // rows and emits null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cache_table_reface"}, false, new Callable<RefaceCacheBean>() {
      @Override
      @Nullable
      public RefaceCacheBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfHashcode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
          final int _cursorIndexOfCategoriesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesJson");
          final int _cursorIndexOfMoreCategoriesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "moreCategoriesJson");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final RefaceCacheBean _result;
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
            final String _tmpCategoriesJson;
            if (_cursor.isNull(_cursorIndexOfCategoriesJson)) {
              _tmpCategoriesJson = null;
            } else {
              _tmpCategoriesJson = _cursor.getString(_cursorIndexOfCategoriesJson);
            }
            final String _tmpMoreCategoriesJson;
            if (_cursor.isNull(_cursorIndexOfMoreCategoriesJson)) {
              _tmpMoreCategoriesJson = null;
            } else {
              _tmpMoreCategoriesJson = _cursor.getString(_cursorIndexOfMoreCategoriesJson);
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
            _result = new RefaceCacheBean(_tmpKey,_tmpHashcode,_tmpCategoriesJson,_tmpMoreCategoriesJson,_tmpUid,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement is still needed for later refreshes.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Static accessors that return the private database, insertion adapter and delete statement held
  // by an instance.
  public static RoomDatabase getDatabase(RefaceCacheDao_Impl instance) { return instance.__db; }

  public static EntityInsertionAdapter getInsertionAdapter(RefaceCacheDao_Impl instance) { return instance.__insertionAdapterOfRefaceCacheBean; }

  public static SharedSQLiteStatement getDeleteStatement(RefaceCacheDao_Impl instance) { return instance.__preparedStmtOfDeleteRefaceCacheBean; }
}
