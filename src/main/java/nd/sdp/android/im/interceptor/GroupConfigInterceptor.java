/*
 * Combines every IGroupConfigInterceptor from the service loader, loaded and sorted once at class
 * initialisation. isValid accepts a config only if all of them accept it, stops at the first
 * refusal, and returns true when none are registered.
 */
package nd.sdp.android.im.interceptor;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupConfigInterceptor {
    private static final List<IGroupConfigInterceptor> mInterceptors = new ArrayList<>();

    static {
        mInterceptors.addAll(ServiceLoaderUtils.getFromServiceLoaderAndSort(IGroupConfigInterceptor.class));
    }

    public boolean isValid(final String pConfig, final String pGid) {
        for (IGroupConfigInterceptor interceptor : mInterceptors) {
            if (!interceptor.isValid(pConfig, pGid)) {
                return false;
            }
        }
        return true;
    }
}
