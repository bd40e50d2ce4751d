/*
 * Handles the group-dismissed notification by reusing the member-exit base class, and the message
 * is always kept in storage. procSelfBusiness defers entirely to the base. Whenever onRemoveGroup
 * runs for a gid, this class first runs the inherited removal and then broadcasts a dismissed
 * event through EventProxy with the application context from GroupCore.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

@Service( ISysMsgProcessProxy.class )
@Keep
public class SMPNtfGroupDismissed extends BaseSMPGroupMemerExit {
    public final static String Command = "NTF_GRP_DISMISSED";

    public SMPNtfGroupDismissed() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public void procSelfBusiness() {
        super.procSelfBusiness();
    }

    @Override
    protected void onRemoveGroup(long gid) {
        super.onRemoveGroup(gid);
        // The event is sent after the inherited removal returns. If that removal throws, no event
        // goes out.
        notifyOtherComponentGroupDismissed(gid);
    }

    private static final String Event_Dismissed = "im_event_group_dismissed";

    private void notifyOtherComponentGroupDismissed(long gid) {
        Map param = new HashMap();
        // The gid is sent as a decimal string under the key gid, so 1024 becomes "1024".
        param.put("gid",""+gid);
        EventProxy.sendEvent(GroupCore.getContext(), Event_Dismissed, param);
    }
}
