package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes table_sump_cleaning. Each write runs in its own transaction.
 */
public final class SumpCleaningDaoImpl implements SumpCleaningDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SumpCleaning> __insertionAdapterOfSumpCleaning;

    public final EntityDeletionOrUpdateAdapter<SumpCleaning> __updateAdapterOfSumpCleaning;

    public SumpCleaningDaoImpl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE removes any existing row that conflicts on a key or unique constraint,
        // then inserts this one; it never fails on such a conflict.
        this.__insertionAdapterOfSumpCleaning = new EntityInsertionAdapter<SumpCleaning>(database) {

            @Override
            public String createQuery() {
                // The 13 placeholders are bound by position in bind below. Adding or reordering a
                // column means changing both this list and every index.
                return "INSERT OR REPLACE INTO `table_sump_cleaning` (`taskId`,`uniqu_key`,`before_image1`,`before_image2`,`after_image1`,`after_image2`,`remarks`,`partId`,`machine_unique_Code`,`machine_name`,`assetId`,`observation_date`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(StatementWrapper statement, SumpCleaning entity) {
                // Nullable fields bind SQL NULL. taskId is an Integer bound through intValue.
                if (entity.taskId == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindLong(1, entity.taskId.intValue());
                }
                if (entity.uniqueKey == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindString(2, entity.uniqueKey);
                }
                if (entity.beforeImage1 == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindString(3, entity.beforeImage1);
                }
                if (entity.beforeImage2 == null) {
                    statement.delegate.bindNull(4);
                } else {
                    statement.delegate.bindString(4, entity.beforeImage2);
                }
                if (entity.afterImage1 == null) {
                    statement.delegate.bindNull(5);
                } else {
                    statement.delegate.bindString(5, entity.afterImage1);
                }
                if (entity.afterImage2 == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindString(6, entity.afterImage2);
                }
                if (entity.remarks == null) {
                    statement.delegate.bindNull(7);
                } else {
                    statement.delegate.bindString(7, entity.remarks);
                }
                // partId and assetId are primitives and are always bound as numbers.
                statement.delegate.bindLong(8, entity.partId);
                if (entity.machineUniqueCode == null) {
                    statement.delegate.bindNull(9);
                } else {
                    statement.delegate.bindString(9, entity.machineUniqueCode);
                }
                if (entity.machineName == null) {
                    statement.delegate.bindNull(10);
                } else {
                    statement.delegate.bindString(10, entity.machineName);
                }
                statement.delegate.bindLong(11, entity.assetId);
                if (entity.observationDate == null) {
                    statement.delegate.bindNull(12);
                } else {
                    statement.delegate.bindString(12, entity.observationDate);
                }
                if (entity.syncStatus == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, entity.syncStatus);
                }
            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation. Rows are matched by
        // uniqu_key.
        this.__updateAdapterOfSumpCleaning = new EntityDeletionOrUpdateAdapter<SumpCleaning>(database) {

            @Override
            public String createQuery() {
                // A null uniqueKey makes the WHERE clause compare with NULL, which matches no row,
                // so nothing is updated.
                return "UPDATE OR ABORT `table_sump_cleaning` SET `taskId` = ?,`uniqu_key` = ?,`before_image1` = ?,`before_image2` = ?,`after_image1` = ?,`after_image2` = ?,`remarks` = ?,`partId` = ?,`machine_unique_Code` = ?,`machine_name` = ?,`assetId` = ?,`observation_date` = ?,`syncStatus` = ? WHERE `uniqu_key` = ?";
            }

            @Override
            public void bind(StatementWrapper statement, SumpCleaning entity) {
                if (entity.taskId == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindLong(1, entity.taskId.intValue());
                }
                if (entity.uniqueKey == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindString(2, entity.uniqueKey);
                }
                if (entity.beforeImage1 == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindString(3, entity.beforeImage1);
                }
                if (entity.beforeImage2 == null) {
                    statement.delegate.bindNull(4);
                } else {
                    statement.delegate.bindString(4, entity.beforeImage2);
                }
                if (entity.afterImage1 == null) {
                    statement.delegate.bindNull(5);
                } else {
                    statement.delegate.bindString(5, entity.afterImage1);
                }
                if (entity.afterImage2 == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindString(6, entity.afterImage2);
                }
                if (entity.remarks == null) {
                    statement.delegate.bindNull(7);
                } else {
                    statement.delegate.bindString(7, entity.remarks);
                }
                statement.delegate.bindLong(8, entity.partId);
                if (entity.machineUniqueCode == null) {
                    statement.delegate.bindNull(9);
                } else {
                    statement.delegate.bindString(9, entity.machineUniqueCode);
                }
                if (entity.machineName == null) {
                    statement.delegate.bindNull(10);
                } else {
                    statement.delegate.bindString(10, entity.machineName);
                }
                statement.delegate.bindLong(11, entity.assetId);
                if (entity.observationDate == null) {
                    statement.delegate.bindNull(12);
                } else {
                    statement.delegate.bindString(12, entity.observationDate);
                }
                if (entity.syncStatus == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, entity.syncStatus);
                }
                // Parameter 14 is the WHERE key. It carries the same value as parameter 2, so the
                // key column is rewritten to itself.
                if (entity.uniqueKey == null) {
                    statement.delegate.bindNull(14);
                } else {
                    statement.delegate.bindString(14, entity.uniqueKey);
                }
            }
        };
    }

    @Override
    public void insert(SumpCleaning newSump) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
        // endTransaction in finally ends the transaction without committing it.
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
        // The transaction follows the same commit-or-discard rule as insert.
        __db.beginTransaction();
        try {
            __updateAdapterOfSumpCleaning.handle(updateSump);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SumpCleaning> getByUniqueKey(String uniqueKey) {
        // The result may hold several rows or none.
        final String _sql = "SELECT * FROM table_sump_cleaning WHERE uniqu_key=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds NULL, and "= NULL" matches no row, so the list comes back empty.
        if (uniqueKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop.
            final int _cursorIndexOfTaskId = Utils.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfUniqukey = Utils.getColumnIndexOrThrow(_cursor, "uniqu_key");
            final int _cursorIndexOfBeforeImage1 = Utils.getColumnIndexOrThrow(_cursor, "before_image1");
            final int _cursorIndexOfBeforeImage2 = Utils.getColumnIndexOrThrow(_cursor, "before_image2");
            final int _cursorIndexOfAfterImage1 = Utils.getColumnIndexOrThrow(_cursor, "after_image1");
            final int _cursorIndexOfAfterImage2 = Utils.getColumnIndexOrThrow(_cursor, "after_image2");
            final int _cursorIndexOfRemarks = Utils.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfPartId = Utils.getColumnIndexOrThrow(_cursor, "partId");
            final int _cursorIndexOfMachineUniqueCode = Utils.getColumnIndexOrThrow(_cursor, "machine_unique_Code");
            final int _cursorIndexOfMachineName = Utils.getColumnIndexOrThrow(_cursor, "machine_name");
            final int _cursorIndexOfAssetId = Utils.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursorIndexOfObservationDate = Utils.getColumnIndexOrThrow(_cursor, "observation_date");
            final int _cursorIndexOfSyncStatus = Utils.getColumnIndexOrThrow(_cursor, "syncStatus");
            final List<SumpCleaning> _result = new ArrayList<SumpCleaning>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SumpCleaning _item;
                _item = new SumpCleaning();
                final Integer _tmpTaskId;
                // taskId is checked with isNull to keep null. partId and assetId use getInt, which
                // yields 0 for a NULL column.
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
            // The cursor is closed and the pooled statement released even if mapping throws.
            // _statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }
}
