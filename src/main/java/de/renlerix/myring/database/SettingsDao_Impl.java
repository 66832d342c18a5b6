/*
 * Maps SettingsObject to the `settings` table and back, using a Room database. The constructor
 * builds three statement adapters: insert-or-replace, delete by id and update by id. Each adapter
 * binds the object's getters to numbered placeholders, and add, delete and update each run one
 * adapter inside a transaction on the shared RoomDatabase. getAll runs a plain select, finds each
 * column by name, and builds one SettingsObject per row through setters. Nullable fields go to the
 * database as SQL NULL and come back as null, and the boolean flag is stored as 1 or 0.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database and the three adapters, all of which the constructor sets
 * once.
 */
@SuppressWarnings("unchecked")
public final class SettingsDao_Impl implements SettingsDao {
  /**
   * All adapters and queries run against this database, so its transactions cover every write made
   * here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SettingsObject> __insertionAdapterOfSettingsObject;

  private final EntityDeletionOrUpdateAdapter<SettingsObject> __deletionAdapterOfSettingsObject;

  private final EntityDeletionOrUpdateAdapter<SettingsObject> __updateAdapterOfSettingsObject;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsObject = new EntityInsertionAdapter<SettingsObject>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets the database choose the key when id
        // is an auto-assigned integer key. With OR REPLACE, a nonzero id that already exists
        // overwrites that row. For example, id 0 gets a new row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `settings` (`id`,`ringTime`,`ringPause`,`reminderHour`,`reminderMinute`,`reminderTimeInsertHour`,`reminderTimeInsertMinute`,`reminderTimeRemoveHour`,`reminderTimeRemoveMinute`,`pauseAfterCycles`,`savePastCycles`,`reminderInsertMessage`,`reminderRemoveMessage`,`insertColor`,`removeColor`,`jobId`,`ringReminderIsActive`,`remainingRings`,`reminderRingCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsObject value) {
        // Placeholder numbers must follow the column order in createQuery exactly, with 1 being id
        // and 19 being reminderRingCount; a shifted index would write values into the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRingTime());
        stmt.bindLong(3, value.getRingPause());
        stmt.bindLong(4, value.getReminderHour());
        stmt.bindLong(5, value.getReminderMinute());
        stmt.bindLong(6, value.getReminderTimeInsertHour());
        stmt.bindLong(7, value.getReminderTimeInsertMinute());
        stmt.bindLong(8, value.getReminderTimeRemoveHour());
        stmt.bindLong(9, value.getReminderTimeRemoveMinute());
        stmt.bindLong(10, value.getPauseAfterCyclesCount());
        stmt.bindLong(11, value.getSavePastCycles());
        // Null strings are bound as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getReminderInsertMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReminderInsertMessage());
        }
        if (value.getReminderRemoveMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReminderRemoveMessage());
        }
        // The Integer is unboxed only after the null check, because calling bindLong on a null
        // Integer would throw a NullPointerException during unboxing.
        if (value.getInsertColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInsertColor());
        }
        if (value.getRemoveColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getRemoveColor());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getJobId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads any
        // nonzero value back as true.
        _tmp = value.getRingReminderIsActive() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getRemainingRings() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRemainingRings());
        }
        if (value.getReminderRingCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getReminderRingCount());
        }
      }
    };
    // Deletion matches on id alone and ignores every other field, so an object whose id has no row
    // deletes nothing and raises no error.
    this.__deletionAdapterOfSettingsObject = new EntityDeletionOrUpdateAdapter<SettingsObject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `settings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsObject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT makes a constraint violation fail this statement with an exception, so the
    // surrounding transaction in update is never marked successful.
    this.__updateAdapterOfSettingsObject = new EntityDeletionOrUpdateAdapter<SettingsObject>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `settings` SET `id` = ?,`ringTime` = ?,`ringPause` = ?,`reminderHour` = ?,`reminderMinute` = ?,`reminderTimeInsertHour` = ?,`reminderTimeInsertMinute` = ?,`reminderTimeRemoveHour` = ?,`reminderTimeRemoveMinute` = ?,`pauseAfterCycles` = ?,`savePastCycles` = ?,`reminderInsertMessage` = ?,`reminderRemoveMessage` = ?,`insertColor` = ?,`removeColor` = ?,`jobId` = ?,`ringReminderIsActive` = ?,`remainingRings` = ?,`reminderRingCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsObject value) {
        // Indexes 1 to 19 fill the SET list in the same order as the insert adapter; index 20
        // belongs to the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRingTime());
        stmt.bindLong(3, value.getRingPause());
        stmt.bindLong(4, value.getReminderHour());
        stmt.bindLong(5, value.getReminderMinute());
        stmt.bindLong(6, value.getReminderTimeInsertHour());
        stmt.bindLong(7, value.getReminderTimeInsertMinute());
        stmt.bindLong(8, value.getReminderTimeRemoveHour());
        stmt.bindLong(9, value.getReminderTimeRemoveMinute());
        stmt.bindLong(10, value.getPauseAfterCyclesCount());
        stmt.bindLong(11, value.getSavePastCycles());
        if (value.getReminderInsertMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReminderInsertMessage());
        }
        if (value.getReminderRemoveMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReminderRemoveMessage());
        }
        if (value.getInsertColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getInsertColor());
        }
        if (value.getRemoveColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getRemoveColor());
        }
        if (value.getJobId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getJobId());
        }
        final int _tmp;
        _tmp = value.getRingReminderIsActive() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getRemainingRings() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRemainingRings());
        }
        if (value.getReminderRingCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getReminderRingCount());
        }
        // The WHERE id gets the same value as the SET id at index 1, so an update never moves a
        // row to a different key. An id with no matching row updates nothing.
        stmt.bindLong(20, value.getId());
      }
    };
  }

  @Override
  public void add(final SettingsObject settings) {
    // Makes Room fail fast if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is only committed if setTransactionSuccessful runs; if insert throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSettingsObject.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SettingsObject settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but the count is dropped here, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfSettingsObject.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SettingsObject settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in add and delete, a failing statement skips setTransactionSuccessful, and
      // endTransaction then rolls back.
      __updateAdapterOfSettingsObject.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SettingsObject> getAll() {
    // Select * does not fix the column order, so the indexes below are looked up by name instead
    // of by position.
    final String _sql = "Select * from settings";
    // The query has zero bind arguments; the pooled statement it takes is returned by release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a table without one of these
      // columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ringTime");
      final int _cursorIndexOfRingPause = CursorUtil.getColumnIndexOrThrow(_cursor, "ringPause");
      final int _cursorIndexOfReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderHour");
      final int _cursorIndexOfReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMinute");
      final int _cursorIndexOfReminderTimeInsertHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTimeInsertHour");
      final int _cursorIndexOfReminderTimeInsertMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTimeInsertMinute");
      final int _cursorIndexOfReminderTimeRemoveHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTimeRemoveHour");
      final int _cursorIndexOfReminderTimeRemoveMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderTimeRemoveMinute");
      // The column is named pauseAfterCycles while the property is PauseAfterCyclesCount, so
      // renaming one means changing this lookup and both bind adapters to match.
      final int _cursorIndexOfPauseAfterCyclesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseAfterCycles");
      final int _cursorIndexOfSavePastCycles = CursorUtil.getColumnIndexOrThrow(_cursor, "savePastCycles");
      final int _cursorIndexOfReminderInsertMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderInsertMessage");
      final int _cursorIndexOfReminderRemoveMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderRemoveMessage");
      final int _cursorIndexOfInsertColor = CursorUtil.getColumnIndexOrThrow(_cursor, "insertColor");
      final int _cursorIndexOfRemoveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "removeColor");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfRingReminderIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ringReminderIsActive");
      final int _cursorIndexOfRemainingRings = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRings");
      final int _cursorIndexOfReminderRingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderRingCount");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<SettingsObject> _result = new ArrayList<SettingsObject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SettingsObject _item;
        _item = new SettingsObject();
        // Non-nullable properties are copied straight from getInt without a null check, unlike the
        // nullable ones further down.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setRingTime(_cursor.getInt(_cursorIndexOfRingTime));
        _item.setRingPause(_cursor.getInt(_cursorIndexOfRingPause));
        _item.setReminderHour(_cursor.getInt(_cursorIndexOfReminderHour));
        _item.setReminderMinute(_cursor.getInt(_cursorIndexOfReminderMinute));
        _item.setReminderTimeInsertHour(_cursor.getInt(_cursorIndexOfReminderTimeInsertHour));
        _item.setReminderTimeInsertMinute(_cursor.getInt(_cursorIndexOfReminderTimeInsertMinute));
        _item.setReminderTimeRemoveHour(_cursor.getInt(_cursorIndexOfReminderTimeRemoveHour));
        _item.setReminderTimeRemoveMinute(_cursor.getInt(_cursorIndexOfReminderTimeRemoveMinute));
        _item.setPauseAfterCyclesCount(_cursor.getInt(_cursorIndexOfPauseAfterCyclesCount));
        _item.setSavePastCycles(_cursor.getInt(_cursorIndexOfSavePastCycles));
        final String _tmpReminderInsertMessage;
        // isNull is tested first so that a stored NULL is returned as null, keeping the round trip
        // symmetric with bindNull in the adapters.
        if (_cursor.isNull(_cursorIndexOfReminderInsertMessage)) {
          _tmpReminderInsertMessage = null;
        } else {
          _tmpReminderInsertMessage = _cursor.getString(_cursorIndexOfReminderInsertMessage);
        }
        _item.setReminderInsertMessage(_tmpReminderInsertMessage);
        final String _tmpReminderRemoveMessage;
        if (_cursor.isNull(_cursorIndexOfReminderRemoveMessage)) {
          _tmpReminderRemoveMessage = null;
        } else {
          _tmpReminderRemoveMessage = _cursor.getString(_cursorIndexOfReminderRemoveMessage);
        }
        _item.setReminderRemoveMessage(_tmpReminderRemoveMessage);
        // Colour, job id and ring counts are boxed Integers, so each one needs the same null check
        // before getInt.
        final Integer _tmpInsertColor;
        if (_cursor.isNull(_cursorIndexOfInsertColor)) {
          _tmpInsertColor = null;
        } else {
          _tmpInsertColor = _cursor.getInt(_cursorIndexOfInsertColor);
        }
        _item.setInsertColor(_tmpInsertColor);
        final Integer _tmpRemoveColor;
        if (_cursor.isNull(_cursorIndexOfRemoveColor)) {
          _tmpRemoveColor = null;
        } else {
          _tmpRemoveColor = _cursor.getInt(_cursorIndexOfRemoveColor);
        }
        _item.setRemoveColor(_tmpRemoveColor);
        final Integer _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        }
        _item.setJobId(_tmpJobId);
        final boolean _tmpRingReminderIsActive;
        final int _tmp;
        // Reverses the 1/0 encoding used in bind, treating any nonzero integer as true.
        _tmp = _cursor.getInt(_cursorIndexOfRingReminderIsActive);
        _tmpRingReminderIsActive = _tmp != 0;
        _item.setRingReminderIsActive(_tmpRingReminderIsActive);
        final Integer _tmpRemainingRings;
        if (_cursor.isNull(_cursorIndexOfRemainingRings)) {
          _tmpRemainingRings = null;
        } else {
          _tmpRemainingRings = _cursor.getInt(_cursorIndexOfRemainingRings);
        }
        _item.setRemainingRings(_tmpRemainingRings);
        final Integer _tmpReminderRingCount;
        if (_cursor.isNull(_cursorIndexOfReminderRingCount)) {
          _tmpReminderRingCount = null;
        } else {
          _tmpReminderRingCount = _cursor.getInt(_cursorIndexOfReminderRingCount);
        }
        _item.setReminderRingCount(_tmpReminderRingCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is always closed and the query returned
      // to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field maps straight to an integer, string or boolean
   * column, so Room needs no type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
