/*
 * Holds one day of a user's schedule as read from the server: a date and the project locations
 * planned for it. SchedulingRepository fills these objects, then overwrites date, plannedFrom and
 * plannedTo in place with display strings. So the same fields hold raw ISO values before that
 * mapping and formatted text after it. The nested Location carries the ids and codes of a project
 * and its location, the planned span, a distance and an all-day flag.
 */
package rs.torlabex.closeout.ui.activities.scheduling;

import java.util.List;

public class SchedulingModel {


    /**
     * Before mapping, this is an ISO local date that LocalDate.parse accepts; afterwards it is
     * header text made of the short weekday, short month, day and year.
     */
    private String date;

    /**
     * The repository walks this list with a for-each loop, so a null list ends that mapping with
     * an error, while an empty list passes through unchanged.
     */
    private List<Location> locations;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * The locations list is printed through each Location's own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [date = " + date + ", locations = " + locations + "]";
    }


    /**
     * The class is static, so a Location can be created without an enclosing SchedulingModel
     * instance.
     */
    public static class Location {
        private long projectId;

        private String projectCode;

        private String projectName;

        private long locationId;

        private String locationCode;

        private String locationName;

        /**
         * Before mapping, this is an ISO local date-time; afterwards it keeps only the hour and
         * minute, so a time of 07:45:00 becomes 07:45. plannedTo follows the same rule.
         */
        private String plannedFrom;

        private String plannedTo;

        private double distance;

        private boolean allDay;

        private long locationScheduleId;

        public String getPlannedTo() {
            return plannedTo;
        }

        public void setPlannedTo(String plannedTo) {
            this.plannedTo = plannedTo;
        }

        public boolean getAllDay() {
            return allDay;
        }

        public void setAllDay(boolean allDay) {
            this.allDay = allDay;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public long getLocationId() {
            return locationId;
        }

        public void setLocationId(long locationId) {
            this.locationId = locationId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getPlannedFrom() {
            return plannedFrom;
        }

        public void setPlannedFrom(String plannedFrom) {
            this.plannedFrom = plannedFrom;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public long getLocationScheduleId() {
            return locationScheduleId;
        }

        public void setLocationScheduleId(long locationScheduleId) {
            this.locationScheduleId = locationScheduleId;
        }

        @Override
        public String toString() {
            return "Location{" +
                    "projectId=" + projectId +
                    ", projectCode='" + projectCode + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", locationId=" + locationId +
                    ", locationCode='" + locationCode + '\'' +
                    ", locationName='" + locationName + '\'' +
                    ", plannedFrom='" + plannedFrom + '\'' +
                    ", plannedTo='" + plannedTo + '\'' +
                    ", distance=" + distance +
                    ", allDay=" + allDay +
                    ", locationScheduleId=" + locationScheduleId +
                    '}';
        }
    }
}
