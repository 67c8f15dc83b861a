/*
 * Holds a longitude/latitude pair that Gson reads and that Android moves between components as a
 * Parcelable. Both doubles are written and read longitude first. If the two parcel methods ever
 * disagree on that order, the coordinates come back swapped without any error.
 */
package rs.torlabex.closeout.data.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A geographic position, longitude first (the order of the longLat keys that carry it). A new
 * Point() is 0, 0.
 */
public class Point implements Parcelable {

    @Expose
    @SerializedName("longitude")
    private double mLongitude;
    @Expose
    @SerializedName("latitude")
    private double mLatitude;

    public Point() {
    }

    public Point(double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive doubles can never be null. A JSON object that lacks one of the keys leaves
        // that field at 0.0 instead of marking it missing.
        dest.writeDouble(this.mLongitude);
        dest.writeDouble(this.mLatitude);
    }

    protected Point(Parcel in) {
        this.mLongitude = in.readDouble();
        this.mLatitude = in.readDouble();
    }

    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel source) {
            return new Point(source);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
}
