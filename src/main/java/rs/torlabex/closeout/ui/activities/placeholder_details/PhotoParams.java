/*
 * Carries everything needed to handle one placeholder photo between screens as a Parcelable:
 * tenant and user, the placeholder, location and project ids with their names and codes, optional
 * resize settings and the local photo path. writeToParcel writes the twelve fields in a fixed
 * order, and the protected Parcel constructor reads them back in exactly that order. CREATOR is
 * the hook Android uses to rebuild an instance from a parcel, for example when an intent extra is
 * read with getParcelable. Apart from this, the class is a plain mutable holder with one getter
 * and one setter per field.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import android.os.Parcel;
import android.os.Parcelable;

import rs.torlabex.closeout.data.rest.template.ResizeModel;

public class PhotoParams implements Parcelable {
    private String tenantSchema;
    private String userName;

    private long placeholderId;
    private String placeholderName;

    private long locationId;
    private String locationName;
    private String locationCode;

    private long projectId;
    private String projectName;
    private String projectCode;

    /**
     * A nested Parcelable that may be null; writeParcelable records null, and readParcelable then
     * returns null.
     */
    private ResizeModel resizeModel;
    /**
     * Path of the photo on the device, as opposed to the remote ids above.
     */
    private String photoPath;

    /**
     * Leaves every string null and every id at 0; callers are expected to fill the fields through
     * the setters.
     */
    public PhotoParams() {

    }

    /**
     * Stores each argument as given, with no validation; the location arguments come before the
     * project arguments.
     */
    public PhotoParams(String tenantSchema, String userName, long placeholderId, String placeholderName,
                       long locationId, String locationName, String locationCode, long projectId, String projectName,
                       String projectCode, ResizeModel resizeModel, String photoPath) {
        this.tenantSchema = tenantSchema;
        this.userName = userName;
        this.placeholderId = placeholderId;
        this.placeholderName = placeholderName;
        this.locationId = locationId;
        this.locationName = locationName;
        this.locationCode = locationCode;
        this.projectId = projectId;
        this.projectName = projectName;
        this.projectCode = projectCode;
        this.resizeModel = resizeModel;
        this.photoPath = photoPath;
    }

    public String getTenantSchema() {
        return tenantSchema;
    }

    public void setTenantSchema(String tenantSchema) {
        this.tenantSchema = tenantSchema;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getPlaceholderId() {
        return placeholderId;
    }

    public void setPlaceholderId(long placeholderId) {
        this.placeholderId = placeholderId;
    }

    public String getPlaceholderName() {
        return placeholderName;
    }

    public void setPlaceholderName(String placeholderName) {
        this.placeholderName = placeholderName;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public ResizeModel getResizeModel() {
        return resizeModel;
    }

    public void setResizeModel(ResizeModel resizeModel) {
        this.resizeModel = resizeModel;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. If a field is added to
     * one method but not the other, every later value shifts: a string would be read where a long
     * was written, and the object would be rebuilt with wrong values.
     */
    protected PhotoParams(Parcel in) {
        tenantSchema = in.readString();
        userName = in.readString();
        placeholderId = in.readLong();
        placeholderName = in.readString();
        locationId = in.readLong();
        locationName = in.readString();
        locationCode = in.readString();
        projectId = in.readLong();
        projectName = in.readString();
        projectCode = in.readString();
        // ResizeModel's class loader is passed so that the nested Parcelable can be instantiated
        // while reading.
        resizeModel = in.readParcelable(ResizeModel.class.getClassLoader());
        photoPath = in.readString();
    }

    /**
     * The Parcelable contract requires this public static field; the framework calls
     * createFromParcel to rebuild an instance and newArray when it needs a typed array.
     */
    public static final Creator<PhotoParams> CREATOR = new Creator<PhotoParams>() {
        @Override
        public PhotoParams createFromParcel(Parcel in) {
            return new PhotoParams(in);
        }

        @Override
        public PhotoParams[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new PhotoParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout that the Parcel constructor depends on.
        dest.writeString(tenantSchema);
        dest.writeString(userName);
        dest.writeLong(placeholderId);
        dest.writeString(placeholderName);
        dest.writeLong(locationId);
        dest.writeString(locationName);
        dest.writeString(locationCode);
        dest.writeLong(projectId);
        dest.writeString(projectName);
        dest.writeString(projectCode);
        // The flags are passed on so that the nested object is written under the same parcelling
        // mode.
        dest.writeParcelable(resizeModel, flags);
        dest.writeString(photoPath);
    }
}
