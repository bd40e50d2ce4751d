/*
 * Supplies the service loader with one class, GroupMemberSynListener_Obs. It has no state, and
 * @Keep stops code shrinking from stripping or renaming it.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.member.GroupMemberSynListener_Obs;

@Keep
final public class Provider_IGroupMemberSynListener implements IServiceProvider {

    public Provider_IGroupMemberSynListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {

        // Each call returns a new fixed-size list holding just this class, so add and remove
        // throw.
        return Arrays.asList(
                GroupMemberSynListener_Obs.class
        );
    }

}
