/*
 * Concrete Room database for the single upload_details table. createOpenHelper builds a
 * RoomOpenHelper callback that creates the table on first open and checks the live schema against
 * the expected column list on each open. The callback also forwards create, open and
 * destructive-migration events to registered callbacks. createInvalidationTracker watches
 * upload_details so that LiveData queries refresh after writes. clearAllTables empties the table
 * and compacts the file, and detailsDao lazily creates one shared DAO.
 */
package rs.torlabex.closeout.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDetailsDatabase_Impl extends UploadDetailsDatabase {
  // Volatile so that the double-checked creation in detailsDao publishes a fully built DAO to
  // other threads.
  private volatile UploadDetailsDao _uploadDetailsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, so a stored version that differs needs a migration
    // path, and the builder in UploadDetailsDatabase registers none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags here must match onValidateSchema exactly, or every
        // open fails validation. id, projectId, locationId, templateId, username and
        // tenantSchemaName are NOT NULL, so inserting an entity with any of them null fails with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `username` TEXT NOT NULL, `tenantSchemaName` TEXT NOT NULL, `projectName` TEXT, `locationName` TEXT, `templateName` TEXT, `imageLocalPath` TEXT, `status` TEXT, `rowTimestamp` TEXT, `resizeModelId` INTEGER, `resizeModelScale` REAL, `resizeModelSize` INTEGER, `photoComment` TEXT, `projectCode` TEXT, `locationCode` TEXT, `errorDesc` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in the master table so that later opens can detect whether
        // the stored schema matches the one this class expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fee896d12cff04be3c16dde20e28c14')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table, then tells each registered callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `upload_details`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file, passing the creation event on to callbacks
        // registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the invalidation tracker is initialised and before
        // user callbacks run, so that both can query the open database.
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
        // Removes full-text-search sync triggers before any migration; the schema here defines no
        // FTS tables, so none are expected.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema with capacity 19 for the 19 columns; each Column gives name, affinity,
        // not-null flag, primary-key position (1 only for id, 0 elsewhere) and no default value.
        final HashMap<String, TableInfo.Column> _columnsUploadDetails = new HashMap<String, TableInfo.Column>(19);
        _columnsUploadDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("tenantSchemaName", new TableInfo.Column("tenantSchemaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("imageLocalPath", new TableInfo.Column("imageLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("rowTimestamp", new TableInfo.Column("rowTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("resizeModelId", new TableInfo.Column("resizeModelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("resizeModelScale", new TableInfo.Column("resizeModelScale", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("resizeModelSize", new TableInfo.Column("resizeModelSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("photoComment", new TableInfo.Column("photoComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("projectCode", new TableInfo.Column("projectCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("locationCode", new TableInfo.Column("locationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDetails.put("errorDesc", new TableInfo.Column("errorDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadDetails = new TableInfo("upload_details", _columnsUploadDetails, _foreignKeysUploadDetails, _indicesUploadDetails);
        // Reads the table's actual columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingUploadDetails = TableInfo.read(_db, "upload_details");
        // Any difference, such as a renamed column or changed nullability, yields a failed result
        // whose message lists expected and found, and RoomOpenHelper turns that into an exception
        // on open.
        if (! _infoUploadDetails.equals(_existingUploadDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_details(rs.torlabex.closeout.data.room.UploadDetailsEntity).\n"
                  + " Expected:\n" + _infoUploadDetails + "\n"
                  + " Found:\n" + _existingUploadDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7fee896d12cff04be3c16dde20e28c14", "a223f65f27713abe7cb184b0c3fac430");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open-helper factory from the builder configuration produces the helper, using the file
    // name the builder was given and the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only upload_details is tracked; there are no shadow or view tables, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "upload_details");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM all block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using RoomDatabase's transaction methods rather than _db's lets the invalidation tracker
      // see the delete and refresh observers.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `upload_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file;
      // the cursor is closed at once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables is called from within runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UploadDetailsDao detailsDao() {
    // Once the DAO exists this returns it without locking; the synchronized re-check below stops
    // two racing threads from each creating their own DAO.
    if (_uploadDetailsDao != null) {
      return _uploadDetailsDao;
    } else {
      synchronized(this) {
        if(_uploadDetailsDao == null) {
          _uploadDetailsDao = new UploadDetailsDao_Impl(this);
        }
        return _uploadDetailsDao;
      }
    }
  }
}
