/*
 * Gson-mapped shapes for a paged location response and for its request body. LocationJson holds
 * one page: its content items plus the page number and total page count. Content describes one
 * location together with its Stats and LocationStatus. RequestBody is built with chained setters
 * that each return the same instance, and it is serialized with the SerializedName keys wherever
 * those differ from the field names.
 */
package rs.torlabex.closeout.ui.fragments.location_based_on_project;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.location.Point;

public class LocationJson {

    /**
     * The list starts empty, so a response without content yields an empty list rather than null;
     * totalPages and number are boxed and stay null when they are absent.
     */
    private final List<Content> content = new ArrayList<>();
    private Long totalPages;
    private Long number;

    public List<Content> getContent() {
        return content;
    }

    public Long getTotalPages() {
        return totalPages;
    }

    public Long getNumber() {
        return number;
    }

    public static class Content{

        private long id;
        private String name;
        private String code;
        private long projectId;
        private final List<String> roles = new ArrayList<>();
        private Stats stats;
        private LocationStatus locationStatus;
        /**
         * getTemplateRootId returns the JSON templateId value; being boxed, it is null when that
         * key is missing.
         */
        @SerializedName("templateId")
        private Long templateRootId;
        private double distance;
        /**
         * isScheduled reports the JSON hasUsers flag and is false when the key is absent.
         */
        @SerializedName("hasUsers")
        private boolean scheduled = false;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getProjectId() {
            return projectId;
        }

        public List<String> getRoles() {
            return roles;
        }

        public Stats getStats() {
            return stats;
        }

        public LocationStatus getLocationStatus() {
            return locationStatus;
        }

        public String getCode() {
            return code;
        }

        public Long getTemplateRootId() {
            return templateRootId;
        }

        public double getDistance() {
            return distance;
        }

        public boolean isScheduled() {
            return scheduled;
        }
    }

    public static class Stats {

        private long empty;
        private long accepted;
        private long pending;
        private long rejected;
        private long na;
        /**
         * Percentage arrives as a string, while the count fields are longs that default to 0 when
         * missing.
         */
        private String percentage;

        public long getEmpty() {
            return empty;
        }

        public long getAccepted() {
            return accepted;
        }

        public long getPending() {
            return pending;
        }

        public long getRejected() {
            return rejected;
        }

        public long getNa() {
            return na;
        }

        public String getPercentage() {
            return percentage;
        }
    }

    public static class LocationStatus {
        private String name;

        public String getName() {
            return name;
        }

    }

    public static class RequestBody {
        /**
         * With the defaults, an empty filter string and empty status and order lists are sent
         * unless the setters replace them.
         */
        @SerializedName("filter")
        private String searchFilter = "";
        @SerializedName("statuses")
        private List<String> filterBy = new ArrayList<>();
        private List<String> orderBy = new ArrayList<>();
        private String startDate;
        private String endDate;
        private Point longLat;
        private long projectId;

        /**
         * longLat always starts as a new Point, so a body whose position was never set still
         * serializes a point object instead of null.
         */
        public RequestBody() {
            longLat = new Point();
        }

        public RequestBody setSearchFilter(String searchFilter) {
            this.searchFilter = searchFilter;
            return this;
        }

        public RequestBody setFilterBy(List<String> filterBy) {
            this.filterBy = filterBy;
            return this;
        }
        public RequestBody setOrderBy(List<String> orderBy) {
            this.orderBy = orderBy;
            return this;
        }
        public RequestBody setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }
        public RequestBody setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }
        public RequestBody setLonLat(Point longLat) {
            this.longLat = longLat;
            return this;
        }
        public RequestBody setProjectId(long projectId) {
            this.projectId = projectId;
            return this;
        }

    }
}
