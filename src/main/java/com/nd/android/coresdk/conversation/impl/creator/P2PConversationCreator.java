/*
 * Builds single-chat conversation objects from a ConversationBean and reports type 0, so the
 * factory files it as the default creator. If the bean already carries a conversation ID, it
 * builds an IMConversationImpl_P2P directly. In that case it also asks for the partner's read
 * cursor, but only for a personal user while the connection is up. If the bean has no ID, the
 * contact type matched by the contact URI builds the object, with IMConversationImpl_P2P as the
 * fallback. It then starts a ConversationRequester call whose result later supplies the ID.
 */
package com.nd.android.coresdk.conversation.impl.creator;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.contact.ContactTypeManager;
import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.transportLayer.request.QueryPartnerReadCursorHelp;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 单聊会话创建器
 */
@Keep
class P2PConversationCreator implements IConversationCreator {

    P2PConversationCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建单聊会话
     *
     * @param pConversation 会话对象
     * @return 会话实现类
     */
    @Override
    public IMConversationImpl createConversation(ConversationBean pConversation) {
        // A null bean gives a null result, so callers must handle null.
        if (pConversation == null) {
            return null;
        }
        // This is worked out for every bean, but it is used only on the branch that already has an
        // ID.
        boolean isPersonalUser = IMSDKMessageUtils.isPersonalUser(pConversation.getContactId());
        IMConversationImpl tempConversation;
        if (!TextUtils.isEmpty(pConversation.getConversationId())) {
            //如果有会话ID，直接创建单聊会话
            tempConversation = new IMConversationImpl_P2P(pConversation);
            //查询已读游标
            if (isPersonalUser && IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Connected) {
                // This runs only when the connection status is Connected and the contact is a
                // personal user. Otherwise no read-cursor query is made for this conversation
                // here.
                QueryPartnerReadCursorHelp.queryReadCursor(tempConversation.getConversationId(), tempConversation.getChatterURI());
            }
        } else {
            //通过URI类型查找可以创建的会话实现类
            IContactType contact;
            contact = Instance.get(ContactTypeManager.class).getTypeByUri(pConversation.getContactId());

            if (contact != null) {
                // The contact type may return null. Then no ID request is sent and null is
                // returned.
                tempConversation = contact.createConversation(pConversation);
            } else {
                tempConversation = new IMConversationImpl_P2P(pConversation);
            }

            // In this branch the bean has no ID, so only a null conversation skips the request.
            // The contact ID sent here comes back as the member of the info that doOnNext matches.
            if (tempConversation != null && TextUtils.isEmpty(pConversation.getConversationId())) {
                //发起request请求，获取会话ID
                Instance.get(ConversationRequester.class).doRequest(pConversation.getContactId());
            }
        }
        return tempConversation;
    }

    @Override
    public int getConversationType() {
        // ConversationRequester also uses 0 when it looks up or creates the conversation for a
        // returned ID.
        return 0;
    }
}
