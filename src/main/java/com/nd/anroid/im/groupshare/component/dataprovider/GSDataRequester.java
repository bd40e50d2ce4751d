/*
 * Static helpers that read group data directly from other key-value providers in the data center,
 * keyed by the group ID string, and deserialise the returned JSON. They cover conversation info,
 * the caller's role permission in the group, and the content-service session. An empty answer
 * gives null for conversation info but an IllegalArgumentException for role and session, so
 * callers must handle both a null result and a thrown exception.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.transferer.download.session.DefaultCSSession;
import com.nd.android.im.filecollection.sdk.transferer.download.session.ICSSession;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 数据请求类
 * 直接从提供者拿数据
 */

public class GSDataRequester {
    private static final String GroupConvInfoProvider = "com.nd.sdp.im.group.GroupConvInfoProvider";
    private static final String GroupRoleInfoProvider = "com.nd.sdp.im.group.RoleInfoTaker";
    private static final String GroupSessionProvider = "com.nd.sdp.im.group.GroupSessionProvider";

    public GSDataRequester() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取群的相关信息
     * 具体的数据参考GroupConvInfoProvider的输出
     *
     * @param gid
     * @return 群的会话信息
     * @throws Exception
     */
    public static GroupConvInfo getGroupConvInfo(String gid) throws Exception {
        IKvDataProvider gcp = AppFactory.instance().getDataCenter().getKvProvider(GroupConvInfoProvider);
        // The empty-string concatenation turns the gid into the key text; a null gid becomes the
        // text "null".
        String returnValue = gcp.getString("" + gid);
        // An empty answer is reported as null here, unlike the two methods below, which throw.
        if (TextUtils.isEmpty(returnValue)) {
            return null;
        }
        return ClientResourceUtils.stringToObj(returnValue, GroupConvInfo.class);
    }

    /**
     * 获取自己在群中的角色权限
     * 具体的数据参考GroupRoleInfoProvider的输出
     *
     * @param gid
     * @return 群权限信息
     * @throws Exception
     */
    public static RoleInfo getMyRolePermission(String gid) throws Exception {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(GroupRoleInfoProvider);
        String rolePermission = provider.getString("" + gid);
        if (TextUtils.isEmpty(rolePermission)) {
            // An empty role answer is raised as an error, so this method never returns a RoleInfo
            // built from no data.
            throw new IllegalArgumentException("get Role info from group error");
        }
        return ClientResourceUtils.stringToObj(rolePermission, RoleInfo.class);
    }

    /**
     * 获取群会话管理key
     * 具体的数据参考GroupSessionProvider的输出
     *
     * @param gid
     * @return 群会话管理key
     * @throws Exception
     */
    public static ICSSession getSession(String gid) throws Exception {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(GroupSessionProvider);
        String session = provider.getString("" + gid);
        if (TextUtils.isEmpty(session)) {
            throw new IllegalArgumentException("get session from group error");
        }
        // The JSON is read into DefaultCSSession, the concrete type handed back as ICSSession.
        return ClientResourceUtils.stringToObj(session, DefaultCSSession.class);
    }
}
