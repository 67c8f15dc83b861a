/*
 * Implements ActiveTracingDao by running SQL against one RoomDatabase. Inserts go through an
 * EntityInsertionAdapter, deletes through one shared prepared statement, and reads turn cursor
 * rows into ActiveTracingEntity objects. The constructor builds both statement holders once, and
 * every later call reuses them. Insert and delete each run in their own transaction, so a failing
 * statement leaves no partial write; the read runs without one. All three methods first assert
 * that they are not inside a suspending transaction.
 */
package rs.torlabex.closeout.data.room.location_tracking.active_tracings;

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
public final class ActiveTracingDao_Impl implements ActiveTracingDao {
  // The database that every statement here runs on; its transaction calls wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveTracingEntity> __insertionAdapterOfActiveTracingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActiveTracing;

  public ActiveTracingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once in the constructor and reused by every insertActiveTracing call.
    this.__insertionAdapterOfActiveTracingEntity = new EntityInsertionAdapter<ActiveTracingEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is stored as given; OR ABORT fails on a key that is already stored.
        return "INSERT OR ABORT INTO `active_tracings` (`schemaKey`,`schemaName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveTracingEntity value) {
        // The key fills the first placeholder and the name the second; a null name binds SQL NULL,
        // which the nullable schemaName column accepts.
        stmt.bindLong(1, value.schemaKey);
        if (value.schemaName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.schemaName);
        }
      }
    };
    // acquire hands back the compiled statement when no other call holds it, so repeated deletes
    // skip recompiling the SQL.
    this.__preparedStmtOfDeleteActiveTracing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_tracings WHERE schemaKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertActiveTracing(final ActiveTracingEntity activeTracing) {
    __db.assertNotSuspendingTransaction();
    // A duplicate key throws from insert and skips setTransactionSuccessful, so endTransaction
    // rolls back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveTracingEntity.insert(activeTracing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActiveTracing(final int schemaKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, so later calls can reuse it after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActiveTracing.acquire();
    // The key is bound before the transaction starts; the int widens to long, so a key of 7 binds
    // as 7L.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, schemaKey);
    __db.beginTransaction();
    try {
      // A key that is not stored changes no rows and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActiveTracing.release(_stmt);
    }
  }

  @Override
  public List<ActiveTracingEntity> getActiveTracings() {
    final String _sql = "SELECT * FROM active_tracings ORDER BY schemaKey ASC";
    // Zero arguments, because the query has no placeholders; the pooled query object is released
    // in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, so the loop reads by index; a missing column
      // throws instead of returning -1.
      final int _cursorIndexOfSchemaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "schemaKey");
      final int _cursorIndexOfSchemaName = CursorUtil.getColumnIndexOrThrow(_cursor, "schemaName");
      // An ArrayList, never null: LocationTracingManager casts the result to ArrayList.
      final List<ActiveTracingEntity> _result = new ArrayList<ActiveTracingEntity>(_cursor.getCount());
      // An empty table gives an empty list; keys 3 and 7 come back as [3, 7] because of the
      // ascending order.
      while(_cursor.moveToNext()) {
        final ActiveTracingEntity _item;
        final int _tmpSchemaKey;
        _tmpSchemaKey = _cursor.getInt(_cursorIndexOfSchemaKey);
        final String _tmpSchemaName;
        // A NULL schemaName comes back as null and goes into the entity unchanged.
        _tmpSchemaName = _cursor.getString(_cursorIndexOfSchemaName);
        _item = new ActiveTracingEntity(_tmpSchemaKey,_tmpSchemaName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
