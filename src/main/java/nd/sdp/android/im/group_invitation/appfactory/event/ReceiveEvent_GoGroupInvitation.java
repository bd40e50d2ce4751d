/*
 * Handles the event that opens a group invitation's details. It reads the gid from the event map,
 * logs and stops when it is zero, and otherwise starts GroupInvitationDetailActivity with that id.
 */
package nd.sdp.android.im.group_invitation.appfactory.event;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.group.invitation.GroupInvitationDetailActivity;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 查看群邀请函详情
 */

public class ReceiveEvent_GoGroupInvitation extends ReceiveEvent_Base {

    private static final String GO_GROUP_INVITATION = "im_event_go_group_invitation";

    //参数键值
    private static final String KEY_GID = "gid";

    private static final String TAG = "ReceiveEvent_AcceptINV";
    public ReceiveEvent_GoGroupInvitation() {
        // The event name serves as both the event and the dispose name, and the third argument is
        // false, unlike the other invitation receivers, which pass true.
        super(GO_GROUP_INVITATION, GO_GROUP_INVITATION, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        long gid = StringUtils.getLong(mapScriptable.get(KEY_GID));
        // Zero is treated as no id, and nothing is opened.
        if (gid == 0) {
            Logger.e(TAG, "gid is null");
            return null;
        }

        // The same gid is passed for both id arguments of start.
        GroupInvitationDetailActivity.start(context, gid, gid);
        return null;
    }

}
