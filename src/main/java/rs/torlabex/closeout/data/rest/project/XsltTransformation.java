package rs.torlabex.closeout.data.rest.project;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The project's "xsltTransformation" object. The app reads none of its keys, so nothing of it is
 * kept; it exists so that a Project can be parcelled.
 */
public class XsltTransformation implements Parcelable {

    public XsltTransformation() {
    }

    protected XsltTransformation(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<XsltTransformation> CREATOR = new Creator<XsltTransformation>() {
        @Override
        public XsltTransformation createFromParcel(Parcel source) {
            return new XsltTransformation(source);
        }

        @Override
        public XsltTransformation[] newArray(int size) {
            return new XsltTransformation[size];
        }
    };
}
