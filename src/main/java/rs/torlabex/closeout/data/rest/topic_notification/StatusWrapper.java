/*
 * Wraps one status object read from JSON; with no @SerializedName, JSON keys must equal the field
 * names.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

public class StatusWrapper {
    private Status status;

    public Status getStatus() {
        return status;
    }

    /**
     * Has only getters, so fields arrive through reflective filling such as Gson's.
     */
    public class Status {
        private String schemaName;
        private String firstName;
        private String lastName;
        private Long projectId;
        private Long locationId;
        private String status;

        public Long getLocationId() {
            return locationId;
        }

        public Long getProjectId() {
            return projectId;
        }

        public String getStatus() {
            return status;
        }
    }
}
