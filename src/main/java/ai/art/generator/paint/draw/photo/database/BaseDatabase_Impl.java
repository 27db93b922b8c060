/*
 * Defines and opens the app's SQLite database through Room and hands out its data-access objects.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates nine tables plus Room's master
 * table, drops them on a destructive migration, forwards lifecycle events to registered callbacks,
 * and checks on open that every table's columns, keys and indices match what the entities expect.
 * createInvalidationTracker lists the same nine tables so observers are told when they change, and
 * clearAllTables empties them in one transaction. Seven DAO getters create their implementation
 * once per database instance and share one lock on this object; each implementation receives this
 * database.
 */
package ai.art.generator.paint.draw.photo.database;

import ai.art.generator.paint.draw.photo.model.AvatarDao;
import ai.art.generator.paint.draw.photo.model.AvatarDao_Impl;
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheDao;
import ai.art.generator.paint.draw.photo.model.AvatarStyleCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.CustomPhotoDao;
import ai.art.generator.paint.draw.photo.model.CustomPhotoDao_Impl;
import ai.art.generator.paint.draw.photo.model.FilterCacheDao;
import ai.art.generator.paint.draw.photo.model.FilterCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.HomeCacheDao;
import ai.art.generator.paint.draw.photo.model.HomeCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.InspirationCacheDao;
import ai.art.generator.paint.draw.photo.model.InspirationCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.PromptCacheDao;
import ai.art.generator.paint.draw.photo.model.PromptCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.RefaceCacheDao;
import ai.art.generator.paint.draw.photo.model.RefaceCacheDao_Impl;
import ai.art.generator.paint.draw.photo.model.StyleCacheDao;
import ai.art.generator.paint.draw.photo.model.StyleCacheDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room subclass of BaseDatabase. The DAO fields below start null and are filled lazily by the
 * matching getter, so their state is shared by every thread that uses this database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDatabase_Impl extends BaseDatabase {
    // Each DAO field is volatile so that a thread reading it outside the synchronized block in its
    // getter sees either null or a fully constructed object, never a partly built one.
    public volatile StyleCacheDao_Impl _styleCacheDao;

    public volatile InspirationCacheDao_Impl _inspirationCacheDao;

    public volatile PromptCacheDao_Impl _promptCacheDao;

    public volatile RefaceCacheDao_Impl _refaceCacheDao;

    public volatile FilterCacheDao_Impl _filterCacheDao;

    public volatile CustomPhotoDao_Impl _customPhotoDao;

    public volatile HomeCacheDao_Impl _homeCacheDao;

    // Builds the open helper without opening the file. The SQLite connection is only made when
    // Room first asks the helper for a database, and at that point the delegate below decides
    // whether to create, migrate or validate the schema.
    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate declares schema version 10. The first string is the identity hash that is
        // also written into room_master_table, and RoomOpenHelper compares the stored value
        // against it on open to detect a schema that differs from this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
            // Runs only when the database file has no schema yet. IF NOT EXISTS makes each
            // statement harmless if a table already exists, and the column lists here must stay
            // identical to the expectations in onValidateSchema or the next open fails validation.
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The key column is the TEXT primary key, so a second row with the same key is
                // rejected unless the DAO's insert uses a replace or ignore conflict strategy. The
                // four NOT NULL TEXT columns must be supplied, and the temp columns are nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_inspiration` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                // The only wide table. id is an AUTOINCREMENT integer key, so SQLite never reuses
                // an id even after rows are deleted. Every other column is NOT NULL, so an insert
                // that leaves a String field null fails with a constraint error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT NOT NULL, `uid` TEXT NOT NULL, `photosPath` TEXT NOT NULL, `requestId` TEXT NOT NULL, `resultList` TEXT NOT NULL, `status` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `avatarNum` INTEGER NOT NULL, `styleNum` INTEGER NOT NULL, `type` INTEGER NOT NULL, `purchaseType` TEXT NOT NULL, `productId` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `styleId` INTEGER NOT NULL, `style` TEXT NOT NULL, `styleUrl` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_prompt` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                // Same shape as the other cache tables except that the single json column is
                // replaced by two NOT NULL TEXT columns, which is why this table gets nine columns
                // instead of eight in validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_reface` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `categoriesJson` TEXT NOT NULL, `moreCategoriesJson` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_avatar_style` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_filter` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                // Uses an AUTOINCREMENT integer key like avatar_table rather than a TEXT key, with
                // three required TEXT columns and four nullable temp columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `photosPath` TEXT NOT NULL, `proportion` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table_home` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))");
                // Room's bookkeeping table holding the identity hash of the schema that created
                // the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one row even if this statement
                // runs again. The hash must equal the one passed to RoomOpenHelper, otherwise
                // opening the database reports a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77562562d9a5edbcc5180201d1ec93c1')");
            }

            // Called by Room when it falls back to a destructive migration. All nine entity tables
            // are dropped first, and only then are the callbacks told, so a callback that
            // recreates data sees an empty database. The master table is left for Room to manage.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cache_table`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_inspiration`");
                db.execSQL("DROP TABLE IF EXISTS `avatar_table`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_prompt`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_reface`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_avatar_style`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_filter`");
                db.execSQL("DROP TABLE IF EXISTS `photo_table`");
                db.execSQL("DROP TABLE IF EXISTS `cache_table_home`");
                // mCallbacks is the callback list inherited from RoomDatabase and may be null when
                // none were registered, so every loop over it is guarded. Index-based iteration
                // avoids allocating an iterator.
                if (mCallbacks != null) {
                    for (int _i = 0, _size2 = mCallbacks.size(); _i < _size2; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a fresh database. It only forwards the event, so
            // registered callbacks can seed initial rows into tables that already exist.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size2 = mCallbacks.size(); _i < _size2; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on every open after creation or migration. mDatabase must be assigned before
            // the invalidation tracker is initialized, because the tracker sets up its bookkeeping
            // on this connection; callbacks run last so they see a database whose change tracking
            // is already working.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size2 = mCallbacks.size(); _i < _size2; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Before any migration runs, triggers that keep full-text tables in sync are dropped
            // so a migration can alter tables freely. None of the nine tables here is a full-text
            // table.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after migration because no full-text triggers belong to this
            // schema.
            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Compares what the entities expect with what the file actually contains, one table at
            // a time in a fixed order, and returns a failure for the first table that differs.
            // Success is returned only after all nine tables match, and a failure stops Room from
            // opening the database.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase db) {
                // The map capacity equals the column count. Each Column takes name, declared type,
                // not-null flag, primary-key position and default value. For example key is TEXT,
                // not null, position 1 (the only key column), no default; hashcode is TEXT, not
                // null, position 0, meaning not part of the key.
                final HashMap<String, TableInfo.Column> _columnsCacheTable = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The temp columns are expected nullable, matching the CREATE statement where they
                // have no NOT NULL, so changing one without the other breaks validation.
                _columnsCacheTable.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTable.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean the table on disk must also have none.
                // Adding an index in SQL without adding it here, or the reverse, makes the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTable = new TableInfo("cache_table", _columnsCacheTable, _foreignKeysCacheTable, _indicesCacheTable);
                // Reads the real column, foreign-key and index definitions of the table from the
                // opened database, so the comparison reflects the file on disk rather than this
                // code.
                final TableInfo _existingCacheTable = TableInfo.read(db, "cache_table");
                // Equality covers the table name, columns, foreign keys and indices. On a mismatch
                // the message names the table, the entity class behind it and both descriptions,
                // which is what appears in the exception when the open fails.
                if (! _infoCacheTable.equals(_existingCacheTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table(ai.art.generator.paint.draw.photo.model.StyleCacheBean).\n"
                            + " Expected:\n" + _infoCacheTable + "\n"
                            + " Found:\n" + _existingCacheTable);
                }
                // Same eight columns as cache_table, checked against cache_table_inspiration.
                final HashMap<String, TableInfo.Column> _columnsCacheTableInspiration = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTableInspiration.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableInspiration.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTableInspiration = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTableInspiration = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTableInspiration = new TableInfo("cache_table_inspiration", _columnsCacheTableInspiration, _foreignKeysCacheTableInspiration, _indicesCacheTableInspiration);
                final TableInfo _existingCacheTableInspiration = TableInfo.read(db, "cache_table_inspiration");
                if (! _infoCacheTableInspiration.equals(_existingCacheTableInspiration)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_inspiration(ai.art.generator.paint.draw.photo.model.InspirationCacheBean).\n"
                            + " Expected:\n" + _infoCacheTableInspiration + "\n"
                            + " Found:\n" + _existingCacheTableInspiration);
                }
                // Seventeen columns, matching the CREATE statement. id has key position 1.
                // AUTOINCREMENT is not part of the column description, so only type, nullability
                // and key position are compared for it.
                final HashMap<String, TableInfo.Column> _columnsAvatarTable = new HashMap<String, TableInfo.Column>(17);
                _columnsAvatarTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("photosPath", new TableInfo.Column("photosPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("resultList", new TableInfo.Column("resultList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Numeric fields such as status, sex, avatarNum, styleNum, type and styleId are
                // expected INTEGER and not null, so a nullable column of the same name on disk
                // would fail the check.
                _columnsAvatarTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("avatarNum", new TableInfo.Column("avatarNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("styleNum", new TableInfo.Column("styleNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("purchaseType", new TableInfo.Column("purchaseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("styleId", new TableInfo.Column("styleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAvatarTable.put("styleUrl", new TableInfo.Column("styleUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvatarTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvatarTable = new TableInfo("avatar_table", _columnsAvatarTable, _foreignKeysAvatarTable, _indicesAvatarTable);
                final TableInfo _existingAvatarTable = TableInfo.read(db, "avatar_table");
                if (! _infoAvatarTable.equals(_existingAvatarTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "avatar_table(ai.art.generator.paint.draw.photo.model.AvatarBean).\n"
                            + " Expected:\n" + _infoAvatarTable + "\n"
                            + " Found:\n" + _existingAvatarTable);
                }
                // Prompt cache table, with the same eight-column layout and the same primary key
                // on key.
                final HashMap<String, TableInfo.Column> _columnsCacheTablePrompt = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTablePrompt.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTablePrompt.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTablePrompt = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTablePrompt = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTablePrompt = new TableInfo("cache_table_prompt", _columnsCacheTablePrompt, _foreignKeysCacheTablePrompt, _indicesCacheTablePrompt);
                final TableInfo _existingCacheTablePrompt = TableInfo.read(db, "cache_table_prompt");
                if (! _infoCacheTablePrompt.equals(_existingCacheTablePrompt)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_prompt(ai.art.generator.paint.draw.photo.model.PromptCacheBean).\n"
                            + " Expected:\n" + _infoCacheTablePrompt + "\n"
                            + " Found:\n" + _existingCacheTablePrompt);
                }
                // Nine columns because the reface table stores categoriesJson and
                // moreCategoriesJson in place of json; both are expected TEXT and not null.
                final HashMap<String, TableInfo.Column> _columnsCacheTableReface = new HashMap<String, TableInfo.Column>(9);
                _columnsCacheTableReface.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("categoriesJson", new TableInfo.Column("categoriesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("moreCategoriesJson", new TableInfo.Column("moreCategoriesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableReface.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTableReface = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTableReface = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTableReface = new TableInfo("cache_table_reface", _columnsCacheTableReface, _foreignKeysCacheTableReface, _indicesCacheTableReface);
                final TableInfo _existingCacheTableReface = TableInfo.read(db, "cache_table_reface");
                if (! _infoCacheTableReface.equals(_existingCacheTableReface)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_reface(ai.art.generator.paint.draw.photo.model.RefaceCacheBean).\n"
                            + " Expected:\n" + _infoCacheTableReface + "\n"
                            + " Found:\n" + _existingCacheTableReface);
                }
                // Avatar style cache table, again with the shared eight-column cache layout.
                final HashMap<String, TableInfo.Column> _columnsCacheTableAvatarStyle = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTableAvatarStyle.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableAvatarStyle.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTableAvatarStyle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTableAvatarStyle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTableAvatarStyle = new TableInfo("cache_table_avatar_style", _columnsCacheTableAvatarStyle, _foreignKeysCacheTableAvatarStyle, _indicesCacheTableAvatarStyle);
                final TableInfo _existingCacheTableAvatarStyle = TableInfo.read(db, "cache_table_avatar_style");
                if (! _infoCacheTableAvatarStyle.equals(_existingCacheTableAvatarStyle)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_avatar_style(ai.art.generator.paint.draw.photo.model.AvatarStyleCacheBean).\n"
                            + " Expected:\n" + _infoCacheTableAvatarStyle + "\n"
                            + " Found:\n" + _existingCacheTableAvatarStyle);
                }
                // Filter cache table, with the shared eight-column cache layout.
                final HashMap<String, TableInfo.Column> _columnsCacheTableFilter = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTableFilter.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableFilter.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTableFilter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTableFilter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTableFilter = new TableInfo("cache_table_filter", _columnsCacheTableFilter, _foreignKeysCacheTableFilter, _indicesCacheTableFilter);
                final TableInfo _existingCacheTableFilter = TableInfo.read(db, "cache_table_filter");
                if (! _infoCacheTableFilter.equals(_existingCacheTableFilter)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_filter(ai.art.generator.paint.draw.photo.model.FilterCacheBean).\n"
                            + " Expected:\n" + _infoCacheTableFilter + "\n"
                            + " Found:\n" + _existingCacheTableFilter);
                }
                // Eight columns, with the integer id as the only primary-key column at position 1
                // and proportion as a required TEXT column.
                final HashMap<String, TableInfo.Column> _columnsPhotoTable = new HashMap<String, TableInfo.Column>(8);
                _columnsPhotoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("photosPath", new TableInfo.Column("photosPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("proportion", new TableInfo.Column("proportion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPhotoTable.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPhotoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhotoTable = new TableInfo("photo_table", _columnsPhotoTable, _foreignKeysPhotoTable, _indicesPhotoTable);
                final TableInfo _existingPhotoTable = TableInfo.read(db, "photo_table");
                if (! _infoPhotoTable.equals(_existingPhotoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "photo_table(ai.art.generator.paint.draw.photo.model.CustomPhotoBean).\n"
                            + " Expected:\n" + _infoPhotoTable + "\n"
                            + " Found:\n" + _existingPhotoTable);
                }
                // Home cache table, checked last; a mismatch in an earlier table is reported
                // before this one is ever read.
                final HashMap<String, TableInfo.Column> _columnsCacheTableHome = new HashMap<String, TableInfo.Column>(8);
                _columnsCacheTableHome.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("hashcode", new TableInfo.Column("hashcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("temp1_string", new TableInfo.Column("temp1_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("temp2_string", new TableInfo.Column("temp2_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("temp1_integer", new TableInfo.Column("temp1_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheTableHome.put("temp2_integer", new TableInfo.Column("temp2_integer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTableHome = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheTableHome = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheTableHome = new TableInfo("cache_table_home", _columnsCacheTableHome, _foreignKeysCacheTableHome, _indicesCacheTableHome);
                final TableInfo _existingCacheTableHome = TableInfo.read(db, "cache_table_home");
                if (! _infoCacheTableHome.equals(_existingCacheTableHome)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table_home(ai.art.generator.paint.draw.photo.model.HomeCacheBean).\n"
                            + " Expected:\n" + _infoCacheTableHome + "\n"
                            + " Found:\n" + _existingCacheTableHome);
                }
                // Reached only when all nine tables matched, so the open proceeds and onOpen runs
                // next.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "77562562d9a5edbcc5180201d1ec93c1", "82b4ea9825a401f331ca209c79790768");
        // The database name comes straight from the configuration, and the callback built above is
        // what gets the create, migrate and open events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory supplied through the configuration decides which SQLite implementation backs
        // the helper. The returned helper is what the rest of the database uses to get
        // connections.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Sets up change tracking for the nine tables named here. A query observed through Room is
    // re-run when a write touches one of these tables, so a table added to createAllTables must
    // also be added to this list or its changes go unnoticed.
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps because the schema has no full-text shadow tables and no views that would
        // need their base tables tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_table","cache_table_inspiration","avatar_table","cache_table_prompt","cache_table_reface","cache_table_avatar_style","cache_table_filter","photo_table","cache_table_home");
    }

    // Deletes every row from all nine tables but keeps the tables and the master row. It refuses
    // to run on the main thread, and all deletes share one transaction so either every table is
    // emptied or none is.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache_table`");
            _db.execSQL("DELETE FROM `cache_table_inspiration`");
            _db.execSQL("DELETE FROM `avatar_table`");
            _db.execSQL("DELETE FROM `cache_table_prompt`");
            _db.execSQL("DELETE FROM `cache_table_reface`");
            _db.execSQL("DELETE FROM `cache_table_avatar_style`");
            _db.execSQL("DELETE FROM `cache_table_filter`");
            _db.execSQL("DELETE FROM `photo_table`");
            _db.execSQL("DELETE FROM `cache_table_home`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs whether or not the deletes succeeded, so the checkpoint and
            // vacuum are attempted even after a rollback.
            super.endTransaction();
            // A full write-ahead-log checkpoint writes pending pages into the main file before
            // vacuuming. The returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller had
            // an outer transaction still open, in which case the deleted space is not reclaimed
            // here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation asks for. Room uses this
    // to check that every required converter was supplied when the database was built. All nine
    // DAO interfaces appear, including the two without a getter in this class.
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StyleCacheDao.class, StyleCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InspirationCacheDao.class, InspirationCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PromptCacheDao.class, PromptCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AvatarDao.class, AvatarDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RefaceCacheDao.class, RefaceCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AvatarStyleCacheDao.class, AvatarStyleCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FilterCacheDao.class, FilterCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CustomPhotoDao.class, CustomPhotoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HomeCacheDao.class, HomeCacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Returns an empty set, so no auto-migration spec has to be supplied for this database.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Returns an empty list, so this class contributes no automatic migrations; moving an older
    // schema to version 10 depends on migrations or fallbacks configured elsewhere.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // Double-checked lazy creation. The first read of the volatile field avoids the lock once the
    // DAO exists. If two threads both see null, one enters the lock and builds the DAO, and the
    // other then finds it non-null on the second check, so exactly one instance is created per
    // database.
    @Override
    public StyleCacheDao getStyleCacheDao() {
        if (_styleCacheDao != null) {
            return _styleCacheDao;
        } else {
            // The lock is this database object, shared by all seven getters, so creating one DAO
            // briefly blocks creation of another but never blocks a caller whose DAO already
            // exists.
            synchronized(this) {
                if(_styleCacheDao == null) {
                    _styleCacheDao = new StyleCacheDao_Impl(this);
                }
                return _styleCacheDao;
            }
        }
    }

    // Same lazy pattern for the inspiration DAO, built once and handed this database so its
    // queries use the same open helper and invalidation tracker.
    @Override
    public InspirationCacheDao getInspirationCacheDao() {
        if (_inspirationCacheDao != null) {
            return _inspirationCacheDao;
        } else {
            synchronized(this) {
                if(_inspirationCacheDao == null) {
                    _inspirationCacheDao = new InspirationCacheDao_Impl(this);
                }
                return _inspirationCacheDao;
            }
        }
    }

    // Same lazy pattern for the prompt DAO; the value is returned from inside the lock so a caller
    // never sees null.
    @Override
    public PromptCacheDao getPromptCacheDao() {
        if (_promptCacheDao != null) {
            return _promptCacheDao;
        } else {
            synchronized(this) {
                if(_promptCacheDao == null) {
                    _promptCacheDao = new PromptCacheDao_Impl(this);
                }
                return _promptCacheDao;
            }
        }
    }

    // Same lazy pattern for the reface DAO.
    @Override
    public RefaceCacheDao getRefaceCacheDao() {
        if (_refaceCacheDao != null) {
            return _refaceCacheDao;
        } else {
            synchronized(this) {
                if(_refaceCacheDao == null) {
                    _refaceCacheDao = new RefaceCacheDao_Impl(this);
                }
                return _refaceCacheDao;
            }
        }
    }

    // Same lazy pattern for the filter DAO.
    @Override
    public FilterCacheDao getFilterCacheDao() {
        if (_filterCacheDao != null) {
            return _filterCacheDao;
        } else {
            synchronized(this) {
                if(_filterCacheDao == null) {
                    _filterCacheDao = new FilterCacheDao_Impl(this);
                }
                return _filterCacheDao;
            }
        }
    }

    // Same lazy pattern for the custom photo DAO.
    @Override
    public CustomPhotoDao getCustomPhotoDao() {
        if (_customPhotoDao != null) {
            return _customPhotoDao;
        } else {
            synchronized(this) {
                if(_customPhotoDao == null) {
                    _customPhotoDao = new CustomPhotoDao_Impl(this);
                }
                return _customPhotoDao;
            }
        }
    }

    // Same lazy pattern for the home DAO; once set, the field is never cleared in this class, so
    // later calls always take the lock-free path.
    @Override
    public HomeCacheDao getHomeCacheDao() {
        if (_homeCacheDao != null) {
            return _homeCacheDao;
        } else {
            synchronized(this) {
                if(_homeCacheDao == null) {
                    _homeCacheDao = new HomeCacheDao_Impl(this);
                }
                return _homeCacheDao;
            }
        }
    }
}
