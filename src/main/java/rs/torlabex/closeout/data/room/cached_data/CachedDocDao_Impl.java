/*
 * Runs the SQL for the cached-document DAO against a RoomDatabase. Statements are compiled lazily
 * by adapters and shared statements held in final fields. Every write method checks for a
 * suspending transaction, then wraps its work in begin/setSuccessful/end, so a thrown exception
 * leaves the transaction unmarked and rolls it back. Every read method binds its arguments, opens
 * a cursor, maps each row into a new CachedDocEntity by column name, and closes the cursor and
 * releases the query in finally. Because the column list in the insert SQL must match the bind
 * indices, adding a field to the entity means changing every adapter and mapping loop here.
 */
package rs.torlabex.closeout.data.room.cached_data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedDocDao_Impl implements CachedDocDao {
  // Database that all adapters and statements are bound to; every transaction below opens and
  // closes on it.
  private final RoomDatabase __db;

  // Insert adapter for the skip-on-conflict batch insert.
  private final EntityInsertionAdapter<CachedDocEntity> __insertionAdapterOfCachedDocEntity;

  // Insert adapter for the single insert that aborts on a duplicate key; apart from the conflict
  // clause its SQL and binding match the first adapter.
  private final EntityInsertionAdapter<CachedDocEntity> __insertionAdapterOfCachedDocEntity_1;

  // Delete adapter that matches rows on the primary key alone.
  private final EntityDeletionOrUpdateAdapter<CachedDocEntity> __deletionAdapterOfCachedDocEntity;

  // Reusable compiled UPDATE; acquire hands out the statement and release returns it, so both must
  // pair on every path.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentsWithModified;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentStatus;

  public CachedDocDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indices 1 to 9 follow the column order in the INSERT text; reordering one side without
    // the other writes values into the wrong columns.
    this.__insertionAdapterOfCachedDocEntity = new EntityInsertionAdapter<CachedDocEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `cached_documents` (`locationId`,`templateId`,`documentId`,`documentName`,`status`,`createdDate`,`modified`,`placeholderItemType`,`alfrescoDocumentId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedDocEntity value) {
        stmt.bindLong(1, value.locationId);
        stmt.bindLong(2, value.templateId);
        // Boxed and String fields need an explicit bindNull, because a null passed to bindLong or
        // bindString would fail instead of storing SQL NULL.
        if (value.documentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.documentId);
        }
        if (value.documentName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.documentName);
        }
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.createdDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdDate);
        }
        // modified is a primitive long, so it always binds a number and 0 is stored when it was
        // never set.
        stmt.bindLong(7, value.modified);
        if (value.placeholderItemType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.placeholderItemType);
        }
        if (value.alfrescoDocumentId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.alfrescoDocumentId);
        }
      }
    };
    // Same column order and null handling as the first adapter, so a change to one binding must be
    // copied here.
    this.__insertionAdapterOfCachedDocEntity_1 = new EntityInsertionAdapter<CachedDocEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `cached_documents` (`locationId`,`templateId`,`documentId`,`documentName`,`status`,`createdDate`,`modified`,`placeholderItemType`,`alfrescoDocumentId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedDocEntity value) {
        stmt.bindLong(1, value.locationId);
        stmt.bindLong(2, value.templateId);
        if (value.documentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.documentId);
        }
        if (value.documentName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.documentName);
        }
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.createdDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdDate);
        }
        stmt.bindLong(7, value.modified);
        if (value.placeholderItemType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.placeholderItemType);
        }
        if (value.alfrescoDocumentId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.alfrescoDocumentId);
        }
      }
    };
    // Only documentId is bound; the other fields of the passed entity play no part in which row is
    // removed.
    this.__deletionAdapterOfCachedDocEntity = new EntityDeletionOrUpdateAdapter<CachedDocEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cached_documents` WHERE `documentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedDocEntity value) {
        // A null id binds NULL, and documentId = NULL is never true in SQL, so no row is deleted.
        if (value.documentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.documentId);
        }
      }
    };
    // Touches every row of one locationId and templateId pair at once, for example all five
    // documents cached under one pair.
    this.__preparedStmtOfUpdateDocumentsWithModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cached_documents SET modified = ? WHERE locationId = ? AND templateId = ?";
        return _query;
      }
    };
    // Changes a single row found by its primary key.
    this.__preparedStmtOfUpdateDocumentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cached_documents SET status = ? WHERE documentId = ?";
        return _query;
      }
    };
  }

  // Runs the whole list in one transaction, so either all non-conflicting rows are written or none
  // are if an error other than a key conflict occurs.
  @Override
  public void insertAllCachedDocuments(List<CachedDocEntity> cachedDocuments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows whose documentId already exists are skipped silently, because of OR IGNORE in the
      // adapter's SQL.
      __insertionAdapterOfCachedDocEntity.insert(cachedDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A duplicate documentId makes the insert throw; setTransactionSuccessful is then skipped and
  // endTransaction rolls back.
  @Override
  public void insertCachedDocument(CachedDocEntity cachedDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedDocEntity_1.insert(cachedDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removing an entity that is not stored changes nothing and raises no error.
  @Override
  public void deleteCachedDocument(CachedDocEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCachedDocEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Arguments are bound before the transaction opens; the statement is only executed inside it.
  @Override
  public void updateDocumentsWithModified(final long modified, final long locationId,
      final long templateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentsWithModified.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and indices 2 and 3 are the WHERE values, following the order of
    // the placeholders in the UPDATE text.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, templateId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement returns for reuse
      // even when the update throws.
      __preparedStmtOfUpdateDocumentsWithModified.release(_stmt);
    }
  }

  // The bind order follows the SQL text: status first, then documentId.
  @Override
  public void updateDocumentStatus(final Long documentId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentStatus.acquire();
    int _argIndex = 1;
    // A null status writes SQL NULL into the row's status column.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // A null documentId binds NULL, which matches no row, so the update changes nothing.
    if (documentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, documentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentStatus.release(_stmt);
    }
  }

  // Returns rows in whatever order SQLite yields them, since the query has no ORDER BY.
  @Override
  public List<CachedDocEntity> getAllCachedDocuments() {
    final String _sql = "SELECT * FROM cached_documents";
    // Takes a pooled query object with zero bind arguments; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, so the mapping loop survives a change in
      // column order; a missing column throws here before any row is read.
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPlaceholderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderItemType");
      final int _cursorIndexOfAlfrescoDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "alfrescoDocumentId");
      // Pre-sized to the cursor's row count; an empty table yields an empty list, never null.
      final List<CachedDocEntity> _result = new ArrayList<CachedDocEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedDocEntity _item;
        _item = new CachedDocEntity();
        _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        _item.templateId = _cursor.getLong(_cursorIndexOfTemplateId);
        // Nullable Long columns are checked with isNull first, because getLong cannot report NULL.
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _item.documentId = null;
        } else {
          _item.documentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        // String columns read through getString, which hands back null for a NULL value.
        _item.documentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.modified = _cursor.getLong(_cursorIndexOfModified);
        _item.placeholderItemType = _cursor.getString(_cursorIndexOfPlaceholderItemType);
        if (_cursor.isNull(_cursorIndexOfAlfrescoDocumentId)) {
          _item.alfrescoDocumentId = null;
        } else {
          _item.alfrescoDocumentId = _cursor.getLong(_cursorIndexOfAlfrescoDocumentId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query is released, in finally, so both happen even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Ascending modified puts the rows written longest ago first; equal timestamps keep no defined
  // order.
  @Override
  public List<CachedDocEntity> getAllCachedModifiedAsc() {
    final String _sql = "SELECT * FROM cached_documents ORDER BY modified ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPlaceholderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderItemType");
      final int _cursorIndexOfAlfrescoDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "alfrescoDocumentId");
      final List<CachedDocEntity> _result = new ArrayList<CachedDocEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedDocEntity _item;
        _item = new CachedDocEntity();
        _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        _item.templateId = _cursor.getLong(_cursorIndexOfTemplateId);
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _item.documentId = null;
        } else {
          _item.documentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        _item.documentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.modified = _cursor.getLong(_cursorIndexOfModified);
        _item.placeholderItemType = _cursor.getString(_cursorIndexOfPlaceholderItemType);
        if (_cursor.isNull(_cursorIndexOfAlfrescoDocumentId)) {
          _item.alfrescoDocumentId = null;
        } else {
          _item.alfrescoDocumentId = _cursor.getLong(_cursorIndexOfAlfrescoDocumentId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Two bind slots are acquired for the two WHERE placeholders, and the indices must match their
  // order.
  @Override
  public List<CachedDocEntity> getCachedDocumentsFor(final long locationId, final long templateId) {
    // createdDate is text, so DESC compares character by character: "9" sorts above "10".
    final String _sql = "SELECT * FROM cached_documents WHERE locationId = ? AND templateId = ? ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPlaceholderItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderItemType");
      final int _cursorIndexOfAlfrescoDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "alfrescoDocumentId");
      final List<CachedDocEntity> _result = new ArrayList<CachedDocEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedDocEntity _item;
        _item = new CachedDocEntity();
        _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        _item.templateId = _cursor.getLong(_cursorIndexOfTemplateId);
        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
          _item.documentId = null;
        } else {
          _item.documentId = _cursor.getLong(_cursorIndexOfDocumentId);
        }
        _item.documentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.modified = _cursor.getLong(_cursorIndexOfModified);
        _item.placeholderItemType = _cursor.getString(_cursorIndexOfPlaceholderItemType);
        if (_cursor.isNull(_cursorIndexOfAlfrescoDocumentId)) {
          _item.alfrescoDocumentId = null;
        } else {
          _item.alfrescoDocumentId = _cursor.getLong(_cursorIndexOfAlfrescoDocumentId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
