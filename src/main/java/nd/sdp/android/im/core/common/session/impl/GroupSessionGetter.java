/*
 * Resolves a conversation to its group through MyGroupsProxy, then asks GroupHttpCom for that
 * group's content session and wraps it so it satisfies ISession.
 */
package nd.sdp.android.im.core.common.session.impl;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群聊会话获取
 */
public class GroupSessionGetter extends AbstractSessionGetter {

    public GroupSessionGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    ISession doGetSessionFromServer(String conversionId) {
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(conversionId);
        // If no group is known for the conversation, the result is null and nothing is cached.
        // Otherwise the group's gid drives the server request.
        return group == null ? null : new GroupSessionWrapper(GroupHttpCom.getInstance().getGroupsContentSession(group.getGid()));
    }

    /**
     * Adapter that forwards getSession and getPath to the wrapped GroupFileSession and holds no
     * state of its own.
     */
    public static class GroupSessionWrapper implements ISession {

        private GroupFileSession mSession;

        public GroupSessionWrapper(GroupFileSession pSession) {
            this.mSession = pSession;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getSession() {
            return mSession.getSession();
        }

        @Override
        public String getPath() {
            return mSession.getPath();
        }
    }
}
