/*
 * Holds one planned period of a location schedule. Gson reads it from JSON, filling the private
 * fields by their @SerializedName keys, and the class exposes them only through getters.
 */
package rs.torlabex.closeout.data.rest.scheduled_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationPeriod {

    /**
     * Boxed types let a key that is missing from the JSON stay null instead of defaulting to false
     * or 0.
     */
    @Expose
    @SerializedName("allDay")
    private Boolean allDay;

    @Expose
    @SerializedName("locationScheduleId")
    private Long locationScheduleId;

    /**
     * The planned times stay as raw strings, and nothing here parses them.
     */
    @Expose
    @SerializedName("plannedFrom")
    private String plannedFrom;

    @Expose
    @SerializedName("plannedTo")
    private String plannedTo;

    public LocationPeriod() {}

    public Long getLocationScheduleId() {
        return locationScheduleId;
    }

    public String getPlannedFrom() {
        return plannedFrom;
    }

    public String getPlannedTo() {
        return plannedTo;
    }

    public Boolean getAllDay() {
        return allDay;
    }
}
