/*
 * Lists GroupOperatorCreatorWithPolicy as the class it supplies through the IServiceProvider
 * contract; provide() returns a one-element list holding that class.
 */
package nd.sdp.android.im.contact.group;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_joinpolicy.GroupOperatorCreatorWithPolicy;

@Keep
public final class Provider_IGroupOperatorCreator implements IServiceProvider {
    public Provider_IGroupOperatorCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{GroupOperatorCreatorWithPolicy.class}
        );
    }
}
