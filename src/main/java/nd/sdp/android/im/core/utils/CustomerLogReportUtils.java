package nd.sdp.android.im.core.utils;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;

/**
 * Reports unexpected errors of the IM to the error collection.
 */
public final class CustomerLogReportUtils {

    private static final String COMPONENT = "im-sdk";

    private CustomerLogReportUtils() {
    }

    public static void reportException(Throwable e) {
        if (e != null) {
            ErrorProxy.onError(COMPONENT, 0, e);
        }
    }
}
