/*
 * Turns a notification's string map into typed fields. setData reads the project, location,
 * placeholder and document entries as JSON objects and keeps the templates entry as a list of raw
 * JSON objects. It reads the notification type, tenant and schema as plain strings and parses the
 * resize entry through Gson. The getters then return those fields, and until setData runs the
 * numeric fields read 0 and the rest null.
 */
package rs.torlabex.closeout.data;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.torlabex.closeout.data.rest.template.ResizeModel;

public class NotificationDataModel {

    private String notificationType;
    private String tenantName;
    private String tenantSchema;
    //Poslednje azuriran resource
    private int projectId;
    private String projectName;
    private String projectCode;
    private int projectPercentage;

    private int locationId;
    private String locationName;
    private String locationCode;
    private int locationPercentage;

    /**
     * The template entries are kept unparsed, and getTemplatesArray hands out this same list.
     */
    private ArrayList<JSONObject> templatesJson;

    private int placeholderId;
    private String placeholderName;
    private String placeholderStatus;

    private int documentId;
    private String documentUpdatedDate;
    private String documentUpdatedBy;
    private String documentStatus;
    private String documentComment;

    /**
     * Gson fills this from the resize entry and returns null when that entry is absent, so it can
     * stay null even after setData succeeds.
     */
    private ResizeModel resizeModel;

    /**
     * Expects the keys project, location, templates, placeholder, document and resize. A
     * successful call overwrites every field set by an earlier call.
     */
    public void setData(ArrayMap<String, String> map) {
        String project = map.get("project");
        String location = map.get("location");
        String templates = map.get("templates");
        String placeholder = map.get("placeholder");
        String document = map.get("document");
        String resize = map.get("resize");

        // All five JSON values are parsed before any field is assigned, so malformed JSON in any
        // of them leaves every field as it was.
        try {
            JSONObject jsonProject = new JSONObject(project);
            JSONObject jsonLocation = new JSONObject(location);
            JSONArray jsonTemplates = new JSONArray(templates);
            ArrayList<JSONObject> templateArray = new ArrayList<>();
            for (int i = 0; i < jsonTemplates.length(); i++) {
                templateArray.add(jsonTemplates.getJSONObject(i));
            }
            JSONObject jsonPlaceholder = new JSONObject(placeholder);
            JSONObject jsonDocument = new JSONObject(document);

            // If a key is missing below, the JSONException stops the assignments partway. Fields
            // set before that point keep their new values, later ones keep their old values, and
            // the exception is only printed.
            notificationType = map.get("notificationType");
            tenantName = map.get("tenant");
            tenantSchema = map.get("schema");

            //LastChangedResource
            projectId = jsonProject.getInt("projectId");
            projectName = jsonProject.getString("projectName");
            projectCode = jsonProject.getString("projectCode");
            // Percentages are read with getInt, which truncates a fractional JSON number, so 42.7
            // becomes 42.
            projectPercentage = jsonProject.getInt("percentage");

            locationId = jsonLocation.getInt("locationId");
            locationName = jsonLocation.getString("locationName");
            locationCode = jsonLocation.getString("locationCode");
            locationPercentage = jsonLocation.getInt("percentage");

            templatesJson = templateArray;

            // The placeholder and document statuses are stored as raw strings, with no check of
            // their values.
            placeholderId = jsonPlaceholder.getInt("placeholderId");
            placeholderName = jsonPlaceholder.getString("placeholderName");
            placeholderStatus = jsonPlaceholder.getString("status");

            documentId = jsonDocument.getInt("documentId");
            documentUpdatedDate = jsonDocument.getString("updatedDate");
            documentUpdatedBy = jsonDocument.getString("updatedBy");
            documentStatus = jsonDocument.getString("status");
            documentComment = jsonDocument.getString("comment");

            Gson gson = new Gson();
            // A Gson parse error is not a JSONException, so a malformed resize value is not caught
            // here.
            resizeModel = gson.fromJson(resize, ResizeModel.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantSchema() {
        return tenantSchema;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public int getProjectPercentage() {
        return projectPercentage;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getLocationPercentage() {
        return locationPercentage;
    }

    /**
     * Returns the list itself rather than a copy, so changes a caller makes show up in this model.
     */
    public ArrayList<JSONObject> getTemplatesArray() {
        return templatesJson;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public String getPlaceholderName() {
        return placeholderName;
    }

    public String getPlaceholderStatus() {
        return placeholderStatus;
    }

    public int getDocumentId() {
        return documentId;
    }

    public String getDocumentUpdatedDate() {
        return documentUpdatedDate;
    }

    public String getDocumentUpdatedBy() {
        return documentUpdatedBy;
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public String getDocumentComment() {
        return documentComment;
    }

    public ResizeModel getResizeModel() {
        return resizeModel;
    }
}
