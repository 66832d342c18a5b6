/*
 * Creates, opens and checks the app's SQLite schema for Room and hands out the three DAOs. The
 * column tables in TABLES drive it all: createSql turns them into CREATE statements, and expected
 * turns them into the TableInfo that onValidateSchema compares with what is on disk. dropAllTables
 * and clearAllTables walk the same keys. createOpenHelper wires these into a RoomOpenHelper with
 * version 6 and the identity hash stored in room_master_table. The DAO getters each build their
 * DAO lazily, once, and share this database with it.
 */
package de.renlerix.myring.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, which Room loads by this name: it creates and validates
 * schema version 6 with the entities' column names and hands out the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Written into room_master_table on create and handed to RoomOpenHelper as both the current
    // and the legacy hash. A database file that holds a different hash fails the check on open, so
    // this value changes together with the schema.
    private static final String IDENTITY_HASH = "myring-schema-6";
    // Each row is one column: name, SQLite type, "1" for NOT NULL or "0" for nullable, and a
    // fourth element present only on the auto-increment primary key. createSql and expected both
    // read this layout, so a new column is declared here once.
    private static final String[][] DIARIES = {
            {"id", "INTEGER", "1", "1"}, {"datum", "INTEGER", "1"}, {"emotionState", "INTEGER", "0"},
            {"diaryNote", "TEXT", "0"}, {"strength", "INTEGER", "0"}, {"sex", "INTEGER", "1"},
            {"zyklus", "TEXT", "0"}, {"zyklusCount", "INTEGER", "1"}};
    private static final String[][] RING_DATA = {
            {"id", "INTEGER", "1", "1"}, {"insertDate", "INTEGER", "1"}, {"newInsertDate", "INTEGER", "1"},
            {"removeDate", "INTEGER", "1"}, {"isRingInsert", "INTEGER", "1"}, {"isRingRemoved", "INTEGER", "1"},
            {"zyklusCount", "INTEGER", "1"}, {"cycleIsCustomized", "INTEGER", "1"}};
    private static final String[][] SETTINGS = {
            {"id", "INTEGER", "1", "1"}, {"ringTime", "INTEGER", "1"}, {"ringPause", "INTEGER", "1"},
            {"reminderHour", "INTEGER", "1"}, {"reminderMinute", "INTEGER", "1"},
            {"reminderTimeInsertHour", "INTEGER", "1"}, {"reminderTimeInsertMinute", "INTEGER", "1"},
            {"reminderTimeRemoveHour", "INTEGER", "1"}, {"reminderTimeRemoveMinute", "INTEGER", "1"},
            {"pauseAfterCycles", "INTEGER", "1"}, {"savePastCycles", "INTEGER", "1"},
            {"reminderInsertMessage", "TEXT", "0"}, {"reminderRemoveMessage", "TEXT", "0"},
            {"insertColor", "INTEGER", "0"}, {"removeColor", "INTEGER", "0"}, {"jobId", "INTEGER", "0"},
            {"ringReminderIsActive", "INTEGER", "1"}, {"remainingRings", "INTEGER", "0"},
            {"reminderRingCount", "INTEGER", "0"}};
    // Maps each table name to its column rows. Being a HashMap, create, drop and clear visit the
    // tables in no fixed order, which works because no table declares a foreign key.
    private static final Map<String, String[][]> TABLES = new HashMap<>();

    static {
        TABLES.put("diaries", DIARIES);
        TABLES.put("ringData", RING_DATA);
        TABLES.put("settings", SETTINGS);
    }

    // Set lazily by the getters below. Volatile, so a thread that skips the lock still sees a
    // fully built DAO.
    private volatile DiaryDao _diaryDao;
    private volatile RingDao _ringDao;
    private volatile SettingsDao _settingsDao;

    // Traces a row to SQL: {"id","INTEGER","1","1"} gives `id` INTEGER PRIMARY KEY AUTOINCREMENT
    // NOT NULL, and {"zyklus","TEXT","0"} gives `zyklus` TEXT. IF NOT EXISTS leaves an existing
    // table untouched.
    private static String createSql(String table, String[][] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table + "` (");
        for (int i = 0; i < columns.length; i++) {
            String[] column = columns[i];
            sql.append(i == 0 ? "" : ", ").append('`').append(column[0]).append("` ").append(column[1]);
            if (column.length > 3) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            if ("1".equals(column[2])) {
                sql.append(" NOT NULL");
            }
        }
        return sql.append(")").toString();
    }

    // Builds the TableInfo that validation expects: primary-key position 1 for the row with a
    // fourth element and 0 otherwise, no default values, and empty foreign-key and index sets,
    // matching what createSql creates.
    private static TableInfo expected(String table, String[][] columns) {
        Map<String, TableInfo.Column> map = new HashMap<>();
        for (String[] column : columns) {
            map.put(column[0], new TableInfo.Column(column[0], column[1], "1".equals(column[2]),
                    column.length > 3 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        return new TableInfo(table, map, new HashSet<>(), new HashSet<>());
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 6 is the schema version. When a file's stored version differs, RoomOpenHelper
        // runs the migrations from config or, if it falls back to a destructive rebuild, calls
        // dropAllTables then createAllTables.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (Map.Entry<String, String[][]> table : TABLES.entrySet()) {
                    db.execSQL(createSql(table.getKey(), table.getValue()));
                }
                // Room reads the identity hash from row 42 of this table on each open. INSERT OR
                // REPLACE keeps a single row however often create runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES.keySet()) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened database for the base class and starts tracking the three
                // tables named in createInvalidationTracker; a table added to TABLES must also be
                // added there.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Stops at the first table whose on-disk columns differ from expected. The message
                // names that table and prints both versions, and Room then refuses to open the
                // file.
                for (Map.Entry<String, String[][]> table : TABLES.entrySet()) {
                    TableInfo expected = expected(table.getKey(), table.getValue());
                    TableInfo existing = TableInfo.read(db, table.getKey());
                    if (!expected.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table.getKey()
                                + "(de.renlerix.myring.database).\n Expected:\n" + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are given. Observers of queries over these three tables are
        // notified when they are written.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "diaries", "ringData", "settings");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // beginTransaction sits inside try: if any DELETE throws, endTransaction runs without
        // setTransactionSuccessful and every delete is rolled back.
        try {
            beginTransaction();
            for (String table : TABLES.keySet()) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> result = new HashMap<>();
        // Room checks each DAO's listed converter classes against the ones supplied to the
        // builder.
        result.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
        result.put(RingDao.class, RingDao_Impl.getRequiredConverters());
        result.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
        return result;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // An empty list, so no auto-migrations exist; only migrations handed in through config
        // apply.
        return new ArrayList<>(Arrays.asList());
    }

    @Override
    public DiaryDao diaryDao() {
        // Double-checked locking: the first caller creates DiaryDao_Impl under this database's
        // monitor, and later callers get the same instance without locking. ringDao and
        // settingsDao follow the same pattern.
        if (_diaryDao == null) {
            synchronized (this) {
                if (_diaryDao == null) {
                    _diaryDao = new DiaryDao_Impl(this);
                }
            }
        }
        return _diaryDao;
    }

    @Override
    public RingDao ringDao() {
        if (_ringDao == null) {
            synchronized (this) {
                if (_ringDao == null) {
                    _ringDao = new RingDao_Impl(this);
                }
            }
        }
        return _ringDao;
    }

    @Override
    public SettingsDao settingsDao() {
        if (_settingsDao == null) {
            synchronized (this) {
                if (_settingsDao == null) {
                    _settingsDao = new SettingsDao_Impl(this);
                }
            }
        }
        return _settingsDao;
    }
}
