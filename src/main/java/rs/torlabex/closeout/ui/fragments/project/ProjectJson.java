/*
 * Holds the Gson-mapped shapes of the project list exchange. ProjectJson wraps the returned
 * content list, and each Content carries one project's fields together with Stats and
 * ProjectStatus. RequestBody is the filter sent with the request. JSON keys match field names,
 * except the status filter, which is serialized as statuses. ProjectRepository reads Content
 * through its getters and builds RequestBody with its chained setters.
 */
package rs.torlabex.closeout.ui.fragments.project;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProjectJson {
    private List<Content> content;

    public ProjectJson() {
        // Starts empty, so a response with no content key yields an empty list rather than null.
        this.content = new ArrayList<>();
    }

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private long id;
        private String name;
        private String code;
        private List<String> roles;
        private Stats stats;
        /**
         * Spelled favourite to match the JSON key; ProjectRepository copies it into ProjectInfo's
         * favorite flag.
         */
        private boolean favourite;
        private List<String> tags;
        private ProjectStatus projectStatus;

        /**
         * Lists start empty, so JSON with no roles or tags key leaves empty lists instead of null.
         */
        public Content() {
            roles = new ArrayList<>();
            tags = new ArrayList<>();
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<String> getRoles() {
            return roles;
        }

        public Stats getStats() {
            return stats;
        }

        public boolean isFavourite() {
            return favourite;
        }

        public List<String> getTags() {
            return tags;
        }

        public ProjectStatus getProjectStatus() {
            return projectStatus;
        }
    }

    public class ProjectStatus {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Stats {
        private long empty;
        private long accepted;
        private long pending;
        private long rejected;
        private long na;
        /**
         * Kept as a whole number; ProjectRepository stores it in Info as text.
         */
        private long percentage;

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

        public long getPercentage() {
            return percentage;
        }
    }

    public static class RequestBody {
        private boolean favourite;
        private String filter;
        private String order;
        private List<String> tags;

        /**
         * Sent under the JSON key statuses rather than filterBy.
         */
        @SerializedName("statuses")
        private List<String> filterBy;

        /**
         * By default the body sends favourite false, an empty filter text, name_asc order and
         * empty tag and status lists, so a caller sets only what differs.
         */
        public RequestBody() {
            this.favourite = false;
            this.filter = "";
            this.order = "name_asc";
            this.tags = new ArrayList<>();
            this.filterBy = new ArrayList<>();
        }

        /**
         * Each setter returns this so calls chain, and the list setters keep the given reference,
         * so later edits to the caller's list show up in the body.
         */
        public RequestBody setFavourite(final boolean favourite) {
            this.favourite = favourite;
            return this;
        }

        public RequestBody setFilter(final String filter) {
            this.filter = filter;
            return this;
        }

        public RequestBody setOrder(final String order) {
            this.order = order;
            return this;
        }

        public RequestBody setTags(final List<String> tags) {
            this.tags = tags;
            return this;
        }

        public RequestBody setFilterBy(final List<String> filterBy) {
            this.filterBy = filterBy;
            return this;
        }
    }
}
