package nd.sdp.common.leaf.core.base;

/**
 * An error as the pages show it: the server's error body ({@code {"code": ..., "message": ...}})
 * or a message made from the failure.
 */
public class ErrorMessage {
    /** The HTTP status; 0 without a network. */
    public int status;
    /** The error code (server code or exception name). */
    public String code;
    /** The text to show. */
    public String msg;
    /** The server's message field. */
    public String message;

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    /**
     * @return the text to show: {@link #msg}, or the server's message
     */
    public String getMsg() {
        return msg != null ? msg : message;
    }
}
