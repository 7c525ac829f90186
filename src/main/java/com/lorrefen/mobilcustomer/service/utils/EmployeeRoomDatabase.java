/*
 * Gives the app one Room database named employee_database, built lazily from the application
 * context, with one accessor per DAO for its tables. Callers get it through getDatabase and then
 * ask for the DAO they need. The builder allows main-thread queries, so blocking DAO calls may run
 * on whatever thread calls them, including the UI thread.
 */
package com.lorrefen.mobilcustomer.service.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.AttachmentDao;
import unnamed.CommentDao;
import unnamed.OilSkimmingDao;
import unnamed.RemarkDao;
import unnamed.StaffTaskDao;
import unnamed.StaffTaskEntityDao;
import unnamed.SumpCleaningDao;
import unnamed.TaskDao;
import unnamed.TaskWatcherDao;
import unnamed.UserProfileDao;

/**
 * The app's local cache. One instance per process; the screens query it on the main thread.
 */
public abstract class EmployeeRoomDatabase extends RoomDatabase {

    public abstract TaskDao taskDao();

    public abstract CommentDao commentDao();

    public abstract TaskWatcherDao taskWatcherDao();

    public abstract OilSkimmingDao oilSkimmingDao();

    public abstract SumpCleaningDao sumpCleaningDao();

    public abstract AttachmentDao attachmentDao();

    public abstract StaffTaskEntityDao staffTaskEntityDao();

    public abstract StaffTaskDao staffTaskDao();

    public abstract UserProfileDao userProfileDao();

    public abstract RemarkDao remarkDao();

    /**
     * Volatile so that a thread which sees it non-null also sees the fully built database; the
     * unlocked first check in getDatabase depends on this.
     */
    public static volatile EmployeeRoomDatabase INSTANCE;

    public static EmployeeRoomDatabase getDatabase(final Context context) {
        // Double-checked locking: the outer check skips the lock once the database exists, and the
        // inner check stops two threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (EmployeeRoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity; a
                    // later call with another context still gets this first instance back.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), EmployeeRoomDatabase.class, "employee_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
