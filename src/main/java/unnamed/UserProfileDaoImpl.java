/*
 * Room-backed storage of the staff profile in user_profile. The constructor prepares a 21-column
 * INSERT OR REPLACE adapter and a shared DELETE statement, which insert and deleteAll run inside a
 * transaction. getProfile and getUnsyncedProfile bind userId into a pooled query and pass the
 * cursor to __read, which maps each row to a ProfileData and closes the cursor. getProfile then
 * keeps the first row or null.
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
 * Reads and writes user_profile, the stored profile of the logged-in staff member.
 */
public final class UserProfileDaoImpl implements UserProfileDao {

    /**
     * Database that all statements and transactions run on.
     */
    public final RoomDatabase __db;

    /**
     * Builds the insert SQL once and binds one ProfileData per call.
     */
    public final EntityInsertionAdapter<ProfileData> __insertionAdapterOfProfileData;

    /**
     * Shared DELETE statement; deleteAll acquires it per call and releases it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Both helpers are built once here and reused by every insert and deleteAll on this instance.
     */
    public UserProfileDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProfileData = new EntityInsertionAdapter<ProfileData>(database) {
            @Override
            public String createQuery() {
                // Placeholders follow the column list: bind position n fills the nth column, so
                // the list and the bind order must change together. There is no nullif on _id, so
                // the string id is stored as given. OR REPLACE overwrites a stored row that
                // clashes on a unique key.
                return "INSERT OR REPLACE INTO `user_profile` (`_id`,`userId`,`empId`,`email`,`name`,`phone`,`department`,`designation`,`createdAt`,`updatedAt`,`staffId`,`__v`,`authToken`,`deviceId`,`companyName`,`image`,`imageBase`,`syncStatus`,`updateImage`,`rating`,`imageUpadte`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileData value) {
                // Each nullable field binds SQL NULL explicitly, since bindString does not accept
                // null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                // Integer fields such as userId are unboxed into bindLong only after the null
                // check.
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }
                if (value.empId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empId);
                }
                if (value.email == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.email);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.phone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.phone);
                }
                if (value.department == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.department);
                }
                if (value.designation == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.designation);
                }
                if (value.createdAt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.createdAt);
                }
                if (value.updatedAt == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.updatedAt);
                }
                if (value.staffId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.staffId);
                }
                // The field v is stored in the column __v, position 12.
                if (value.v == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.v);
                }
                if (value.authToken == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.authToken);
                }
                if (value.deviceId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.deviceId);
                }
                if (value.companyName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.companyName);
                }
                if (value.image == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.image);
                }
                if (value.imageBase == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.imageBase);
                }
                if (value.syncStatus == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.syncStatus);
                }
                if (value.updateImage == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.updateImage);
                }
                // rating is bound with no null check and widened to double. __read reads it back
                // with getFloat, so a stored value returns at float precision.
                stmt.bindDouble(20, value.rating);
                // The field and the column imageUpadte share this spelling; a rename must touch
                // the column list, this bind and __read together.
                if (value.imageUpadte == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.imageUpadte);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_profile";
            }
        };
    }

    @Override
    public void insert(final ProfileData profile) {
        // Room's check that this blocking call is not made from a coroutine context inherited from
        // a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProfileData.insert(profile);
            // Without this, endTransaction rolls back. An exception from insert skips it, so a
            // failed insert leaves the table unchanged.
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
            // Clears every row in one statement; a later getProfile returns null until insert runs
            // again.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the shared statement is reusable even when the
            // delete fails.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ProfileData getProfile(final Integer userId) {
        final String _sql = "SELECT * FROM user_profile WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, which matches no row under "userId = ?", so getProfile then
        // returns null.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        __db.assertNotSuspendingTransaction();
        try {
            // __read materialises all matching rows and closes the cursor before the choice below.
            final List<ProfileData> _rows = __read(DBUtil.query(__db, _statement, false, null));
            // With no match the result is null. With several matches, the first in cursor order
            // wins, and with no ORDER BY that order is whatever SQLite returns.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            // Returns the query to Room's pool after the rows are read.
            _statement.release();
        }
    }

    /**
     * The profile when it was changed offline (syncStatus '0').
     */
    @Override
    public List<ProfileData> getUnsyncedProfile(final Integer userId) {
        final String _sql = "SELECT * FROM user_profile WHERE userId = ? AND syncStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, userId);
        }
        // The status is bound as text and compared with it. With a null userId the list is empty,
        // and it may be empty in any case.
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
    public List<ProfileData> __read(final Cursor _cursor) {
        try {
            // Column positions are found once by name; getColumnIndexOrThrow throws if the table
            // lacks one, before any row is mapped.
            final int _cursor_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorempId = CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
            final int _cursoremail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorphone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursordepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            final int _cursordesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorcreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorupdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorstaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
            final int _cursor__v = CursorUtil.getColumnIndexOrThrow(_cursor, "__v");
            final int _cursorauthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
            final int _cursordeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorcompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorimage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorimageBase = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBase");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorupdateImage = CursorUtil.getColumnIndexOrThrow(_cursor, "updateImage");
            final int _cursorrating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorimageUpadte = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUpadte");
            // Sized from the row count so the list needs no growth while filling.
            final List<ProfileData> _result = new ArrayList<ProfileData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProfileData _item = new ProfileData();
                _item.id = _cursor.getString(_cursor_id);
                // The integer columns userId, staffId and __v keep NULL as null via isNull; string
                // columns go through getString directly.
                _item.userId = _cursor.isNull(_cursoruserId) ? null : _cursor.getInt(_cursoruserId);
                _item.empId = _cursor.getString(_cursorempId);
                _item.email = _cursor.getString(_cursoremail);
                _item.name = _cursor.getString(_cursorname);
                _item.phone = _cursor.getString(_cursorphone);
                _item.department = _cursor.getString(_cursordepartment);
                _item.designation = _cursor.getString(_cursordesignation);
                _item.createdAt = _cursor.getString(_cursorcreatedAt);
                _item.updatedAt = _cursor.getString(_cursorupdatedAt);
                _item.staffId = _cursor.isNull(_cursorstaffId) ? null : _cursor.getInt(_cursorstaffId);
                _item.v = _cursor.isNull(_cursor__v) ? null : _cursor.getInt(_cursor__v);
                _item.authToken = _cursor.getString(_cursorauthToken);
                _item.deviceId = _cursor.getString(_cursordeviceId);
                _item.companyName = _cursor.getString(_cursorcompanyName);
                _item.image = _cursor.getString(_cursorimage);
                _item.imageBase = _cursor.getString(_cursorimageBase);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _item.updateImage = _cursor.getString(_cursorupdateImage);
                // rating has no null check; the float read here is what insert stores via
                // bindDouble.
                _item.rating = _cursor.getFloat(_cursorrating);
                _item.imageUpadte = _cursor.getString(_cursorimageUpadte);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so a throwing column lookup also releases the cursor.
            _cursor.close();
        }
    }
}
