/*
 * Implements UploadDetailsDao on the upload_details table by binding Java values into SQLite
 * statements and turning each result row back into an UploadDetailsEntity. The writes move a row's
 * status text between INIT and FAILED. One row can be failed only from INIT, failed from any
 * status with a new timestamp, reset from FAILED to INIT, or deleted, and all INIT rows of one
 * tenant and user can be failed at once. Reads either run at once on the caller's thread and
 * return a list, or return LiveData that Room's invalidation tracker re-queries whenever
 * upload_details changes. All members share one RoomDatabase, and each write runs in its own
 * transaction.
 */
package rs.torlabex.closeout.data.room;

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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query names its columns literally, and every read looks them up by name. Renaming or
 * adding a column in UploadDetailsEntity therefore has to be matched in each SQL string, in the
 * insert binder and in all six copies of the row mapping below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDetailsDao_Impl implements UploadDetailsDao {
  // Every statement, transaction and LiveData in this class goes through this one database. The
  // same instance is handed to the insertion adapter and to each shared statement holder.
  private final RoomDatabase __db;

  // Holds the 19-column INSERT and binds an entity's fields into it. Only insert uses it.
  private final EntityInsertionAdapter<UploadDetailsEntity> __insertionAdapterOfUploadDetailsEntity;

  // Shared compiled statement for updateById. Like the four holders below it, it compiles its SQL
  // on first acquire and is reused by later calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  // Shared statement for updateFailedTimestampCashedById, which fails a row without checking its
  // current status.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailedTimestampCashedById;

  // Shared statement for updateFailedPhotoStatusToInit, which moves a row from FAILED back to
  // INIT.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailedPhotoStatusToInit;

  // Shared statement for deleteDetailsById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailsById;

  // Shared statement for updateAllDiedInitStatusUploads, which fails every INIT row of one tenant
  // and user at once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllDiedInitStatusUploads;

  // Only stores the database and builds the statement holders. No SQL is compiled here, because
  // each holder compiles its query the first time it is acquired.
  public UploadDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insertAndReturnId acquires this adapter's statement, calls bind below with the entity,
    // executes the insert and releases the statement again.
    this.__insertionAdapterOfUploadDetailsEntity = new EntityInsertionAdapter<UploadDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a constraint conflict (for example on a primary or unique key)
        // aborts this statement with an exception. insert then skips marking its transaction
        // successful, so endTransaction rolls the insert back and nothing is kept.
        return "INSERT OR ABORT INTO `upload_details` (`id`,`projectId`,`locationId`,`templateId`,`username`,`tenantSchemaName`,`projectName`,`locationName`,`templateName`,`imageLocalPath`,`status`,`rowTimestamp`,`resizeModelId`,`resizeModelScale`,`resizeModelSize`,`photoComment`,`projectCode`,`locationCode`,`errorDesc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders follow the column list in the INSERT exactly: 1 is id, 10 is imageLocalPath,
      // 11 is status and 19 is errorDesc. A null field binds SQL NULL rather than a default value.
      // A null id therefore leaves the key to SQLite if the table declares id as its INTEGER
      // PRIMARY KEY.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDetailsEntity value) {
        // The boxed Long is tested before bindLong because unboxing null would throw a
        // NullPointerException. The same pattern guards every numeric field below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.projectId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.projectId);
        }
        if (value.locationId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.locationId);
        }
        if (value.templateId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.templateId);
        }
        // Text fields bind as given. An empty string stays an empty string and never equals NULL
        // in any of the filters below, so a row stored with username "" is not found by a search
        // for a null username, or the other way round.
        if (value.username == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.username);
        }
        if (value.tenantSchemaName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tenantSchemaName);
        }
        if (value.projectName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.projectName);
        }
        if (value.locationName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.locationName);
        }
        if (value.templateName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.templateName);
        }
        if (value.imageLocalPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.imageLocalPath);
        }
        if (value.status == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.status);
        }
        // rowTimestamp is stored as the caller's string, unchanged and unparsed. Any ordering or
        // comparison of timestamps therefore depends only on the format the callers pass in.
        if (value.rowTimestamp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.rowTimestamp);
        }
        if (value.resizeModelId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.resizeModelId);
        }
        if (value.resizeModelScale == null) {
          stmt.bindNull(14);
        } else {
          // resizeModelScale is a Float widened to double for binding. The widening is exact, so
          // 0.75f is stored as 0.75, and the getFloat calls in the read paths return 0.75f again.
          stmt.bindDouble(14, value.resizeModelScale);
        }
        if (value.resizeModelSize == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.resizeModelSize);
        }
        if (value.photoComment == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.photoComment);
        }
        if (value.projectCode == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.projectCode);
        }
        if (value.locationCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.locationCode);
        }
        if (value.errorDesc == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.errorDesc);
        }
      }
    };
    // Each holder below supplies one UPDATE or DELETE string. Its bind positions in the matching
    // method follow the order of the ? marks in that string, not the order of the method's
    // parameters.
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fails a row only while it is still INIT, so a row that is already FAILED keeps its first
        // errorDesc. A null id binds NULL and matches nothing, because id = NULL is never true in
        // SQL. SQLite reads the double-quoted "FAILED" and "INIT" as text only because no column
        // has that name.
        final String _query = "UPDATE upload_details SET status = \"FAILED\", errorDesc = ? WHERE id = ? AND status = \"INIT\"";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFailedTimestampCashedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no status guard here: the row becomes FAILED from any status. rowTimestamp and
        // errorDesc are both overwritten, and become NULL if the caller passes null.
        final String _query = "UPDATE upload_details SET status = \"FAILED\", rowTimestamp = ?, errorDesc = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFailedPhotoStatusToInit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves a row from FAILED back to INIT with a new rowTimestamp. An INIT row is left
        // untouched, so a second call does nothing. errorDesc is not cleared, so a reset row keeps
        // its last error text until it fails again.
        final String _query = "UPDATE upload_details SET status = \"INIT\", rowTimestamp = ? WHERE id = ? AND status = \"FAILED\"";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetailsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by key whatever the row's status. A null id deletes nothing.
        final String _query = "DELETE FROM upload_details WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllDiedInitStatusUploads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every INIT row of one tenant and user to FAILED in one statement and leaves
        // rowTimestamp and errorDesc as they were. Rows of other tenants or users are untouched. A
        // null tenant or username matches no row.
        final String _query = "UPDATE upload_details SET status = \"FAILED\" WHERE tenantSchemaName = ? AND username = ? AND status = \"INIT\" ";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id SQLite reports for the new row.
  // If the adapter throws, setTransactionSuccessful is never reached, so endTransaction in finally
  // rolls the insert back and the exception reaches the caller.
  @Override
  public long insert(final UploadDetailsEntity item) {
    // Throws if the calling thread is inside a Room suspending transaction, where Room does not
    // allow blocking DAO calls. Every blocking method in this class makes the same check before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs inside the transaction opened above. Together with endTransaction
      // this is what lets Room notify observers of upload_details once the insert commits.
      long _result = __insertionAdapterOfUploadDetailsEntity.insertAndReturnId(item);
      // Marked successful only after the insert has returned. The return below still passes
      // through finally, so endTransaction commits before the caller gets the id.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds errorDesc to placeholder 1 and id to placeholder 2, matching their order in the SQL
  // rather than the parameter order (id, errorDesc). Passing null for errorDesc stores NULL in a
  // row that was INIT.
  @Override
  public void updateById(final Long id, final String errorDesc) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another caller is holding it. It must
    // always be given back through release, which the finally below does even when the update
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    if (errorDesc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorDesc);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // When this transaction ends, Room's invalidation tracker sees that upload_details was
    // written. That is what makes the LiveData queries in this class run again after the update.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, and that count is not used. A
      // caller therefore gets the same silent return whether the row was INIT and changed, or was
      // not INIT or did not exist.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and also on the exception path, so a failed update never
      // leaves the shared statement marked as in use.
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }

  // Binds rowTimestamp to 1, errorDesc to 2 and id to 3, following the SET list and then the WHERE
  // clause. This differs from the parameter order id, rowTimestamp, errorDesc, so swapping
  // arguments at a call site would write the error text into rowTimestamp.
  @Override
  public void updateFailedTimestampCashedById(final Long id, final String rowTimestamp,
      final String errorDesc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedTimestampCashedById.acquire();
    int _argIndex = 1;
    if (rowTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rowTimestamp);
    }
    _argIndex = 2;
    if (errorDesc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorDesc);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Runs even if the row was INIT, FAILED or something else. Only a missing or null id leaves
      // the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFailedTimestampCashedById.release(_stmt);
    }
  }

  // Binds rowTimestamp first and id second. Nothing here looks at imageLocalPath, so a FAILED
  // video row is reset exactly like a photo row.
  @Override
  public void updateFailedPhotoStatusToInit(final Long id, final String rowTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedPhotoStatusToInit.acquire();
    int _argIndex = 1;
    if (rowTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rowTimestamp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Once committed, the row leaves selectAllFailedUploads and the failed-photo and
      // failed-video lists, and joins selectAllInitUploads for its tenant and user.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFailedPhotoStatusToInit.release(_stmt);
    }
  }

  // Removes one row by id in its own transaction. The commit reruns every active LiveData, and
  // selectById's LiveData for that id then emits null.
  @Override
  public void deleteDetailsById(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailsById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Deleting an id that does not exist changes nothing and throws nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDetailsById.release(_stmt);
    }
  }

  // tenantSchemaName goes to placeholder 1 and username to placeholder 2, matching the WHERE
  // clause. After the commit, selectAllInitUploads observers for that pair see an empty list, and
  // selectAllFailedUploads observers see the same rows appear.
  @Override
  public void updateAllDiedInitStatusUploads(final String tenantSchemaName, final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllDiedInitStatusUploads.acquire();
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    __db.beginTransaction();
    try {
      // Every matching row is updated in this one statement inside one transaction, so observers
      // see all of them change together rather than one at a time.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllDiedInitStatusUploads.release(_stmt);
    }
  }

  // Builds the query and binds the tenant and user now, but runs nothing yet. The returned
  // LiveData runs the Callable on Room's query executor when it becomes active, and again after
  // each committed change to upload_details.
  @Override
  public LiveData<List<UploadDetailsEntity>> selectAllFailedUploads(final String tenantSchemaName,
      final String username) {
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND status = \"FAILED\"";
    // The RoomSQLiteQuery comes from a shared pool keyed by argument count, here 2. The LiveData
    // keeps it for its whole life, so every rerun uses the arguments bound in this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The table array lists the tables whose changes rerun the query, so writes to other tables do
    // not trigger it. The false argument means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_details"}, false, new Callable<List<UploadDetailsEntity>>() {
      // Runs once per emission on a background thread. Each run opens a new cursor on the same
      // bound query and builds a new list.
      @Override
      public List<UploadDetailsEntity> call() throws Exception {
        // With false the cursor is used directly rather than copied into memory first, and null
        // means no cancellation signal. The finally below closes the cursor after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping holds whatever order SELECT * returns them
          // in. If a column is missing, getColumnIndexOrThrow throws IllegalArgumentException
          // here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
          final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
          final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
          final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
          final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
          final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
          final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
          // The list is sized from the row count so it does not grow while it fills. With no
          // matching rows the LiveData emits an empty list, never null.
          final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpProjectId;
            // isNull is checked before getLong because getLong returns 0 for a NULL column.
            // Without the check, a row with no projectId would come back as 0L instead of null.
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            final String _tmpUsername;
            // getString returns null for a NULL column, so the text fields need no isNull check.
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpTenantSchemaName;
            _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpTemplateName;
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            final String _tmpImageLocalPath;
            _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpRowTimestamp;
            _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
            final Long _tmpResizeModelId;
            if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
              _tmpResizeModelId = null;
            } else {
              _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
            }
            final Float _tmpResizeModelScale;
            if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
              _tmpResizeModelScale = null;
            } else {
              // getFloat narrows the stored double. Values written from a Float come back
              // unchanged, for example 0.75 stored is read as 0.75f.
              _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
            }
            final Long _tmpResizeModelSize;
            if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
              _tmpResizeModelSize = null;
            } else {
              _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
            }
            final String _tmpPhotoComment;
            _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
            final String _tmpProjectCode;
            _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            final String _tmpLocationCode;
            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
            final String _tmpErrorDesc;
            _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
            final UploadDetailsEntity _item;
            // The constructor takes every column except id, which is set on the new entity right
            // after from the same row.
            _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
            // A NULL id column leaves the entity's id null; otherwise it gets the stored key.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The bound query stays alive for the next rerun.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is garbage-collected, that
      // is, after nothing references the LiveData any more. Until then each LiveData holds one
      // pooled query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread and returns a snapshot list rather than LiveData. Room
  // refuses queries on the main thread unless the database was built to allow them, so callers
  // have to call this from a background thread.
  @Override
  public List<UploadDetailsEntity> selectAllFailedPhotosOnce(final String tenantSchemaName,
      final String username) {
    // NOT LIKE '%.mp4' keeps rows whose path does not end in .mp4. SQLite's LIKE ignores ASCII
    // case by default, so a path ending in .MP4 is also left out. A row with a NULL imageLocalPath
    // is left out too, because NULL NOT LIKE gives NULL, not true.
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND status = 'FAILED' AND imageLocalPath NOT LIKE '%.mp4'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread. With false the cursor is read directly rather than
    // copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
      final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
      final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
      final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
      final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
      // The row mapping below is the same as in the LiveData queries, so each entity field is
      // filled the same way whichever method read it.
      final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpTenantSchemaName;
        _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpImageLocalPath;
        _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpRowTimestamp;
        _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
        final Long _tmpResizeModelId;
        if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
          _tmpResizeModelId = null;
        } else {
          _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
        }
        final Float _tmpResizeModelScale;
        if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
          _tmpResizeModelScale = null;
        } else {
          _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
        }
        final Long _tmpResizeModelSize;
        if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
          _tmpResizeModelSize = null;
        } else {
          _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
        }
        final String _tmpPhotoComment;
        _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
        final String _tmpProjectCode;
        _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        final UploadDetailsEntity _item;
        _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      // The list is built in full before the finally runs, so the caller gets plain objects that
      // later database changes do not reach.
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released on every path, including when a column
      // lookup throws.
      _statement.release();
    }
  }

  // The other half of selectAllFailedPhotosOnce for FAILED rows of the same tenant and user. A
  // path ending in .mp4 comes here, any other non-NULL path goes there, and a NULL path goes to
  // neither.
  @Override
  public List<UploadDetailsEntity> selectAllFailedVideosOnce(final String tenantSchemaName,
      final String username) {
    // LIKE '%.mp4' tests only the end of the path. '/a/b/clip.mp4' and '/x/CLIP.MP4' match, but
    // 'clip.mp4.tmp' does not. The dot is matched literally, since only % and _ are wildcards in
    // LIKE.
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND status = 'FAILED' AND imageLocalPath LIKE '%.mp4'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
      final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
      final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
      final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
      final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
      final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpTenantSchemaName;
        _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpImageLocalPath;
        _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpRowTimestamp;
        _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
        final Long _tmpResizeModelId;
        if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
          _tmpResizeModelId = null;
        } else {
          _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
        }
        final Float _tmpResizeModelScale;
        if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
          _tmpResizeModelScale = null;
        } else {
          _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
        }
        final Long _tmpResizeModelSize;
        if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
          _tmpResizeModelSize = null;
        } else {
          _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
        }
        final String _tmpPhotoComment;
        _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
        final String _tmpProjectCode;
        _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        final UploadDetailsEntity _item;
        _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool in finally, so after an exception the next caller with two arguments
      // can still reuse it.
      _statement.release();
    }
  }

  // Observes the INIT rows of one tenant and user. Rows leave this list when updateById,
  // updateFailedTimestampCashedById or updateAllDiedInitStatusUploads fail them, and come back
  // after updateFailedPhotoStatusToInit.
  @Override
  public LiveData<List<UploadDetailsEntity>> selectAllInitUploads(final String tenantSchemaName,
      final String username) {
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND status = \"INIT\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Watches the same table as selectAllFailedUploads, so a status change reruns both observers:
    // one list loses the row and the other gains it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_details"}, false, new Callable<List<UploadDetailsEntity>>() {
      @Override
      public List<UploadDetailsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
          final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
          final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
          final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
          final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
          final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
          final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
          final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpTenantSchemaName;
            _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpTemplateName;
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            final String _tmpImageLocalPath;
            _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpRowTimestamp;
            _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
            final Long _tmpResizeModelId;
            if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
              _tmpResizeModelId = null;
            } else {
              _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
            }
            final Float _tmpResizeModelScale;
            if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
              _tmpResizeModelScale = null;
            } else {
              _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
            }
            final Long _tmpResizeModelSize;
            if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
              _tmpResizeModelSize = null;
            } else {
              _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
            }
            final String _tmpPhotoComment;
            _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
            final String _tmpProjectCode;
            _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            final String _tmpLocationCode;
            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
            final String _tmpErrorDesc;
            _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
            final UploadDetailsEntity _item;
            _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one row by id. A null id binds NULL and never matches, so that LiveData only ever
  // emits null.
  @Override
  public LiveData<UploadDetailsEntity> selectById(final Long id) {
    final String _sql = "SELECT * FROM upload_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Any commit touching upload_details reruns this query, even one that changed other rows. The
    // same entity values can therefore be emitted more than once in a row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_details"}, false, new Callable<UploadDetailsEntity>() {
      @Override
      public UploadDetailsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
          final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
          final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
          final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
          final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
          final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
          final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
          final UploadDetailsEntity _result;
          // Only the first result row is read and any others are ignored.
          if(_cursor.moveToFirst()) {
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpTenantSchemaName;
            _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpTemplateName;
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            final String _tmpImageLocalPath;
            _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpRowTimestamp;
            _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
            final Long _tmpResizeModelId;
            if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
              _tmpResizeModelId = null;
            } else {
              _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
            }
            final Float _tmpResizeModelScale;
            if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
              _tmpResizeModelScale = null;
            } else {
              _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
            }
            final Long _tmpResizeModelSize;
            if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
              _tmpResizeModelSize = null;
            } else {
              _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
            }
            final String _tmpPhotoComment;
            _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
            final String _tmpProjectCode;
            _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            final String _tmpLocationCode;
            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
            final String _tmpErrorDesc;
            _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
            _result = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
          } else {
            // When no row matches, for example after deleteDetailsById, the LiveData emits null
            // rather than throwing, so observers have to handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, as a one-time list, the rows whose status is FAILED or INIT for one tenant, user,
  // location and template. Like the other blocking reads it must run off the main thread.
  @Override
  public List<UploadDetailsEntity> selectFailedUploads(final String tenantSchemaName,
      final String username, final Long locationIdFilter, final Long templateIdFilter) {
    // All four filters are plain equalities, so none acts as a wildcard. A null locationIdFilter
    // or templateIdFilter binds NULL and matches no row, not even rows whose own locationId is
    // NULL. The parentheses keep the OR inside the status test. Without them AND binds tighter,
    // and status = "INIT" alone would match INIT rows of every tenant and user.
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND  locationId =? AND templateId = ? AND ( status = \"FAILED\" OR status = \"INIT\")";
    // Four placeholders, bound below in the order tenant, user, location, template.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (locationIdFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationIdFilter);
    }
    _argIndex = 4;
    if (templateIdFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateIdFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
      final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
      final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
      final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
      final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
      final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Long _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        }
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpTenantSchemaName;
        _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
        final String _tmpProjectName;
        _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        final String _tmpLocationName;
        _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        final String _tmpImageLocalPath;
        _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpRowTimestamp;
        _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
        final Long _tmpResizeModelId;
        if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
          _tmpResizeModelId = null;
        } else {
          _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
        }
        final Float _tmpResizeModelScale;
        if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
          _tmpResizeModelScale = null;
        } else {
          _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
        }
        final Long _tmpResizeModelSize;
        if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
          _tmpResizeModelSize = null;
        } else {
          _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
        }
        final String _tmpPhotoComment;
        _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
        final String _tmpProjectCode;
        _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        final UploadDetailsEntity _item;
        _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      // An empty list means no row of that tenant, user, location and template is FAILED or INIT.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and bindings as selectFailedUploads, but observed: the list is rebuilt after every
  // change to upload_details for as long as the LiveData lives. The four filters stay as they were
  // at this call.
  @Override
  public LiveData<List<UploadDetailsEntity>> selectFailedUploadsLiveData(
      final String tenantSchemaName, final String username, final Long locationIdFilter,
      final Long templateIdFilter) {
    final String _sql = "SELECT * FROM upload_details WHERE tenantSchemaName = ? AND username = ? AND  locationId =? AND templateId = ? AND ( status = \"FAILED\" OR status = \"INIT\")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tenantSchemaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantSchemaName);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (locationIdFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, locationIdFilter);
    }
    _argIndex = 4;
    if (templateIdFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateIdFilter);
    }
    // Every rerun uses the four arguments bound above. To watch another location or template, a
    // caller has to call this method again and observe the new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_details"}, false, new Callable<List<UploadDetailsEntity>>() {
      @Override
      public List<UploadDetailsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTenantSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantSchemaName");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTimestamp");
          final int _cursorIndexOfResizeModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelId");
          final int _cursorIndexOfResizeModelScale = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelScale");
          final int _cursorIndexOfResizeModelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeModelSize");
          final int _cursorIndexOfPhotoComment = CursorUtil.getColumnIndexOrThrow(_cursor, "photoComment");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
          final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCode");
          final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDesc");
          final List<UploadDetailsEntity> _result = new ArrayList<UploadDetailsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpTenantSchemaName;
            _tmpTenantSchemaName = _cursor.getString(_cursorIndexOfTenantSchemaName);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpTemplateName;
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            final String _tmpImageLocalPath;
            _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpRowTimestamp;
            _tmpRowTimestamp = _cursor.getString(_cursorIndexOfRowTimestamp);
            final Long _tmpResizeModelId;
            if (_cursor.isNull(_cursorIndexOfResizeModelId)) {
              _tmpResizeModelId = null;
            } else {
              _tmpResizeModelId = _cursor.getLong(_cursorIndexOfResizeModelId);
            }
            final Float _tmpResizeModelScale;
            if (_cursor.isNull(_cursorIndexOfResizeModelScale)) {
              _tmpResizeModelScale = null;
            } else {
              _tmpResizeModelScale = _cursor.getFloat(_cursorIndexOfResizeModelScale);
            }
            final Long _tmpResizeModelSize;
            if (_cursor.isNull(_cursorIndexOfResizeModelSize)) {
              _tmpResizeModelSize = null;
            } else {
              _tmpResizeModelSize = _cursor.getLong(_cursorIndexOfResizeModelSize);
            }
            final String _tmpPhotoComment;
            _tmpPhotoComment = _cursor.getString(_cursorIndexOfPhotoComment);
            final String _tmpProjectCode;
            _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            final String _tmpLocationCode;
            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
            final String _tmpErrorDesc;
            _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
            final UploadDetailsEntity _item;
            _item = new UploadDetailsEntity(_tmpProjectId,_tmpLocationId,_tmpTemplateId,_tmpUsername,_tmpTenantSchemaName,_tmpProjectName,_tmpLocationName,_tmpTemplateName,_tmpImageLocalPath,_tmpStatus,_tmpRowTimestamp,_tmpResizeModelId,_tmpResizeModelScale,_tmpResizeModelSize,_tmpPhotoComment,_tmpProjectCode,_tmpLocationCode,_tmpErrorDesc);
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized. Until then it stays
      // bound to this call's four filters.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
