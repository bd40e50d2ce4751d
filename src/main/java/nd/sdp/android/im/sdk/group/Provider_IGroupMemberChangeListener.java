/*
 * Hands the service loader one class, GroupMemberChangedListener_Obs. It keeps no state, and @Keep
 * protects the provider from removal or renaming during code shrinking.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.member.GroupMemberChangedListener_Obs;

@Keep
final public class  Provider_IGroupMemberChangeListener implements IServiceProvider {
    public Provider_IGroupMemberChangeListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // A fixed-size one-element list is rebuilt on every call, so a caller's edits never carry
        // over.
        return Arrays.asList(
                GroupMemberChangedListener_Obs.class
        );
    }
}
