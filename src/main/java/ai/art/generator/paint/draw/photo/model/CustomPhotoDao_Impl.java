/*
 * Stores photo records in the SQLite table photo_table through Room and turns rows back into
 * CustomPhotoBean objects. Each write is a suspend method that runs a single insert or delete
 * inside its own transaction. An insert replaces any row it conflicts with, and a delete matches
 * either the numeric id or the stored path string. Reads come in two forms: a suspend call that
 * returns every row with the highest id first, and a LiveData that re-runs a ten-row version of
 * that query whenever photo_table changes. The statements built in the constructor are shared by
 * every later call on this instance.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CustomPhotoDao_Impl implements CustomPhotoDao {
  /**
   * Every statement, transaction and query below runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so binding rules live in a single
   * place.
   */
  private final EntityInsertionAdapter<CustomPhotoBean> __insertionAdapterOfCustomPhotoBean;

  /**
   * A compiled statement that calls share: acquire it, bind the argument, execute, then release it
   * so the next call can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomPhotoBeanThroughPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomPhotoBeanThroughId;

  public CustomPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomPhotoBean = new EntityInsertionAdapter<CustomPhotoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a bean whose id is 0 is inserted with
        // no explicit id value, while any other id is written as given. With OR REPLACE, a new row
        // that conflicts with an existing row on a unique column replaces that row instead of
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `photo_table` (`id`,`uid`,`photosPath`,`proportion`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomPhotoBean value) {
        // Placeholder positions follow the column list in createQuery: 1 id, 2 uid, 3 photosPath,
        // 4 proportion, 5 and 6 the temp strings, 7 and 8 the temp integers. Reordering either
        // side would put values in the wrong columns. The id is bound without a null check.
        stmt.bindLong(1, value.getId());
        // Absent strings are bound as SQL NULL explicitly, so they are stored as NULL rather than
        // as text.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getPhotosPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotosPath());
        }
        if (value.getProportion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProportion());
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
          // The Integer is unboxed and widened to long for binding, and the read methods narrow it
          // back with getInt.
          stmt.bindLong(7, value.getTemp1_integer().intValue());
        }
        if (value.getTemp2_integer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTemp2_integer().intValue());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomPhotoBeanThroughPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_table WHERE photosPath=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCustomPhotoBeanThroughId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_table WHERE id=?";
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
   * The true flag marks this as a transactional write for Room's coroutine execution. The explicit
   * begin, commit and end still wrap the insert, so an exception inside insert rolls it back, and
   * the finally block always ends the transaction.
   */
  @Override
  public Object addCustomPhotoBean(final CustomPhotoBean customPhotoBean,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomPhotoBean.insert(customPhotoBean);
          // Reached only when insert returned normally. Without it, endTransaction would roll the
          // insert back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspending caller receives, because the operation has
          // no result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes rows whose id equals the argument. An id that matches nothing deletes zero rows and
   * raises no error.
   */
  @Override
  public Object deleteCustomPhotoBeanThroughId(final int id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomPhotoBeanThroughId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCustomPhotoBeanThroughId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes rows whose photosPath equals the argument string exactly.
   */
  @Override
  public Object deleteCustomPhotoBeanThroughPath(final String photosPath,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomPhotoBeanThroughPath.acquire();
        int _argIndex = 1;
        // A null path is bound as NULL, but photosPath=NULL is never true in SQL. A null argument
        // therefore deletes nothing, not even rows whose path is NULL.
        if (photosPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, photosPath);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCustomPhotoBeanThroughPath.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns all rows ordered by descending id. For ids 3, 9 and 5 the list is 9, 5, 3. An empty
   * table yields an empty list, not null.
   */
  @Override
  public Object getCustomPhotoBeanList(
      final Continuation<? super List<CustomPhotoBean>> continuation) {
    final String _sql = "SELECT * FROM photo_table ORDER BY id DESC";
    // The 0 is the count of bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomPhotoBean>>() {
      @Override
      public List<CustomPhotoBean> call() throws Exception {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // fails at once if the table lacks an expected column.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPhotosPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photosPath");
          final int _cursorIndexOfProportion = CursorUtil.getColumnIndexOrThrow(_cursor, "proportion");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          // Presized to the row count so the list does not grow while rows are added.
          final List<CustomPhotoBean> _result = new ArrayList<CustomPhotoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomPhotoBean _item;
            final int _tmpId;
            // The id is read without a null check and stored as a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUid;
            // Each nullable column is tested with isNull before it is read, so a NULL cell reaches
            // the bean as null instead of a default string or number.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpPhotosPath;
            if (_cursor.isNull(_cursorIndexOfPhotosPath)) {
              _tmpPhotosPath = null;
            } else {
              _tmpPhotosPath = _cursor.getString(_cursorIndexOfPhotosPath);
            }
            final String _tmpProportion;
            if (_cursor.isNull(_cursorIndexOfProportion)) {
              _tmpProportion = null;
            } else {
              _tmpProportion = _cursor.getString(_cursorIndexOfProportion);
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
            _item = new CustomPhotoBean(_tmpId,_tmpUid,_tmpPhotosPath,_tmpProportion,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the one-shot query statement are freed in finally, even if mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * A LiveData of at most ten rows with the largest ids, highest first. Room's invalidation
   * tracker re-runs call whenever photo_table is written, including by the methods above, and
   * delivers the new list to observers.
   */
  @Override
  public LiveData<List<CustomPhotoBean>> getCustomPhotoBeanLiveData() {
    final String _sql = "SELECT * FROM photo_table ORDER BY id DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"photo_table"}, false, new Callable<List<CustomPhotoBean>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CustomPhotoBean> call() throws Exception {
        // The row mapping matches getCustomPhotoBeanList and only the LIMIT differs, so a column
        // change must be made in both methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPhotosPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photosPath");
          final int _cursorIndexOfProportion = CursorUtil.getColumnIndexOrThrow(_cursor, "proportion");
          final int _cursorIndexOfTemp1String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_string");
          final int _cursorIndexOfTemp2String = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_string");
          final int _cursorIndexOfTemp1Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1_integer");
          final int _cursorIndexOfTemp2Integer = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2_integer");
          final List<CustomPhotoBean> _result = new ArrayList<CustomPhotoBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomPhotoBean _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpPhotosPath;
            if (_cursor.isNull(_cursorIndexOfPhotosPath)) {
              _tmpPhotosPath = null;
            } else {
              _tmpPhotosPath = _cursor.getString(_cursorIndexOfPhotosPath);
            }
            final String _tmpProportion;
            if (_cursor.isNull(_cursorIndexOfProportion)) {
              _tmpProportion = null;
            } else {
              _tmpProportion = _cursor.getString(_cursorIndexOfProportion);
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
            _item = new CustomPhotoBean(_tmpId,_tmpUid,_tmpPhotosPath,_tmpProportion,_tmpTemp1_string,_tmpTemp2_string,_tmpTemp1_integer,_tmpTemp2_integer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next re-run.
          _cursor.close();
        }
      }
    });
  }
}
