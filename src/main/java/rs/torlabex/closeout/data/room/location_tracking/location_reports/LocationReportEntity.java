/*
 * Holds one saved location report as a row of location_reports: coordinates, precision, record
 * times, device details, the owning phase and a schema name. It is filled either by copying from a
 * GeoLocationTracking or, on reads, field by field through the no-argument constructor.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import rs.torlabex.closeout.data.rest.location.GeoLocationTracking;

@Entity(tableName = "location_reports")
public class LocationReportEntity {

    /**
     * Left at 0 until inserted, which the insert turns into NULL so the database assigns the next
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Boxed so a report can have no phase; stored as NULL.
     */
    public Long phaseId;
    public double longitude;
    public double latitude;
    public double precision;
    public String recordTime;
    public String recordTimeZone;
    public String recordTimeUtc;
    public String osVersion;
    public String appVersion;
    public String deviceModel;
    public String schemaName;


    public LocationReportEntity() {
    }


    /**
     * Copies every tracked value except id, which stays 0 for the database to fill; getPoint()
     * must not return null or the copy throws.
     */
    public LocationReportEntity(GeoLocationTracking location, String schemaName) {

        this.phaseId = location.getPhaseId();
        this.longitude = location.getPoint().getLongitude();
        this.latitude = location.getPoint().getLatitude();
        this.precision = location.getPrecision();
        this.recordTime = location.getRecordTime();
        this.recordTimeZone = location.getRecordTimeZone();
        this.recordTimeUtc = location.getRecordTimeUtc();
        this.osVersion = location.getOsVersion();
        this.appVersion = location.getAppVersion();
        this.deviceModel = location.getDeviceModel();
        this.schemaName = schemaName;
    }

    public int getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getPrecision() {
        return precision;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRecordTimeZone() {
        return recordTimeZone;
    }

    public String getRecordTimeUtc() {
        return recordTimeUtc;
    }

    public Long getPhaseId() {
        return phaseId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
