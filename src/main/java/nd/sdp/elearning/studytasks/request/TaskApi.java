package nd.sdp.elearning.studytasks.request;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.io.IOException;

import nd.sdp.elearning.studytasks.request.exception.BizException;
import retrofit.RetrofitError;

/**
 * The study task service (BASE_URL, ending with a slash): a user's task, its sub tasks, and
 * marking a task read. Failures come back as BizException with the service's code.
 */
public final class TaskApi {

    public static String BASE_URL = "";

    private TaskApi() {
    }

    public static <T> T get(String path, TypeReference<T> type) {
        try {
            return Json2Std.getObectMapper().readValue(new ClientResource(BASE_URL + path).get(), type);
        } catch (ResourceException e) {
            throw toBizException(e);
        } catch (IOException e) {
            throw new BizException(null, e.getMessage(), RetrofitError.Kind.CONVERSION);
        }
    }

    public static void put(String path) {
        try {
            new ClientResource(BASE_URL + path).put("{}");
        } catch (ResourceException e) {
            throw toBizException(e);
        }
    }

    private static BizException toBizException(ResourceException e) {
        Status status = e.getStatus();
        boolean network = status != null && (status.getCode() == Status.STATUS_NETWORK_CONNECTION_FAILED
                || status.getCode() == Status.STATUS_NETWORK_CONNECTION_TIMEOUT);
        String code = e.getExtraErrorInfo() == null ? null : e.getExtraErrorInfo().getCode();
        String message = e.getExtraErrorInfo() == null ? e.getMessage() : e.getExtraErrorInfo().getMessage();
        return new BizException(code, message, network ? RetrofitError.Kind.NETWORK : RetrofitError.Kind.HTTP);
    }
}
