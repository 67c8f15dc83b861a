package rs.torlabex.closeout.data.rest.additional_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One project attribute of a location: its description and the location's value for it.
 */
public class AdditionalData {

    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("value")
    private String value;

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
