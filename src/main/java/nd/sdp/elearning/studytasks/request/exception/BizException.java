package nd.sdp.elearning.studytasks.request.exception;

import retrofit.RetrofitError;

/**
 * The task service refused a request or could not be reached: its error code (such as
 * ELEARNING-TASK-API/NOT_FOUND), its message, and the kind of failure (NETWORK when the service was
 * not reached, HTTP for an answer with an error status).
 */
public class BizException extends RuntimeException {

    private final String code;
    private final RetrofitError.Kind errorKind;

    public BizException(String code, String message, RetrofitError.Kind errorKind) {
        super(message);
        this.code = code;
        this.errorKind = errorKind;
    }

    public String getCode() {
        return code;
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }
}
