/*
 * Holds the code and message a server returned for a call. They are set either together through
 * the two-argument constructor or one at a time through the setters.
 */
package rs.torlabex.closeout.data.rest.api_response_info;

@SuppressWarnings("unused") //Suppress warnings for unused setters / getters and empty fields
public class ApiResponse {

    /**
     * Leaves both fields null until the setters fill them.
     */
    public ApiResponse() {

    }

    /**
     * The code is a boxed Integer, so a response with no code stays null rather than reading as 0.
     */
    public ApiResponse(Integer pResponseServerCode, String pResponseServerMessage) {
        this.mResponseServerCode = pResponseServerCode;
        this.mResponseServerMessage = pResponseServerMessage;
    }

    //region Properties
    private Integer mResponseServerCode;
    private String mResponseServerMessage;
    //endregion

    //region Getters / Setter
    public Integer getResponseServerCode() {
        return mResponseServerCode;
    }

    public void setResponseServerCode(Integer pResponseServerCode) {
        this.mResponseServerCode = pResponseServerCode;
    }

    public String getResponseServerMessage() {
        return mResponseServerMessage;
    }

    public void setResponseServerMessage(String pResponseServerMessage) {
        this.mResponseServerMessage = pResponseServerMessage;
    }
    //endregion

}
