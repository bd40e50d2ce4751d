/*
 * Error-display provider registered as an IErrorDisplayProxy service for GroupException. It turns
 * a GroupException into user text by handing its cause to ErrorProxy, and returns null for any
 * other throwable so other providers can handle it.
 */
package nd.sdp.android.im.group;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(IErrorDisplayProxy.class)
public class GroupExceptionDisplay implements IErrorDisplayProxy {

    public GroupExceptionDisplay() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDisplayMessage(Context pContext, Throwable pThrowable) {
        // getCause here is GroupException's override, so ErrorProxy receives the wrapped proxy's
        // cause, not the ProxyException itself.
        return pThrowable instanceof GroupException ? ErrorProxy.getDisplayMessage(
                pContext,
                pThrowable.getCause()) : null;
    }

    @Override
    public Class getSupportExceptionClass() {
        return GroupException.class;
    }
}
