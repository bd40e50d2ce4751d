/*
 * Forwards group-role change notices to the H5 layer by wrapping a JSON object into an event map
 * and sending it through the event proxy under one fixed event name.
 */
package nd.sdp.android.im.sdk.group.roles;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

import org.json.JSONObject;

public class RoleEventHelper {

    /**
     * IM与H5交互事件权限
     * 群角色资料变更事件
     */
    private static final String GROUP_ROLE_INFO_CHANGED = "im_event_group_role_info_changed";

    public RoleEventHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 派发群角色相关通知需要通知H5
     * @param pObject 待传输的JSON对象
     */
    public static void triggerGroupRoleH5Event(JSONObject pObject) {
        Map<String, Object> params = new HashMap<>();
        // The JSON is flattened to a string under the "dispatch" key; a null pObject throws
        // NullPointerException here, before anything is sent.
        params.put("dispatch", pObject.toString());
        // The context comes from GroupCore.getContext() rather than from the caller.
        EventProxy.sendEvent(GroupCore.getContext(), GROUP_ROLE_INFO_CHANGED, params);
    }
}
