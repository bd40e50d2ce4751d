/*
 * JS bridge module "im.group.member.permissions" that reports, for chosen users in one group, the
 * permission ids of each user's group role. The argument carries a "gid" and a "uids" array.
 * Inside RxUtils.startAction, the module reads the locally held group and fetches the group's role
 * table from GroupRoleManager. It then calls updateGroupMember for the gid and matches each
 * member's role id against that table. The answer is either a JSON array string of
 * {"uid","permissions"} objects passed to nativeContext.success, or a fail message.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * Js组件方法模块，获取指定成员在组群中的权限 <br/>
 */
@Keep
public class GetGroupMemberPermissionJsModule implements IJsModule {

    public GetGroupMemberPermissionJsModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return "im.group.member.permissions";
    }

    @JsMethod(sync = false)
    public void getGroupMemberPermissions(final INativeContext nativeContext, final JSONObject param) {
        if (param == null) {
            nativeContext.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        RxUtils.startAction(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    String gid = param.optString("gid");
                    if (TextUtils.isEmpty(gid)) {
                        nativeContext.fail("gids is null");
                        return;
                    }
                    // If the gid has no locally held group, the call fails here, before any roles
                    // are fetched.
                    Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(gid));
                    if(null == group){
                        nativeContext.fail("group is null");
                        return;
                    }
                    // When "uids" is missing, optJSONArray gives null, so the length call throws
                    // and the catch reports fail. An empty array fails directly.
                    JSONArray uidArray = param.optJSONArray("uids");
                    if(uidArray.length() == 0){
                        nativeContext.fail("group is null");
                        return;
                    }
                    // 获取组群的角色表
                    List<RoleInfo> roleInfos = GroupRoleManager.INSTANCE.getGroupRoles(nativeContext.getContext(), gid);
                    // Without a role table no permission can be resolved, so the call fails.
                    if (roleInfos == null) {
                        nativeContext.fail("roleInfos is null");
                        return;
                    }

                    // This runs after the role table is fetched and before members are read from
                    // the group object obtained above.
                    MyGroups.INSTANCE.updateGroupMember(StringUtils.getLong(gid));
                    JSONArray groupJsonArray = new JSONArray();
                    int nLength = uidArray.length();
                    // Blank uids and uids that are not members of the group are skipped. A member
                    // whose role id matches no entry in the role table is skipped too.
                    for (int i = 0; i < nLength; i++) {
                        String uid = uidArray.getString(i);
                        if(TextUtils.isEmpty(uid)){
                            continue;
                        }
                        GroupMember groupMember = group.getGroupMemberByUid(uid);
                        if (groupMember != null) {
                            RoleInfo rInfo = null;
                            // 获取角色信息

                            for (RoleInfo roleInfo : roleInfos) {
                                // Roles are matched by id in a linear scan, and the first match
                                // wins. For example, a member with role id 5 takes the permission
                                // list of the role whose getId() is 5.
                                if (roleInfo.getId() == groupMember.getRoleId()) {
                                    rInfo = roleInfo;
                                    break;
                                }
                            }
                            if (rInfo != null) {
                                // 返回结果
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("uid", uid);
                                JSONArray permissions = new JSONArray();
                                // A role with a null permission list still produces an entry, with
                                // an empty "permissions" array.
                                if (rInfo.getPermList() != null) {
                                    for (String permissionId : rInfo.getPermList()) {
                                        permissions.put(permissionId);
                                    }
                                }
                                jsonObject.put("permissions",permissions);
                                groupJsonArray.put(jsonObject);
                            }
                        }

                    }

                    // If no user produced an entry, the call fails instead of returning an empty
                    // array.
                    if(0 == groupJsonArray.length()){
                        nativeContext.fail("permission is emtpy");
                        return;
                    }
                    // success receives the array serialized as a string, whereas the other modules
                    // here pass a JSONObject.
                    nativeContext.success(groupJsonArray.toString());
                }catch (Exception e){
                    e.printStackTrace();
                    nativeContext.fail("getGroupInfo Fail");
                }
            }
        });

    }
}
