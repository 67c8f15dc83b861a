package rs.torlabex.closeout.data.room.location_tracking.active_tracings;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ActiveTracingDao {

    /**
     * Ordered by key, so the last element holds the highest key.
     */
    @Query("SELECT * FROM active_tracings ORDER BY schemaKey ASC")
    List<ActiveTracingEntity> getActiveTracings();

    /**
     * A key that is already stored makes this insert throw.
     */
    @Insert
    void insertActiveTracing(ActiveTracingEntity activeTracing);

    @Query("DELETE FROM active_tracings WHERE schemaKey = :schemaKey")
    void deleteActiveTracing(int schemaKey);
}
