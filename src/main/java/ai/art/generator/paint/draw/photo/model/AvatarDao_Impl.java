/*
 * Stores and reads AvatarBean rows in the Room table avatar_table through three operations:
 * insert-or-replace, delete by order id, and a query for rows whose requestId is empty but whose
 * photosPath is not. The constructor builds one EntityInsertionAdapter and one
 * SharedSQLiteStatement, and the methods reuse them. Each method wraps its work in a Callable and
 * passes it, with the caller's Continuation, to CoroutinesRoom.execute, which delivers the result
 * to a coroutine. The INSERT column list, the bind indexes and the AvatarBean constructor
 * arguments all use the same field order, so changing one means changing all three.
 */
package ai.art.generator.paint.draw.photo.model;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class AvatarDao_Impl implements AvatarDao {
    /**
     * The one database all three operations run against; both write methods begin and end their
     * transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE SQL and copies an AvatarBean's 17 fields into its parameters;
     * addAvatarBean uses it.
     */
    private final EntityInsertionAdapter<AvatarBean> __insertionAdapterOfAvatarBean;
    /**
     * A single delete statement shared across calls to deleteAvatarByOrderId; each use is
     * bracketed by acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAvatarByOrderId;

    public AvatarDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAvatarBean = new EntityInsertionAdapter<AvatarBean>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so key assignment is left to the table.
                // Any non-zero id hits an existing row under OR REPLACE: a bean with id 0 is added
                // as a new row, while a bean with id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `avatar_table` (`id`,`orderId`,`uid`,`photosPath`,`requestId`,`resultList`,`status`,`sex`,`avatarNum`,`styleNum`,`type`,`purchaseType`,`productId`,`purchaseToken`,`styleId`,`style`,`styleUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AvatarBean avatarBean) {
                // Parameter indexes follow the column list, from 1 for id to 17 for styleUrl. Each
                // nullable String is checked first and bound with bindNull, because bindString
                // rejects null.
                supportSQLiteStatement.bindLong(1, avatarBean.getId());
                if (avatarBean.getOrderId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, avatarBean.getOrderId());
                }
                if (avatarBean.getUid() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, avatarBean.getUid());
                }
                if (avatarBean.getPhotosPath() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, avatarBean.getPhotosPath());
                }
                if (avatarBean.getRequestId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, avatarBean.getRequestId());
                }
                if (avatarBean.getResultList() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, avatarBean.getResultList());
                }
                // status, sex, avatarNum, styleNum and type are bound as integers without a null
                // check.
                supportSQLiteStatement.bindLong(7, avatarBean.getStatus());
                supportSQLiteStatement.bindLong(8, avatarBean.getSex());
                supportSQLiteStatement.bindLong(9, avatarBean.getAvatarNum());
                supportSQLiteStatement.bindLong(10, avatarBean.getStyleNum());
                supportSQLiteStatement.bindLong(11, avatarBean.getType());
                if (avatarBean.getPurchaseType() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, avatarBean.getPurchaseType());
                }
                if (avatarBean.getProductId() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, avatarBean.getProductId());
                }
                if (avatarBean.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, avatarBean.getPurchaseToken());
                }
                // styleId is bound as an integer without a null check, unlike the text columns
                // around it.
                supportSQLiteStatement.bindLong(15, avatarBean.getStyleId());
                if (avatarBean.getStyle() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, avatarBean.getStyle());
                }
                if (avatarBean.getStyleUrl() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, avatarBean.getStyleUrl());
                }
            }
        };
        // Prepared once here and handed out again on every delete call.
        this.__preparedStmtOfDeleteAvatarByOrderId = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM avatar_table WHERE orderId = ?";
            }
        };
    }

    @Override // ai.art.generator.paint.draw.photo.model.AvatarDao
    public Object addAvatarBean(final AvatarBean avatarBean, Continuation<? super Unit> continuation2) {
        // The true flag marks this as a transactional operation for CoroutinesRoom.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the write back.
                AvatarDao_Impl.this.__db.beginTransaction();
                try {
                    AvatarDao_Impl.this.__insertionAdapterOfAvatarBean.insert(avatarBean);
                    AvatarDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AvatarDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation2);
    }

    @Override // ai.art.generator.paint.draw.photo.model.AvatarDao
    public Object deleteAvatarByOrderId(final String str, Continuation<? super Unit> continuation2) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement must be acquired before binding, because the same object is
                // handed out again after release.
                SupportSQLiteStatement acquire = AvatarDao_Impl.this.__preparedStmtOfDeleteAvatarByOrderId.acquire();
                String str2 = str;
                // A null orderId binds NULL, and `orderId = NULL` is never true in SQL, so that
                // call deletes no rows.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                AvatarDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count is discarded, so a delete that matches nothing still
                    // completes normally.
                    acquire.executeUpdateDelete();
                    AvatarDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AvatarDao_Impl.this.__db.endTransaction();
                    // Release follows endTransaction in the finally block, so the shared statement
                    // is given back even when the delete throws.
                    AvatarDao_Impl.this.__preparedStmtOfDeleteAvatarByOrderId.release(acquire);
                }
            }
        }, continuation2);
    }

    @Override // ai.art.generator.paint.draw.photo.model.AvatarDao
    public Object getNoRequestIdAvatarList(Continuation<? super List<AvatarBean>> continuation2) {
        // The query takes no parameters, hence the count 0. NULL values match neither `= ''` nor
        // `!= ''`, so rows with a NULL requestId or a NULL photosPath are excluded. Results come
        // back with the highest id first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM avatar_table WHERE requestId = '' AND photosPath != '' ORDER BY id DESC", 0);
        // Passed to CoroutinesRoom so that cancelling the coroutine can stop the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks this as a read that does not need a transaction.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<AvatarBean>>() {
            @Override // java.util.concurrent.Callable
            public List<AvatarBean> call() throws Exception {
                Cursor query = DBUtil.query(AvatarDao_Impl.this.__db, acquire, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here and aborts the call.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photosPath");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "requestId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "resultList");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sex");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "avatarNum");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "styleNum");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "purchaseType");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "productId");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "purchaseToken");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "styleId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "style");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "styleUrl");
                    // Sized from the row count. No matching rows gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Text columns go through isNull so SQL NULL becomes a Java null. Integer
                        // columns use getInt, so id is read as an int even though it was bound
                        // with bindLong.
                        arrayList.add(new AvatarBean(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released in finally, so neither leaks
                    // when a row fails to map.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation2);
    }

    /**
     * The table needs no type converters, so this returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
