/*
 * Gives the service loader one class, CommonGroupMemberChangedListener. It holds no state, and
 * @Keep keeps code shrinking from removing or renaming the provider.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.CommonGroupMemberChangedListener;

@Keep
final public class Provider_IGroupMemberChangedObserver implements IServiceProvider {
    public Provider_IGroupMemberChangedObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Arrays.asList yields a fixed-size one-element list, and each call returns a fresh one.
        return Arrays.asList(
                CommonGroupMemberChangedListener.class
        );
    }
}
