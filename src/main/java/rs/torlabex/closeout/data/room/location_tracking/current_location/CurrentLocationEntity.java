package rs.torlabex.closeout.data.room.location_tracking.current_location;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The last known position of the device. CurrentLocationDao updates only the row with id 1.
 */
@Entity(tableName = "current_location")
public class CurrentLocationEntity {

    /**
     * An id left at 0 tells the insert to generate a new key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public double latitude;
    public double longitude;
    public double precision;

    public CurrentLocationEntity(double latitude, double longitude, double precision) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.precision = precision;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getPrecision() {
        return precision;
    }
}
