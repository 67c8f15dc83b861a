package rs.torlabex.closeout.data.rest.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How photos of a template are shrunk before upload: scale is a percentage of the original file
 * size, size a target in kB that wins over scale. Either may be null; both null means no resizing.
 */
public class ResizeModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long mId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("scale")
    private Float mScale;

    @Expose
    @SerializedName("size")
    private Long mSize;

    public ResizeModel() {
    }

    public ResizeModel(Long id, String name, Float scale, Long size) {
        mId = id;
        mName = name;
        mScale = scale;
        mSize = size;
    }

    /**
     * For a model kept in the upload queue, which stores no name.
     */
    public ResizeModel(Long id, Float scale, Long size) {
        this(id, null, scale, size);
    }

    public Long getId() {
        return mId;
    }

    public Float getScale() {
        return mScale;
    }

    public Long getSize() {
        return mSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        dest.writeString(this.mName);
        dest.writeValue(this.mScale);
        dest.writeValue(this.mSize);
    }

    protected ResizeModel(Parcel in) {
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mName = in.readString();
        this.mScale = (Float) in.readValue(Float.class.getClassLoader());
        this.mSize = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<ResizeModel> CREATOR = new Creator<ResizeModel>() {
        @Override
        public ResizeModel createFromParcel(Parcel source) {
            return new ResizeModel(source);
        }

        @Override
        public ResizeModel[] newArray(int size) {
            return new ResizeModel[size];
        }
    };
}
