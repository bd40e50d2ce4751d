/*
 * Names the classes this provider hands to the service loader: CommonGroupChangedListener and
 * GroupChangedObserverImpl. It holds no state, and @Keep stops code shrinking from removing or
 * renaming it.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import com.nd.android.im.tmalarm.ui.business.groupAt.GroupChangedObserverImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.CommonGroupChangedListener;

@Keep
final public class Provider_IGroupChangedObserver implements IServiceProvider {
    public Provider_IGroupChangedObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Each call builds a new fixed-size list with Arrays.asList, so adding or removing entries
        // throws UnsupportedOperationException.
        return Arrays.asList(
                CommonGroupChangedListener.class,
                GroupChangedObserverImpl.class
        );
    }
}
