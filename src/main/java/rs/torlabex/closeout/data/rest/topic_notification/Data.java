/*
 * Carries one notification's payload to the app: template path, location, project, document lists
 * under Long keys, reject reason, and title and body texts. It is built either by
 * DataMapper.convertToData or by Gson from the annotated keys, and it can be passed between
 * Android components as a Parcelable. Only the notification type, template path, location and
 * documents map are written to a Parcel, and the other fields stay unset after the Parcel
 * constructor runs.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.torlabex.closeout.data.model.RejectReasons;

public class Data implements Parcelable {


	@SerializedName("documentTemplatePath")
	private List<DocumentTemplatePathItem> documentTemplatePath;

	@SerializedName("location")
	private Location location;

	/**
	 * documents maps a Long key to the documents under it, and documentUserMap holds the
	 * DocumentInfo lists those documents were built from; when DataMapper builds both, they use
	 * the same keys.
	 */
	private Map<Long, List<Document>> documents;
	private Map<Long, List<DataMapper.DocumentInfo>> documentUserMap;

	@SerializedName("project")
	private Project project;

	@SerializedName("tenantSchema")
	private String tenantSchema;

	private String notificationType;
	private String notificationTitle;
	private RejectReasons rejectReason;
	private String notificationBody;

	/**
	 * Reads in exactly the order writeToParcel writes. The map arrives as a count followed by that
	 * many key and list pairs, so a null map on the writing side becomes an empty HashMap here.
	 */
	protected Data(Parcel in) {
		notificationType = in.readString();
		documentTemplatePath = in.createTypedArrayList(DocumentTemplatePathItem.CREATOR);
		location = in.readParcelable(Location.class.getClassLoader());
		documents = new HashMap<>();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			Long key = (Long) in.readValue(Long.class.getClassLoader());
			List<Document> value = in.createTypedArrayList(Document.CREATOR);
			documents.put(key, value);
		}
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notificationType);
		dest.writeTypedList(documentTemplatePath);
		dest.writeParcelable(location, flags);
		// A null map is written as count 0, so the reader needs no separate null marker and
		// rebuilds an empty map.
		if (documents != null) {
			dest.writeInt(documents.size());
			for (Map.Entry<Long, List<Document>> entry : documents.entrySet()) {
				// writeValue tags the key with its type, so readValue can restore it as a Long.
				dest.writeValue(entry.getKey());
				dest.writeTypedList(entry.getValue());
			}
		} else {
			dest.writeInt(0);
		}
	}


	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public RejectReasons getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(RejectReasons rejectReason) {
		this.rejectReason = rejectReason;
	}

	public void setDocumentTemplatePath(List<DocumentTemplatePathItem> documentTemplatePath) {
		this.documentTemplatePath = documentTemplatePath;
	}

	public List<DocumentTemplatePathItem> getDocumentTemplatePath() {
		return documentTemplatePath;
	}


	public Map<Long, List<Document>> getDocuments() {
		return documents;
	}

	public void setDocuments(Map<Long, List<Document>> documents) {
		this.documents = documents;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public Project getProject() {
		return project;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public void setTenantSchema(String tenantSchema) {
		this.tenantSchema = tenantSchema;
	}

	public String getTenantSchema() {
		return tenantSchema;
	}

	public Map<Long, List<DataMapper.DocumentInfo>> getDocumentUserMap() {
		return documentUserMap;
	}

	public void setDocumentUserMap(Map<Long, List<DataMapper.DocumentInfo>> documentUserMap) {
		this.documentUserMap = documentUserMap;
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}

	public String getNotificationBody() {
		return notificationBody;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public void setNotificationBody(String notificationBody) {
		this.notificationBody = notificationBody;
	}

	public Data() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
		@Override
		public Data createFromParcel(Parcel in) {
			return new Data(in);
		}

		@Override
		public Data[] newArray(int size) {
			return new Data[size];
		}
	};
}
