/*
 * Carries everything needed to upload one photo: tenant schema, local image path, project,
 * location and template identities, user, resize settings, comment and an error description. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order. The path, resize model,
 * comment, codes and project id can be changed through setters, while the other fields keep the
 * values they got at construction.
 */
package rs.torlabex.closeout.data.rest.camera;

import android.os.Parcel;
import android.os.Parcelable;

import rs.torlabex.closeout.data.rest.template.ResizeModel;

public class PhotoUploaderParams implements Parcelable {

    /**
     * Public and mutable, set by no constructor here and left out of writeToParcel, so any
     * instance rebuilt from a Parcel has it null.
     */
    public Long CashedId = null;

    private String mTenantSchemaName;
    private String mImageLocalPath;
    private String mProjectName;
    private Long mProjectId;
    private String mUsername;
    private String mLocationName;
    private Long mLocationId;
    private String mTemplateName;
    private Long mTemplateId;
    private ResizeModel resizeModel;
    private String comment;
    private String projectCode;
    private String locationCode;
    /**
     * Has no getter or setter; it is set only through the full constructor or a Parcel and shows
     * up in toString.
     */
    private String errorDesc;

    public PhotoUploaderParams() {
    }

    /**
     * Copies each argument into the field of the same meaning; CashedId is not touched and stays
     * null.
     */
    public PhotoUploaderParams(String pTenantSchemaName, String pImageLocalPath, String pProjectName, Long pProjectId, String pUsername, String pLocationName, Long pLocationId, String pTemplateName, Long pTemplateId, ResizeModel resizeModel, String comment, String projectCode, String locationCode, String errorDesc) {
        this.mTenantSchemaName = pTenantSchemaName;
        this.mImageLocalPath = pImageLocalPath;
        this.mProjectName = pProjectName;
        this.mProjectId = pProjectId;
        this.mUsername = pUsername;
        this.mLocationName = pLocationName;
        this.mLocationId = pLocationId;
        this.mTemplateName = pTemplateName;
        this.mTemplateId = pTemplateId;
        this.resizeModel = resizeModel;
        this.comment = comment;
        this.projectCode = projectCode;
        this.locationCode = locationCode;
        this.errorDesc = errorDesc;
    }

    // Getters / setters
    public String getTenantSchemaName() {
        return mTenantSchemaName;
    }

    public String getImageLocalPath() {
        return mImageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        mImageLocalPath = imageLocalPath;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public Long getProjectId() {
        return mProjectId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public Long getLocationId() {
        return mLocationId;
    }

    public String getTemplateName() {
        return mTemplateName;
    }

    public Long getTemplateId() {
        return mTemplateId;
    }

    public ResizeModel getResizeModel() {
        return resizeModel;
    }

    public void setResizeModel(ResizeModel resizeModel) {
        this.resizeModel = resizeModel;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setProjectId(Long projectId) {
        mProjectId = projectId;
    }

    @Override
    public String toString() {
        // Lists every field including CashedId, which the Parcel form does not carry.
        return "PhotoUploaderParams{" +
                "CashedId=" + CashedId +
                ", mTenantSchemaName='" + mTenantSchemaName + '\'' +
                ", mImageLocalPath='" + mImageLocalPath + '\'' +
                ", mProjectName='" + mProjectName + '\'' +
                ", mProjectId=" + mProjectId +
                ", mUsername='" + mUsername + '\'' +
                ", mLocationName='" + mLocationName + '\'' +
                ", mLocationId=" + mLocationId +
                ", mTemplateName='" + mTemplateName + '\'' +
                ", mTemplateId=" + mTemplateId +
                ", resizeModel=" + resizeModel +
                ", comment='" + comment + '\'' +
                ", projectCode='" + projectCode + '\'' +
                ", locationCode='" + locationCode + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                '}';
    }

    /**
     * Prints only the five identifying values: tenant schema, project id, username, location id
     * and template id. A missing one shows as null, for example a null project id gives ProjectId
     * = null.
     */
    public String testNullsString(){
        return "TenantSchemaName = '" + mTenantSchemaName + "' " +
                "ProjectId = " + mProjectId + " " +
                "Username = '" + mUsername + "' " +
                "LocationId = " + mLocationId + " " +
                "TemplateId = " + mTemplateId;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding, removing or
        // swapping a line on one side without the other shifts every later field.
        dest.writeString(mTenantSchemaName);
        dest.writeString(mImageLocalPath);
        dest.writeString(mProjectName);
        // writeValue is used for the Long ids because it records a type tag and accepts null,
        // where writeLong would need unboxing and fail on null.
        dest.writeValue(mProjectId);
        dest.writeString(mUsername);
        dest.writeString(mLocationName);
        dest.writeValue(mLocationId);
        dest.writeString(mTemplateName);
        dest.writeValue(mTemplateId);
        // writeParcelable writes the class name before the data, and a null resize model is
        // written as a null marker.
        dest.writeParcelable(resizeModel, flags);
        dest.writeString(comment);
        dest.writeString(projectCode);
        dest.writeString(locationCode);
        dest.writeString(errorDesc);
    }

    protected PhotoUploaderParams(Parcel in) {
        mTenantSchemaName = in.readString();
        mImageLocalPath = in.readString();
        mProjectName = in.readString();
        // readValue returns Object, so the cast restores the Long; a null written earlier comes
        // back as null.
        mProjectId = (Long) in.readValue(Long.class.getClassLoader());
        mUsername = in.readString();
        mLocationName = in.readString();
        mLocationId = (Long) in.readValue(Long.class.getClassLoader());
        mTemplateName = in.readString();
        mTemplateId = (Long) in.readValue(Long.class.getClassLoader());
        // The ResizeModel class loader lets the Parcel find that class by the name writeParcelable
        // stored.
        resizeModel = in.readParcelable(ResizeModel.class.getClassLoader());
        comment = in.readString();
        projectCode = in.readString();
        locationCode = in.readString();
        errorDesc = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<PhotoUploaderParams> CREATOR = new Creator<PhotoUploaderParams>() {
        @Override
        public PhotoUploaderParams createFromParcel(Parcel in) {
            return new PhotoUploaderParams(in);
        }

        @Override
        public PhotoUploaderParams[] newArray(int size) {
            return new PhotoUploaderParams[size];
        }
    };
    //endregion
}
