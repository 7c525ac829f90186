/*
 * Data access for the table_sump_cleaning table, with one SumpCleaning record per row. Writes go
 * through two prepared-statement adapters built in the constructor, and each write runs inside a
 * transaction on the shared RoomDatabase. Reads acquire a pooled RoomSQLiteQuery, bind parameters,
 * query through DBUtil and map each cursor row to a new SumpCleaning. getByUniqueKey maps rows
 * inline, while the other reads share __read, which closes the cursor it is given. Each pooled
 * query is released in a finally block. Every method calls assertNotSuspendingTransaction before
 * it touches the database.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SumpCleaningDaoImpl implements SumpCleaningDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SumpCleaning> __insertionAdapterOfSumpCleaning;

    public final EntityDeletionOrUpdateAdapter<SumpCleaning> __updateAdapterOfSumpCleaning;

    public SumpCleaningDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Insert adapter: INSERT OR REPLACE makes a row that conflicts on a unique constraint
        // replace the stored row instead of failing.
        this.__insertionAdapterOfSumpCleaning = new EntityInsertionAdapter<SumpCleaning>(database) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_sump_cleaning` (`taskId`,`uniqu_key`,`before_image1`,`before_image2`,`after_image1`,`after_image2`,`remarks`,`partId`,`machine_unique_Code`,`machine_name`,`assetId`,`observation_date`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SumpCleaning entity) {
                // Placeholders 1 to 13 follow the column list in createQuery, so a column change
                // must touch both in step. Nullable fields bind NULL explicitly, while partId and
                // assetId are always bound as numbers.
                if (entity.taskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.taskId.intValue());
                }
                if (entity.uniqueKey == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.uniqueKey);
                }
                if (entity.beforeImage1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.beforeImage1);
                }
                if (entity.beforeImage2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.beforeImage2);
                }
                if (entity.afterImage1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.afterImage1);
                }
                if (entity.afterImage2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.afterImage2);
                }
                if (entity.remarks == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.remarks);
                }
                statement.bindLong(8, entity.partId);
                if (entity.machineUniqueCode == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.machineUniqueCode);
                }
                if (entity.machineName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.machineName);
                }
                statement.bindLong(11, entity.assetId);
                if (entity.observationDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.observationDate);
                }
                if (entity.syncStatus == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.syncStatus);
                }
            }
        };
        // Update adapter: UPDATE OR ABORT makes a constraint conflict fail the statement, and the
        // WHERE clause matches rows by uniqu_key.
        this.__updateAdapterOfSumpCleaning = new EntityDeletionOrUpdateAdapter<SumpCleaning>(database) {

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `table_sump_cleaning` SET `taskId` = ?,`uniqu_key` = ?,`before_image1` = ?,`before_image2` = ?,`after_image1` = ?,`after_image2` = ?,`remarks` = ?,`partId` = ?,`machine_unique_Code` = ?,`machine_name` = ?,`assetId` = ?,`observation_date` = ?,`syncStatus` = ? WHERE `uniqu_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SumpCleaning entity) {
                if (entity.taskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.taskId.intValue());
                }
                if (entity.uniqueKey == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.uniqueKey);
                }
                if (entity.beforeImage1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.beforeImage1);
                }
                if (entity.beforeImage2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.beforeImage2);
                }
                if (entity.afterImage1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.afterImage1);
                }
                if (entity.afterImage2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.afterImage2);
                }
                if (entity.remarks == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.remarks);
                }
                statement.bindLong(8, entity.partId);
                if (entity.machineUniqueCode == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.machineUniqueCode);
                }
                if (entity.machineName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.machineName);
                }
                statement.bindLong(11, entity.assetId);
                if (entity.observationDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.observationDate);
                }
                if (entity.syncStatus == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.syncStatus);
                }
                // Placeholder 14 is the WHERE key. A null uniqueKey binds NULL, and since "= NULL"
                // is never true in SQL, no row is updated.
                if (entity.uniqueKey == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.uniqueKey);
                }
            }
        };
    }

    @Override
    public void insert(SumpCleaning newSump) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSumpCleaning.insert(newSump);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SumpCleaning updateSump) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped here, so a key with no
            // stored row updates nothing and raises no error.
            __updateAdapterOfSumpCleaning.handle(updateSump);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row whose uniqu_key equals the argument. A null key binds NULL, matches
     * nothing and gives an empty list.
     */
    @Override
    public List<SumpCleaning> getByUniqueKey(String uniqueKey) {
        final String _sql = "SELECT * FROM table_sump_cleaning WHERE uniqu_key=?";
        // The pooled query is sized for one argument. It is handed back by release only after the
        // cursor is closed, in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uniqueKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per query, and a missing column throws
            // before any row is read.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfUniqukey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqu_key");
            final int _cursorIndexOfBeforeImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image1");
            final int _cursorIndexOfBeforeImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image2");
            final int _cursorIndexOfAfterImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image1");
            final int _cursorIndexOfAfterImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image2");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            final int _cursorIndexOfMachineUniqueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_unique_Code");
            final int _cursorIndexOfMachineName = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_name");
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursorIndexOfObservationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_date");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final List<SumpCleaning> _result = new ArrayList<SumpCleaning>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SumpCleaning _item;
                _item = new SumpCleaning();
                final Integer _tmpTaskId;
                // taskId is an Integer, so a NULL column stays null instead of being read as a
                // number.
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _item.taskId = _tmpTaskId;
                _item.uniqueKey = _cursor.getString(_cursorIndexOfUniqukey);
                _item.beforeImage1 = _cursor.getString(_cursorIndexOfBeforeImage1);
                _item.beforeImage2 = _cursor.getString(_cursorIndexOfBeforeImage2);
                _item.afterImage1 = _cursor.getString(_cursorIndexOfAfterImage1);
                _item.afterImage2 = _cursor.getString(_cursorIndexOfAfterImage2);
                _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
                _item.partId = _cursor.getInt(_cursorIndexOfPartId);
                _item.machineUniqueCode = _cursor.getString(_cursorIndexOfMachineUniqueCode);
                _item.machineName = _cursor.getString(_cursorIndexOfMachineName);
                _item.assetId = _cursor.getInt(_cursorIndexOfAssetId);
                _item.observationDate = _cursor.getString(_cursorIndexOfObservationDate);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, whether mapping
            // succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters by both key and sync status; a null for either argument binds NULL, which matches no
     * row.
     */
    @Override
    public List<SumpCleaning> findByUniqueKeyStatus(final String uniqueKey, final String syncStatus) {
        final String _sql = "SELECT * FROM table_sump_cleaning WHERE uniqu_key = ? AND syncStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (uniqueKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKey);
        }
        if (syncStatus == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, syncStatus);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // __read closes the cursor. If DBUtil.query itself throws, no cursor exists and only
            // the release in finally runs.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * Returns all rows of one task; a null taskId binds NULL and gives an empty list.
     */
    @Override
    public List<SumpCleaning> getSumpCleaningTasks(final Integer taskId) {
        final String _sql = "SELECT * FROM table_sump_cleaning WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            // The Integer unboxes to the long that bindLong takes; the null check above keeps this
            // from throwing NullPointerException.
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
    public SumpCleaning getTaskByAsset(final int partId, final int assetId, final int taskId) {
        // All three ids are primitives, so none of the placeholders can be bound to NULL.
        final String _sql = "SELECT * FROM table_sump_cleaning WHERE partId = ? AND assetId = ? AND taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, partId);
        _statement.bindLong(2, assetId);
        _statement.bindLong(3, taskId);
        __db.assertNotSuspendingTransaction();
        try {
            final List<SumpCleaning> _rows = __read(DBUtil.query(__db, _statement, false, null));
            // When several rows match, the first is returned; with no ORDER BY, SQL leaves
            // unspecified which row comes first.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<SumpCleaning> __read(final Cursor _cursor) {
        // The caller gives up the cursor to this method and must not use it after the call
        // returns. An empty cursor yields an empty list.
        try {
            final int _cursortaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursoruniqu_key = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqu_key");
            final int _cursorbefore_image1 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image1");
            final int _cursorbefore_image2 = CursorUtil.getColumnIndexOrThrow(_cursor, "before_image2");
            final int _cursorafter_image1 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image1");
            final int _cursorafter_image2 = CursorUtil.getColumnIndexOrThrow(_cursor, "after_image2");
            final int _cursorremarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorpartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            final int _cursormachine_unique_Code = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_unique_Code");
            final int _cursormachine_name = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_name");
            final int _cursorassetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursorobservation_date = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_date");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            // getCount presizes the list to the number of rows.
            final List<SumpCleaning> _result = new ArrayList<SumpCleaning>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SumpCleaning _item = new SumpCleaning();
                // Same per-field mapping as getByUniqueKey: only taskId checks for NULL, and
                // string columns are copied as read.
                _item.taskId = _cursor.isNull(_cursortaskId) ? null : _cursor.getInt(_cursortaskId);
                _item.uniqueKey = _cursor.getString(_cursoruniqu_key);
                _item.beforeImage1 = _cursor.getString(_cursorbefore_image1);
                _item.beforeImage2 = _cursor.getString(_cursorbefore_image2);
                _item.afterImage1 = _cursor.getString(_cursorafter_image1);
                _item.afterImage2 = _cursor.getString(_cursorafter_image2);
                _item.remarks = _cursor.getString(_cursorremarks);
                _item.partId = _cursor.getInt(_cursorpartId);
                _item.machineUniqueCode = _cursor.getString(_cursormachine_unique_Code);
                _item.machineName = _cursor.getString(_cursormachine_name);
                _item.assetId = _cursor.getInt(_cursorassetId);
                _item.observationDate = _cursor.getString(_cursorobservation_date);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
