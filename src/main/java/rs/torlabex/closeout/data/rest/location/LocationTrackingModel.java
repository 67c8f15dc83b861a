/*
 * Holds a shift-tracking state: a status code, shift and pause timestamps and durations stored as
 * strings, counters in seconds, and a leaving timestamp. saveData stores the whole object as Gson
 * JSON in private SharedPreferences under a key for each tenant. Nothing is stored until saveData
 * is called.
 */
package rs.torlabex.closeout.data.rest.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class LocationTrackingModel {
    private int trackingStatus;

    /**
     * The string fields start empty rather than null, so getters return non-null text until a
     * setter passes null. Gson also writes them into the JSON instead of leaving them out.
     */
    private String lastShiftDuration = "";
    private String shiftStartTimestamp = "";
    private String shiftPauseTimestamp = "";
    private String pauseDuration = "";
    private String lastShiftDate = "";
    private String lastShiftClockIn = "";

    /**
     * These int and long fields are 0 until they are set.
     */
    private int pauseSeconds;
    private int secondsPassed;
    private long leavingTimestamp;

    public int getTrackingStatus() {
        return trackingStatus;
    }

    public void setTrackingStatus(int trackingStatus) {
        this.trackingStatus = trackingStatus;
    }

    public String getLastShiftDuration() {
        return lastShiftDuration;
    }

    public void setLastShiftDuration(String lastShiftDuration) {
        this.lastShiftDuration = lastShiftDuration;
    }

    public String getShiftStartTimestamp() {
        return shiftStartTimestamp;
    }

    public void setShiftStartTimestamp(String shiftStartTimestamp) {
        this.shiftStartTimestamp = shiftStartTimestamp;
    }

    public String getShiftPauseTimestamp() {
        return shiftPauseTimestamp;
    }

    public void setShiftPauseTimestamp(String shiftPauseTimestamp) {
        this.shiftPauseTimestamp = shiftPauseTimestamp;
    }

    public String getPauseDuration() {
        return pauseDuration;
    }

    public void setPauseDuration(String pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    public String getLastShiftDate() {
        return lastShiftDate;
    }

    public void setLastShiftDate(String lastShiftDate) {
        this.lastShiftDate = lastShiftDate;
    }

    public String getLastShiftClockIn() {
        return lastShiftClockIn;
    }

    public void setLastShiftClockIn(String lastShiftClockIn) {
        this.lastShiftClockIn = lastShiftClockIn;
    }

    public int getPauseSeconds() {
        return pauseSeconds;
    }

    public void setPauseSeconds(int pauseSeconds) {
        this.pauseSeconds = pauseSeconds;
    }

    public int getSecondsPassed() {
        return secondsPassed;
    }

    public void setSecondsPassed(int secondsPassed) {
        this.secondsPassed = secondsPassed;
    }

    public long getLeavingTimestamp() {
        return leavingTimestamp;
    }

    public void setLeavingTimestamp(long leavingTimestamp) {
        this.leavingTimestamp = leavingTimestamp;
    }

    /**
     * Serializes every field, private ones included, and puts the JSON in the "TMP_SHARED" file
     * under tenantName + "_locationTrackingModel". For tenant "demo" the key is
     * "demo_locationTrackingModel", and the new value replaces any earlier one. apply() writes
     * asynchronously, so the method returns before the write reaches disk.
     */
    public void saveData(Context context, String tenantName){
        String json = new Gson().toJson(this);
        SharedPreferences preferences = context.getSharedPreferences("TMP_SHARED", Context.MODE_PRIVATE);
        preferences.edit().putString(tenantName + "_locationTrackingModel", json).apply();
    }
}
