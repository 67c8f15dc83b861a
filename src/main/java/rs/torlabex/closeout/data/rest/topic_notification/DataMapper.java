/*
 * Converts one server notification, held as nested DTO classes, into the app's Data model.
 * convertToData builds a Project from project and projectStat, and a Location from location and
 * the root entry of templates. It also builds a Document for each DocumentInfo, carrying the
 * shared update comment, user, status, date and resize model, plus one DocumentTemplatePathItem
 * per template entry. Each Long count is narrowed with Math.toIntExact, which throws
 * ArithmeticException above Integer.MAX_VALUE instead of wrapping.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.torlabex.closeout.data.model.RejectReasons;

public class DataMapper {

	public class ProjectDTO {
		private Long id;
		private String name;
		private String code;
	}

	public class ProjectStatDTO {
		private Long id;
		private Long projectId;
		private Long locationId;
		private Long templateId;
		private Long accepted;
		private Long min;
		private Long max;

		private Boolean root;

		private Long percentage;
		private Long rejected;
		private Long na;
		private Long pending;
		private Long empty;

		private TemplateStatus status;

		private String naStatus;

		private Boolean leaf;


	}

	public class TemplateDTO {
		private Long id;
		private String name;
	}

	public class TenantBase {
		private Long id;
		private String name;
		private String description;
		private String schema;
		private String jdbcUrl;
		private String dbUsername;
		private String dbPassword;
	}

	public class UserDTO {
		private Long id;
		private String firstName;
		private String lastName;
		private String email;
		private String searchKey;
	}

	public class PlaceholderStatusDTO {
		private long id;
		private String name;
	}

	public class ResizeModelDTO {
		private Long id;
		private String name;
		private Double scale;
		private Double size;
	}

	public class RejectReasonDTO {
		private Long id;
		private String name;
		private String description;
	}

	/**
	 * This is the only nested DTO with getters, and its lists reach callers unchanged through
	 * Data.getDocumentUserMap.
	 */
	public class DocumentInfo {

		private Long id;

		private Long documentId;
		private String name;
		private String type;

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Long getDocumentId() {
			return documentId;
		}

		public String getType() {
			return type;
		}
	}

	public enum TemplateStatus {
		COMPLETE, INCOMPLETE, EMPTY
	}

	private UserDTO updatedBy;

	private PlaceholderStatusDTO placeholderStatus;

	private String updateDate;

	private ResizeModelDTO resizeModel;

	private String comment;

	private ProjectStatDTO projectStat;
	private ProjectDTO project;

	private TenantBase tenant;

	private RejectReasonDTO rejectReason;

	private LocationDTO location;

	private List<ProjectStatDTO> templates;

	private String leafType;

	private Map<Long, List<DocumentInfo>> documentUserMap;

	private String notificationTitle;
	private String notificationBody;


	private TemplateDTO template;
	private List<Long> documentIds;

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public void setNotificationBody(String notificationBody) {
		this.notificationBody = notificationBody;
	}

	public String getLeafType() {
		return leafType;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public class LocationDTO {
		private Long id;
		private String name;
		private String code;
	}

	/**
	 * Requires projectStat and templates to be non-null, and templates must hold an entry whose
	 * root is true. updatedBy and placeholderStatus must be non-null whenever documentUserMap has
	 * a non-empty list. A null Long among the counts it reads fails with NullPointerException on
	 * unboxing.
	 */
	public Data convertToData() {
		Data data = new Data();

		data.setNotificationTitle(notificationTitle);
		data.setNotificationBody(notificationBody);

		if (tenant != null) {
			data.setTenantSchema(tenant.schema);
		}

		// A Project is created even when project is null, so the stats below still land on an
		// object that has no id, name or code.
		Project project = new Project();
		if (this.project != null) {
			project.setId(this.project.id.intValue());
			project.setName(this.project.name);
			project.setCode(this.project.code);
		}
		// Example: a percentage of 75 becomes int 75, while 3000000000 throws ArithmeticException
		// and aborts the whole conversion.
		project.setPercentCompleted(Math.toIntExact(projectStat.percentage));
		project.setAccepted(Math.toIntExact(projectStat.accepted));
		project.setNaNo(Math.toIntExact(projectStat.na));
		project.setPending(Math.toIntExact(projectStat.pending));
		project.setEmpty(Math.toIntExact(projectStat.empty));
		project.setRejected(Math.toIntExact(projectStat.rejected));

		data.setProject(project);

		if (rejectReason != null) {
			RejectReasons mappedRejectReason = new RejectReasons();
			mappedRejectReason.setId(Math.toIntExact(rejectReason.id));
			mappedRejectReason.setName(rejectReason.name);
			mappedRejectReason.setDescription(rejectReason.description);
			data.setRejectReason(mappedRejectReason);
		}

		Location location = new Location();
		if (this.location != null) {
			location.setCode(this.location.code);
			location.setName(this.location.name);
		}
		// The first template whose root is true supplies the location id and counts. get() throws
		// NoSuchElementException when no template has it, and a null root ahead of the first true
		// one throws on unboxing.
		ProjectStatDTO rootTemplate = templates.stream().filter(s -> s.root).findFirst().get();
		location.setId(Math.toIntExact(rootTemplate.locationId));

		location.setPercentCompleted(Math.toIntExact(rootTemplate.percentage));
		location.setAccepted(Math.toIntExact(rootTemplate.accepted));
		location.setNa_no(Math.toIntExact(rootTemplate.na));
		location.setPending(Math.toIntExact(rootTemplate.pending));
		location.setEmpty(Math.toIntExact(rootTemplate.empty));
		location.setRejected(Math.toIntExact(rootTemplate.rejected));

		data.setLocation(location);

		if (documentUserMap != null) {
			Map<Long, List<Document>> documentMap = new HashMap<>();
			for (Map.Entry<Long, List<DocumentInfo>> docUser : documentUserMap.entrySet()) {
				List<Document> documentList = new ArrayList<>();
				for (DocumentInfo documentInfo : docUser.getValue()) {
					Document document = new Document();
					document.setId(documentInfo.id.intValue());
					// Every document receives the same comment, updater name, status and date,
					// because the notification carries one of each for all its documents. String
					// concatenation turns a null lastName into the literal word null.
					document.setUpdateComment(comment);
					document.setUpdateName(updatedBy.firstName + " " + updatedBy.lastName);
					document.setStatus(placeholderStatus.name);
					document.setUpdateDateNew(updateDate);
					// A new ResizeModel is made for each document and left empty when resizeModel
					// is null, so documents never share one instance.
					ResizeModel mappedResizeModel = new ResizeModel();
					if (resizeModel != null) {
						mappedResizeModel.setId(Math.toIntExact(resizeModel.id));
						mappedResizeModel.setName(resizeModel.name);
						// intValue truncates scale toward zero, so 1.9 becomes 1; longValue turns
						// size into a long the same way.
						mappedResizeModel.setScale(resizeModel.scale != null ? resizeModel.scale.intValue() : null);
						mappedResizeModel.setSize(resizeModel.size != null ? resizeModel.size.longValue() : null);
					}
					document.setResizeModel(mappedResizeModel);

					documentList.add(document);
				}
				documentMap.put(docUser.getKey(), documentList);
			}
			data.setDocuments(documentMap);
		}

		// The same map object is stored here, not a copy, so later changes to it show up in Data.
		data.setDocumentUserMap(documentUserMap);

		List<DocumentTemplatePathItem> documentTemplatePathItems = new ArrayList<>();
		// Template path items keep the order of templates and get no name. Info.status takes the
		// enum name, such as COMPLETE, or null.
		for (ProjectStatDTO projectStatDTO : templates) {
			DocumentTemplatePathItem documentTemplatePathItem = new DocumentTemplatePathItem();
			documentTemplatePathItem.setId(Math.toIntExact(projectStatDTO.templateId));
			documentTemplatePathItem.setLeaf(projectStatDTO.leaf);
			Info info = new Info();
			info.setAccepted(Math.toIntExact(projectStatDTO.accepted));
			info.setEmpty(Math.toIntExact(projectStatDTO.empty));
			info.setMin_no(Math.toIntExact(projectStatDTO.min));
			info.setNa_no(Math.toIntExact(projectStatDTO.na));
			info.setNa_status(projectStatDTO.naStatus);
			info.setPending(Math.toIntExact(projectStatDTO.pending));
			info.setRejected(Math.toIntExact(projectStatDTO.rejected));
			info.setStatus(projectStatDTO.status != null ? projectStatDTO.status.toString() : null);
			documentTemplatePathItem.setInfo(info);
			documentTemplatePathItems.add(documentTemplatePathItem);
		}
		data.setDocumentTemplatePath(documentTemplatePathItems);

		return data;
	}
}
