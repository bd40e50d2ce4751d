/*
 * Enum singleton that picks a session getter for a conversation and fetches its session either
 * from the server or locally. Group conversations with FILE content, and CNF lookups, go to the
 * first getter offered by the factories the service loader returned when the instance was built.
 * PSP lookups use a lazily created OfficialSessionGetter, and every other known conversation uses
 * a lazily created PersonSessionGetter. clear calls clear on both lazy getters and on every
 * factory.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.common.session.impl.OfficialSessionGetter;
import nd.sdp.android.im.core.common.session.impl.PersonSessionGetter;
import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.reconstruct.ISessionGetterFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public enum SessionProvider {
    instance;

    private PersonSessionGetter personGetter;
    private OfficialSessionGetter officialGetter;

    /**
     * Filled once in the constructor. The order of the service loader results decides which
     * factory wins when several offer a getter.
     */
    private final List<ISessionGetterFactory> sessionGetterFactories = new ArrayList<>();

    SessionProvider() {
        sessionGetterFactories.addAll(ServiceLoaderUtils.getFromServiceLoader(ISessionGetterFactory.class));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据会话Id获取服务器session
     * @param conversationId 会话id
     * @param isFromNet true 从服务器获取 false从本地获取
     */
    public ISession getSessionByConversationId(final String conversationId, boolean isFromNet, ContentType contentType) {
        // Null when no getter applies, e.g. for an unknown conversation id or for a group file
        // lookup where no factory offers a getter.
        ISessionGetter getter = findSessionGetter(conversationId, contentType);
        if (getter == null) {
            return null;
        } else {
            return isFromNet ? getter.getSessionFromSever(conversationId) : getter.getSessionFromLocal(conversationId);
        }
    }

    private ISessionGetter findSessionGetter(final String conversationId, ContentType contentType) {
        IConversation conversation = IMSDKConversationUtils.getConversation(conversationId);
        if (conversation == null) {
            return null;
        }

        // Only a group conversation combined with FILE content uses the factories; a group with
        // any other content type falls through to the person getter.
        if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue() && contentType == ContentType.FILE) {
            for (ISessionGetterFactory sessionGetterFactory : sessionGetterFactories) {
                ISessionGetter sessionGetter = sessionGetterFactory.getSessionGetter(EntityGroupType.GROUP);
                if (sessionGetter != null) {
                    return sessionGetter;
                }
            }

            return null;
        }

        // Created on first use and reused for every later call.
        if (personGetter == null) {
            personGetter = new PersonSessionGetter();
        }
        return personGetter;
    }

    public ISession getSessionForCNF(String conversationId, boolean isFromNet) {
        // Does not look up the conversation. The first factory that returns a CNF getter answers,
        // and null means none did.
        for (ISessionGetterFactory factory : sessionGetterFactories) {
            ISessionGetter sessionGetter = factory.getSessionGetter(EntityGroupType.CNF);
            if (sessionGetter != null) {
                return isFromNet ? sessionGetter.getSessionFromSever(conversationId) : sessionGetter.getSessionFromLocal(conversationId);
            }
        }
        return null;
    }

    public ISession getSessionForPsp(String conversationId, boolean isFromNet) {
        if (officialGetter == null) {
            officialGetter = new OfficialSessionGetter();
        }
        return isFromNet ? officialGetter.getSessionFromSever(conversationId) : officialGetter.getSessionFromLocal(conversationId);
    }

    /**
     * Calls clear on the existing getters and factories but keeps the instances, so later lookups
     * reuse them.
     */
    public void clear() {
        LogUtils.d("chatLog","clear session provider");
        if (null != personGetter) {
            personGetter.clear();
        }

        if (null != officialGetter) {
            officialGetter.clear();
        }

        for (ISessionGetterFactory sessionGetterFactory : sessionGetterFactories) {
            sessionGetterFactory.clear();
        }
    }
}
