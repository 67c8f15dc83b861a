/*
 * Models one page of a paged location listing: the page's LocationInfo items, the page count and
 * this page's number, filled by Gson from the content, totalPages and number keys. It can be
 * rebuilt from a Parcel, and writeToParcel and the Parcel constructor keep the list, totalPages,
 * number order in step.
 */
package rs.torlabex.closeout.data.rest.paging.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.data.rest.location.LocationInfo;

public class LocationPage implements Parcelable {

    /**
     * Starts as an empty list, so a page from the no-arg constructor or from JSON without a
     * content key has no items rather than null; setContent or the three-argument constructor can
     * still store null.
     */
    @Expose
    @SerializedName("content")
    private List<LocationInfo> content = new ArrayList<>();
    @Expose
    @SerializedName("totalPages")
    private Long totalPages;
    @Expose
    @SerializedName("number")
    private Long number;

    public LocationPage() {
    }

    /**
     * Creates a fresh list before readList, because readList appends the items it reads to the
     * list it is given.
     */
    protected LocationPage(Parcel in) {
        content = new ArrayList<LocationInfo>();
        in.readList(content, LocationInfo.class.getClassLoader());
        totalPages = (Long) in.readValue(Long.class.getClassLoader());
        number = (Long) in.readValue(Long.class.getClassLoader());
    }

    public LocationPage(List<LocationInfo> content, Long totalPages, Long number) {
        super();
        this.content = content;
        this.totalPages = totalPages;
        this.number = number;
    }

    public List<LocationInfo> getContent() {
        return content;
    }

    public void setContent(List<LocationInfo> content) {
        this.content = content;
    }

    public Long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Long totalPages) {
        this.totalPages = totalPages;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(content);
        dest.writeValue(totalPages);
        dest.writeValue(number);
    }

    public static final Parcelable.Creator<LocationPage> CREATOR = new Parcelable.Creator<LocationPage>() {
        @Override
        public LocationPage createFromParcel(Parcel source) {
            return new LocationPage(source);
        }

        @Override
        public LocationPage[] newArray(int size) {
            return new LocationPage[size];
        }
    };
}
