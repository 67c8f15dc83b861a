package rs.torlabex.closeout.utils;

/**
 * The state of one request as the screens observe it: LOADING, then SUCCESS with its data or
 * ERROR with a message.
 */
public class RequestStatus<T> {

    private final Status status;
    private final T data;
    private final String errorMessage;

    private RequestStatus(Status status, T data, String errorMessage) {
        this.status = status;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T> RequestStatus<T> loading() {
        return new RequestStatus<>(Status.LOADING, null, null);
    }

    /**
     * data may be null, for requests that return nothing.
     */
    public static <T> RequestStatus<T> success(T data) {
        return new RequestStatus<>(Status.SUCCESS, data, null);
    }

    public static <T> RequestStatus<T> error(String errorMessage) {
        return new RequestStatus<>(Status.ERROR, null, errorMessage);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
