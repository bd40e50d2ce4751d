/*
 * Finds the P2P entity group id for a conversation, trying the locally known id first and falling
 * back to the server. It then loads that group's session through EntityGroupCom.
 */
package nd.sdp.android.im.core.common.session.impl;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.entityGroup.EntityGroupManager;
import nd.sdp.android.im.core.entityGroup.EntityGroupSession;
import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 点点招呼文件会话上下文获取
 */
public class PersonSessionGetter extends AbstractSessionGetter {

    public PersonSessionGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    ISession doGetSessionFromServer(String conversionId) {
        EntityGroupSession session = null;
        try {
            String gid = EntityGroupManager.getEntityGroupIdFromLocal(EntityGroupType.P2P, conversionId);
            // An empty local result triggers one server lookup. If that is empty too, null is
            // returned and the base class caches nothing.
            if (TextUtils.isEmpty(gid)) {
                gid = EntityGroupManager.getEntityGroupIdFromServer(EntityGroupType.P2P, conversionId);
                if (TextUtils.isEmpty(gid)) {
                    return session;
                }
            }
            session = EntityGroupCom.getSessionByGid(gid);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.e("PersonSessionGetter", "doGetSessionFromServer fail:" + e.getMessage());
        }
        return session;
    }
}
