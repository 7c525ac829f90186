/*
 * Implements CommentDao over Room with one insertion adapter and two shared statements, all built
 * once in the constructor. Queries bind their arguments, run through DBUtil and map rows with
 * __read. Dates pass through DateConverter in both directions, so createdDate is stored as a long
 * in commentDate. Each write runs in its own transaction, while getCommentsById returns LiveData
 * that reruns its query whenever table_comments is invalidated.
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

/**
 * Reads and writes table_comments. An id of 0 lets SQLite assign the next id.
 */
public final class CommentDaoImpl implements CommentDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TaskComment> __insertionAdapterOfTaskComment;

    /**
     * Shared statements are compiled once and handed out by acquire; every use releases the
     * statement so the next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfUpdateImageUrl;

    public CommentDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTaskComment = new EntityInsertionAdapter<TaskComment>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing key replaces the stored
                // comment instead of making the insert fail.
                return "INSERT OR REPLACE INTO `table_comments` (`id`,`commentId`,`taskId`,`staffId`,`staffName`,`comment`,`createdAt`,`userId`,`syncStatus`,`type`,`taskStatus`,`reschedule_date`,`commentStatus`,`commentDate`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskComment value) {
                // id and commentId are primitives and are always bound.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.commentId);
                if (value.taskId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.taskId);
                }
                if (value.staffId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.staffId);
                }
                // sendorName is written to the staffName column, and __read maps that column back
                // into it.
                if (value.sendorName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.sendorName);
                }
                if (value.comment == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.comment);
                }
                if (value.createdAt == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.createdAt);
                }
                if (value.userId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.userId);
                }
                if (value.syncStatus == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.syncStatus);
                }
                if (value.type == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.type);
                }
                if (value.taskStatus == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.taskStatus);
                }
                if (value.rescheduleDate == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.rescheduleDate);
                }
                if (value.commentStatus == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.commentStatus);
                }
                // DateConverter turns createdDate into a long timestamp, or null, which fills
                // commentDate.
                final Long _tmp14 = DateConverter.toTimestamp(value.createdDate);
                if (_tmp14 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp14);
                }
                if (value.image == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.image);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_comments";
            }
        };
        this.__preparedStmtOfUpdateImageUrl = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE table_comments SET image = ? WHERE id = ? AND taskId = ?";
            }
        };
    }

    @Override
    public void insert(final TaskComment comment) {
        // Room's guard that this blocking write is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskComment.insert(comment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row, synced or not, for all tasks.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<TaskComment> findByDate(final Date createdDate) {
        final String _sql = "SELECT * FROM table_comments WHERE commentDate = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Only rows whose stored value equals the converted date match; a null date binds NULL and
        // matches nothing.
        final Long _tmp1 = DateConverter.toTimestamp(createdDate);
        if (_tmp1 == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp1);
        }
        __db.assertNotSuspendingTransaction();
        try {
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * Points the stored comment's image at a local copy.
     */
    @Override
    public void updateImageUrl(final int id, final String image, final int taskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageUrl.acquire();
        // Bound by placeholder number, not argument order: 1 is image, 2 is id, 3 is taskId.
        _stmt.bindLong(2, id);
        if (image == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, image);
        }
        _stmt.bindLong(3, taskId);
        __db.beginTransaction();
        try {
            // An id and taskId pair with no row updates zero rows without an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateImageUrl.release(_stmt);
        }
    }

    @Override
    public LiveData<List<TaskComment>> getCommentsById(final Integer taskId) {
        final String _sql = "SELECT * FROM table_comments WHERE taskId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        // Room's invalidation tracker reruns the callable whenever table_comments changes while
        // the LiveData is observed; false means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"table_comments"}, false, new Callable<List<TaskComment>>() {
            @Override
            public List<TaskComment> call() {
                return __read(DBUtil.query(__db, _statement, false, null));
            }

            // The statement is released only when the callable is garbage collected, because the
            // LiveData may run the query again at any later time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Comments of the task written offline (syncStatus '0').
     */
    @Override
    public List<TaskComment> getUnsyncedComments(final Integer taskId) {
        // The string '0' is compared against syncStatus, which the adapter writes as text.
        final String _sql = "SELECT * FROM table_comments WHERE taskId = ? AND syncStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null task id binds NULL and yields an empty list.
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, taskId);
        }
        _statement.bindString(2, "0");
        __db.assertNotSuspendingTransaction();
        try {
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<TaskComment> __read(final Cursor _cursor) {
        try {
            // Each index is resolved by name once; a missing column throws before any row is read.
            final int _cursorid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorcommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
            final int _cursortaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorstaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorstaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
            final int _cursorcomment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorcreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursortype = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursortaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorreschedule_date = CursorUtil.getColumnIndexOrThrow(_cursor, "reschedule_date");
            final int _cursorcommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStatus");
            final int _cursorcommentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commentDate");
            final int _cursorimage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final List<TaskComment> _result = new ArrayList<TaskComment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskComment _item = new TaskComment();
                // id and commentId read NULL as 0.
                _item.id = _cursor.getInt(_cursorid);
                _item.commentId = _cursor.getInt(_cursorcommentId);
                _item.taskId = _cursor.getString(_cursortaskId);
                _item.staffId = _cursor.getString(_cursorstaffId);
                _item.sendorName = _cursor.getString(_cursorstaffName);
                _item.comment = _cursor.getString(_cursorcomment);
                _item.createdAt = _cursor.getString(_cursorcreatedAt);
                _item.userId = _cursor.getString(_cursoruserId);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _item.type = _cursor.getString(_cursortype);
                _item.taskStatus = _cursor.getString(_cursortaskStatus);
                _item.rescheduleDate = _cursor.getString(_cursorreschedule_date);
                _item.commentStatus = _cursor.getString(_cursorcommentStatus);
                // commentDate is checked for NULL first, since getLong would give 0, and
                // DateConverter turns the value back into a Date.
                _item.createdDate = DateConverter.fromTimestamp(_cursor.isNull(_cursorcommentDate) ? null : _cursor.getLong(_cursorcommentDate));
                _item.image = _cursor.getString(_cursorimage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the cursor even when mapping a row throws.
            _cursor.close();
        }
    }
}
