/*
 * Carries one recorded device position with its precision, local and UTC record times, time zone,
 * phase id and OS, app and device details, named for Gson by the JSON key in each annotation. It
 * can be built from separate values, from a stored LocationReportEntity, or rebuilt from a Parcel.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package rs.torlabex.closeout.data.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.room.location_tracking.location_reports.LocationReportEntity;

public class GeoLocationTracking implements Parcelable {

    /**
     * Sent under "longLat", holding both coordinates in one Point.
     */
    @SerializedName("longLat")
    @Expose
    private Point mPoint;
    @SerializedName("precision")
    @Expose
    private Double mPrecision;
    @SerializedName("recordTime")
    @Expose
    private String mRecordTime;
    @SerializedName("recordTimeZone")
    @Expose
    public String recordTimeZone;
    @SerializedName("recordTimeUtc")
    @Expose
    public String recordTimeUtc;
    @SerializedName("phaseId")
    @Expose
    private Long phaseId;
    @SerializedName("osVersion")
    @Expose
    private String mOsVersion;
    @SerializedName("appVersion")
    @Expose
    private String mAppVersion;
    @SerializedName("deviceModel")
    @Expose
    private String mDeviceModel;

    public GeoLocationTracking() {
    }
    public GeoLocationTracking(Long phaseId, Point point, Double precision, String recordTime, String recordTimeZone,
                               String recordTimeUtc, String osVersion, String appVersion, String deviceModel) {
        mPoint = point;
        mPrecision = precision;
        mRecordTime = recordTime;
        this.recordTimeZone = recordTimeZone;
        this.recordTimeUtc = recordTimeUtc;
        this.phaseId = phaseId;
        mOsVersion = osVersion;
        mAppVersion = appVersion;
        mDeviceModel = deviceModel;
    }

    /**
     * Builds the record from a stored report row. The Point gets longitude first and latitude
     * second, so swapping the arguments would swap the axes. Double.valueOf turns the entity's
     * coordinate values into boxed Doubles.
     */
    public GeoLocationTracking(LocationReportEntity reportEntity) {
        mPoint = new Point(Double.valueOf(reportEntity.getLongitude()), Double.valueOf(reportEntity.getLatitude()));
        mPrecision = reportEntity.getPrecision();
        mRecordTime = reportEntity.getRecordTime();
        recordTimeZone = reportEntity.getRecordTimeZone();
        recordTimeUtc = reportEntity.getRecordTimeUtc();
        phaseId = reportEntity.getPhaseId();
        mOsVersion = reportEntity.getOsVersion();
        mAppVersion = reportEntity.getAppVersion();
        mDeviceModel = reportEntity.getDeviceModel();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mPoint, flags);
        dest.writeValue(this.mPrecision);
        dest.writeString(this.mRecordTime);
        dest.writeString(this.recordTimeZone);
        dest.writeString(this.recordTimeUtc);
        dest.writeValue(this.phaseId);
        dest.writeString(this.mOsVersion);
        dest.writeString(this.mAppVersion);
        dest.writeString(this.mDeviceModel);
    }

    /**
     * Reads back in writeToParcel's order. Adding, removing or moving a field in one method but
     * not the other shifts every later value.
     */
    protected GeoLocationTracking(Parcel in) {
        this.mPoint = in.readParcelable(Point.class.getClassLoader());
        this.mPrecision = (Double) in.readValue(Double.class.getClassLoader());
        this.mRecordTime = in.readString();
        this.recordTimeZone = in.readString();
        this.recordTimeUtc = in.readString();
        this.phaseId = (Long) in.readValue(Long.class.getClassLoader());
        this.mOsVersion = in.readString();
        this.mAppVersion = in.readString();
        this.mDeviceModel = in.readString();
    }

    /**
     * Android's factory for rebuilding single instances and arrays of this type from a Parcel.
     */
    public static final Creator<GeoLocationTracking> CREATOR = new Creator<GeoLocationTracking>() {
        @Override
        public GeoLocationTracking createFromParcel(Parcel source) {
            return new GeoLocationTracking(source);
        }

        @Override
        public GeoLocationTracking[] newArray(int size) {
            return new GeoLocationTracking[size];
        }
    };

    public Point getPoint() {
        return mPoint;
    }

    public Double getPrecision() {
        return mPrecision;
    }

    public String getRecordTime() {
        return mRecordTime;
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
        return mOsVersion;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
