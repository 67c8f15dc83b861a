/*
 * Implements the current-location operations against a RoomDatabase. The constructor builds one
 * insertion adapter and one shared update statement, and every later call reuses them. Each write
 * runs in a transaction that is committed only if setTransactionSuccessful is reached, while the
 * read maps at most one cursor row to a CurrentLocationEntity.
 */
package rs.torlabex.closeout.data.room.location_tracking.current_location;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentLocationDao_Impl implements CurrentLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentLocationEntity> __insertionAdapterOfCurrentLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentLocation;

  public CurrentLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so the database picks the key; OR ABORT makes a
    // conflicting insert fail and roll back instead of replacing the stored row.
    this.__insertionAdapterOfCurrentLocationEntity = new EntityInsertionAdapter<CurrentLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `current_location` (`id`,`latitude`,`longitude`,`precision`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentLocationEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.latitude);
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.precision);
      }
    };
    this.__preparedStmtOfUpdateCurrentLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE current_location SET latitude = ?, longitude = ?, precision = ? WHERE id = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertCurrentLocation(final CurrentLocationEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentLocationEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws; because setTransactionSuccessful was then skipped, the
      // insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrentLocation(final double latitude, final double longitude,
      final double precision) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back by release in the finally block, so
    // the next call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentLocation.acquire();
    // Parameters are bound in the SQL's placeholder order: latitude, longitude, then precision.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, precision);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentLocation.release(_stmt);
    }
  }

  @Override
  public CurrentLocationEntity getCurrentLocation() {
    final String _sql = "SELECT * FROM current_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "precision");
      final CurrentLocationEntity _result;
      // Only the first row is mapped and any others are ignored; with an empty table the method
      // returns null, which callers must handle.
      if(_cursor.moveToFirst()) {
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpPrecision;
        _tmpPrecision = _cursor.getDouble(_cursorIndexOfPrecision);
        _result = new CurrentLocationEntity(_tmpLatitude,_tmpLongitude,_tmpPrecision);
        // The id is set after construction because the constructor takes only the three
        // coordinates.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the pooled query object happen here, so neither leaks
      // when mapping throws.
      _statement.release();
    }
  }
}
