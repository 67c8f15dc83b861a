/*
 * Holds a payload parsed by Gson whose "templateFlag" object is read into a nested FlagChange
 * carrying a location id, a template id and a boolean flag.
 */
package rs.torlabex.closeout.data.rest.flag;

import com.google.gson.annotations.SerializedName;

public class FlagChangeWrapper {
    @SerializedName("templateFlag")
    private FlagChange flagChange;

    public FlagChange getFlagChange() {
        return flagChange;
    }

    /**
     * Its fields carry no annotations, so Gson matches them by their own names.
     */
    public class FlagChange {
        private Long locationId;
        private Long templateId;
        private boolean flag;

        public Long getLocationId() {
            return locationId;
        }

        public Long getTemplateId() {
            return templateId;
        }

        public boolean isFlag() {
            return flag;
        }
    }


}
