/*
 * Stores and reads diary rows in the diaries table through Room. The constructor builds an insert,
 * a delete and an update adapter and a shared note-update statement, all tied to the same
 * database. Every write method runs its statement inside a transaction that only commits once
 * setTransactionSuccessful is reached, so an exception ends the transaction without committing.
 * The reads acquire a query, copy each cursor row field by field into a new DiaryObject, and close
 * the cursor and release the query in finally. A single LocalDateTime converter turns dates into
 * the long stored in datum and back, so writes and the diaryOfDay lookup use the same encoding.
 */
package de.renlerix.myring.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiaryDao_Impl implements DiaryDao {
    /**
     * Database shared by all adapters and queries; transactions and query execution go through it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<DiaryObject> __deletionAdapterOfDiaryObject;
    private final EntityInsertionAdapter<DiaryObject> __insertionAdapterOfDiaryObject;
    private final EntityDeletionOrUpdateAdapter<DiaryObject> __updateAdapterOfDiaryObject;
    /**
     * Reused statement for updateDiaryNote; it must be acquired before binding and released
     * afterwards so later calls can use it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDiaryNote;

    /**
     * One converter instance serves writes, reads and the diaryOfDay parameter, so the datum value
     * is encoded the same way everywhere.
     */
    private final DBConverters.LocalDateTimeConverters __localDateTimeConverters = new DBConverters.LocalDateTimeConverters();

    public DiaryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: bind fills the eight placeholders of createQuery in column order, so
        // both must change together.
        this.__insertionAdapterOfDiaryObject = new EntityInsertionAdapter<DiaryObject>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif turns an id of 0 into NULL before the insert, so 0 is never written as
                // the id; OR ABORT makes a conflict fail the statement with an exception.
                return "INSERT OR ABORT INTO `diaries` (`id`,`datum`,`emotionState`,`diaryNote`,`strength`,`sex`,`zyklus`,`zyklusCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, DiaryObject value) {
                // Placeholder indexes start at 1 and follow the column list of the query.
                stmt.bindLong(1, value.getId());
                // The date is stored as the long produced by the converter, not as text.
                stmt.bindLong(2, DiaryDao_Impl.this.__localDateTimeConverters.dateToTimestamp(value.getDate()));
                // Nullable fields bind SQL NULL when absent, so reads can tell a missing value
                // from 0 or an empty string.
                if (value.getEmotionState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getEmotionState().intValue());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNote());
                }
                if (value.getStrength() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getStrength().intValue());
                }
                // The boolean is stored as 1 or 0; the reads turn any nonzero value back into
                // true.
                stmt.bindLong(6, value.getSex() ? 1L : 0L);
                if (value.getZyklus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getZyklus());
                }
                stmt.bindLong(8, value.getZyklusCount());
            }
        };
        // Delete adapter matches the row only by id; the other fields of the object play no part.
        this.__deletionAdapterOfDiaryObject = new EntityDeletionOrUpdateAdapter<DiaryObject>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `diaries` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, DiaryObject value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter rewrites every column of the row whose id matches.
        this.__updateAdapterOfDiaryObject = new EntityDeletionOrUpdateAdapter<DiaryObject>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // The id appears twice: once as a value to set and once in WHERE, so nine
                // placeholders for eight columns.
                return "UPDATE OR ABORT `diaries` SET `id` = ?,`datum` = ?,`emotionState` = ?,`diaryNote` = ?,`strength` = ?,`sex` = ?,`zyklus` = ?,`zyklusCount` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, DiaryObject value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, DiaryDao_Impl.this.__localDateTimeConverters.dateToTimestamp(value.getDate()));
                if (value.getEmotionState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getEmotionState().intValue());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNote());
                }
                if (value.getStrength() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getStrength().intValue());
                }
                stmt.bindLong(6, value.getSex() ? 1L : 0L);
                if (value.getZyklus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getZyklus());
                }
                stmt.bindLong(8, value.getZyklusCount());
                // Index 9 binds the WHERE id from the same getter as index 1, so the row keeps its
                // id; for an object with id 5 both bind 5.
                stmt.bindLong(9, value.getId());
            }
        };
        // Only the note column changes here, so the date and other fields are left as stored.
        this.__preparedStmtOfUpdateDiaryNote = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE DIARIES SET diaryNote=? WHERE id = ?";
            }
        };
    }

    /**
     * Runs the insert in its own transaction; the transaction is ended in finally whether or not
     * the insert succeeded.
     */
    @Override // de.renlerix.myring.database.DiaryDao
    public void save(final DiaryObject diaryDao) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert aborts, setTransactionSuccessful is skipped and endTransaction does
            // not commit.
            this.__insertionAdapterOfDiaryObject.insert(diaryDao);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.renlerix.myring.database.DiaryDao
    public void delete(final DiaryObject diaryObject) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the id and runs the delete; an id with no matching row removes nothing
            // and raises no error.
            this.__deletionAdapterOfDiaryObject.handle(diaryObject);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.renlerix.myring.database.DiaryDao
    public void update(final DiaryObject diaryObject) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An object whose id matches no row changes nothing.
            this.__updateAdapterOfDiaryObject.handle(diaryObject);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.renlerix.myring.database.DiaryDao
    public void updateDiaryNote(final int givenId, final String note) {
        this.__db.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction begins; the statement is released in finally
        // even when the update throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDiaryNote.acquire();
        // A null note clears the stored note to SQL NULL; for example updateDiaryNote(5, null)
        // empties the note of row 5.
        if (note == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, note);
        }
        // Index 2 is the id in the WHERE clause, after the note at index 1.
        _stmt.bindLong(2, givenId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement is handed back only once it is
            // no longer in use.
            this.__preparedStmtOfUpdateDiaryNote.release(_stmt);
        }
    }

    @Override // de.renlerix.myring.database.DiaryDao
    public List<DiaryObject> getAll() {
        // No ORDER BY, so the order of rows is left to the database.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from diaries", 0);
        this.__db.assertNotSuspendingTransaction();
        // Room check before blocking on the database, then the query runs without a cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on column order; a missing column throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
            int _cursorIndexOfEmotionState = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionState");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNote");
            int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
            int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            int _cursorIndexOfZyklus = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklus");
            int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // Sized from the row count so the list does not grow while rows are added.
            List<DiaryObject> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DiaryObject _item = new DiaryObject();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setDate(this.__localDateTimeConverters.fromTimestamp(_cursor.getLong(_cursorIndexOfDate)));
                // isNull keeps a stored NULL as a null Integer instead of reading it as 0.
                _item.setEmotionState(_cursor.isNull(_cursorIndexOfEmotionState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEmotionState)));
                _item.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
                _item.setStrength(_cursor.isNull(_cursorIndexOfStrength) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStrength)));
                // Any nonzero stored value maps to true: 1 gives true, 0 gives false.
                _item.setSex(_cursor.getInt(_cursorIndexOfSex) != 0);
                _item.setZyklus(_cursor.isNull(_cursorIndexOfZyklus) ? null : _cursor.getString(_cursorIndexOfZyklus));
                _item.setZyklusCount(_cursor.getInt(_cursorIndexOfZyklusCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor first and then releasing the query returns the statement to
            // Room's pool for reuse.
            _statement.release();
        }
    }

    @Override // de.renlerix.myring.database.DiaryDao
    public List<DiaryObject> getAllOrdered() {
        // Rows are sorted by the stored datum long, largest first; the mapping below matches
        // getAll.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from diaries order by datum Desc", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
            int _cursorIndexOfEmotionState = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionState");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNote");
            int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
            int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            int _cursorIndexOfZyklus = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklus");
            int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            List<DiaryObject> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DiaryObject _item = new DiaryObject();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setDate(this.__localDateTimeConverters.fromTimestamp(_cursor.getLong(_cursorIndexOfDate)));
                _item.setEmotionState(_cursor.isNull(_cursorIndexOfEmotionState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEmotionState)));
                _item.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
                _item.setStrength(_cursor.isNull(_cursorIndexOfStrength) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStrength)));
                _item.setSex(_cursor.getInt(_cursorIndexOfSex) != 0);
                _item.setZyklus(_cursor.isNull(_cursorIndexOfZyklus) ? null : _cursor.getString(_cursorIndexOfZyklus));
                _item.setZyklusCount(_cursor.getInt(_cursorIndexOfZyklusCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the row whose stored datum equals the converted argument exactly; a date differing
     * in any stored part does not match.
     */
    @Override // de.renlerix.myring.database.DiaryDao
    public DiaryObject diaryOfDay(final LocalDateTime datum) {
        DiaryObject _result;
        // One placeholder, so the acquired query holds one argument slot.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from diaries where datum == ?", 1);
        String str2 = "id";
        // The argument is encoded with the same converter used on insert, so equal dates produce
        // equal longs.
        _statement.bindLong(1, this.__localDateTimeConverters.dateToTimestamp(datum));
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        boolean z = false;
        Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, str2);
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
            int _cursorIndexOfEmotionState = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionState");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNote");
            int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
            int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            int _cursorIndexOfZyklus = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklus");
            int _cursorIndexOfZyklusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zyklusCount");
            // Only the first row is read; if several rows share the datum, the rest are ignored.
            if (_cursor.moveToFirst()) {
                DiaryObject _result2 = new DiaryObject();
                _result2.setId(_cursor.getInt(_cursorIndexOfId));
                _result2.setDate(this.__localDateTimeConverters.fromTimestamp(_cursor.getLong(_cursorIndexOfDate)));
                _result2.setEmotionState(_cursor.isNull(_cursorIndexOfEmotionState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEmotionState)));
                _result2.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
                _result2.setStrength(_cursor.isNull(_cursorIndexOfStrength) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStrength)));
                // z starts false and only becomes true for a nonzero stored value.
                if (_cursor.getInt(_cursorIndexOfSex) != 0) {
                    z = true;
                }
                _result2.setSex(z);
                _result2.setZyklus(_cursor.isNull(_cursorIndexOfZyklus) ? null : _cursor.getString(_cursorIndexOfZyklus));
                _result2.setZyklusCount(_cursor.getInt(_cursorIndexOfZyklusCount));
                _result = _result2;
            } else {
                // No matching row gives null instead of an empty object.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Room calls this to learn which converters the DAO needs supplied; the empty list means none,
     * because the date converter is created directly in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
