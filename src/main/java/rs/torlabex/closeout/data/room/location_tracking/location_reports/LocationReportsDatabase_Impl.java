/*
 * Builds and opens the SQLite database behind LocationReportsDatabase, which holds three tables:
 * location reports, active tracings and the current location. createOpenHelper gives Room a
 * callback that creates the tables on a fresh file, drops them on a destructive migration, and
 * checks each table's actual columns against the expected shape. createInvalidationTracker names
 * the same three tables so that observers learn of writes to them. Each DAO accessor creates its
 * DAO on first use and returns that same instance afterwards, all sharing this database object.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingDao;
import rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingDao_Impl;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationDao;
import rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationReportsDatabase_Impl extends LocationReportsDatabase {
  // These fields are volatile so that a DAO stored inside the synchronized block is seen by
  // threads that read the field without the lock; the same holds for the next two fields.
  private volatile LocationReportDao _locationReportDao;

  private volatile ActiveTracingDao _activeTracingDao;

  private volatile CurrentLocationDao _currentLocationDao;

  // Room calls this once while building the database; the helper it returns opens the named file
  // through the configured factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. A version 1 file is brought up by MIGRATION_1_2 from the builder and then
    // checked by onValidateSchema; the hash stored after that is the first one given below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the file is new; IF NOT EXISTS keeps it from failing on tables that already
      // exist. These definitions must match the TableInfo entries in onValidateSchema, or the
      // first validation fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phaseId` INTEGER, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `precision` REAL NOT NULL, `recordTime` TEXT, `recordTimeZone` TEXT, `recordTimeUtc` TEXT, `osVersion` TEXT, `appVersion` TEXT, `deviceModel` TEXT, `schemaName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_tracings` (`schemaKey` INTEGER NOT NULL, `schemaName` TEXT, PRIMARY KEY(`schemaKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `precision` REAL NOT NULL)");
        // room_master_table holds the schema identity hash, which Room compares on later opens
        // with the hashes passed to RoomOpenHelper; a mismatch fails the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one hash row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '493a84d1b0b30f477b54350531748df0')");
      }

      // Drops only the three app tables, not room_master_table, then tells every registered
      // callback about the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `location_reports`");
        _db.execSQL("DROP TABLE IF EXISTS `active_tracings`");
        _db.execSQL("DROP TABLE IF EXISTS `current_location`");
        // mCallbacks is checked for null because the builder may have supplied no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The open connection is stored and invalidation tracking starts before callbacks run, so a
      // callback that queries or observes gets a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any FTS sync triggers before migrations run; no table declared here is an FTS table,
      // since the shadow table map is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no FTS triggers need re-creating after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Returns invalid at the first table that differs, with the expected and found TableInfo in
      // the message, and Room fails the open with it. Tables are checked in the order
      // location_reports, active_tracings, current_location.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Columns are compared by name, so the two columns that MIGRATION_1_2 appends at the end
        // match the same columns declared in the middle of a new table.
        final HashMap<String, TableInfo.Column> _columnsLocationReports = new HashMap<String, TableInfo.Column>(12);
        // Each Column holds a name, a type, a not-null flag and a primary-key position: id is
        // INTEGER, not null, key position 1. A position of 0 on the other columns means they are
        // not part of the key.
        _columnsLocationReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // phaseId is marked nullable, which matches its INTEGER column without NOT NULL in
        // createAllTables.
        _columnsLocationReports.put("phaseId", new TableInfo.Column("phaseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("precision", new TableInfo.Column("precision", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("recordTime", new TableInfo.Column("recordTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("recordTimeZone", new TableInfo.Column("recordTimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("recordTimeUtc", new TableInfo.Column("recordTimeUtc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationReports.put("schemaName", new TableInfo.Column("schemaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationReports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationReports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationReports = new TableInfo("location_reports", _columnsLocationReports, _foreignKeysLocationReports, _indicesLocationReports);
        final TableInfo _existingLocationReports = TableInfo.read(_db, "location_reports");
        if (! _infoLocationReports.equals(_existingLocationReports)) {
          return new RoomOpenHelper.ValidationResult(false, "location_reports(rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportEntity).\n"
                  + " Expected:\n" + _infoLocationReports + "\n"
                  + " Found:\n" + _existingLocationReports);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveTracings = new HashMap<String, TableInfo.Column>(2);
        // The key column here is schemaKey at position 1, which matches PRIMARY KEY(`schemaKey`)
        // in createAllTables.
        _columnsActiveTracings.put("schemaKey", new TableInfo.Column("schemaKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTracings.put("schemaName", new TableInfo.Column("schemaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveTracings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveTracings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveTracings = new TableInfo("active_tracings", _columnsActiveTracings, _foreignKeysActiveTracings, _indicesActiveTracings);
        final TableInfo _existingActiveTracings = TableInfo.read(_db, "active_tracings");
        if (! _infoActiveTracings.equals(_existingActiveTracings)) {
          return new RoomOpenHelper.ValidationResult(false, "active_tracings(rs.torlabex.closeout.data.room.location_tracking.active_tracings.ActiveTracingEntity).\n"
                  + " Expected:\n" + _infoActiveTracings + "\n"
                  + " Found:\n" + _existingActiveTracings);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrentLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentLocation.put("precision", new TableInfo.Column("precision", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentLocation = new TableInfo("current_location", _columnsCurrentLocation, _foreignKeysCurrentLocation, _indicesCurrentLocation);
        final TableInfo _existingCurrentLocation = TableInfo.read(_db, "current_location");
        if (! _infoCurrentLocation.equals(_existingCurrentLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "current_location(rs.torlabex.closeout.data.room.location_tracking.current_location.CurrentLocationEntity).\n"
                  + " Expected:\n" + _infoCurrentLocation + "\n"
                  + " Found:\n" + _existingCurrentLocation);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "493a84d1b0b30f477b54350531748df0", "493a84d1b0b30f477b54350531748df0");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the builder configuration, so the SQLite implementation is
    // chosen there and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must be the SQL table names; observers of any listed table are notified after
    // writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_reports","active_tracings","current_location");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM can block
    // for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location_reports`");
      _db.execSQL("DELETE FROM `active_tracings`");
      _db.execSQL("DELETE FROM `current_location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies the log back into the main file, and VACUUM then shrinks the
      // file. VACUUM is skipped while a transaction is still open, for example when this was
      // called inside an outer transaction, because SQLite rejects VACUUM in a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation: the unlocked read returns an existing DAO without locking, and the
  // second check under the lock keeps two racing threads from building two instances.
  @Override
  public LocationReportDao locationReportDao() {
    if (_locationReportDao != null) {
      return _locationReportDao;
    } else {
      synchronized(this) {
        if(_locationReportDao == null) {
          _locationReportDao = new LocationReportDao_Impl(this);
        }
        return _locationReportDao;
      }
    }
  }

  // Same double-checked pattern; one ActiveTracingDao_Impl is shared by every caller of this
  // database.
  @Override
  public ActiveTracingDao activeTracingDao() {
    if (_activeTracingDao != null) {
      return _activeTracingDao;
    } else {
      synchronized(this) {
        if(_activeTracingDao == null) {
          _activeTracingDao = new ActiveTracingDao_Impl(this);
        }
        return _activeTracingDao;
      }
    }
  }

  // Same double-checked pattern; one CurrentLocationDao_Impl is shared by every caller of this
  // database.
  @Override
  public CurrentLocationDao currentLocationDao() {
    if (_currentLocationDao != null) {
      return _currentLocationDao;
    } else {
      synchronized(this) {
        if(_currentLocationDao == null) {
          _currentLocationDao = new CurrentLocationDao_Impl(this);
        }
        return _currentLocationDao;
      }
    }
  }
}
