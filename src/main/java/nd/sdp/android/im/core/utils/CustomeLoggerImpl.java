package nd.sdp.android.im.core.utils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

/**
 * Sends the IM SDK's log lines to the app's log proxy.
 */
public class CustomeLoggerImpl implements LogUtils.CustomLogger {

    @Override
    public void d(String tag, String msg) {
        LogProxy.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        LogProxy.e(tag, msg);
    }
}
