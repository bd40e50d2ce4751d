/*
 * P2P conversation wrapper that keeps its own ConversationExtManager keyed by conversation id and
 * adds online status, message burning, read receipts and agent-aware history. For agent
 * conversations the constructor waits for the first conversation id mapping; if that mapping
 * matches this chatter, it moves stored picture keys and ext rows to the new id and rebuilds the
 * ext manager. History and search go to the base class for personal users and for ids without "_",
 * and to CloudMessage agent history otherwise. Read receipts are published only when the stored
 * receipt message id changes.
 */
package nd.sdp.android.im.core.im.conversation;

import android.text.TextUtils;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.burnMessage.BurnMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnlineStatus;
import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Receipt;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.conversation.IMessageBurner;
import nd.sdp.android.im.sdk.im.conversation.MessageBurnerImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * 功能：P2P会话对象
 */
public class ConversationImpl_P2P extends ConversationImpl<IMConversationImpl_P2P>
        implements IConversation_P2P{

    private MessageBurnerImpl burner;
    /**
     * A PublishSubject delivers only to current subscribers; receipts emitted before someone
     * subscribes are not replayed.
     */
    private PublishSubject<IConversationExt_Receipt> receiptSubject = PublishSubject.create();

    public ConversationImpl_P2P(IMConversationImpl_P2P conversation) {
        super(conversation);
        // The manager starts keyed by the current id and may be replaced once the agent id mapping
        // arrives.
        mExtManager = new ConversationExtManager(getConversationId());

        if (isAgentConversation()) {
            // take(1) handles only the first emitted map and then unsubscribes. If that first map
            // belongs to another contact, later maps are never seen.
            getConvIdObs().take(1).subscribe(new Subscriber<Map<String, String>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Map<String, String> stringStringMap) {
                    if (stringStringMap != null) {
                        String resultJid = stringStringMap.get("RESULT_CONTACT_ID");
                        // Maps whose contact id differs from this chatter's URI are ignored.
                        if (getChatterURI().equals(resultJid)) {
                            String oldConversationId = mBean.getLocalConversationId();
                            String newConversationId = stringStringMap.get("RESULT_CONVERSATION_ID");
                            // Stored picture keys and ext rows are re-keyed from the old local id
                            // to the new server id first. Only then is a fresh manager built under
                            // the new id and initExt called on it.
                            PictureKeyTableOperator.resetPictureKeyConversationId(oldConversationId, newConversationId);
                            ConversationExtDBOperator dbOperator = Instance.get(ConversationExtDBOperator.class);
                            dbOperator.updateConversationId(oldConversationId, newConversationId);
                            mExtManager = new ConversationExtManager(newConversationId);
                            initExt();
                        }
                    }
                }
            });
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * An empty id counts as agent, an id containing "_" never does, and otherwise the contact
     * decides. For example, "a_b" gives false and "" gives true.
     */
    private boolean isAgentConversation() {
        String convId = mBean.getConversationId();
        if (TextUtils.isEmpty(convId)) return true;
        if (convId.contains("_")) {
            return false;
        }
        return IMSDKMessageUtils.isAgentUser(mBean.getContactId());
    }

    @Override
    public String getServerConversationId() {
        // This reads the server-side id from the wrapped conversation's bean, not the local id.
        return mConversation.getBean().getConversationId();
    }

    @Override
    public Observable<UserOnlineInfo> getQueryOnlineStatusObservable() {
        CoreBusinessManager businessManager = Instance.get(CoreBusinessManager.class);
        QueryOnlineStatus onlineStatus = businessManager.getBusiness(QueryOnlineStatus.class);
        // When the QueryOnlineStatus business is absent, a default UserOnlineInfo is emitted
        // instead of an error.
        if(onlineStatus == null){
            return Observable.just(new UserOnlineInfo());
        }
        return onlineStatus.getQueryOnlineStatusObservable(getChatterURI());
    }

    @Override
    public IMessageBurner getMessageBurner() {
        // The burner is created on the first call and reused afterwards.
        if (burner == null) {
            BurnMessage bm = mConversation.getBusiness(BurnMessage.class);
            burner = new MessageBurnerImpl(bm);
        }
        return burner;
    }

    @Override
    public Observable<IConversationExt_Receipt> getReceiptObservable() {
        // onBackpressureLatest keeps only the newest receipt for a slow subscriber.
        return receiptSubject.asObservable().onBackpressureLatest();
    }

    @Override
    public Observable<Map<String, String>> getConvIdObs() {
        return mConversation.getConvIdObs();
    }

    public void notifyMessageBeRead(long msgId, long readTime) {
        // Ids of zero or below are ignored.
        if (msgId > 0) {

            ConversationExt_Receipt currExt = (ConversationExt_Receipt) getExtraInfo(IConversationExt_Receipt.class);
            // Nothing happens when no receipt ext exists or when setMsgId reports no change.
            // Otherwise the read time is set and saved before emitting, so subscribers see the
            // persisted state.
            if (currExt != null
                    && currExt.setMsgId(msgId)) {
                // msgId变化才通知
                currExt.setReadTime(readTime);
                saveOrUpdateExtraInfo(currExt);
                receiptSubject.onNext(currExt);
            }
        }
    }

    @Override
    public List<ISDPMessage> searchHistory(String keyword, long fromMsgId, int limitCount, String fromFormatTime, String entityGroupUriStr) throws ProxyException {
        // The contact id from the bean decides which search path is used.
        final String chatterUri = mBean.getContactId();

        // 人员列表中的会话
        if (MessageEntity.isPersonalUser(chatterUri)) {
            return super.searchHistory(keyword, fromMsgId, limitCount, fromFormatTime, entityGroupUriStr);
        }

        // 本地单聊
        String convId = mBean.getConversationId();
        // A null id falls through to the agent search, unlike isAgentConversation, where an empty
        // id counts as agent.
        if (convId != null && !convId.contains("_")) {
            return super.searchHistory(keyword, fromMsgId, limitCount, fromFormatTime, entityGroupUriStr);
        }
        // 服务人员聊天会话
        List<com.nd.android.coresdk.message.interfaces.IMessage> sdmms = mConversation
                .getBusiness(CloudMessage.class).searchAgentHistoryMessage(chatterUri, keyword, fromMsgId, limitCount, fromFormatTime, entityGroupUriStr);
        return MessageTransfer.translate(sdmms);
    }

    @Override
    public Observable<IConversation.QueryHistoryResult> getHistoryMessages(long fromMsgId, int limitCount, int... msgTypes) {
        final String chatterUri = mBean.getContactId();

        // 人员列表中的会话
        if (MessageEntity.isPersonalUser(chatterUri)) {
            return super.getHistoryMessages(fromMsgId, limitCount);
        }

        // Without message types the agent path cannot run, because it needs msgTypes[0]. The base
        // query ignores the types in every branch that uses it.
        if (msgTypes == null || msgTypes.length < 1) {
            return super.getHistoryMessages(fromMsgId, limitCount);
        }

        // 本地单聊
        String convId = mBean.getConversationId();
        if (convId != null && !convId.contains("_")) {
            return super.getHistoryMessages(fromMsgId, limitCount);
        }
        // 服务人员聊天会话
        return translate(mConversation
                .getBusiness(CloudMessage.class).getAgentHistoryMessages(chatterUri, fromMsgId, limitCount, fromMsgId != 0 ? msgTypes[0] : 0));
    }
}
