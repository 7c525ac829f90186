/*
 * Implements the task_details queries on Room. Single-row inserts and the full delete each run in
 * their own transaction. A one-shot read filters by parent task and user, and a LiveData read
 * filters by parent task and reruns whenever the table changes. Both reads share __read, which
 * turns each cursor row into a new StaffTaskItem and closes the cursor. The insert adapter and the
 * delete statement are built once and reused.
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
 * Reads and writes task_details, the members of each task. An auto_id of 0 lets SQLite assign the next one.
 */
public final class StaffTaskEntityDaoImpl implements StaffTaskEntityDao {

    public final RoomDatabase __db;

    /**
     * Built once. Its bind fills the thirteen placeholders in the order of the column list.
     */
    public final EntityInsertionAdapter<StaffTaskItem> __insertionAdapterOfStaffTaskItem;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StaffTaskEntityDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStaffTaskItem = new EntityInsertionAdapter<StaffTaskItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoId of 0 into NULL and passes any other value through:
                // autoId 0 stores NULL, autoId 12 stores 12. With OR REPLACE, a row whose key or
                // unique values clash with an existing row replaces it instead of failing.
                return "INSERT OR REPLACE INTO `task_details` (`_id`,`auto_id`,`status`,`companyName`,`assignName`,`email`,`name`,`phone`,`userId`,`createdAt`,`updatedAt`,`ptaskId`,`syncStatus`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaffTaskItem value) {
                // Each nullable field binds SQL NULL when it is absent, because the statement's
                // bind methods do not take null values.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // autoId is a primitive int, so it never binds NULL directly. The nullif in the
                // SQL handles the 0 case.
                stmt.bindLong(2, value.autoId);
                if (value.status == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.status);
                }
                if (value.companyName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.companyName);
                }
                if (value.assignName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.assignName);
                }
                if (value.email == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.email);
                }
                if (value.name == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.name);
                }
                if (value.phone == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.phone);
                }
                if (value.userId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.userId);
                }
                if (value.createdAt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.createdAt);
                }
                if (value.updatedAt == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.updatedAt);
                }
                if (value.ptaskId == null) {
                    stmt.bindNull(12);
                } else {
                    // ptaskId is an Integer and is unboxed only after the null check.
                    stmt.bindLong(12, value.ptaskId);
                }
                if (value.syncStatus == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.syncStatus);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM task_details";
            }
        };
    }

    @Override
    public void insert(final StaffTaskItem item) {
        __db.assertNotSuspendingTransaction();
        // A failing insert skips setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStaffTaskItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally even if the
        // delete throws, so the shared statement stays available for later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<StaffTaskItem> getByTaskAndUserId(final Integer ptaskId, final String userId) {
        final String _sql = "SELECT * FROM task_details WHERE ptaskId = ? AND userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both filters must match. A null ptaskId or userId binds NULL, and a comparison with NULL
        // is never true, so that call returns an empty list. For example, ptaskId 4 with userId
        // "u1" returns only the rows of task 4 that belong to that user.
        if (ptaskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, ptaskId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // The cursor is consumed and closed in __read before the pooled statement is released.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<StaffTaskItem>> getAllTaskDetails(final Integer taskId) {
        final String _sql = "SELECT * FROM task_details WHERE ptaskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        // While the LiveData is observed, it reruns call() each time task_details is invalidated.
        // The false argument means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_details"}, false, new Callable<List<StaffTaskItem>>() {
            @Override
            public List<StaffTaskItem> call() {
                // The same bound statement serves every rerun, so it cannot be released after a
                // single query.
                return __read(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage-collected, because until then the
                // LiveData may query again at any time.
                _statement.release();
            }
        });
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<StaffTaskItem> __read(final Cursor _cursor) {
        try {
            // All thirteen indexes are looked up by name before the loop. A missing column throws,
            // and finally still closes the cursor.
            final int _cursor_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorauto_id = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorcompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorassignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursoremail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorphone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorcreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorupdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorptaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "ptaskId");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            // The capacity comes from getCount. For example, 5 rows allocate room for 5 with no
            // regrowth.
            final List<StaffTaskItem> _result = new ArrayList<StaffTaskItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StaffTaskItem _item = new StaffTaskItem();
                _item.id = _cursor.getString(_cursor_id);
                // auto_id is read into a primitive int, so a stored NULL cannot stay null here,
                // unlike ptaskId below.
                _item.autoId = _cursor.getInt(_cursorauto_id);
                _item.status = _cursor.getString(_cursorstatus);
                _item.companyName = _cursor.getString(_cursorcompanyName);
                _item.assignName = _cursor.getString(_cursorassignName);
                _item.email = _cursor.getString(_cursoremail);
                _item.name = _cursor.getString(_cursorname);
                _item.phone = _cursor.getString(_cursorphone);
                _item.userId = _cursor.getString(_cursoruserId);
                _item.createdAt = _cursor.getString(_cursorcreatedAt);
                _item.updatedAt = _cursor.getString(_cursorupdatedAt);
                // The isNull check keeps a missing parent task as null instead of turning it into
                // a number.
                _item.ptaskId = _cursor.isNull(_cursorptaskId) ? null : _cursor.getInt(_cursorptaskId);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
