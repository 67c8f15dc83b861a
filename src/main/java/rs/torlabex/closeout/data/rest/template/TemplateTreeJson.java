/*
 * Plain Gson target for a tree response: a root with a flag count, a leaf marker, stats and a list
 * of child entries, each child carrying its own stats and leaf type. Unannotated fields bind by
 * their Java names, and the only rename maps "children" onto contentList. None of these types is
 * Parcelable or builds a TemplateTree.
 */
package rs.torlabex.closeout.data.rest.template;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TemplateTreeJson {
    private Long id;
    private String name;
    private Long parentId;

    /**
     * Primitive, so a missing "flag" key reads as 0 and a missing "leaf" key as false, unlike the
     * nullable Long ids.
     */
    private long flag;

    private boolean leaf;

    private Stats stats;

    /**
     * Initialized and final, so getContentList returns an empty list rather than null when the
     * response has no "children" key.
     */
    @SerializedName("children")
    private final List<Content> contentList = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getParentId() {
        return parentId;
    }

    public long getFlag() {
        return flag;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public Stats getStats() {
        return stats;
    }

    /**
     * Returns the list held by this object, so a caller's changes to it are seen here.
     */
    public List<Content> getContentList() {
        return contentList;
    }

    /**
     * Leaf kind attached to a child entry, described by an id, a code and a description.
     */
    public static class LeafType{
        private long id;
        private String code;
        private String description;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * One child entry of the root; it has no children list of its own, so only one level below the
     * root is mapped.
     */
    public static class Content{
        private Long id;
        private String name;
        private long flag;
        private Long parentId;

        private boolean leaf;

        private String description;
        private Long alfrescoId;

        private Stats stats;

        private LeafType leafType;

        private String naStatus;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getFlag() {
            return flag;
        }

        public Long getParentId() {
            return parentId;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public String getDescription() {
            return description;
        }

        public Long getAlfrescoId() {
            return alfrescoId;
        }

        public Stats getStats() {
            return stats;
        }

        public LeafType getLeafType() {
            return leafType;
        }

        public String getNaStatus() {
            return naStatus;
        }
    }

    /**
     * Counters and bounds for a node: project, location and template ids, min and max, counts per
     * state, a status text and a percentage, plus leaf and root markers. Every field is nullable
     * except the two booleans, which default to false.
     */
    public static class Stats{
        private Long projectId;
        private Long locationId;
        private Long templateId;
        private Long min;
        private Long max;
        private Long empty;
        private Long pending;
        private Long accepted;
        private Long rejected;
        private Long na;
        private String status;
        private Long percentage;
        private boolean leaf;
        private boolean root;

        public Long getProjectId() {
            return projectId;
        }

        public Long getLocationId() {
            return locationId;
        }

        public Long getTemplateId() {
            return templateId;
        }

        public Long getMin() {
            return min;
        }

        public Long getMax() {
            return max;
        }

        public Long getEmpty() {
            return empty;
        }

        public Long getPending() {
            return pending;
        }

        public Long getAccepted() {
            return accepted;
        }

        public Long getRejected() {
            return rejected;
        }

        public Long getNa() {
            return na;
        }

        public Long getPercentage() {
            return percentage;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public boolean isRoot() {
            return root;
        }

        public String getStatus() {
            return status;
        }
    }
}
