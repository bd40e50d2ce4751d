package nd.sdp.android.im.sdk.im.observer;

import android.support.annotation.Keep;

import com.nd.android.im.tmalarm.ui.business.groupAt.GroupMessageObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The IM observer services (marked {@code @Service(IIMObserver.class)}), found by the service
 * loader by name.
 */
@Keep
public final class Provider_IIMObserver implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.<Class>asList(GroupMessageObserver.class);
    }
}
