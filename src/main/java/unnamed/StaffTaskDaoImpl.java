/*
 * Implements the asset queries on a Room database. The insert and the full delete each run in
 * their own transaction. The lookup by staff id reads rows through a pooled query into new Asset
 * objects. The insert adapter and the delete statement are built once in the constructor and
 * reused by every call.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes tbl_assets, the assets of the staff member.
 */
public final class StaffTaskDaoImpl implements StaffTaskDao {

    public final RoomDatabase __db;

    /**
     * Compiled once per database and reused. Its bind must fill all five placeholders in column
     * order.
     */
    public final EntityInsertionAdapter<Asset> __insertionAdapterOfAsset;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StaffTaskDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAsset = new EntityInsertionAdapter<Asset>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing key or unique
                // constraint deletes the old row, so re-inserting an asset with a clashing key
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `tbl_assets` (`id`,`assetName`,`serialNumber`,`staffId`,`syncStatus`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Asset value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                // serialNumber and staffId are bound as numbers with no null branch. Only name and
                // syncStatus can be stored as NULL.
                stmt.bindLong(3, value.serialNumber);
                stmt.bindLong(4, value.staffId);
                if (value.syncStatus == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.syncStatus);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_assets";
            }
        };
    }

    @Override
    public void insert(final Asset asset) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAsset.insert(asset);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and given back in finally, so it
        // returns for reuse even when the delete fails.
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
    public List<Asset> findByUserId(final Integer staffId) {
        final String _sql = "SELECT * FROM tbl_assets WHERE staffId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null staffId binds NULL, and staffId = NULL is never true in SQL, so the result is an
        // empty list.
        if (staffId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, staffId);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // __read closes the cursor. The pooled query is released only afterwards, once the
            // cursor has been fully read.
            return __read(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<Asset> __read(final Cursor _cursor) {
        try {
            // Every column index is looked up by name before the loop. A missing column throws
            // before any row is read, and finally still closes the cursor.
            final int _cursorid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorassetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
            final int _cursorserialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorstaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            // getCount sizes the list up front. For example, 3 rows give a capacity of 3, so the
            // list never regrows.
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Asset _item = new Asset();
                _item.id = _cursor.getInt(_cursorid);
                _item.name = _cursor.getString(_cursorassetName);
                _item.serialNumber = _cursor.getInt(_cursorserialNumber);
                _item.staffId = _cursor.getInt(_cursorstaffId);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
