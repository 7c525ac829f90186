/*
 * Keeps EmployeeTask records in the SQLite table employee_task through Room and turns rows back
 * into EmployeeTask objects. The constructor prepares one insert adapter and two reusable
 * statements on the shared RoomDatabase. insert, updateTaskResult and deleteAll each run inside
 * their own transaction. Each synchronous read method acquires a pooled query, binds its arguments
 * by 1-based position, walks the cursor into new EmployeeTask objects, and then closes the cursor
 * and releases the query. The column-to-field mapping is written out in every reader and in
 * __readTasks, and it must stay in step with the 27-column insert list; task due dates pass
 * through DateConverter in both directions.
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no state besides the final fields set in the constructor. Every method goes back to the
 * database, so no results are cached in this object.
 */
public final class EmployeeTaskDaoImpl implements TaskDao {
    /**
     * The database that every query and transaction runs against. It also supplies the
     * invalidation tracker that getPendingTasks uses to refresh its LiveData.
     */
    public final RoomDatabase __db;

    /**
     * Writes one EmployeeTask per insert call using INSERT OR REPLACE. A row that collides on a
     * unique or primary key is replaced instead of raising a conflict error.
     */
    public final EntityInsertionAdapter<EmployeeTask> __insertionTaskAdapterOfEmployeeTask;

    /**
     * Reusable UPDATE, used only by updateTaskResult. Each acquire is paired with a release so the
     * compiled statement can be handed out again.
     */
    public final SharedSQLiteStatement __SharedSQLiteStatement;

    /**
     * Reusable DELETE of every employee_task row, used only by deleteAll.
     */
    public final SharedSQLiteStatement __SharedSQLiteStatement_1;

    /**
     * Builds the three statement holders against the given database. Each holder supplies its SQL
     * through createQuery, and the insert adapter also binds its own arguments.
     */
    public EmployeeTaskDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The adapter is declared without a type argument, so bind receives a plain Object and
        // casts it. Passing anything other than an EmployeeTask fails with a ClassCastException
        // inside bind.
        this.__insertionTaskAdapterOfEmployeeTask = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind positions below: placeholder n takes the
                // n-th listed column. For example, taskDueDate is 18th in the list and is bound at
                // 18. Adding or moving a column means changing this list, the placeholder count
                // and every bind index together, as well as every reader's index lookups.
                return "INSERT OR REPLACE INTO `employee_task` (`_id`,`taskId`,`rating`,`staffId`,`selfStaffId`,`userId`,`taskStatus`,`taskName`,`description`,`assets`,`serialNumber`,`dueDate`,`createdAt`,`updatedAt`,`taskResult`,`category`,`viewStatus`,`taskDueDate`,`customerRating`,`staffRating`,`assignee`,`assignName`,`taskType`,`syncStatus`,`signatureImage`,`incharge_name`,`inchargeDesignation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                // Each nullable reference field goes through bindNull when it is null. This way
                // every position carries this entity's own value, and the stored column becomes
                // SQL NULL.
                EmployeeTask value = (EmployeeTask) object;
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.taskId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.taskId);
                }
                // rating, staffId and selfStaffId are bound with no null branch. rating is written
                // as a double and the two ids as longs; readers bring them back with getFloat and
                // getInt.
                statement.bindDouble(3, value.rating);
                statement.bindLong(4, value.staffId);
                statement.bindLong(5, value.selfStaffId);
                if (value.userId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.userId);
                }
                if (value.taskStatus == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.taskStatus);
                }
                if (value.taskName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.taskName);
                }
                if (value.description == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.description);
                }
                if (value.assets == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.assets);
                }
                // serialNumber is nullable but stored as an integer, unlike the text fields around
                // it. Readers restore it with getInt after an isNull check.
                if (value.serialNumber == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.serialNumber);
                }
                if (value.dueDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.dueDate);
                }
                if (value.createdAt == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.createdAt);
                }
                if (value.updatedAt == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.updatedAt);
                }
                if (value.taskResult == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.taskResult);
                }
                if (value.category == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.category);
                }
                if (value.viewStatus == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.viewStatus);
                }
                // The Date field is stored as the Long that DateConverter.toTimestamp returns. A
                // null result is written as NULL, and the overdue queries compare against this
                // stored long.
                final Long _tmp = DateConverter.toTimestamp(value.taskDueDate);
                if (_tmp == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp);
                }
                // customerRating and staffRating, like rating, always receive a value.
                statement.bindDouble(19, value.customerRating);
                statement.bindDouble(20, value.staffRating);
                if (value.assignee == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.assignee);
                }
                if (value.assignName == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.assignName);
                }
                // taskType is read from the field directly here, but every reader sets it back
                // through setTaskType.
                if (value.taskType == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.taskType);
                }
                if (value.syncStatus == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.syncStatus);
                }
                if (value.signatureImage == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.signatureImage);
                }
                // inchargeName lands in the column incharge_name. It is one of two fields, along
                // with id in _id, whose column name differs from the field name.
                if (value.inchargeName == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.inchargeName);
                }
                if (value.inchargeDesignation == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.inchargeDesignation);
                }
            }
        };
        // Statement for updateTaskResult. Its placeholders run taskResult, syncStatus, taskId in
        // that order, so the binds follow this SQL rather than the method's parameter order.
        this.__SharedSQLiteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE employee_task SET taskResult=?, syncStatus=? WHERE taskId =?";
            }
        };
        // Statement for deleteAll. It takes no arguments, so nothing is bound before it executes.
        this.__SharedSQLiteStatement_1 = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM employee_task";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Looks up one task by its taskId text. Only the first cursor row is mapped: with no match the
     * method returns null. If several rows share the taskId, which one comes back depends on
     * SQLite's row order, because the query has no ORDER BY.
     */
    @Override
    public EmployeeTask getTaskById(String taskId) {
        final String _sql = "SELECT * from employee_task WHERE taskId =?";
        // Takes a pooled query sized for one argument. It is released in the finally block, after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // taskId is bound as text with no null branch, matching how insert stores taskId with
        // bindString.
        _statement.bindString(_argIndex, taskId);
        // Checks the calling context before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal. The finally block closes the cursor whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, before the cursor moves. getColumnIndexOrThrow
            // throws if a name is missing from the result, which surfaces a column renamed in the
            // table but not renamed here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            final EmployeeTask _result;
            // moveToFirst returns false on an empty result, which selects the null branch.
            if(_cursor.moveToFirst()) {
                _result = new EmployeeTask();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
                // rating was written with bindDouble and comes back through getFloat.
                _result.rating = _cursor.getFloat(_cursorIndexOfRating);
                _result.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _result.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _result.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _result.description = _cursor.getString(_cursorIndexOfDescription);
                _result.assets = _cursor.getString(_cursorIndexOfAssets);
                // serialNumber is checked with isNull first, so a NULL column stays null instead
                // of being read as a number.
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _result.serialNumber = null;
                } else {
                    _result.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _result.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _result.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _result.category = _cursor.getString(_cursorIndexOfCategory);
                _result.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                // The stored long is boxed only when present, then DateConverter.fromTimestamp
                // turns it back into the Date field. A NULL column reaches the converter as null.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _result.taskDueDate = DateConverter.fromTimestamp(_tmp);
                _result.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _result.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _result.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _result.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                // taskType goes through setTaskType, and null is passed when the column is NULL.
                _result.setTaskType(_tmp_1);
                _result.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _result.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _result.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _result.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
            } else {
                _result = null;
            }
            // The finally block closes the cursor and releases the query before the caller
            // receives this value.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every task whose selfStaffId and category equal the arguments. A null selfStaffId is
     * bound as NULL. Because '= NULL' is never true in SQL, that call returns an empty list, not
     * the rows that lack a selfStaffId.
     */
    @Override
    public List<EmployeeTask> getTasks(final Integer selfStaffId, final String category) {
        final String _sql = "SELECT * from employee_task WHERE selfStaffId =? AND category =? ";
        // Pooled query with two arguments, filled left to right as the placeholders appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        _argIndex = 2;
        // category has no null branch, unlike selfStaffId.
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same index lookups as getTaskById; a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // The list is presized from the row count. An empty result gives an empty list, never
            // null.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in the
            // order SQLite returns them.
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                // A new EmployeeTask is built for each row and filled in the same order as the
                // index lookups above.
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                // NULL serialNumber stays null, as in getTaskById.
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                // taskDueDate keeps NULL as null before conversion to Date.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                // taskType is set through the setter, as in every reader.
                _item.setTaskType(_tmp_1);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            // Returned only after the finally block has closed the cursor and released the query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as getTasks, also narrowed to one taskStatus. status is bound as text
     * with no null branch.
     */
    @Override
    public List<EmployeeTask> getTasksByStatus(final String status, final Integer selfStaffId,
            final String category) {
        // All three conditions must hold. A null selfStaffId makes the WHERE false for every row,
        // so the list comes back empty.
        final String _sql = "SELECT * from employee_task WHERE taskStatus=? AND selfStaffId =? AND category =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // status fills the first placeholder, which is the taskStatus comparison. Binds must
        // follow the SQL's placeholder order, which here matches the parameter order.
        _statement.bindString(_argIndex, status);
        _argIndex = 2;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        // category takes the third position, after selfStaffId.
        _argIndex = 3;
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // Rows are mapped exactly as in getTasks.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                // Same Date conversion as the other readers.
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                _item.setTaskType(_tmp_1);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists tasks that match selfStaffId, serialNumber and category. serialNumber arrives as a
     * String and is bound as text, while insert writes that column with bindLong. A null
     * selfStaffId or serialNumber is bound as NULL and matches no row.
     */
    @Override
    public List<EmployeeTask> getTasksByFilter(final Integer selfStaffId,
            final String serialNumber, final String category) {
        final String _sql = "SELECT * from employee_task WHERE selfStaffId =? AND serialNumber =? AND category =? ";
        // Three arguments in placeholder order: selfStaffId, serialNumber, category.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        _argIndex = 2;
        if (serialNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialNumber);
        }
        _argIndex = 3;
        // category is the only argument here without a null branch.
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // Presized from the row count; the list is empty, never null, when nothing matches.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                _item.setTaskType(_tmp_1);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Combines the status condition of getTasksByStatus with the serialNumber condition of
     * getTasksByFilter, and all four equalities must hold. Unlike getTasksByStatus, a null status
     * is bound as NULL instead of going to bindString, and it still matches no row. Example:
     * status "open", selfStaffId 7, serialNumber "12" and category "A" are bound in that order at
     * positions 1 to 4.
     */
    @Override
    public List<EmployeeTask> getTasksByStatusAndFilter(final String status,
            final Integer selfStaffId, final String serialNumber, final String category) {
        final String _sql = "SELECT * from employee_task WHERE taskStatus=? AND selfStaffId =? AND serialNumber =?  AND category =?";
        // Four placeholders. The extra space before AND category in the SQL has no effect on
        // matching.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 2;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        _argIndex = 3;
        if (serialNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialNumber);
        }
        _argIndex = 4;
        // category at position 4 is bound with no null branch.
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // Rows are mapped exactly as in getTasks.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                _item.setTaskType(_tmp_1);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns tasks due strictly before dueDate that are not 'complete', narrowed by selfStaffId,
     * serialNumber and category. Rows with a NULL taskDueDate or a NULL taskStatus are left out,
     * because comparisons with NULL are never true in SQL.
     */
    @Override
    public List<EmployeeTask> getOverdueTasksByFilter(final Date dueDate,
            final Integer selfStaffId, final String serialNumber, final String category) {
        final String _sql = "SELECT * from employee_task WHERE taskDueDate<? AND selfStaffId =? AND serialNumber =?  AND category =? AND taskStatus != 'complete'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // dueDate is converted with the same DateConverter.toTimestamp that insert uses, so both
        // sides of the < are produced by one function. Example: if dueDate converts to 1000, a row
        // stored with 999 qualifies and one stored with 1000 does not. A null result is bound as
        // NULL, and the query then returns nothing.
        final Long _tmp = DateConverter.toTimestamp(dueDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        _argIndex = 3;
        if (serialNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialNumber);
        }
        _argIndex = 4;
        // category at position 4 is bound as text with no null branch.
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // Presized from the row count; an empty result yields an empty list.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                // Named _tmp_1 because _tmp already holds the converted dueDate argument. The row
                // mapping is otherwise the same as in getTasks.
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp_1);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                // Named _tmp_2 for the same reason; it carries taskType into setTaskType.
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                _item.setTaskType(_tmp_2);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as getOverdueTasksByFilter, without the serialNumber filter.
     */
    @Override
    public List<EmployeeTask> getOverdueTasks(final Date dueDate,
            final Integer selfStaffId, final String category) {
        // taskStatus != 'complete' uses SQLite's default case-sensitive comparison, so only that
        // exact text counts as complete.
        final String _sql = "SELECT * from employee_task WHERE taskDueDate<? AND selfStaffId =? AND category =? AND taskStatus != 'complete'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Converted the same way as in getOverdueTasksByFilter; a null conversion result means no
        // rows match.
        final Long _tmp = DateConverter.toTimestamp(dueDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (selfStaffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, selfStaffId);
        }
        _argIndex = 3;
        // category is the third argument here, since this query has no serialNumber placeholder.
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorIndexOfSelfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTaskResult = CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfViewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus");
            final int _cursorIndexOfTaskDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
            final int _cursorIndexOfCustomerRating = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating");
            final int _cursorIndexOfStaffRating = CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating");
            final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
            final int _cursorIndexOfAssignName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignName");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfInchargeName = CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name");
            final int _cursorIndexOfInchargeDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation");
            // Rows are mapped exactly as in getOverdueTasksByFilter, with _tmp_1 and _tmp_2 for
            // the row values.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EmployeeTask _item;
                _item = new EmployeeTask();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.rating = _cursor.getFloat(_cursorIndexOfRating);
                _item.staffId = _cursor.getInt(_cursorIndexOfStaffId);
                _item.selfStaffId = _cursor.getInt(_cursorIndexOfSelfStaffId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _item.taskName = _cursor.getString(_cursorIndexOfTaskName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.assets = _cursor.getString(_cursorIndexOfAssets);
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _item.serialNumber = null;
                } else {
                    _item.serialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                }
                _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
                _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.taskResult = _cursor.getString(_cursorIndexOfTaskResult);
                _item.category = _cursor.getString(_cursorIndexOfCategory);
                _item.viewStatus = _cursor.getString(_cursorIndexOfViewStatus);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTaskDueDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTaskDueDate);
                }
                _item.taskDueDate = DateConverter.fromTimestamp(_tmp_1);
                _item.customerRating = _cursor.getFloat(_cursorIndexOfCustomerRating);
                _item.staffRating = _cursor.getFloat(_cursorIndexOfStaffRating);
                _item.assignee = _cursor.getString(_cursorIndexOfAssignee);
                _item.assignName = _cursor.getString(_cursorIndexOfAssignName);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTaskType);
                }
                _item.setTaskType(_tmp_2);
                _item.syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                _item.signatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _item.inchargeName = _cursor.getString(_cursorIndexOfInchargeName);
                _item.inchargeDesignation = _cursor.getString(_cursorIndexOfInchargeDesignation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets taskResult and syncStatus on the rows whose taskId equals the given number. Any number
     * of rows may match, including none, and no error is raised when none do. The count that
     * executeUpdateDelete returns is not used.
     */
    @Override
    public void updateTaskResult(final String taskResult, final Integer taskId,
            final String syncStatus) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared UPDATE. It is released in the finally block after the transaction
        // ends, so it is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __SharedSQLiteStatement.acquire();
        // Binds follow the SQL: taskResult, then syncStatus, then taskId, so the second parameter
        // goes to position 3. Example: updateTaskResult("done", 5, "1") binds "done" at 1, "1" at
        // 2 and 5 at 3.
        int _argIndex = 1;
        if (taskResult == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskResult);
        }
        _argIndex = 2;
        if (syncStatus == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, syncStatus);
        }
        _argIndex = 3;
        if (taskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, taskId);
        }
        // Binding happens before the transaction starts, and only the update runs inside it. If
        // setTransactionSuccessful is not reached, endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __SharedSQLiteStatement.release(_stmt);
        }
    }

    /**
     * Inserts or replaces one task in its own transaction. If the adapter throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public void insert(final EmployeeTask task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionTaskAdapterOfEmployeeTask.insert(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties employee_task inside a transaction. On an empty table it changes nothing, and a
     * failure rolls back so no rows are removed.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in the finally block after it ends.
        final SupportSQLiteStatement _stmt = __SharedSQLiteStatement_1.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __SharedSQLiteStatement_1.release(_stmt);
        }
    }

    /**
     * The stored task with this taskId, as a list that is queried again whenever employee_task
     * changes while observed.
     */
    @Override
    public LiveData<List<EmployeeTask>> getPendingTasks(final Integer taskId) {
        // taskId is compared as a number here, bound with bindLong below.
        final String _sql = "SELECT * FROM employee_task WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The query is bound once, here, and the same bound statement runs on every refresh of the
        // LiveData.
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        // The LiveData watches only employee_task and is created with false for the in-transaction
        // flag. Room runs call on its query executor while the LiveData is active, and again after
        // each change to that table.
        return __db.getInvalidationTracker().createLiveData(new String[]{"employee_task"}, false, new Callable<List<EmployeeTask>>() {
            @Override
            public List<EmployeeTask> call() {
                // __readTasks closes the cursor after mapping, so each refresh opens and closes
                // its own cursor while the bound query stays in place.
                return __readTasks(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this Callable is finalized, so it stays
                // usable for every rerun while the LiveData holds the Callable.
                _statement.release();
            }
        });
    }

    /**
     * Tasks of this staffId that were changed offline (syncStatus "0").
     */
    @Override
    public List<EmployeeTask> getUnsyncedTasks(final Integer staffId) {
        // Filters on the staffId column, not selfStaffId as the other list queries do. A null
        // argument is bound as NULL and matches no row.
        final String _sql = "SELECT * FROM employee_task WHERE staffId = ? AND syncStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (staffId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, staffId);
        }
        // The syncStatus argument is fixed here, so callers choose only the staff id.
        _statement.bindString(2, "0");
        __db.assertNotSuspendingTransaction();
        // The cursor is closed inside __readTasks. This finally block only returns the query to
        // the pool, and it runs even if mapping throws.
        try {
            return __readTasks(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor as the queries above do, then closes it.
     */
    public List<EmployeeTask> __readTasks(final Cursor _cursor) {
        // Takes ownership of the cursor: it is closed here on both success and failure, so callers
        // must not close or reuse it afterwards.
        try {
            // Expects a cursor positioned before its first row, as DBUtil.query returns it.
            // Presizing from getCount gives an empty list for an empty cursor.
            final List<EmployeeTask> _result = new ArrayList<EmployeeTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EmployeeTask _item = new EmployeeTask();
                // Column indexes are looked up again for every row instead of once up front. The
                // mapped values are the same as in the inline readers, and a missing column throws
                // on the first row.
                _item.id = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "_id"));
                _item.taskId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taskId"));
                _item.rating = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "rating"));
                _item.staffId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "staffId"));
                _item.selfStaffId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "selfStaffId"));
                _item.userId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId"));
                _item.taskStatus = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus"));
                _item.taskName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taskName"));
                _item.description = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description"));
                _item.assets = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assets"));
                final int _iSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                // A NULL serialNumber stays null instead of being read as a number.
                _item.serialNumber = _cursor.isNull(_iSerial) ? null : _cursor.getInt(_iSerial);
                _item.dueDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate"));
                _item.createdAt = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt"));
                _item.updatedAt = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt"));
                _item.taskResult = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taskResult"));
                _item.category = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category"));
                _item.viewStatus = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "viewStatus"));
                final int _iDue = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDueDate");
                // A NULL taskDueDate reaches DateConverter.fromTimestamp as null; otherwise the
                // stored long is converted back to Date.
                _item.taskDueDate = DateConverter.fromTimestamp(_cursor.isNull(_iDue) ? null : _cursor.getLong(_iDue));
                _item.customerRating = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "customerRating"));
                _item.staffRating = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "staffRating"));
                _item.assignee = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assignee"));
                _item.assignName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assignName"));
                final int _iType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
                // taskType is set through setTaskType, with null for a NULL column, matching the
                // inline readers.
                _item.setTaskType(_cursor.isNull(_iType) ? null : _cursor.getInt(_iType));
                _item.syncStatus = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus"));
                _item.signatureImage = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage"));
                // The column incharge_name feeds the inchargeName field.
                _item.inchargeName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "incharge_name"));
                _item.inchargeDesignation = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "inchargeDesignation"));
                _result.add(_item);
            }
            // The finally block closes the cursor before the caller receives this list.
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
