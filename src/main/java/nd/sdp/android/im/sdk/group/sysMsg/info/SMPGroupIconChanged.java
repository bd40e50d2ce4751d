/*
 * Handles the group-icon-changed system message. It reads gid as a string from the top level of
 * the message and removes that group's cached icon entry through GroupFactory.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

@Service(ISysMsgProcessProxy.class)
@Keep
public class SMPGroupIconChanged extends BaseGroupSysMsgProcessor {
    public final static String Command = "GRP_ICON_CHANGED";

    public SMPGroupIconChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        String gid = mMessageObject.optString("gid");

        // optString gives an empty string when gid is missing, so no cache entry is removed then.
        if (!TextUtils.isEmpty(gid)) {
            onGroupIconChange(gid);
        }

    }

    public void onGroupIconChange(String gid) {
        GroupFactory.removeGroupIconCache(gid);
    }
}
