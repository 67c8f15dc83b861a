/*
 * Implements the location-report operations against a RoomDatabase. The constructor prepares one
 * insertion adapter and two shared delete statements that every later call reuses. Each write runs
 * in its own transaction, committed only when setTransactionSuccessful is reached. The read turns
 * every row of location_reports into a LocationReportEntity, converting SQL NULLs to Java nulls
 * for the nullable columns.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationReportDao_Impl implements LocationReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationReportEntity> __insertionAdapterOfLocationReportEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveLocationReport;

  private final SharedSQLiteStatement __preparedStmtOfRemoveReportsFor;

  public LocationReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationReportEntity = new EntityInsertionAdapter<LocationReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order in the INSERT puts longitude before latitude, and bind follows the same
        // positions; nullif(?, 0) makes an id of 0 NULL so the database assigns the key, and OR
        // ABORT fails a conflicting insert.
        return "INSERT OR ABORT INTO `location_reports` (`id`,`phaseId`,`longitude`,`latitude`,`precision`,`recordTime`,`recordTimeZone`,`recordTimeUtc`,`osVersion`,`appVersion`,`deviceModel`,`schemaName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationReportEntity value) {
        stmt.bindLong(1, value.id);
        // phaseId is a boxed Long, so a null is bound as SQL NULL here; passing it to bindLong
        // would unbox it and throw NullPointerException.
        if (value.phaseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.phaseId);
        }
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.precision);
        // Every nullable string below follows the same pattern, binding NULL when the field is
        // absent rather than handing null to bindString.
        if (value.recordTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.recordTime);
        }
        if (value.recordTimeZone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.recordTimeZone);
        }
        if (value.recordTimeUtc == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.recordTimeUtc);
        }
        if (value.osVersion == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.osVersion);
        }
        if (value.appVersion == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.appVersion);
        }
        if (value.deviceModel == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.deviceModel);
        }
        if (value.schemaName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.schemaName);
        }
      }
    };
    // Shared statements are compiled once and borrowed per call through acquire and release.
    this.__preparedStmtOfRemoveLocationReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_reports WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveReportsFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_reports WHERE phaseId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocationReport(final LocationReportEntity entity) {
    // Throws if called from inside a coroutine-based Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationReportEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if insert returned normally; a failure leaves the transaction unmarked and
      // rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public void removeLocationReport(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLocationReport.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; an id with no row deletes nothing.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the borrowed statement for reuse even when the delete throws.
      __preparedStmtOfRemoveLocationReport.release(_stmt);
    }
  }

  @Override
  public void removeReportsFor(final long phaseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveReportsFor.acquire();
    int _argIndex = 1;
    // Deletes all reports of that phase in one statement and one transaction, so either all go or
    // none do.
    _stmt.bindLong(_argIndex, phaseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveReportsFor.release(_stmt);
    }
  }

  @Override
  public List<LocationReportEntity> getAllLocationReports() {
    final String _sql = "SELECT * FROM location_reports";
    // The 0 is the number of bound arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "phaseId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfRecordTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeZone");
      final int _cursorIndexOfRecordTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeUtc");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "schemaName");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<LocationReportEntity> _result = new ArrayList<LocationReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationReportEntity _item;
        // Each row gets a fresh entity built with the no-argument constructor, then every field is
        // assigned from its column index.
        _item = new LocationReportEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The isNull check keeps a NULL phaseId as null; getLong alone cannot report a missing
        // value.
        if (_cursor.isNull(_cursorIndexOfPhaseId)) {
          _item.phaseId = null;
        } else {
          _item.phaseId = _cursor.getLong(_cursorIndexOfPhaseId);
        }
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.precision = _cursor.getDouble(_cursorIndexOfPrecision);
        // String columns need no check because getString returns null for a NULL value.
        _item.recordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.recordTimeZone = _cursor.getString(_cursorIndexOfRecordTimeZone);
        _item.recordTimeUtc = _cursor.getString(_cursorIndexOfRecordTimeUtc);
        _item.osVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.deviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.schemaName = _cursor.getString(_cursorIndexOfSchemaName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are freed here whether or not mapping succeeds.
      _statement.release();
    }
  }
}
