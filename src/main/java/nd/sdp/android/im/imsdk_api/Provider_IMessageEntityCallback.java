/*
 * A service-loader provider that reports MessageEntityCallback as the only implementation class it
 * supplies, returned in a fixed single-element list.
 */
package nd.sdp.android.im.imsdk_api;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct.MessageEntityCallback;

@Keep
public final class Provider_IMessageEntityCallback implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{
                MessageEntityCallback.class
        });
    }
}
