/*
 * Defines the on-device SQLite schema for ten tables (comments, tasks, assets, task details, the
 * user profile and several per-task result sheets) and connects it to Room's open sequence.
 * createOpenHelper gives a RoomOpenHelper delegate to the configured SQLite factory. That delegate
 * creates, drops, validates and opens the tables, and passes each event on to the registered
 * callbacks. The same ten table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table change has to be made in all five
 * places. Each DAO accessor builds its DAO once, on first use, passing this database so every DAO
 * shares its connection and invalidation tracker.
 */
package com.lorrefen.mobilcustomer.service.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AttachmentDao;
import unnamed.AttachmentDaoImpl;
import unnamed.CommentDao;
import unnamed.CommentDaoImpl;
import unnamed.EmployeeTaskDaoImpl;
import unnamed.OilSkimmingDao;
import unnamed.OilSkimmingDaoImpl;
import unnamed.RemarkDao;
import unnamed.RemarkDaoImpl;
import unnamed.StaffTaskDao;
import unnamed.StaffTaskDaoImpl;
import unnamed.StaffTaskEntityDao;
import unnamed.StaffTaskEntityDaoImpl;
import unnamed.SumpCleaningDao;
import unnamed.SumpCleaningDaoImpl;
import unnamed.TaskDao;
import unnamed.TaskWatcherDao;
import unnamed.TaskWatcherDaoImpl;
import unnamed.UserProfileDao;
import unnamed.UserProfileDaoImpl;

/**
 * Concrete database for the abstract EmployeeRoomDatabase parent: it supplies the open helper, the
 * invalidation tracker, the ten DAO accessors and clearAllTables.
 */
public final class EmployeeRoomDatabase_Impl extends EmployeeRoomDatabase {
  /**
   * Cached comment DAO: null until commentDao() first runs, then kept for the life of this
   * database. volatile lets the unlocked read in the accessor see an instance that another thread
   * published inside the lock.
   */
  public volatile CommentDao _commentDao;

  /**
   * Filled by taskDao() with an EmployeeTaskDaoImpl; no class named after TaskDao itself is
   * created.
   */
  public volatile TaskDao _taskDao;

  /**
   * This field and each of the DAO fields below it follow the same rule: written once under the
   * lock in its own accessor and read without the lock afterwards.
   */
  public volatile OilSkimmingDao _oilSkimmingDao;

  public volatile StaffTaskDao _staffTaskDao;

  public volatile UserProfileDao _userProfileDao;

  public volatile TaskWatcherDao _taskWatcherDao;

  public volatile AttachmentDao _attachmentDao;

  public volatile SumpCleaningDao _sumpCleaningDao;

  public volatile StaffTaskEntityDao _staffTaskEntityDao;

  public volatile RemarkDao _remarkDao;

  /**
   * Room calls this when the database is built. The helper it returns decides between create,
   * migrate and plain open only when a readable or writable database is first requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that the open sequence compares with the version stored in the
    // file, to choose between onCreate, a migration or a destructive rebuild.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a fresh file, and again after dropAllTables during a destructive rebuild. IF NOT
      // EXISTS keeps a rerun from failing on a table that is still there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE here must match, column for column, the TableInfo built for the same table
        // in onValidateSchema, including NOT NULL and key position. For example, id is INTEGER NOT
        // NULL with key position 1 in both places, while commentId is NOT NULL but position 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commentId` INTEGER NOT NULL, `taskId` TEXT, `staffId` TEXT, `staffName` TEXT, `comment` TEXT, `createdAt` TEXT, `userId` TEXT, `syncStatus` TEXT, `type` TEXT, `taskStatus` TEXT, `reschedule_date` TEXT, `commentStatus` TEXT, `commentDate` INTEGER, `image` TEXT)");
        // The key is taskId, a TEXT NOT NULL column; _id is nullable and not part of the key.
        // rating, staffId, selfStaffId, customerRating and staffRating are NOT NULL, so every
        // insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employee_task` (`_id` TEXT, `taskId` TEXT NOT NULL, `rating` REAL NOT NULL, `staffId` INTEGER NOT NULL, `selfStaffId` INTEGER NOT NULL, `userId` TEXT, `taskStatus` TEXT, `taskName` TEXT, `description` TEXT, `assets` TEXT, `serialNumber` INTEGER, `dueDate` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `taskResult` TEXT, `category` TEXT, `viewStatus` TEXT, `taskDueDate` INTEGER, `customerRating` REAL NOT NULL, `staffRating` REAL NOT NULL, `assignee` TEXT, `assignName` TEXT, `taskType` INTEGER, `syncStatus` TEXT, `signatureImage` TEXT, `incharge_name` TEXT, `inchargeDesignation` TEXT, PRIMARY KEY(`taskId`))");
        // taskId alone is the key, so there is at most one row per task id here; a second insert
        // with the same taskId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_solcare` (`taskId` INTEGER NOT NULL, `concentration_before` TEXT, `concentration_after` TEXT, `oil_top_up_quantity` TEXT, `water_top_up_quantity` TEXT, `ph_before_top_up` TEXT, `tramp_oil` TEXT, `other_observations` TEXT, `remarks_one` TEXT, `remarks_two` TEXT, `syncStatus` TEXT, PRIMARY KEY(`taskId`))");
        // id is an autoincrement key, so rows need no caller-supplied id; ptaskId is a plain
        // nullable INTEGER with no foreign key behind it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_taskwatcher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `staffId` TEXT, `assetId` TEXT, `type` TEXT, `syncStatus` TEXT, `ptaskId` INTEGER)");
        // id is the key but is not autoincrement, so callers must provide it; serialNumber and
        // staffId must also be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_assets` (`id` INTEGER NOT NULL, `assetName` TEXT, `serialNumber` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `syncStatus` TEXT, PRIMARY KEY(`id`))");
        // auto_id is the AUTOINCREMENT key, so _id here is only a nullable text column and may
        // repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_details` (`_id` TEXT, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT, `companyName` TEXT, `assignName` TEXT, `email` TEXT, `name` TEXT, `phone` TEXT, `userId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `ptaskId` INTEGER, `syncStatus` TEXT)");
        // Keyed on the text _id, which must be non-null; rating is the only other NOT NULL column
        // among the 21.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`_id` TEXT NOT NULL, `userId` INTEGER, `empId` TEXT, `email` TEXT, `name` TEXT, `phone` TEXT, `department` TEXT, `designation` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `staffId` INTEGER, `__v` INTEGER, `authToken` TEXT, `deviceId` TEXT, `companyName` TEXT, `image` TEXT, `imageBase` TEXT, `syncStatus` TEXT, `updateImage` TEXT, `rating` REAL NOT NULL, `imageUpadte` TEXT, PRIMARY KEY(`_id`))");
        // This table and the two after it key on the text uniqu_key, not on taskId, which is
        // nullable here. Several rows can therefore share one taskId, each told apart by
        // uniqu_key; partId and assetId must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_sump_cleaning` (`taskId` INTEGER, `uniqu_key` TEXT NOT NULL, `before_image1` TEXT, `before_image2` TEXT, `after_image1` TEXT, `after_image2` TEXT, `remarks` TEXT, `partId` INTEGER NOT NULL, `machine_unique_Code` TEXT, `machine_name` TEXT, `assetId` INTEGER NOT NULL, `observation_date` TEXT, `syncStatus` TEXT, PRIMARY KEY(`uniqu_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_oil_skimming` (`taskId` INTEGER, `uniqu_key` TEXT NOT NULL, `machine_unique_Code` TEXT, `machine_name` TEXT, `before_image1` TEXT, `before_image2` TEXT, `after_image1` TEXT, `after_image2` TEXT, `remarks` TEXT, `assetId` INTEGER NOT NULL, `syncStatus` TEXT, `partId` INTEGER NOT NULL, `observation_date` TEXT, PRIMARY KEY(`uniqu_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `type_four_task_result` (`other_observation` TEXT, `bacteria_count` TEXT, `bacteria_image` TEXT, `fungal_count` TEXT, `fungal_image` TEXT, `taskId` INTEGER, `uniqu_key` TEXT NOT NULL, `partId` INTEGER NOT NULL, `machine_unique_Code` TEXT, `machine_name` TEXT, `assetId` INTEGER NOT NULL, `syncStatus` TEXT, `observation_date` TEXT, PRIMARY KEY(`uniqu_key`))");
        // The identity table is not one of the ten entity tables, so dropAllTables, clearAllTables
        // and the invalidation tracker leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row: after a drop-and-recreate the same row is
        // overwritten, not duplicated. The hash written here must equal the first hash string
        // given to RoomOpenHelper at the end of the delegate, or Room refuses to open the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49fda381184b68d84c679ae868859347')");
      }

      // Drops the ten entity tables in the order they were created; no foreign keys link them, so
      // the order has no effect. Callbacks are told only after the drops, so they see the schema
      // already emptied.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_comments`");
        _db.execSQL("DROP TABLE IF EXISTS `employee_task`");
        _db.execSQL("DROP TABLE IF EXISTS `table_solcare`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_taskwatcher`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_assets`");
        _db.execSQL("DROP TABLE IF EXISTS `task_details`");
        _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `table_sump_cleaning`");
        _db.execSQL("DROP TABLE IF EXISTS `table_oil_skimming`");
        _db.execSQL("DROP TABLE IF EXISTS `type_four_task_result`");
        // mCallbacks may be null, hence the guard before the loop; the same guard is repeated in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          // _size is read once before the loop, so a callback added to the list during this pass
          // is not reached until the next event.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the create event; the tables already exist because createAllTables runs
      // before this within the same open.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first, then the invalidation tracker is set up on the same
        // connection, and only then are callbacks told, so a callback that queries finds both
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes FTS content-sync triggers so a migration can
        // alter tables without them firing; none of the ten tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after a migration, since no FTS triggers or views exist here to
      // restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the open file against the expected layout one table at a time, in the same order as
      // createAllTables. It returns at the first table that differs, so later tables are not
      // checked in that call. Only when all ten match does it return a passing result with no
      // message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the table's column count, 15 here; each later table uses its
        // own count, such as 27 for employee_task.
        final HashMap<String, TableInfo.Column> _columnsTableComments = new HashMap<String, TableInfo.Column>(15);
        // In each Column, the boolean is NOT NULL and the next int is the primary-key position: 1
        // for the single key column, 0 for the rest. The null means no declared default.
        _columnsTableComments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTableComments.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 0, null, 1));
        _columnsTableComments.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("staffName", new TableInfo.Column("staffName", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("reschedule_date", new TableInfo.Column("reschedule_date", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("commentStatus", new TableInfo.Column("commentStatus", "TEXT", false, 0, null, 1));
        _columnsTableComments.put("commentDate", new TableInfo.Column("commentDate", "INTEGER", false, 0, null, 1));
        _columnsTableComments.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        // Both sets are empty: none of the ten tables is expected to have foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableComments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableComments = new TableInfo("table_comments", _columnsTableComments, _foreignKeysTableComments, _indicesTableComments);
        // Reads the table's actual layout from the open file so it can be compared with the
        // expected one built just above.
        final TableInfo _existingTableComments = TableInfo.read(_db, "table_comments");
        // A single difference, such as a column whose type or nullability changed, ends validation
        // here. For example, if the file's commentDate column were NOT NULL while the map above
        // marks it nullable, this branch returns a failing result.
        if (! _infoTableComments.equals(_existingTableComments)) {
          // The message names the table and its model class, then prints both layouts, so Expected
          // and Found can be compared column by column.
          return new RoomOpenHelper.ValidationResult(false, "table_comments(com.lorrefen.mobilcustomer.service.model.Comment).\n"
                  + " Expected:\n" + _infoTableComments + "\n"
                  + " Found:\n" + _existingTableComments);
        }
        // employee_task is checked with its TEXT taskId at key position 1; this map must list the
        // same 27 columns as its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEmployeeTask = new HashMap<String, TableInfo.Column>(27);
        _columnsEmployeeTask.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, 1));
        _columnsEmployeeTask.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsEmployeeTask.put("staffId", new TableInfo.Column("staffId", "INTEGER", true, 0, null, 1));
        _columnsEmployeeTask.put("selfStaffId", new TableInfo.Column("selfStaffId", "INTEGER", true, 0, null, 1));
        _columnsEmployeeTask.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("assets", new TableInfo.Column("assets", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", false, 0, null, 1));
        _columnsEmployeeTask.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskResult", new TableInfo.Column("taskResult", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("viewStatus", new TableInfo.Column("viewStatus", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskDueDate", new TableInfo.Column("taskDueDate", "INTEGER", false, 0, null, 1));
        _columnsEmployeeTask.put("customerRating", new TableInfo.Column("customerRating", "REAL", true, 0, null, 1));
        _columnsEmployeeTask.put("staffRating", new TableInfo.Column("staffRating", "REAL", true, 0, null, 1));
        _columnsEmployeeTask.put("assignee", new TableInfo.Column("assignee", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("assignName", new TableInfo.Column("assignName", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("taskType", new TableInfo.Column("taskType", "INTEGER", false, 0, null, 1));
        _columnsEmployeeTask.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("signatureImage", new TableInfo.Column("signatureImage", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("incharge_name", new TableInfo.Column("incharge_name", "TEXT", false, 0, null, 1));
        _columnsEmployeeTask.put("inchargeDesignation", new TableInfo.Column("inchargeDesignation", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeeTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeeTask = new TableInfo("employee_task", _columnsEmployeeTask, _foreignKeysEmployeeTask, _indicesEmployeeTask);
        final TableInfo _existingEmployeeTask = TableInfo.read(_db, "employee_task");
        if (! _infoEmployeeTask.equals(_existingEmployeeTask)) {
          return new RoomOpenHelper.ValidationResult(false, "employee_task(com.lorrefen.mobilcustomer.service.model.EmployeeTask).\n"
                  + " Expected:\n" + _infoEmployeeTask + "\n"
                  + " Found:\n" + _existingEmployeeTask);
        }
        // table_solcare has an INTEGER NOT NULL key on taskId; every other column is nullable
        // text, matching its CREATE.
        final HashMap<String, TableInfo.Column> _columnsTableSolcare = new HashMap<String, TableInfo.Column>(11);
        _columnsTableSolcare.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, 1));
        _columnsTableSolcare.put("concentration_before", new TableInfo.Column("concentration_before", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("concentration_after", new TableInfo.Column("concentration_after", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("oil_top_up_quantity", new TableInfo.Column("oil_top_up_quantity", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("water_top_up_quantity", new TableInfo.Column("water_top_up_quantity", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("ph_before_top_up", new TableInfo.Column("ph_before_top_up", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("tramp_oil", new TableInfo.Column("tramp_oil", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("other_observations", new TableInfo.Column("other_observations", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("remarks_one", new TableInfo.Column("remarks_one", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("remarks_two", new TableInfo.Column("remarks_two", "TEXT", false, 0, null, 1));
        _columnsTableSolcare.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSolcare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSolcare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSolcare = new TableInfo("table_solcare", _columnsTableSolcare, _foreignKeysTableSolcare, _indicesTableSolcare);
        final TableInfo _existingTableSolcare = TableInfo.read(_db, "table_solcare");
        if (! _infoTableSolcare.equals(_existingTableSolcare)) {
          return new RoomOpenHelper.ValidationResult(false, "table_solcare(com.lorrefen.mobilcustomer.service.model.SolcareResult).\n"
                  + " Expected:\n" + _infoTableSolcare + "\n"
                  + " Found:\n" + _existingTableSolcare);
        }
        // tbl_taskwatcher keys on its autoincrement id; staffId and assetId are stored as TEXT
        // here, unlike the INTEGER assetId in the result tables.
        final HashMap<String, TableInfo.Column> _columnsTbltaskwatcher = new HashMap<String, TableInfo.Column>(7);
        _columnsTbltaskwatcher.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbltaskwatcher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbltaskwatcher.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, 1));
        _columnsTbltaskwatcher.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0, null, 1));
        _columnsTbltaskwatcher.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTbltaskwatcher.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsTbltaskwatcher.put("ptaskId", new TableInfo.Column("ptaskId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbltaskwatcher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbltaskwatcher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbltaskwatcher = new TableInfo("tbl_taskwatcher", _columnsTbltaskwatcher, _foreignKeysTbltaskwatcher, _indicesTbltaskwatcher);
        final TableInfo _existingTbltaskwatcher = TableInfo.read(_db, "tbl_taskwatcher");
        if (! _infoTbltaskwatcher.equals(_existingTbltaskwatcher)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_taskwatcher(com.lorrefen.mobilcustomer.service.model.TaskWatchers).\n"
                  + " Expected:\n" + _infoTbltaskwatcher + "\n"
                  + " Found:\n" + _existingTbltaskwatcher);
        }
        // tbl_assets has five columns; id is the key and serialNumber and staffId are the only
        // other NOT NULL ones.
        final HashMap<String, TableInfo.Column> _columnsTblassets = new HashMap<String, TableInfo.Column>(5);
        _columnsTblassets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblassets.put("assetName", new TableInfo.Column("assetName", "TEXT", false, 0, null, 1));
        _columnsTblassets.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 0, null, 1));
        _columnsTblassets.put("staffId", new TableInfo.Column("staffId", "INTEGER", true, 0, null, 1));
        _columnsTblassets.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblassets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblassets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblassets = new TableInfo("tbl_assets", _columnsTblassets, _foreignKeysTblassets, _indicesTblassets);
        final TableInfo _existingTblassets = TableInfo.read(_db, "tbl_assets");
        if (! _infoTblassets.equals(_existingTblassets)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_assets(com.lorrefen.mobilcustomer.service.model.AssetModelResult).\n"
                  + " Expected:\n" + _infoTblassets + "\n"
                  + " Found:\n" + _existingTblassets);
        }
        // task_details uses auto_id as the key; _id is an ordinary nullable column at key position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsTaskDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsTaskDetails.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, 1));
        _columnsTaskDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("assignName", new TableInfo.Column("assignName", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsTaskDetails.put("ptaskId", new TableInfo.Column("ptaskId", "INTEGER", false, 0, null, 1));
        _columnsTaskDetails.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskDetails = new TableInfo("task_details", _columnsTaskDetails, _foreignKeysTaskDetails, _indicesTaskDetails);
        final TableInfo _existingTaskDetails = TableInfo.read(_db, "task_details");
        if (! _infoTaskDetails.equals(_existingTaskDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "task_details(com.lorrefen.mobilcustomer.service.model.TaskDetailsModel).\n"
                  + " Expected:\n" + _infoTaskDetails + "\n"
                  + " Found:\n" + _existingTaskDetails);
        }
        // user_profile has 21 columns; only _id, the key, and rating are marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(21);
        _columnsUserProfile.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsUserProfile.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsUserProfile.put("empId", new TableInfo.Column("empId", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("staffId", new TableInfo.Column("staffId", "INTEGER", false, 0, null, 1));
        _columnsUserProfile.put("__v", new TableInfo.Column("__v", "INTEGER", false, 0, null, 1));
        _columnsUserProfile.put("authToken", new TableInfo.Column("authToken", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("imageBase", new TableInfo.Column("imageBase", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("updateImage", new TableInfo.Column("updateImage", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsUserProfile.put("imageUpadte", new TableInfo.Column("imageUpadte", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.lorrefen.mobilcustomer.service.model.ProFileData).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // table_sump_cleaning and the two result tables after it share the key, partId, assetId
        // and machine columns, but each has its own TableInfo, so a change to one CREATE needs the
        // matching change only in its own block.
        final HashMap<String, TableInfo.Column> _columnsTableSumpCleaning = new HashMap<String, TableInfo.Column>(13);
        _columnsTableSumpCleaning.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, 1));
        _columnsTableSumpCleaning.put("uniqu_key", new TableInfo.Column("uniqu_key", "TEXT", true, 1, null, 1));
        _columnsTableSumpCleaning.put("before_image1", new TableInfo.Column("before_image1", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("before_image2", new TableInfo.Column("before_image2", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("after_image1", new TableInfo.Column("after_image1", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("after_image2", new TableInfo.Column("after_image2", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("partId", new TableInfo.Column("partId", "INTEGER", true, 0, null, 1));
        _columnsTableSumpCleaning.put("machine_unique_Code", new TableInfo.Column("machine_unique_Code", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("machine_name", new TableInfo.Column("machine_name", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, 1));
        _columnsTableSumpCleaning.put("observation_date", new TableInfo.Column("observation_date", "TEXT", false, 0, null, 1));
        _columnsTableSumpCleaning.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSumpCleaning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSumpCleaning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSumpCleaning = new TableInfo("table_sump_cleaning", _columnsTableSumpCleaning, _foreignKeysTableSumpCleaning, _indicesTableSumpCleaning);
        final TableInfo _existingTableSumpCleaning = TableInfo.read(_db, "table_sump_cleaning");
        if (! _infoTableSumpCleaning.equals(_existingTableSumpCleaning)) {
          return new RoomOpenHelper.ValidationResult(false, "table_sump_cleaning(com.lorrefen.mobilcustomer.service.model.SumpCleaningResult).\n"
                  + " Expected:\n" + _infoTableSumpCleaning + "\n"
                  + " Found:\n" + _existingTableSumpCleaning);
        }
        // Same column set as table_sump_cleaning in a different order. Column order does not
        // matter, because columns are compared through maps keyed by name.
        final HashMap<String, TableInfo.Column> _columnsTableOilSkimming = new HashMap<String, TableInfo.Column>(13);
        _columnsTableOilSkimming.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, 1));
        _columnsTableOilSkimming.put("uniqu_key", new TableInfo.Column("uniqu_key", "TEXT", true, 1, null, 1));
        _columnsTableOilSkimming.put("machine_unique_Code", new TableInfo.Column("machine_unique_Code", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("machine_name", new TableInfo.Column("machine_name", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("before_image1", new TableInfo.Column("before_image1", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("before_image2", new TableInfo.Column("before_image2", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("after_image1", new TableInfo.Column("after_image1", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("after_image2", new TableInfo.Column("after_image2", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, 1));
        _columnsTableOilSkimming.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsTableOilSkimming.put("partId", new TableInfo.Column("partId", "INTEGER", true, 0, null, 1));
        _columnsTableOilSkimming.put("observation_date", new TableInfo.Column("observation_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableOilSkimming = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableOilSkimming = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableOilSkimming = new TableInfo("table_oil_skimming", _columnsTableOilSkimming, _foreignKeysTableOilSkimming, _indicesTableOilSkimming);
        final TableInfo _existingTableOilSkimming = TableInfo.read(_db, "table_oil_skimming");
        if (! _infoTableOilSkimming.equals(_existingTableOilSkimming)) {
          return new RoomOpenHelper.ValidationResult(false, "table_oil_skimming(com.lorrefen.mobilcustomer.service.model.OilSkimmingResult).\n"
                  + " Expected:\n" + _infoTableOilSkimming + "\n"
                  + " Found:\n" + _existingTableOilSkimming);
        }
        // The five leading columns are the only ones not shared with the two tables above; the key
        // is again the non-null uniqu_key.
        final HashMap<String, TableInfo.Column> _columnsTypeFourTaskResult = new HashMap<String, TableInfo.Column>(13);
        _columnsTypeFourTaskResult.put("other_observation", new TableInfo.Column("other_observation", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("bacteria_count", new TableInfo.Column("bacteria_count", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("bacteria_image", new TableInfo.Column("bacteria_image", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("fungal_count", new TableInfo.Column("fungal_count", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("fungal_image", new TableInfo.Column("fungal_image", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("uniqu_key", new TableInfo.Column("uniqu_key", "TEXT", true, 1, null, 1));
        _columnsTypeFourTaskResult.put("partId", new TableInfo.Column("partId", "INTEGER", true, 0, null, 1));
        _columnsTypeFourTaskResult.put("machine_unique_Code", new TableInfo.Column("machine_unique_Code", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("machine_name", new TableInfo.Column("machine_name", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0, null, 1));
        _columnsTypeFourTaskResult.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, 1));
        _columnsTypeFourTaskResult.put("observation_date", new TableInfo.Column("observation_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypeFourTaskResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypeFourTaskResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTypeFourTaskResult = new TableInfo("type_four_task_result", _columnsTypeFourTaskResult, _foreignKeysTypeFourTaskResult, _indicesTypeFourTaskResult);
        final TableInfo _existingTypeFourTaskResult = TableInfo.read(_db, "type_four_task_result");
        if (! _infoTypeFourTaskResult.equals(_existingTypeFourTaskResult)) {
          return new RoomOpenHelper.ValidationResult(false, "type_four_task_result(com.lorrefen.mobilcustomer.service.model.TypeFoueTaskResult).\n"
                  + " Expected:\n" + _infoTypeFourTaskResult + "\n"
                  + " Found:\n" + _existingTypeFourTaskResult);
        }
        // Reached only when all ten tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49fda381184b68d84c679ae868859347", "f048695ddec45121e4bf2fe5750f65e5");
    // The file name comes from the Room configuration, and _openHelper becomes the callback, so
    // every create, upgrade and open of that file goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory taken from the configuration builds the real helper; the delegate is reached
    // only through the callback set on it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers all ten entity tables with the tracker so that writes through the DAOs can notify
   * observers of those tables. The shadow-table and view maps are empty because no FTS table or
   * view exists. A table missing from this list cannot be observed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_comments","employee_task","table_solcare","tbl_taskwatcher","tbl_assets","task_details","user_profile","table_sump_cleaning","table_oil_skimming","type_four_task_result");
  }

  /**
   * Lazy creation with a double check: the unlocked null test serves the common case, and the
   * second test inside synchronized(this) stops two racing threads from each building a
   * StaffTaskDaoImpl, so every caller gets the same instance. All ten accessors lock on this, so
   * first-time creation of any DAO is serialized.
   */
  @Override
  public StaffTaskDao staffTaskDao() {
    if (_staffTaskDao != null) {
      return _staffTaskDao;
    } else {
      synchronized(this) {
        if(_staffTaskDao == null) {
          _staffTaskDao = new StaffTaskDaoImpl(this);
        }
        return _staffTaskDao;
      }
    }
  }

  /**
   * Same pattern as staffTaskDao: a CommentDaoImpl is built on the first call and returned from
   * then on.
   */
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDaoImpl(this);
        }
        return _commentDao;
      }
    }
  }
  /**
   * Builds the OilSkimmingDaoImpl once under the shared lock; later calls return the cached
   * instance without locking.
   */
  @Override
  public OilSkimmingDao oilSkimmingDao() {
    if (_oilSkimmingDao != null) {
      return _oilSkimmingDao;
    } else {
      synchronized(this) {
        if(_oilSkimmingDao == null) {
          _oilSkimmingDao = new OilSkimmingDaoImpl(this);
        }
        return _oilSkimmingDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the user-profile DAO; the instance is kept for the life
   * of the database.
   */
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the sump-cleaning DAO.
   */
  @Override
  public SumpCleaningDao sumpCleaningDao() {
    if (_sumpCleaningDao != null) {
      return _sumpCleaningDao;
    } else {
      synchronized(this) {
        if(_sumpCleaningDao == null) {
          _sumpCleaningDao = new SumpCleaningDaoImpl(this);
        }
        return _sumpCleaningDao;
      }
    }
  }

  /**
   * Same lazy pattern, but the object stored and returned is an EmployeeTaskDaoImpl.
   */
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new EmployeeTaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the StaffTaskEntityDaoImpl.
   */
  @Override
  public StaffTaskEntityDao staffTaskEntityDao() {
    if (_staffTaskEntityDao != null) {
      return _staffTaskEntityDao;
    } else {
      synchronized(this) {
        if(_staffTaskEntityDao == null) {
          _staffTaskEntityDao = new StaffTaskEntityDaoImpl(this);
        }
        return _staffTaskEntityDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the AttachmentDaoImpl.
   */
  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDaoImpl(this);
        }
        return _attachmentDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the TaskWatcherDaoImpl.
   */
  @Override
  public TaskWatcherDao taskWatcherDao() {
    if (_taskWatcherDao != null) {
      return _taskWatcherDao;
    } else {
      synchronized(this) {
        if(_taskWatcherDao == null) {
          _taskWatcherDao = new TaskWatcherDaoImpl(this);
        }
        return _taskWatcherDao;
      }
    }
  }

  /**
   * Same lazy, locked first creation for the RemarkDaoImpl, the last of the ten accessors.
   */
  @Override
  public RemarkDao remarkDao() {
    if (_remarkDao != null) {
      return _remarkDao;
    } else {
      synchronized(this) {
        if(_remarkDao == null) {
          _remarkDao = new RemarkDaoImpl(this);
        }
        return _remarkDao;
      }
    }
  }

  /**
   * Empties all ten tables in one transaction; the schema and its identity row stay.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed when the
    // database was built, since the deletes and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the ten deletes all-or-nothing: if one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      // No foreign keys link the tables, so the delete order does not matter.
      _db.execSQL("DELETE FROM `table_comments`");
      _db.execSQL("DELETE FROM `employee_task`");
      _db.execSQL("DELETE FROM `table_solcare`");
      _db.execSQL("DELETE FROM `tbl_taskwatcher`");
      _db.execSQL("DELETE FROM `tbl_assets`");
      _db.execSQL("DELETE FROM `task_details`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `table_sump_cleaning`");
      _db.execSQL("DELETE FROM `table_oil_skimming`");
      _db.execSQL("DELETE FROM `type_four_task_result`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a delete throws; the checkpoint and
      // VACUUM steps after it run in both cases.
      super.endTransaction();
      // A full WAL checkpoint copies the logged changes into the main file before VACUUM. The
      // returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had a transaction open around this
      // call, the inner endTransaction leaves it active and VACUUM is skipped, so freed pages are
      // reclaimed only when no transaction remains.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
