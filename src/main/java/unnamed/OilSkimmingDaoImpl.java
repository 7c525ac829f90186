/*
 * Stores and reads oil skimming reports through Room. insert hands the entity to an insertion
 * adapter that binds its thirteen fields into one INSERT OR REPLACE statement. Each query acquires
 * a pooled statement, binds its arguments, runs it, turns the cursor into entities with __read and
 * releases the statement in a finally block. createQuery, bind and __read each name the columns
 * separately, so a column change must be made in all three.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes table_oil_skimming. Each write runs in its own transaction.
 */
public final class OilSkimmingDaoImpl implements OilSkimmingDao {

    /**
     * The database every statement runs against; the insertion adapter is built on the same one.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insert.
     */
    public final EntityInsertionAdapter<OilSkimming> __insertionAdapterOfOilSkimming;

    public OilSkimmingDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfOilSkimming = new EntityInsertionAdapter<OilSkimming>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with a stored row on a primary or
                // unique key replaces it instead of failing. The thirteen placeholders follow the
                // column list, so bind must fill them in the same order.
                return "INSERT OR REPLACE INTO `table_oil_skimming` (`taskId`,`uniqu_key`,`machine_unique_Code`,`machine_name`,`before_image1`,`before_image2`,`after_image1`,`after_image2`,`remarks`,`assetId`,`syncStatus`,`partId`,`observation_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OilSkimming value) {
                // Nullable fields are bound as SQL NULL instead of being passed to bindLong or
                // bindString; each index is the column's place in createQuery, counting from 1.
                if (value.taskId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.taskId);
                }
                if (value.uniqueKey == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uniqueKey);
                }
                if (value.machineUniqueCode == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.machineUniqueCode);
                }
                if (value.machineName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.machineName);
                }
                if (value.beforeImage1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.beforeImage1);
                }
                if (value.beforeImage2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.beforeImage2);
                }
                if (value.afterImage1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.afterImage1);
                }
                if (value.afterImage2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.afterImage2);
                }
                if (value.remarks == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.remarks);
                }
                // assetId and partId are primitives, so they are always bound as numbers and never
                // as NULL.
                stmt.bindLong(10, value.assetId);
                if (value.syncStatus == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.syncStatus);
                }
                stmt.bindLong(12, value.partId);
                if (value.observationDate == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.observationDate);
                }
            }
        };
    }

    @Override
    public void insert(final OilSkimming oilSkimming) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction is ended in finally and commits only if setTransactionSuccessful was
        // reached, so an exception from the adapter rolls the row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfOilSkimming.insert(oilSkimming);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OilSkimming> getByUniqueKey(final String uniqueKey) {
        // A null key binds NULL, and uniqu_key=NULL matches no row in SQL, so the list is then
        // empty.
        final String _sql = "SELECT * FROM table_oil_skimming WHERE uniqu_key=?";
        // acquire takes a statement sized for one argument from Room's pool; release in finally
        // hands it back even if the query throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uniqueKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // null passes no cancellation signal; __read closes the cursor itself.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<OilSkimming> getOilSkimmingTasks(final Integer taskId) {
        // Works like getByUniqueKey but filters by task; a null taskId binds NULL and so matches
        // nothing.
        final String _sql = "SELECT * FROM table_oil_skimming WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        __db.assertNotSuspendingTransaction();
        try {
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * The stored report of one machine part of a task, or null.
     */
    @Override
    public OilSkimming getTaskByAsset(final int partId, final int assetId, final int taskId) {
        final String _sql = "SELECT * FROM table_oil_skimming WHERE partId = ? AND assetId = ? AND taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, partId);
        _statement.bindLong(2, assetId);
        _statement.bindLong(3, taskId);
        __db.assertNotSuspendingTransaction();
        try {
            // The query has no ORDER BY or LIMIT, so when several rows match, SQLite decides which
            // one comes first; an empty result gives null.
            final List<OilSkimming> _rows = __read(DBUtil.query(__db, _statement, false, null));
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<OilSkimming> __read(final Cursor _cursor) {
        try {
            // Each index is looked up by column name, so SELECT * works whatever the column order;
            // a missing column throws IllegalArgumentException before any row is read.
            final int _cursortaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursoruniqu_key = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqu_key");
            final int _cursormachine_unique_Code = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_unique_Code");
            final int _cursormachine_name = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_name");
            final int _cursorbefore_image1 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image1");
            final int _cursorbefore_image2 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image2");
            final int _cursorafter_image1 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image1");
            final int _cursorafter_image2 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image2");
            final int _cursorremarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorassetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorpartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            final int _cursorobservation_date = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_date");
            // getCount sizes the list up front; the cursor starts before the first row, so
            // moveToNext reaches each row once.
            final List<OilSkimming> _result = new ArrayList<OilSkimming>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilSkimming _item = new OilSkimming();
                // taskId is an Integer, so a NULL column is checked with isNull and kept as null
                // instead of being read as a number.
                _item.taskId = _cursor.isNull(_cursortaskId) ? null : _cursor.getInt(_cursortaskId);
                _item.uniqueKey = _cursor.getString(_cursoruniqu_key);
                _item.machineUniqueCode = _cursor.getString(_cursormachine_unique_Code);
                _item.machineName = _cursor.getString(_cursormachine_name);
                _item.beforeImage1 = _cursor.getString(_cursorbefore_image1);
                _item.beforeImage2 = _cursor.getString(_cursorbefore_image2);
                _item.afterImage1 = _cursor.getString(_cursorafter_image1);
                _item.afterImage2 = _cursor.getString(_cursorafter_image2);
                _item.remarks = _cursor.getString(_cursorremarks);
                // assetId and partId are primitives and are read with getInt without a NULL check.
                _item.assetId = _cursor.getInt(_cursorassetId);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _item.partId = _cursor.getInt(_cursorpartId);
                _item.observationDate = _cursor.getString(_cursorobservation_date);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed here after success or a mapping exception, so callers never
            // close it themselves.
            _cursor.close();
        }
    }
}
