/*
 * Implements AttachmentDao over Room. One insertion adapter maps an AttachmentItem's thirteen
 * fields to the columns of type_four_task_result. Each of the three queries binds its arguments,
 * runs through DBUtil and turns the cursor into entities with __read. Queries run on the calling
 * thread without a transaction. The statements taken from RoomSQLiteQuery are released in finally
 * blocks, so they go back to the pool even when a read throws.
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
 * Reads and writes type_four_task_result. Each write runs in its own transaction.
 */
public final class AttachmentDaoImpl implements AttachmentDao {

    /**
     * The database every statement runs against; it is also asked to check the thread's
     * transaction state before each call.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert.
     */
    public final EntityInsertionAdapter<AttachmentItem> __insertionAdapterOfAttachmentItem;

    public AttachmentDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAttachmentItem = new EntityInsertionAdapter<AttachmentItem>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row that conflicts with an existing primary or unique key replaces
                // that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `type_four_task_result` (`other_observation`,`bacteria_count`,`bacteria_image`,`fungal_count`,`fungal_image`,`taskId`,`uniqu_key`,`partId`,`machine_unique_Code`,`machine_name`,`assetId`,`syncStatus`,`observation_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AttachmentItem value) {
                // Placeholders are numbered from 1 in the column order of the INSERT; each
                // nullable field binds SQL NULL when it is absent.
                if (value.otherObservation == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.otherObservation);
                }
                if (value.bacteriaCount == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bacteriaCount);
                }
                if (value.bacteriaImage == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bacteriaImage);
                }
                if (value.fungalCount == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fungalCount);
                }
                if (value.fungalImage == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.fungalImage);
                }
                // taskId is a boxed Integer, so a missing task id is stored as NULL rather than 0.
                if (value.taskId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.taskId);
                }
                if (value.uniqueKey == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.uniqueKey);
                }
                // partId and assetId are primitives and are always bound, so an unset one is
                // stored as 0.
                stmt.bindLong(8, value.partId);
                if (value.machineUniqueCode == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.machineUniqueCode);
                }
                if (value.machineName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.machineName);
                }
                stmt.bindLong(11, value.assetId);
                if (value.syncStatus == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.syncStatus);
                }
                if (value.observationDate == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.observationDate);
                }
            }
        };
    }

    @Override
    public void insert(final AttachmentItem attachmentItem) {
        // Room's guard that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAttachmentItem.insert(attachmentItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AttachmentItem> getByUniqueKey(final String uniqueKey) {
        // A null key binds NULL, and because NULL = NULL is never true in SQL, the result is then
        // an empty list.
        final String _sql = "SELECT * FROM type_four_task_result WHERE uniqu_key=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uniqueKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // __read closes the cursor, and the finally block then releases the statement after
            // the list has been built.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<AttachmentItem> getFourTaskResults(final int taskId) {
        final String _sql = "SELECT * FROM type_four_task_result WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, taskId);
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
    public AttachmentItem getTaskByAsset(final int partId, final int assetId, final int taskId) {
        // Parameters bind in the order they appear in the SQL: partId, assetId, taskId.
        final String _sql = "SELECT * FROM type_four_task_result WHERE partId = ? AND assetId = ? AND taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, partId);
        _statement.bindLong(2, assetId);
        _statement.bindLong(3, taskId);
        __db.assertNotSuspendingTransaction();
        try {
            final List<AttachmentItem> _rows = __read(DBUtil.query(__db, _statement, false, null));
            // Without ORDER BY, when several rows match, which one comes first is up to SQLite.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<AttachmentItem> __read(final Cursor _cursor) {
        try {
            // Each column index is looked up by name once, before the loop; a missing column
            // throws before any row is mapped.
            final int _cursorother_observation = CursorUtil.getColumnIndexOrThrow(_cursor, "other_observation");
            final int _cursorbacteria_count = CursorUtil.getColumnIndexOrThrow(_cursor, "bacteria_count");
            final int _cursorbacteria_image = CursorUtil.getColumnIndexOrThrow(_cursor, "bacteria_image");
            final int _cursorfungal_count = CursorUtil.getColumnIndexOrThrow(_cursor, "fungal_count");
            final int _cursorfungal_image = CursorUtil.getColumnIndexOrThrow(_cursor, "fungal_image");
            final int _cursortaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursoruniqu_key = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqu_key");
            final int _cursorpartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
            final int _cursormachine_unique_Code = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_unique_Code");
            final int _cursormachine_name = CursorUtil.getColumnIndexOrThrow(_cursor, "machine_name");
            final int _cursorassetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorobservation_date = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_date");
            // Sized from the row count so that the list does not have to grow while it is filled.
            final List<AttachmentItem> _result = new ArrayList<AttachmentItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AttachmentItem _item = new AttachmentItem();
                _item.otherObservation = _cursor.getString(_cursorother_observation);
                _item.bacteriaCount = _cursor.getString(_cursorbacteria_count);
                _item.bacteriaImage = _cursor.getString(_cursorbacteria_image);
                _item.fungalCount = _cursor.getString(_cursorfungal_count);
                _item.fungalImage = _cursor.getString(_cursorfungal_image);
                // isNull is checked first because getInt would turn NULL into 0, which would lose
                // the difference between no task and task 0.
                _item.taskId = _cursor.isNull(_cursortaskId) ? null : _cursor.getInt(_cursortaskId);
                _item.uniqueKey = _cursor.getString(_cursoruniqu_key);
                // partId and assetId read NULL as 0.
                _item.partId = _cursor.getInt(_cursorpartId);
                _item.machineUniqueCode = _cursor.getString(_cursormachine_unique_Code);
                _item.machineName = _cursor.getString(_cursormachine_name);
                _item.assetId = _cursor.getInt(_cursorassetId);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _item.observationDate = _cursor.getString(_cursorobservation_date);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so that a mapping that throws still frees the cursor.
            _cursor.close();
        }
    }
}
