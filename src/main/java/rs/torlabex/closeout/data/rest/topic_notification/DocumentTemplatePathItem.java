/*
 * Represents one step of a template path, with its id, name, leaf flag and Info counts. It is
 * passed between Android components as a Parcelable and uses explicit null markers.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentTemplatePathItem implements Parcelable {

	@SerializedName("leaf")
	private Boolean leaf;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private Integer id;

	@SerializedName("info")
	private Info info;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(Integer id){
		this.id = id;
	}

	public Integer getId(){
		return id;
	}
	public void setLeaf(Boolean leaf){
		this.leaf = leaf;
	}

	/**
	 * Unboxes leaf, so it throws NullPointerException while leaf is null, as it is after reading a
	 * Parcel that holds marker 0.
	 */
	public boolean isLeaf(){
		return leaf;
	}

	public void setInfo(Info info){
		this.info = info;
	}

	public Info getInfo(){
		return info;
	}

	public DocumentTemplatePathItem() {
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		// A marker byte comes before the id: 0 means null and no int follows, and 1 means an int
		// follows.
		if (this.id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(this.id);
		}
		// leaf is coded in one byte as 0 for null, 1 for true and 2 for false. The reader maps any
		// nonzero value other than 1 to false.
		dest.writeByte(this.leaf == null ? (byte) 0 : this.leaf ? (byte) 1 : (byte) 2);
		dest.writeParcelable(this.info, flags);
	}

	protected DocumentTemplatePathItem(Parcel in) {
		this.name = in.readString();
		byte idByte = in.readByte();
		this.id = idByte == 0 ? null : in.readInt();
		byte leafByte = in.readByte();
		this.leaf = leafByte == 0 ? null : leafByte == 1;
		// writeParcelable stores info together with its class, so Info must stay Parcelable and
		// keep its CREATOR.
		this.info = in.readParcelable(Info.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<DocumentTemplatePathItem> CREATOR = new Parcelable.Creator<DocumentTemplatePathItem>() {
		@Override
		public DocumentTemplatePathItem createFromParcel(Parcel source) {return new DocumentTemplatePathItem(source);}

		@Override
		public DocumentTemplatePathItem[] newArray(int size) {return new DocumentTemplatePathItem[size];}
	};
}
