/*
 * Builds the SQLite side of the Room database that caches documents in its one table,
 * cached_documents. createOpenHelper wires in a RoomOpenHelper delegate that creates the table on
 * first open and validates its layout on later opens. The delegate also forwards create, open and
 * destructive-migration events to the registered callbacks. createInvalidationTracker names the
 * table so that queries observing it hear of writes. cachedDocDao creates one CachedDocDao_Impl
 * per database instance and reuses it.
 */
package rs.torlabex.closeout.data.room.cached_data;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedDocsDatabase_Impl extends CachedDocsDatabase {
  // The field is volatile so that threads reading it without the lock see a DAO fully published
  // from inside cachedDocDao's synchronized block.
  private volatile CachedDocDao _cachedDocDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, as CachedDocsDatabase declares. The hash stored in room_master_table must
    // equal the first hash given to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // documentId is the INTEGER primary key, so a NULL id gets a new rowid from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cached_documents` (`locationId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `documentId` INTEGER, `documentName` TEXT, `status` TEXT, `createdDate` TEXT, `modified` INTEGER NOT NULL, `placeholderItemType` TEXT, `alfrescoDocumentId` INTEGER, PRIMARY KEY(`documentId`))");
        // room_master_table holds the schema identity hash. Room compares that hash on each open
        // to detect a file whose schema the code does not expect.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row for this fixed id, even if createAllTables runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91795fb99b49360947a1d2beb295c1b8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs on a destructive migration, so every cached row is lost. Callbacks are told
        // only after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `cached_documents`");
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

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up on it and before
        // callbacks run, so both can already use it.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of cached_documents: documentId is the only primary key and may be NULL
        // in the declaration, as the CREATE TABLE statement has it.
        final HashMap<String, TableInfo.Column> _columnsCachedDocuments = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, type affinity, not-null flag and position in the primary
        // key, where 0 means not part of it. documentId's 1 therefore marks it as the single key
        // column.
        _columnsCachedDocuments.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("documentId", new TableInfo.Column("documentId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("placeholderItemType", new TableInfo.Column("placeholderItemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedDocuments.put("alfrescoDocumentId", new TableInfo.Column("alfrescoDocumentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedDocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedDocuments = new TableInfo("cached_documents", _columnsCachedDocuments, _foreignKeysCachedDocuments, _indicesCachedDocuments);
        // The actual table is read from the file and compared column by column. A mismatch returns
        // false with both layouts in the message, and RoomOpenHelper then throws instead of using
        // a table it cannot map.
        final TableInfo _existingCachedDocuments = TableInfo.read(_db, "cached_documents");
        if (! _infoCachedDocuments.equals(_existingCachedDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "cached_documents(rs.torlabex.closeout.data.room.cached_data.CachedDocEntity).\n"
                  + " Expected:\n" + _infoCachedDocuments + "\n"
                  + " Found:\n" + _existingCachedDocuments);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "91795fb99b49360947a1d2beb295c1b8", "91795fb99b49360947a1d2beb295c1b8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The only tracked table is cached_documents, so writes to it notify observing queries. No
    // views or shadow tables need mapping.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cached_documents");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row does disk work, so assertNotMainThread throws on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cached_documents`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the delete throws, so the transaction never stays open. The
      // checkpoint then writes the WAL back into the main file.
      super.endTransaction();
      // VACUUM cannot run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CachedDocDao cachedDocDao() {
    if (_cachedDocDao != null) {
      return _cachedDocDao;
    } else {
      synchronized(this) {
        if(_cachedDocDao == null) {
          // The null test repeats inside the lock, so two threads that both passed the first check
          // still create only one DAO.
          _cachedDocDao = new CachedDocDao_Impl(this);
        }
        return _cachedDocDao;
      }
    }
  }
}
