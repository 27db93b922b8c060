/*
 * Implements the Room DAO for cache_table, whose rows hold the eight columns of a StyleCacheBean,
 * with an insert-or-replace, a delete-all, a one-shot suspend read and an observable read. The
 * writes and the suspend read wrap their work in a Callable passed to CoroutinesRoom.execute with
 * the caller's Continuation, while the observable read hands its Callable to the database's
 * InvalidationTracker so it reruns when cache_table changes. The insertion adapter and delete
 * statement are built once in the constructor against the shared RoomDatabase and reused. Both
 * reads map the first cursor row the same way and return null for an empty table.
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

public final class StyleCacheDao_Impl implements StyleCacheDao {
    /**
     * Database that every query, statement and transaction runs against; it also owns the
     * invalidation tracker used by the LiveData read.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused for every insert; it compiles the INSERT from createQuery and fills it
     * through bind.
     */
    private final EntityInsertionAdapter<StyleCacheBean> __insertionAdapterOfStyleCacheBean;
    /**
     * Shared statement for the delete-all; it must be acquired before use and released afterwards
     * so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteStyleCache;

    public StyleCacheDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStyleCacheBean = new EntityInsertionAdapter<StyleCacheBean>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StyleCacheBean styleCacheBean) {
                // Placeholder positions 1 to 8 follow the column list in createQuery, so
                // reordering either side means changing both; each null field is bound explicitly
                // as SQL NULL.
                if (styleCacheBean.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, styleCacheBean.getKey());
                }
                if (styleCacheBean.getHashcode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, styleCacheBean.getHashcode());
                }
                if (styleCacheBean.getJson() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, styleCacheBean.getJson());
                }
                if (styleCacheBean.getUid() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, styleCacheBean.getUid());
                }
                if (styleCacheBean.getTemp1_string() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, styleCacheBean.getTemp1_string());
                }
                if (styleCacheBean.getTemp2_string() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, styleCacheBean.getTemp2_string());
                }
                if (styleCacheBean.getTemp1_integer() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // The nullable Integer is unboxed only after the null check, and bindLong
                    // widens the int to a long.
                    supportSQLiteStatement.bindLong(7, styleCacheBean.getTemp1_integer().intValue());
                }
                if (styleCacheBean.getTemp2_integer() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, styleCacheBean.getTemp2_integer().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a row that collides on a unique or primary key constraint
                // replace the stored row instead of failing the insert.
                return "INSERT OR REPLACE INTO `cache_table` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteStyleCache = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With no WHERE clause this removes every row of cache_table.
                return "DELETE FROM cache_table";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column holds a String or an Integer.
        return Collections.emptyList();
    }

    @Override // ai.art.generator.paint.draw.photo.model.StyleCacheDao
    public Object addStyleCacheBean(final StyleCacheBean styleCacheBean, Continuation<? super Unit> continuation2) {
        // The true flag marks the work as transactional, and the Callable itself brackets the
        // insert with begin and end.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                StyleCacheDao_Impl.this.__db.beginTransaction();
                try {
                    StyleCacheDao_Impl.this.__insertionAdapterOfStyleCacheBean.insert(styleCacheBean);
                    // Success is marked only after insert returns, so a thrown insert leaves the
                    // transaction unmarked and endTransaction in the finally block rolls it back.
                    StyleCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StyleCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation2);
    }

    @Override // ai.art.generator.paint.draw.photo.model.StyleCacheDao
    public Object deleteStyleCache(Continuation<? super Unit> continuation2) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in finally
                // after endTransaction, so it returns to the shared slot even when the delete
                // throws.
                SupportSQLiteStatement acquire = StyleCacheDao_Impl.this.__preparedStmtOfDeleteStyleCache.acquire();
                StyleCacheDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    StyleCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StyleCacheDao_Impl.this.__db.endTransaction();
                    StyleCacheDao_Impl.this.__preparedStmtOfDeleteStyleCache.release(acquire);
                }
            }
        }, continuation2);
    }

    @Override // ai.art.generator.paint.draw.photo.model.StyleCacheDao
    public Object getStyleCacheBean(Continuation<? super StyleCacheBean> continuation2) {
        // The query takes zero bind arguments and is acquired outside the Callable; the finally
        // block releases it, so each call builds its own.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cache_table", 0);
        // The signal goes in with the Callable so cancelling the coroutine can cancel the running
        // query; false means no transaction is opened for this read.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new Callable<StyleCacheBean>() {
            @Override // java.util.concurrent.Callable
            public StyleCacheBean call() throws Exception {
                Integer num;
                StyleCacheBean styleCacheBean;
                Cursor query = DBUtil.query(StyleCacheDao_Impl.this.__db, acquire, false, null);
                try {
                    // Indexes are looked up by name, so reading does not depend on the column
                    // order of SELECT *; a missing column throws from getColumnIndexOrThrow.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "hashcode");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "json");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "temp1_string");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "temp2_string");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "temp1_integer");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "temp2_integer");
                    // Only the first row is read; with several rows, which comes first is not
                    // fixed since the query has no ORDER BY, and an empty table skips to the null
                    // return.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        // Checking isNull first keeps a stored NULL as a null Integer instead of
                        // reading it as a number.
                        Integer valueOf = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        // Both branches build the same bean and differ only in whether num is null
                        // or the column's int.
                        if (query.isNull(columnIndexOrThrow8)) {
                            num = null;
                            styleCacheBean = new StyleCacheBean(string, string2, string3, string4, string5, string6, valueOf, num);
                            return styleCacheBean;
                        }
                        num = Integer.valueOf(query.getInt(columnIndexOrThrow8));
                        styleCacheBean = new StyleCacheBean(string, string2, string3, string4, string5, string6, valueOf, num);
                        return styleCacheBean;
                    }
                    return null;
                } finally {
                    // Running in finally, this closes the cursor and releases the query on both
                    // return paths and on exceptions, so the query is not reused after this call.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation2);
    }

    @Override // ai.art.generator.paint.draw.photo.model.StyleCacheDao
    public LiveData<StyleCacheBean> getStyleCacheBeanLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM cache_table", 0);
        // The LiveData watches the listed table and reruns the Callable whenever the tracker sees
        // cache_table change; false means each rerun is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"cache_table"}, false, new Callable<StyleCacheBean>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public StyleCacheBean call() throws Exception {
                Integer num;
                // Starting at null makes an empty table deliver null to observers.
                StyleCacheBean styleCacheBean = null;
                Cursor query = DBUtil.query(StyleCacheDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "hashcode");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "json");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "temp1_string");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "temp2_string");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "temp1_integer");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "temp2_integer");
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        Integer valueOf = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        if (query.isNull(columnIndexOrThrow8)) {
                            num = null;
                            styleCacheBean = new StyleCacheBean(string, string2, string3, string4, string5, string6, valueOf, num);
                        } else {
                            num = Integer.valueOf(query.getInt(columnIndexOrThrow8));
                            styleCacheBean = new StyleCacheBean(string, string2, string3, string4, string5, string6, valueOf, num);
                        }
                    }
                    return styleCacheBean;
                } finally {
                    // Only the cursor is closed here; the query stays acquired for the next rerun.
                    query.close();
                }
            }
        });
    }
}
