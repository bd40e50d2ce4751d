/*
 * Handles the event that asks for a default group-invitation text. It accepts the gid as a string
 * or a number and the gname as a string, combines them into a display name, and asks
 * GroupInvitationUtils for the template. The resulting gid and template are both broadcast on a
 * result event and returned, while missing input or any error yields an empty map.
 */
package nd.sdp.android.im.group_invitation.appfactory.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.group.invitation.GroupInvitationUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 获取默认分享群邀请函文档
 */

public class ReceiveEvent_GetGroupInvitationTemplate extends ReceiveEvent_Base {

    private static final String EVENT_GET_GROUP_INVITATION_TEMPLATE = "im_event_get_group_invitation_template";
    private static final String DISPOSE_GET_GET_GROUP_TEMPLATE = "getGroupTemplate";
    private static final String EVENT_GET_GROUP_INVITATION_TEMPLATE_RESULT = "im_event_get_group_invitation_template_result";
    private static final String RESULT_KEY_GID = "gid";
    private static final String RESULT_KEY_GNAME = "gname";
    private static final String RESULT_TEMPLATE = "template";

    public ReceiveEvent_GetGroupInvitationTemplate() {
        super(EVENT_GET_GROUP_INVITATION_TEMPLATE, DISPOSE_GET_GET_GROUP_TEMPLATE, true);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private MapScriptable getGroupTemplate(Context context, MapScriptable mapScriptable){
        MapScriptable resultMap;
        // The gid may come as text or as a number; a gname that is not a string is treated as
        // missing.
        Object gidValue = mapScriptable.get(RESULT_KEY_GID);
        // A numeric gid is cut to a long before formatting, so 12.0 becomes "12"; any other type
        // counts as missing.
        String gid = gidValue instanceof Number ? String.valueOf(((Number) gidValue).longValue())
                : gidValue instanceof String ? (String) gidValue : null;
        String gname = mapScriptable.get(RESULT_KEY_GNAME) instanceof String ? (String) mapScriptable.get(RESULT_KEY_GNAME) : null;
        // Both values must be non-empty; otherwise the empty-map branch below runs.
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(gname)) {
            try {
                // For gname "Team" and gid 123 this gives "Team(ID:123)", the name placed in the
                // template.
                String originalName = gname + "(ID:" + gid + ")";
                String template = GroupInvitationUtils.getDefaultTemplate(originalName);
                resultMap = new MapScriptable();
                resultMap.put(RESULT_KEY_GID, gid);
                resultMap.put(RESULT_TEMPLATE, template);
                // The result is broadcast before it is returned, so listeners on the result event
                // get it even if the caller ignores the return value.
                AppFactory.instance().triggerEvent(context, EVENT_GET_GROUP_INVITATION_TEMPLATE_RESULT, resultMap);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("ReceiveEvent_GetGroupInfos", e.getMessage());
                // Any failure while building or broadcasting gives an empty map, not null.
                resultMap = new MapScriptable();
            }
        } else {
            Logger.w("ReceiveEvent_GetGroupInvitationTemplate", "gid is empty");
            resultMap = new MapScriptable();
        }
        return resultMap;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return getGroupTemplate(context, mapScriptable);
    }
}
