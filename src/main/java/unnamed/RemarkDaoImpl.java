/*
 * Stores remark reports through Room: insert opens a transaction, lets the insertion adapter bind
 * the eleven RemarkItem fields into one INSERT OR REPLACE statement, and commits. __read maps a
 * cursor over the same columns back into RemarkItem objects and then closes the cursor.
 * createQuery, bind and __read name the columns separately, so a column change must be made in all
 * three.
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
 * Writes table_solcare, the report values of a task; a task keeps its latest report.
 */
public final class RemarkDaoImpl implements RemarkDao {

    /**
     * The database that the insert and its transaction run on.
     */
    public final RoomDatabase __db;

    /**
     * Created once in the constructor on the same database and reused by each insert.
     */
    public final EntityInsertionAdapter<RemarkItem> __insertionAdapterOfRemarkItem;

    public RemarkDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRemarkItem = new EntityInsertionAdapter<RemarkItem>(database) {
            @Override
            public String createQuery() {
                // A new row whose key clashes with a stored row replaces it instead of failing;
                // the eleven placeholders follow the order of the column list.
                return "INSERT OR REPLACE INTO `table_solcare` (`taskId`,`concentration_before`,`concentration_after`,`oil_top_up_quantity`,`water_top_up_quantity`,`ph_before_top_up`,`tramp_oil`,`other_observations`,`remarks_one`,`remarks_two`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RemarkItem value) {
                // taskId is a primitive int, so it is always bound as a number and never as NULL;
                // each other field is a nullable String, bound as NULL when it is null.
                stmt.bindLong(1, value.taskId);
                if (value.concentrationBefore == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.concentrationBefore);
                }
                if (value.concentrationAfter == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.concentrationAfter);
                }
                if (value.oilTopUpQuantity == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.oilTopUpQuantity);
                }
                if (value.waterTopUpQuantity == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.waterTopUpQuantity);
                }
                if (value.phBeforeTopUp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.phBeforeTopUp);
                }
                if (value.trampOil == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.trampOil);
                }
                if (value.otherObservations == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.otherObservations);
                }
                // The remarkOne and remarkTwo fields go to the remarks_one and remarks_two
                // columns.
                if (value.remarkOne == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.remarkOne);
                }
                if (value.remarkTwo == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.remarkTwo);
                }
                if (value.syncStatus == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.syncStatus);
                }
            }
        };
    }

    @Override
    public void insert(final RemarkItem remark) {
        // Room's check that this blocking write is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // endTransaction in finally commits only when setTransactionSuccessful ran, so an
        // exception from the adapter leaves the table unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRemarkItem.insert(remark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Maps every row of the cursor to a new entity, then closes the cursor.
     */
    public List<RemarkItem> __read(final Cursor _cursor) {
        try {
            // Column indexes are looked up by name once before the loop; a cursor without one of
            // these columns throws IllegalArgumentException before any row is read.
            final int _cursortaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorconcentration_before = CursorUtil.getColumnIndexOrThrow(_cursor, "concentration_before");
            final int _cursorconcentration_after = CursorUtil.getColumnIndexOrThrow(_cursor, "concentration_after");
            final int _cursoroil_top_up_quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "oil_top_up_quantity");
            final int _cursorwater_top_up_quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "water_top_up_quantity");
            final int _cursorph_before_top_up = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_before_top_up");
            final int _cursortramp_oil = CursorUtil.getColumnIndexOrThrow(_cursor, "tramp_oil");
            final int _cursorother_observations = CursorUtil.getColumnIndexOrThrow(_cursor, "other_observations");
            final int _cursorremarks_one = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks_one");
            final int _cursorremarks_two = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks_two");
            final int _cursorsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            // getCount presizes the list; the cursor starts before the first row, so moveToNext
            // visits each row once.
            final List<RemarkItem> _result = new ArrayList<RemarkItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RemarkItem _item = new RemarkItem();
                // taskId is read with getInt and no NULL check, to match the primitive field.
                _item.taskId = _cursor.getInt(_cursortaskId);
                // String columns are read as they are, so a NULL column gives a null field.
                _item.concentrationBefore = _cursor.getString(_cursorconcentration_before);
                _item.concentrationAfter = _cursor.getString(_cursorconcentration_after);
                _item.oilTopUpQuantity = _cursor.getString(_cursoroil_top_up_quantity);
                _item.waterTopUpQuantity = _cursor.getString(_cursorwater_top_up_quantity);
                _item.phBeforeTopUp = _cursor.getString(_cursorph_before_top_up);
                _item.trampOil = _cursor.getString(_cursortramp_oil);
                _item.otherObservations = _cursor.getString(_cursorother_observations);
                _item.remarkOne = _cursor.getString(_cursorremarks_one);
                _item.remarkTwo = _cursor.getString(_cursorremarks_two);
                _item.syncStatus = _cursor.getString(_cursorsyncStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed here after success or a mapping exception, so callers must not
            // use it afterwards.
            _cursor.close();
        }
    }
}
