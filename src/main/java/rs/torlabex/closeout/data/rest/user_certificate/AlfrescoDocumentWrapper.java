/*
 * Gson-mapped holder that unwraps the JSON property "alfrescoDocument" into an AlfrescoDocument,
 * read through getAlfresco; Gson fills it through the empty constructor.
 */
package rs.torlabex.closeout.data.rest.user_certificate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rs.torlabex.closeout.data.rest.photo_detail_info.AlfrescoDocument;

public class AlfrescoDocumentWrapper {

    @SerializedName("alfrescoDocument")
    @Expose
    private AlfrescoDocument alfresco;

    public AlfrescoDocumentWrapper() {}

    public AlfrescoDocument getAlfresco() {
        return alfresco;
    }

}
