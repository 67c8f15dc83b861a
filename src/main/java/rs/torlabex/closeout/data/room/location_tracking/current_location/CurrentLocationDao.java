/*
 * Declares insert, in-place update and read of the current-location record kept in the
 * current_location table.
 */
package rs.torlabex.closeout.data.room.location_tracking.current_location;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface CurrentLocationDao {

    @Insert
    void insertCurrentLocation(CurrentLocationEntity entity);

    /**
     * Touches only row id 1; if it was never inserted, nothing changes.
     */
    @Query("UPDATE current_location SET latitude = :latitude, longitude = :longitude, precision = :precision WHERE id = 1")
    void updateCurrentLocation(double latitude, double longitude, double precision);

    @Query("SELECT * FROM current_location")
    CurrentLocationEntity getCurrentLocation();

}
