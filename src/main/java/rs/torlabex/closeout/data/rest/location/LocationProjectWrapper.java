/*
 * Pairs a LocationInfo and a ProjectInfo, read by Gson from the "locationInfo" and "projectInfo"
 * keys of one response object.
 */
package rs.torlabex.closeout.data.rest.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.project.ProjectInfo;

public class LocationProjectWrapper {
    @SerializedName("locationInfo")
    @Expose
    public LocationInfo locationInfo;

    @SerializedName("projectInfo")
    @Expose
    public ProjectInfo projectInfo;
}
