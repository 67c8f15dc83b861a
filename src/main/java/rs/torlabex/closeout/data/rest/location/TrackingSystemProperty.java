/*
 * Holds one property parsed by Gson: a string code and a boxed Long default value, which stays
 * null when the JSON has no "defaultValue".
 */
package rs.torlabex.closeout.data.rest.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingSystemProperty {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("defaultValue")
    @Expose
    private Long defaultValue;

    public String getCode() {
        return code;
    }

    public Long getDefaultValue() {
        return defaultValue;
    }

}
