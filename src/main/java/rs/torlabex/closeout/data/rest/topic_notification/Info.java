/*
 * Holds one template's counts and status labels, read by Gson from upper-case keys such as
 * ACCEPTED or written by DataMapper from a ProjectStatDTO. It crosses Parcels field by field, and
 * boxed numbers go through writeValue so that nulls are kept.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Info implements Parcelable {

	/**
	 * DataMapper sets all eight fields, while Gson leaves a field null when its key is missing, so
	 * readers must allow for null.
	 */
	@SerializedName("MIN_NO")
	private Integer min_no;

	/**
	 * When DataMapper builds this, status holds a TemplateStatus name such as INCOMPLETE, or null
	 * when the source status is null.
	 */
	@SerializedName("STATUS")
	private String status;

	@SerializedName("ACCEPTED")
	private Integer accepted;

	@SerializedName("NA_NO")
	private Integer na_no;

	@SerializedName("NA_STATUS")
	private String na_status;

	@SerializedName("PENDING")
	private Integer pending;

	@SerializedName("EMPTY")
	private Integer empty;

	@SerializedName("REJECTED")
	private Integer rejected;

	public Integer getMin_no() {
		return min_no;
	}

	public void setMin_no(Integer min_no) {
		this.min_no = min_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getAccepted() {
		return accepted;
	}

	public void setAccepted(Integer accepted) {
		this.accepted = accepted;
	}

	public Integer getNa_no() {
		return na_no;
	}

	public void setNa_no(Integer na_no) {
		this.na_no = na_no;
	}

	public String getNa_status() {
		return na_status;
	}

	public void setNa_status(String na_status) {
		this.na_status = na_status;
	}

	public Integer getPending() {
		return pending;
	}

	public void setPending(Integer pending) {
		this.pending = pending;
	}

	public Integer getEmpty() {
		return empty;
	}

	public void setEmpty(Integer empty) {
		this.empty = empty;
	}

	public Integer getRejected() {
		return rejected;
	}

	public void setRejected(Integer rejected) {
		this.rejected = rejected;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format: min_no, status, accepted, na_no, na_status, pending,
		// empty, rejected. The Parcel constructor reads the same sequence, so a new field must be
		// added at the same spot in both.
		dest.writeValue(this.min_no);
		dest.writeString(this.status);
		dest.writeValue(this.accepted);
		dest.writeValue(this.na_no);
		dest.writeString(this.na_status);
		dest.writeValue(this.pending);
		dest.writeValue(this.empty);
		dest.writeValue(this.rejected);
	}

	public Info() {
	}

	protected Info(Parcel in) {
		// readValue returns the value tagged by writeValue, so a null count comes back as null and
		// a present one as an Integer.
		this.min_no = (Integer) in.readValue(Integer.class.getClassLoader());
		this.status = in.readString();
		this.accepted = (Integer) in.readValue(Integer.class.getClassLoader());
		this.na_no = (Integer) in.readValue(Integer.class.getClassLoader());
		this.na_status = in.readString();
		this.pending = (Integer) in.readValue(Integer.class.getClassLoader());
		this.empty = (Integer) in.readValue(Integer.class.getClassLoader());
		this.rejected = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
		@Override
		public Info createFromParcel(Parcel source) {return new Info(source);}

		@Override
		public Info[] newArray(int size) {return new Info[size];}
	};
}
