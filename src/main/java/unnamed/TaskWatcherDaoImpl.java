/*
 * Room-backed storage of task watchers. The constructor prepares an INSERT OR REPLACE adapter and
 * a shared DELETE statement once, and insert and deleteAll reuse them inside a transaction. Reads
 * bind their arguments into a pooled RoomSQLiteQuery and turn the cursor into TaskWatcher objects
 * through __read, which closes it. getWatchers wraps the same reading in LiveData that reruns
 * whenever tbl_taskwatcher changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes tbl_taskwatcher. An id of 0 lets SQLite assign the next id.
 */
public final class TaskWatcherDaoImpl implements TaskWatcherDao {

    /**
     * Database that all statements and transactions run on.
     */
    public final RoomDatabase __db;

    /**
     * Builds the insert SQL once and binds one TaskWatcher per call.
     */
    public final EntityInsertionAdapter<TaskWatcher> __insertionAdapterOfTaskWatcher;

    /**
     * One DELETE statement shared across calls; each deleteAll acquires it and must release it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TaskWatcherDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTaskWatcher = new EntityInsertionAdapter<TaskWatcher>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with a stored row on a unique key
                // overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `tbl_taskwatcher` (`id`,`name`,`staffId`,`assetId`,`type`,`syncStatus`,`ptaskId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskWatcher value) {
                stmt.bindLong(1, value.id);
                // Nullable fields bind SQL NULL explicitly, since bindString does not accept null.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.staffId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.staffId);
                }
                if (value.assetId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.assetId);
                }
                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }
                if (value.syncStatus == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.syncStatus);
                }
                if (value.ptaskId == null) {
                    stmt.bindNull(7);
                } else {
                    // ptaskId is unboxed only after the null check.
                    stmt.bindLong(7, value.ptaskId);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_taskwatcher";
            }
        };
    }

    @Override
    public void insert(final TaskWatcher watcher) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskWatcher.insert(watcher);
            // Marks the work to keep. If insert throws, this is skipped and endTransaction rolls
            // the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the shared statement returns for reuse even when
            // the delete fails.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<TaskWatcher> getByTaskAndStaffId(final Integer ptaskId, final int staffId) {
        final String _sql = "SELECT * FROM tbl_taskwatcher WHERE ptaskId = ? AND staffId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null ptaskId binds NULL, and "ptaskId = NULL" matches no row in SQL, so the list comes
        // back empty.
        if (ptaskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, ptaskId);
        }
        _statement.bindLong(2, staffId);
        __db.assertNotSuspendingTransaction();
        try {
            // __read closes the cursor; the finally then returns the statement to Room's pool.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<TaskWatcher>> getWatchers(final Integer taskId) {
        final String _sql = "SELECT * FROM tbl_taskwatcher WHERE ptaskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        // Room reruns the callable when tbl_taskwatcher is invalidated while the LiveData is
        // observed; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_taskwatcher"}, false, new Callable<List<TaskWatcher>>() {
            @Override
            public List<TaskWatcher> call() {
                return __read(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                // The statement serves every rerun, so it is released only when the callable is
                // finalized, not after each query.
                _statement.release();
            }
        });
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<TaskWatcher> __read(final Cursor _cursor) {
        try {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            final int _cursorid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorstaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorassetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursortype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorptaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "ptaskId");
            final List<TaskWatcher> _result = new ArrayList<TaskWatcher>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskWatcher _item = new TaskWatcher();
                _item.id = _cursor.getInt(_cursorid);
                _item.name = _cursor.getString(_cursorname);
                _item.staffId = _cursor.getString(_cursorstaffId);
                _item.assetId = _cursor.getString(_cursorassetId);
                _item.type = _cursor.getString(_cursortype);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                // ptaskId keeps NULL as null via isNull; the numeric id column is read straight
                // with getInt.
                _item.ptaskId = _cursor.isNull(_cursorptaskId) ? null : _cursor.getInt(_cursorptaskId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so a failed column lookup also frees the cursor.
            _cursor.close();
        }
    }
}
