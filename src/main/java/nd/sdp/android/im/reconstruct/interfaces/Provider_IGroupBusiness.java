/*
 * Supplies the group business module classes to the service loader through
 * IServiceProvider.provide; the class is marked with @Keep so that code shrinking leaves it in
 * place.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.GroupBusiness_BigConv;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_invitation.impl.GroupBusiness_Invitation;
import nd.sdp.android.im.group_joinpolicy.GroupBusiness_JoinPolicy;
import nd.sdp.android.im.group_level.imple.GroupBusiness_Level;
import nd.sdp.android.im.reconstruct.impl.DefaultGroupBusiness;
import nd.sdp.android.im.reconstruct_biz_chat.GroupBusiness_Chat;

@Keep
public final class Provider_IGroupBusiness implements IServiceProvider {
    public Provider_IGroupBusiness() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns six classes in a fixed order; Arrays.asList gives a fixed-size list, so callers
        // cannot add or remove entries.
        return Arrays.asList(GroupBusiness_Invitation.class, GroupBusiness_JoinPolicy.class, GroupBusiness_Chat.class, DefaultGroupBusiness.class,GroupBusiness_Level.class,GroupBusiness_BigConv.class);
    }
}
