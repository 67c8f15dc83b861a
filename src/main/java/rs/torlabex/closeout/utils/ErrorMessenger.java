/*
 * Turns failures from network calls into text for the user. Both entry points parse a JSON error
 * body into a string map with one shared Gson instance. Each looks up the "details" field and then
 * the "detail" field in a fixed table of server error codes, and the last match wins. Anything
 * unmapped or unparsable falls back to a default that differs between the two entry points.
 */
package rs.torlabex.closeout.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@SuppressWarnings("all")
public final class ErrorMessenger {

    /**
     * Created once in the static block and shared by both methods. The type field describes
     * HashMap<String, String>, so Gson reads each JSON field as a string.
     */
    private static final Gson gson;
    private static final Type type;
    private static final Map<String, String> errorMessageMap;

    private ErrorMessenger() {
    }

    static {
        gson = new GsonBuilder().create();
        type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Maps server error codes to display text. A code missing from the table makes get return
        // null, which leaves the message unchanged.
        errorMessageMap = new HashMap<>();
        errorMessageMap.put("error.tenant.switchTenant", "Tenant not found");
        errorMessageMap.put("error.document.download", "Error downloading document");
        errorMessageMap.put("error.document.maxNo", "Already enough accepted documents");
        errorMessageMap.put("error.location-status.404", "Location status not found");
        errorMessageMap.put("error.location.statistic-404", "Location statistic not found");
        errorMessageMap.put("error.project-status.404", "Project status not found");
        errorMessageMap.put("error.project.404", "Project for given id not found");
        errorMessageMap.put("error.project.project-not-completed", "Project is not 100% complete");
        errorMessageMap.put("error.enumerator.404", "Enumerator not found");
        errorMessageMap.put("error.question.not-same-type", "Project attribute and free input type are not the same type");
        errorMessageMap.put("error.project-attribute.404", "Project attribute not found");
        errorMessageMap.put("error.question.single-more-options", "More then one options found for single answer type");
        errorMessageMap.put("error.question.404", "Question for given id not found");
        errorMessageMap.put("error.not-needed.fail", "Can't set not needed");
        errorMessageMap.put("error.template.no-leaf", "Not a leaf");
        errorMessageMap.put("error.photo-placeholder.ids", "Photo ids not found");
        errorMessageMap.put("error.document-placeholder.ids", "Document ids not found");
        errorMessageMap.put("error.photo-placeholder.404", "Placeholder photo for given id doesn't exist");
        errorMessageMap.put("error.document-placeholder.404", "Document photo for given id doesn't exist");
        errorMessageMap.put("error.template.404", "Template for given id doesn't exist");
        errorMessageMap.put("error.document-status.404", "Placeholder document status not found");
        errorMessageMap.put("error.location.404", "Location for given id doesn't exist");
        errorMessageMap.put("error.location.suspended", "Location is suspended");
        errorMessageMap.put("error.location.closed", "Location is suspended");
        errorMessageMap.put("error.project.suspended", "Project is suspended");
        errorMessageMap.put("error.project.closed", "Project is suspended");
    }

    public static String getErrorMessage(Throwable e) {
        // Starts from the exception's own message, which may be null. A missing host becomes a
        // fixed offline text, and only an HttpException has its body inspected.
        String errorMessage = e.getMessage();
        if (e instanceof UnknownHostException) {
            errorMessage = "No network connection.";
        } else if (e instanceof HttpException) {
            // A null body, a body that isn't a JSON object, or a null map from an empty body all
            // throw inside this try. The exception is swallowed and the earlier message is kept.
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                // OkHttp lets a body be read only once, so other code can't read this error body
                // again afterwards.
                String errorString = body.string();
                Map<String, String> errorResponse = gson.fromJson(errorString, type);
                String detailsMessage = errorMessageMap.get(errorResponse.get("details"));
                if (detailsMessage != null)
                    errorMessage = detailsMessage;
                // Checked after "details", so when both fields map to known codes, "detail" wins.
                String detailMessage = errorMessageMap.get(errorResponse.get("detail"));
                if (detailMessage != null)
                    errorMessage = detailMessage;
            } catch (Exception ignore) {
            }
        }
        return errorMessage;
    }

    public static String getErrorMessage(ResponseBody body) {
        // Unlike the Throwable overload, the raw body text becomes the message once it is read. So
        // an unmapped code or a parse failure returns the body itself, and only a failed read
        // keeps this default.
        String errorMessage = "Unknown network error.";
        try {
            errorMessage = body.string();
            Map<String, String> errorResponse = gson.fromJson(errorMessage, type);
            String detailsMessage = errorMessageMap.get(errorResponse.get("details"));
            if (detailsMessage != null)
                errorMessage = detailsMessage;
            String detailMessage = errorMessageMap.get(errorResponse.get("detail"));
            if (detailMessage != null)
                errorMessage = detailMessage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMessage;
    }
}
