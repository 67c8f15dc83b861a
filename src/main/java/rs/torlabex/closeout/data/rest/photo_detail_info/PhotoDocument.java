/*
 * Extends the template Document with image data held as a string, a linked AlfrescoDocument and a
 * drawings count, mapped from JSON by Gson and passed around as a Parcelable. Parceling is
 * layered: the superclass fields come first, then these three, and reading follows the same
 * sequence.
 */
package rs.torlabex.closeout.data.rest.photo_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.template.Document;

public class PhotoDocument extends Document {

    private static final String TAG = "Class " + PhotoDocument.class.getSimpleName();

    @Expose
    @SerializedName("imageBytes")
    private String mStringImageBytes;
    @Expose
    @SerializedName("alfrescoDocumentDTO")
    private AlfrescoDocument mAlfrescoDocument;
    /**
     * Written with writeValue, so a missing count stays null after a parcel round trip.
     */
    @Expose
    @SerializedName("drawingsNumber")
    private Long mDrawingsNumber;


    public String getStringImageBytes() {
        return mStringImageBytes;
    }

    public Long getDrawingsNumber() {
        return mDrawingsNumber;
    }


    public PhotoDocument() {
    }

    /**
     * super.writeToParcel must run first because the Parcel constructor calls super(in) before
     * reading these fields; swapping the order would misalign every read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mStringImageBytes);
        dest.writeParcelable(this.mAlfrescoDocument, flags);
        dest.writeValue(this.mDrawingsNumber);
    }

    protected PhotoDocument(Parcel in) {
        super(in);
        this.mStringImageBytes = in.readString();
        this.mAlfrescoDocument = in.readParcelable(AlfrescoDocument.class.getClassLoader());
        this.mDrawingsNumber = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhotoDocument> CREATOR = new Parcelable.Creator<PhotoDocument>() {
        @Override
        public PhotoDocument createFromParcel(Parcel source) {
            return new PhotoDocument(source);
        }

        @Override
        public PhotoDocument[] newArray(int size) {
            return new PhotoDocument[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
