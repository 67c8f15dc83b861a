/*
 * Describes one document's state in a notification: its id, status and resize model, and who
 * updated it, with what comment and when. It is filled by Gson or by DataMapper, and only id and
 * status survive a Parcel round trip.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Document implements Parcelable {

	@SerializedName("resizeModel")
	private ResizeModel resizeModel;

	@SerializedName("id")
	private Integer id;

	@SerializedName("updateName")
	private String updateName;

	@SerializedName("updateComment")
	private String updateComment;

	@SerializedName("status")
	private String status;

	/**
	 * DataMapper sets this from the notification's update date text, which is stored as a string
	 * without parsing.
	 */
	private String updateDateNew;

	public void setUpdateDateNew(String updateDateNew) {
		this.updateDateNew = updateDateNew;
	}

	public String getUpdateDateNew() {
		return updateDateNew;
	}



	public void setResizeModel(ResizeModel resizeModel){
		this.resizeModel = resizeModel;
	}

	public ResizeModel getResizeModel(){
		return resizeModel;
	}

	public void setId(Integer id){
		this.id = id;
	}

	public Integer getId(){
		return id;
	}

	public void setUpdateName(String updateName){
		this.updateName = updateName;
	}

	public String getUpdateName(){
		return updateName;
	}

	public void setUpdateComment(String updateComment){
		this.updateComment = updateComment;
	}

	public String getUpdateComment(){
		return updateComment;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags the boxed id, so a null id survives and is read back as null. The
		// constructor below must read id and then status, in this order.
		dest.writeValue(this.id);
		dest.writeString(this.status);
	}
	/**
	 * DataMapper uses this no-argument constructor to build each document field by field.
	 */
	public Document() {
	}

	protected Document(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.status = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
		@Override
		public Document createFromParcel(Parcel source) {return new Document(source);}

		@Override
		public Document[] newArray(int size) {return new Document[size];}
	};
}
