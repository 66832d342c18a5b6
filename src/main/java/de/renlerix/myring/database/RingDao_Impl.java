/*
 * Stores and reads ring records in the `ringData` table through Room, turning each row into a
 * RingObject and back. Writes go through three statement adapters built once in the constructor.
 * Each write runs in its own transaction that commits only if the statement completes. Reads
 * acquire a pooled query, bind date arguments, walk a cursor and map every column into a fresh
 * RingObject. All date columns are converted to and from long values by one shared converter
 * instance, so the same encoding is used for binding and for reading back.
 */
package de.renlerix.myring.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RingDao with hand-bound SQL: every write and query here uses the same eight columns
 * in the same order, so adding or renaming a column means changing every createQuery, every bind
 * method and every cursor-mapping block in this class together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RingDao_Impl implements RingDao {
    // Database that owns the transactions, the connection pool and the compiled statements used by
    // the adapters below.
    private final RoomDatabase __db;

    // Inserts one or more RingObjects, replacing any row that conflicts with the new one.
    private final EntityInsertionAdapter<RingObject> __insertionAdapterOfRingObject;

    // Deletes rows matched only by their id; the other fields of the passed object are ignored.
    private final EntityDeletionOrUpdateAdapter<RingObject> __deletionAdapterOfRingObject;

    // Rewrites all eight columns of the row whose id matches the object's id.
    private final EntityDeletionOrUpdateAdapter<RingObject> __updateAdapterOfRingObject;

    // Single converter shared by every bind and read in this class; dates pass through
    // dateToTimestamp when bound and through fromTimestamp when read, so a stored value
    // round-trips only if the two methods are inverses.
    private final DBConverters.LocalDateTimeConverters __localDateTimeConverters = new DBConverters.LocalDateTimeConverters();

    // Builds the three statement adapters against the given database; they capture __db and the
    // converter field, so the class must be constructed before any DAO method is called.
    public RingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Statement text and binding for inserts; the adapter compiles createQuery once and reuses
        // it for each object it binds.
        this.__insertionAdapterOfRingObject = new EntityInsertionAdapter<RingObject>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) passes an id of 0 on as NULL and any other id unchanged, so an
                // object with id 0 is not written with 0 as its key, while an object with id 5
                // overwrites an existing row 5 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `ringData` (`id`,`insertDate`,`removeDate`,`newInsertDate`,`isRingInsert`,`isRingRemoved`,`cycleIsCustomized`,`zyklusCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RingObject value) {
                // Positions 1 to 8 must follow the column list in createQuery exactly; a swapped
                // index would silently store a value in the wrong column.
                stmt.bindLong(1, value.getId());
                // Each LocalDateTime is stored as the long produced by the shared converter, which
                // is also what the range queries below compare against.
                stmt.bindLong(2, __localDateTimeConverters.dateToTimestamp(value.getInsertDate()));
                stmt.bindLong(3, __localDateTimeConverters.dateToTimestamp(value.getRemoveDate()));
                stmt.bindLong(4, __localDateTimeConverters.dateToTimestamp(value.getNewInsertDate()));
                final int _tmp;
                // Booleans are stored as integers, 1 for true and 0 for false; the read side
                // treats any non-zero value as true.
                _tmp = value.isRingInsert() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRingRemoved() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getCycleIsCustomized() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                // The count is bound as a long; reads fetch it back with getInt.
                stmt.bindLong(8, value.getZyklusCount());
            }
        };
        // Statement text and binding for deletes, keyed on the id column only.
        this.__deletionAdapterOfRingObject = new EntityDeletionOrUpdateAdapter<RingObject>(__db) {
            @Override
            public String createQuery() {
                // A RingObject whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `ringData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RingObject value) {
                // Only the id is bound, so two objects with the same id delete the same row.
                stmt.bindLong(1, value.getId());
            }
        };
        // Statement text and binding for updates of a whole row.
        this.__updateAdapterOfRingObject = new EntityDeletionOrUpdateAdapter<RingObject>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes SQLite undo this statement if it breaks a constraint; an id with
                // no matching row updates nothing and does not fail.
                return "UPDATE OR ABORT `ringData` SET `id` = ?,`insertDate` = ?,`removeDate` = ?,`newInsertDate` = ?,`isRingInsert` = ?,`isRingRemoved` = ?,`cycleIsCustomized` = ?,`zyklusCount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RingObject value) {
                // Positions 1 to 8 set the columns in the same order as the insert binding;
                // position 9 is the WHERE key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, __localDateTimeConverters.dateToTimestamp(value.getInsertDate()));
                stmt.bindLong(3, __localDateTimeConverters.dateToTimestamp(value.getRemoveDate()));
                stmt.bindLong(4, __localDateTimeConverters.dateToTimestamp(value.getNewInsertDate()));
                final int _tmp;
                _tmp = value.isRingInsert() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRingRemoved() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getCycleIsCustomized() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                stmt.bindLong(8, value.getZyklusCount());
                // The same id is bound both as the new value and as the match key, so an update
                // never moves a row to a different id.
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public void addRingData(final RingObject ringObject) {
        // Fails fast if called from inside a coroutine-style suspending transaction, where this
        // blocking call must not run.
        __db.assertNotSuspendingTransaction();
        // Wraps the insert in a transaction so the write is committed as one unit.
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful below is skipped and endTransaction
            // rolls the write back.
            __insertionAdapterOfRingObject.insert(ringObject);
            // Marks the transaction for commit; it must come after the write and before
            // endTransaction.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path: commits when marked successful, otherwise rolls back, and
            // releases the transaction so later calls are not blocked.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RingObject ringObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by id within the surrounding transaction; the affected-row count that handle
            // returns is not used.
            __deletionAdapterOfRingObject.handle(ringObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<RingObject> ringDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per list element inside one transaction, so if any element
            // throws, none of the deletions are kept; an empty list commits nothing.
            __deletionAdapterOfRingObject.handleMultiple(ringDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RingObject ringObject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates the row with this object's id; a row count of zero when the id is missing is
            // discarded, so callers cannot tell whether anything changed.
            __updateAdapterOfRingObject.handle(ringObject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RingObject> getAll() {
        // Returns every row, oldest insertDate first, since dates are stored as comparable long
        // values.
        final String _sql = "Select * from ringData order by insertDate";
        // Takes a query object from Room's pool sized for zero arguments; it must be released in
        // the finally block or the pool entry is not returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal; the
        // returned cursor reads rows lazily and must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, and this throws if a
            // column is missing, so a schema change surfaces here rather than as wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // Sized to the cursor's row count; an empty table yields an empty list, never null.
            final List<RingObject> _result = new ArrayList<RingObject>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once.
            while (_cursor.moveToNext()) {
                final RingObject _item;
                _item = new RingObject();
                final int _tmpId;
                // The id is read as an int although it is bound as a long on writes.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmp;
                // Dates are read as raw longs and turned back into LocalDateTime by the shared
                // converter.
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _item.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _item.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _item.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                // Any non-zero integer maps to true, so a stored 1 reads back as true and 0 as
                // false.
                _tmpRingsInserted = _tmp_3 != 0;
                _item.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _item.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _item.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _item.setZyklusCount(_tmpZyklusCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the statement, also when mapping throws, so
            // neither the cursor nor the pooled query leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RingObject> getForDate(final LocalDateTime startDate, final LocalDateTime endDate) {
        // Both bounds are inclusive: a row whose insertDate equals startDate or endDate is
        // included; results are ordered by insertDate.
        final String _sql = "Select * from ringData where insertDate >= ? AND insertDate <= ? order by insertDate";
        // Two placeholders, so the pooled query is acquired for two arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Bind indexes start at 1; the start date goes to the first placeholder and the end date
        // to the second.
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(startDate));
        _argIndex = 2;
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(endDate));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // If startDate is later than endDate no row can satisfy both comparisons and the list
            // comes back empty.
            final List<RingObject> _result = new ArrayList<RingObject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RingObject _item;
                _item = new RingObject();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _item.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _item.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _item.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                _tmpRingsInserted = _tmp_3 != 0;
                _item.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _item.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _item.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _item.setZyklusCount(_tmpZyklusCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RingObject> getFutureRingData(final LocalDateTime now) {
        // Returns rows whose insertDate is at or after the given moment, so a record inserted
        // exactly at now counts as future.
        final String _sql = "Select * from ringData where insertDate >= ? order by insertDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The moment is converted with the same converter used when storing, so the comparison
        // happens on matching long values.
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(now));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // Same column mapping as getAll; the list is empty, not null, when no row qualifies.
            final List<RingObject> _result = new ArrayList<RingObject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RingObject _item;
                _item = new RingObject();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _item.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _item.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _item.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                _tmpRingsInserted = _tmp_3 != 0;
                _item.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _item.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _item.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _item.setZyklusCount(_tmpZyklusCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RingObject getRingData(final LocalDateTime date) {
        // Finds the row whose interval contains the date: insertDate <= date < newInsertDate. For
        // a row with insertDate T1 and newInsertDate T2, date T1 matches but date T2 does not, so
        // the next row starting at T2 is found instead.
        final String _sql = "Select * from ringData where insertDate <= ? AND newInsertDate > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same converted date is bound to both placeholders, the lower and the upper bound of
        // the interval test.
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(date));
        _argIndex = 2;
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(date));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            final RingObject _result;
            // Only the first row is mapped; with no ORDER BY, which row comes first when several
            // intervals overlap the date is up to SQLite.
            if(_cursor.moveToFirst()) {
                _result = new RingObject();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _result.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _result.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _result.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                _tmpRingsInserted = _tmp_3 != 0;
                _result.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _result.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _result.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _result.setZyklusCount(_tmpZyklusCount);
            } else {
                // No row contains the date, so the method returns null and callers must check for
                // it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RingObject getPreviousRingData(final LocalDateTime lastInsertDate) {
        // Looks for the row whose newInsertDate equals the given date exactly, which is the row
        // ending where a row starting at that date begins; a differing date by even one stored
        // unit finds nothing.
        final String _sql = "Select * from ringData where newInsertDate == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The date must convert to exactly the stored long for the equality test to match.
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(lastInsertDate));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            final RingObject _result;
            // Only the first matching row is returned; further rows with the same newInsertDate
            // are ignored.
            if(_cursor.moveToFirst()) {
                _result = new RingObject();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _result.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _result.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _result.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                _tmpRingsInserted = _tmp_3 != 0;
                _result.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _result.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _result.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _result.setZyklusCount(_tmpZyklusCount);
            } else {
                // Returns null when no row ends at the given date.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RingObject> getCustomizedCyclesFrom(final LocalDateTime date) {
        // The bare cycleIsCustomized condition holds for any non-zero value, so only rows stored
        // with true are returned, limited to those with insertDate at or after the date; there is
        // no ORDER BY, so the order is whatever SQLite produces.
        final String _sql = "Select * from ringData where insertDate >= ? AND cycleIsCustomized";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __localDateTimeConverters.dateToTimestamp(date));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertDate");
            final int _cursorIndexOfRemoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removeDate");
            final int _cursorIndexOfNewInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newInsertDate");
            final int _cursorIndexOfIsRingInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingInsert");
            final int _cursorIndexOfIsRingRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRingRemoved");
            final int _cursorIndexOfCycleIsCustomized = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleIsCustomized");
            final int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // Empty list, not null, when no customized row starts at or after the date.
            final List<RingObject> _result = new ArrayList<RingObject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RingObject _item;
                _item = new RingObject();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfInsertDate);
                _item.setInsertDate(__localDateTimeConverters.fromTimestamp(_tmp));
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfRemoveDate);
                _item.setRemoveDate(__localDateTimeConverters.fromTimestamp(_tmp_1));
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfNewInsertDate);
                _item.setNewInsertDate(__localDateTimeConverters.fromTimestamp(_tmp_2));
                final boolean _tmpRingsInserted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRingInsert);
                _tmpRingsInserted = _tmp_3 != 0;
                _item.setRingInsert(_tmpRingsInserted);
                final boolean _tmpRingsRemoved;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRingRemoved);
                _tmpRingsRemoved = _tmp_4 != 0;
                _item.setRingRemoved(_tmpRingsRemoved);
                final boolean _tmpCycleIsCustomized;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCycleIsCustomized);
                _tmpCycleIsCustomized = _tmp_5 != 0;
                _item.setCycleIsCustomized(_tmpCycleIsCustomized);
                final int _tmpZyklusCount;
                _tmpZyklusCount = _cursor.getInt(_cursorIndexOfZyklusCount);
                _item.setZyklusCount(_tmpZyklusCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no converters passed in from outside, since it creates its own
    // converter instance.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
