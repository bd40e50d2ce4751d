/*
 * Group-module checked exception that can wrap a ProxyException and pass its code, message and
 * cause straight through. With the message-only constructor there is no proxy, so the code is 0
 * and message and cause come from Exception. Because getCause returns the proxy's own cause rather
 * than the proxy, callers unwrapping one level reach the underlying error.
 */
package nd.sdp.android.im.group;

import com.nd.sdp.android.proxylayer.ExceptionWrapper;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群组模块异常
 *
 */
public class GroupException extends Exception implements ExceptionWrapper {
    private ProxyException mProxyException;

    public GroupException(ProxyException pE) {
        super(pE);
        this.mProxyException = pE;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public GroupException(String message) {
        super(message);
    }

    public int getCode() {
        return mProxyException != null ? mProxyException.getCode() : 0;
    }

    @Override
    public synchronized Throwable getCause() {
        return mProxyException != null ? mProxyException.getCause() : super.getCause();
    }

    @Override
    public String getMessage() {
        return mProxyException != null ? mProxyException.getMessage() : super.getMessage();
    }
}
