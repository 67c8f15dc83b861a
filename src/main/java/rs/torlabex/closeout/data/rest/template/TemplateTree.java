/*
 * Models one node of a template tree that Gson fills together with its nested children, shown as
 * an Item whose getType is the node type, and passed between Android components as a Parcelable.
 * Writing a node writes its whole subtree, because the children list is written element by element
 * and each child writes its own children in turn; the Parcel constructor reads the same seventeen
 * values in the same order. Equality and hash use only the id, so nodes are matched by id in sets,
 * maps and list lookups. updateChachedChildren refreshes the node's status counters from a
 * notification path item.
 */
package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.modelviews.item.Item;

public class TemplateTree implements Item, Parcelable {

    private static final String TAG = "Class " + TemplateTree.class.getSimpleName();
    @SerializedName("id")
    @Expose
    private Long mId;
    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("parentId")
    @Expose
    private Long mParentId;
    @SerializedName("leaf")
    @Expose
    private Boolean mLeaf;
    @SerializedName("folder")
    @Expose
    private Boolean mFolder;
    @SerializedName("position")
    @Expose
    private Long mPosition;
    /**
     * Starts as an empty list so a node built with the no-arg constructor has no null children;
     * Gson replaces it when the JSON carries "children".
     */
    @SerializedName("children")
    @Expose
    private List<TemplateTree> mChildren = new ArrayList<>(); // List of Children
    @SerializedName("info")
    @Expose
    private Info mInfo;
    @SerializedName("description")
    @Expose
    private String mDescription;
    @SerializedName("alfrescoId")
    @Expose
    private Long mAlfrescoId;
    @SerializedName("minNo")
    @Expose
    private Integer mMinNo;
    @SerializedName("maxNo")
    @Expose
    private Integer mMaxNo;
    @SerializedName("code")
    @Expose
    private String mCode;
    @SerializedName("zipPath")
    @Expose
    private String mZipPath;
    @SerializedName("resizeModel")
    @Expose
    private ResizeModel mResizeModel;
    @SerializedName("leafType")
    @Expose
    private LeafType leafType;
    /**
     * Count taken from the JSON key "flag"; isFlag reads it as a yes or no.
     */
    @SerializedName("flag")
    @Expose
    private Long flagCount;

    public TemplateTree() {

    }

    /**
     * Shallow copy: the children list and the info and resize model objects are shared with the
     * source, so adding a child or changing a counter through either node shows in both.
     */
    public TemplateTree(TemplateTree templateTree) {
        this.mId = templateTree.mId;
        this.mName = templateTree.mName;
        this.mParentId = templateTree.mParentId;
        this.mLeaf = templateTree.mLeaf;
        this.mFolder = templateTree.mFolder;
        this.mPosition = templateTree.mPosition;
        this.mChildren = templateTree.mChildren;
        this.mInfo = templateTree.mInfo;
        this.mDescription = templateTree.mDescription;
        this.mAlfrescoId = templateTree.mAlfrescoId;
        this.mMinNo = templateTree.mMinNo;
        this.mMaxNo = templateTree.mMaxNo;
        this.mCode = templateTree.mCode;
        this.mZipPath = templateTree.mZipPath;
        this.mResizeModel = templateTree.mResizeModel;
        this.leafType = templateTree.leafType;
        this.flagCount = templateTree.flagCount;

    }

    public LeafType getLeafType() {
        return leafType;
    }

    public void setLeafType(LeafType leafType) {
        this.leafType = leafType;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public Long getParentId() {
        return mParentId;
    }

    public void setParentId(Long parentId) {
        this.mParentId = parentId;
    }

    public Boolean isLeaf() {
        return mLeaf;
    }

    public void setLeaf(Boolean leaf) {
        this.mLeaf = leaf;
    }

    public Boolean getFolder() {
        return mFolder;
    }

    public void setFolder(Boolean folder) {
        this.mFolder = folder;
    }

    public Long getPosition() {
        return mPosition;
    }

    public void setPosition(Long position) {
        this.mPosition = position;
    }

    public List<TemplateTree> getChildren() {
        return mChildren;
    }

    public void setChildren(List<TemplateTree> children) {
        this.mChildren = children;
    }

    public Info getInfo() {
        return mInfo;
    }

    public void setInfo(Info info) {
        this.mInfo = info;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Long getAlfrescoId() {
        return mAlfrescoId;
    }

    public void setAlfrescoId(Long alfrescoId) {
        this.mAlfrescoId = alfrescoId;
    }

    public Integer getMinNo() {
        return mMinNo;
    }

    public void setMinNo(Integer minNo) {
        this.mMinNo = minNo;
    }

    public Integer getMaxNo() {
        return mMaxNo;
    }

    public void setMaxNo(Integer maxNo) {
        this.mMaxNo = maxNo;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public String getZipPath() {
        return mZipPath;
    }

    public void setZipPath(String zipPath) {
        this.mZipPath = zipPath;
    }

    public ResizeModel getResizeModel() {
        return mResizeModel;
    }

    public void setResizeModel(ResizeModel resizeModel) {
        this.mResizeModel = resizeModel;
    }

    /**
     * Unboxes flagCount, so it must be set; a count of 0 gives false and a count of 2 gives true.
     */
    public boolean isFlag() {
        return this.flagCount > 0;
    }

    public Long getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(Long flagCount) {
        this.flagCount = flagCount;
    }

    @Override
    public String print() {
        return toString();
    }

    /**
     * print returns this same text, for example "Id: 7 Name: Roof".
     */
    @Override
    public String toString() {
        return "Id: " + getId() + " Name: " + getName();
    }

    /**
     * Only the id is compared: two nodes with id 7 but different names or children are equal, and
     * two nodes whose ids are both null are equal as well. hashCode hashes that same single field,
     * keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemplateTree that = (TemplateTree) o;
        return Objects.equals(mId, that.mId);
    }

    @Override
    public int getType() {
        return TYPE_NODE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeString(mName);
        parcel.writeValue(mParentId);
        parcel.writeValue(mLeaf);
        parcel.writeValue(mFolder);
        parcel.writeValue(mPosition);
        // writeList writes each child through writeValue, which records its class and calls its
        // writeToParcel, so the entire subtree below this node goes into the parcel.
        parcel.writeList(mChildren);
        parcel.writeParcelable(mInfo, i);
        parcel.writeString(mDescription);
        parcel.writeValue(mAlfrescoId);
        parcel.writeValue(mMinNo);
        parcel.writeValue(mMaxNo);
        parcel.writeString(mCode);
        parcel.writeString(mZipPath);
        parcel.writeParcelable(mResizeModel, i);
        parcel.writeParcelable(leafType, i);
        parcel.writeValue(flagCount);
    }

    protected TemplateTree(Parcel source) {
        // readList appends into the list it is given, so the list has to exist before the children
        // are read; without it the read would fail.
        this.mChildren = new ArrayList<>();
        this.mId = (Long) source.readValue(Long.class.getClassLoader());
        this.mName = source.readString();
        this.mParentId = (Long) source.readValue(Long.class.getClassLoader());
        this.mLeaf = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mFolder = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.mPosition = (Long) source.readValue(Long.class.getClassLoader());
        // Each child is rebuilt with TemplateTree's class loader through CREATOR, recursing into
        // its own children.
        source.readList(this.mChildren, TemplateTree.class.getClassLoader());
        this.mInfo = source.readParcelable(Info.class.getClassLoader());
        this.mDescription = source.readString();
        this.mAlfrescoId = (Long) source.readValue(Long.class.getClassLoader());
        this.mMinNo = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mMaxNo = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mCode = source.readString();
        this.mZipPath = source.readString();
        this.mResizeModel = source.readParcelable(ResizeModel.class.getClassLoader());
        this.leafType = source.readParcelable(LeafType.class.getClassLoader());
        this.flagCount = (Long) source.readValue(Long.class.getClassLoader());

    }


    public static final Parcelable.Creator<TemplateTree> CREATOR = new Parcelable.Creator<TemplateTree>() {

        @Override
        public TemplateTree createFromParcel(final Parcel in) {
            return new TemplateTree(in);
        }

        @Override
        public TemplateTree[] newArray(final int size) {
            return new TemplateTree[size];
        }
    };

    /**
     * Copies seven status values from the item's info onto this node's existing Info, overwriting
     * them. The node's Info and each count in the item's info must be non-null, since they are
     * dereferenced and unboxed.
     */
    public void updateChachedChildren(DocumentTemplatePathItem item) {
        final rs.torlabex.closeout.data.rest.topic_notification.Info info = item.getInfo();

        // Each count is narrowed to int by intValue and then widened to long, so a value of 5
        // stays 5 but a value outside the int range would not come through unchanged.
        getInfo().setEmpty((long) info.getEmpty().intValue());
        getInfo().setAccepted((long) info.getAccepted().intValue());
        getInfo().setPending((long) info.getPending().intValue());
        getInfo().setRejected((long) info.getRejected().intValue());
        getInfo().setNaNo((long) info.getNa_no().intValue());
        getInfo().setNaStatus(info.getNa_status());
        // The status is stored as text through String.valueOf.
        getInfo().setStatus(String.valueOf(info.getStatus()));
    }
}
