package nd.sdp.android.im.sdk.im.observer;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.List;

/**
 * Hands the IM core's message and connection events to the SDK's IM observer services (the
 * classes marked {@code @Service(IIMObserver.class)}), loaded once by the service loader.
 */
public class SdkObserverProxy extends IMObserverImpl {

    private final List<IIMObserver> mServices = ServiceLoaderUtils.getFromServiceLoader(IIMObserver.class);

    @Override
    protected Iterable<IIMObserver> observers() {
        return mServices;
    }
}
