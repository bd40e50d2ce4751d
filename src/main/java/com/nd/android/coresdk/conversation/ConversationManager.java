package com.nd.android.coresdk.conversation;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.OnConversationDeleteListener;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.service.ConversationService;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * The conversations of the signed-in user: loaded from the conversation table on demand, kept in
 * memory by local id and by server id, and made by the creator registered for their type.
 */
public class ConversationManager implements Clearable, ConversationService {

    /** Conversation type of agent (robot/service account) conversations. */
    public static final int TYPE_AGENT = 6;

    private final ConcurrentHashMap<String, IMConversationImpl> mByLocalId = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, IMConversationImpl> mByConversationId = new ConcurrentHashMap<>();
    private final PublishSubject<Void> mChangeSubject = PublishSubject.create();
    private volatile boolean mAllLoaded = false;

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return Instance.get(ConversationManager.class);
    }

    /**
     * The conversation with this server id or local id, loaded from the database when needed;
     * null when there is none.
     */
    @Override
    public IIMConversation getConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        IMConversationImpl conversation = getConversationFromCache(conversationId);
        if (conversation == null) {
            conversation = load(ConversationDbOperator.getConversation(conversationId));
        }
        return conversation;
    }

    /**
     * The conversation if it is in memory.
     */
    public IMConversationImpl getConversationFromCache(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        IMConversationImpl conversation = mByConversationId.get(conversationId);
        return conversation != null ? conversation : mByLocalId.get(conversationId);
    }

    /**
     * The conversation of a type with a user or group, null when there is none.
     */
    public IIMConversation getConversationByUri(String contactId, int entityGroupType) {
        String localId = ConversationBean.makeLocalId(entityGroupType, contactId);
        IMConversationImpl conversation = mByLocalId.get(localId);
        if (conversation == null) {
            conversation = load(ConversationDbOperator.getConversationByContact(contactId, entityGroupType));
        }
        return conversation;
    }

    /**
     * The conversation of a type with a user or group if it is in memory, else null.
     */
    public IIMConversation getConversationByUriFromCache(String contactId, int entityGroupType) {
        return mByLocalId.get(ConversationBean.makeLocalId(entityGroupType, contactId));
    }

    @Override
    public IIMConversation createConversation(String conversationId, String contactId, int entityGroupType) {
        return createConversation(conversationId, contactId, entityGroupType, 0);
    }

    /**
     * The conversation of a type with a user or group; made and stored when it does not exist.
     *
     * @param conversationId the server id when known, else null
     * @param contactType    kind of the contact (user, group member ...)
     */
    public IIMConversation createConversation(String conversationId, String contactId, int entityGroupType, int contactType) {
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        IIMConversation existing = getConversationByUri(contactId, entityGroupType);
        if (existing != null) {
            if (!TextUtils.isEmpty(conversationId) && existing instanceof IMConversationImpl_P2P) {
                ((IMConversationImpl_P2P) existing).notifyGetConversationIdResult(conversationId);
            }
            return existing;
        }
        ConversationBean bean = new ConversationBean(entityGroupType, contactId);
        bean.setConversationId(conversationId);
        bean.setContactType(contactType);
        bean.setLastMsgTime(IMServerTimeUtil.getInstance().computeUniqueTime());
        IMConversationImpl conversation = make(bean);
        if (conversation == null) {
            return null;
        }
        ConversationDbOperator.saveOrUpdate(bean);
        put(conversation);
        triggerChangeList();
        return conversation;
    }

    /**
     * Removes the conversation with its messages.
     */
    @Override
    public void removeConversation(String conversationId) {
        IIMConversation conversation = getConversation(conversationId);
        if (conversation instanceof IMConversationImpl) {
            IMConversationImpl impl = (IMConversationImpl) conversation;
            impl.deleteAllMessageAndExtraInfo();
            mByLocalId.remove(impl.getBean().getLocalConversationId());
            if (!TextUtils.isEmpty(impl.getBean().getConversationId())) {
                mByConversationId.remove(impl.getBean().getConversationId());
            }
            triggerChangeList();
            for (OnConversationDeleteListener listener : ServiceLoaderUtils.getFromServiceLoader(OnConversationDeleteListener.class)) {
                listener.onDelete(impl.getBean().getConversationId(), impl.getBean().getContactId());
            }
        }
    }

    /**
     * All conversations, latest first.
     */
    @Override
    public List<IIMConversation> getAllRecentConversations() {
        if (!mAllLoaded) {
            for (ConversationBean bean : ConversationDbOperator.getAllConversations()) {
                if (!mByLocalId.containsKey(bean.getLocalConversationId())) {
                    load(bean);
                }
            }
            mAllLoaded = true;
        }
        List<IIMConversation> list = new ArrayList<IIMConversation>(mByLocalId.values());
        Collections.sort(list);
        return list;
    }

    /**
     * All conversations (latest first) now and again after each change of the list.
     */
    public Observable<List<IIMConversation>> getConversations() {
        return mChangeSubject.asObservable().startWith((Void) null)
                .map(new Func1<Void, List<IIMConversation>>() {
                    @Override
                    public List<IIMConversation> call(Void aVoid) {
                        return getAllRecentConversations();
                    }
                }).onBackpressureLatest();
    }

    /**
     * The conversations with agent accounts, latest first.
     */
    public List<IIMConversation> getAllAgentConversation() {
        List<IIMConversation> result = new ArrayList<>();
        for (IIMConversation conversation : getAllRecentConversations()) {
            if (conversation.getEntityGroupTypeValue() == TYPE_AGENT) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * Asks the server how far the partners of the P2P conversations have read.
     */
    public void getPartnerReadCursorBatch() {
        ArrayList<PartnerInfo> partners = new ArrayList<>();
        for (IMConversationImpl conversation : mByLocalId.values()) {
            if (conversation instanceof IMConversationImpl_P2P
                    && !TextUtils.isEmpty(conversation.getBean().getConversationId())
                    && IMSDKMessageUtils.isPersonalUser(conversation.getChatterURI())) {
                partners.add(new PartnerInfo(conversation.getConversationId(), conversation.getChatterURI()));
            }
        }
        if (!partners.isEmpty()) {
            IMCore.instance.getQueryService().getPartnerReadCursorBatch(partners);
        }
    }

    /**
     * Tells the conversation list to refresh.
     */
    public void triggerChangeList() {
        mChangeSubject.onNext(null);
    }

    /**
     * Emits whenever the conversation list changed.
     */
    public Observable<Void> getChangeListObservable() {
        return mChangeSubject.asObservable();
    }

    /**
     * A conversation got its server id.
     */
    public void onConversationIdChanged(IMConversationImpl conversation, String oldId) {
        if (!TextUtils.isEmpty(oldId)) {
            mByConversationId.remove(oldId);
        }
        put(conversation);
        triggerChangeList();
    }

    @Override
    public void clear() {
        mByLocalId.clear();
        mByConversationId.clear();
        mAllLoaded = false;
    }

    private IMConversationImpl load(ConversationBean bean) {
        if (bean == null) {
            return null;
        }
        IMConversationImpl cached = mByLocalId.get(bean.getLocalConversationId());
        if (cached != null) {
            return cached;
        }
        IMConversationImpl conversation = make(bean);
        if (conversation != null) {
            put(conversation);
        }
        return conversation;
    }

    private IMConversationImpl make(ConversationBean bean) {
        IConversationCreator creator = Instance.get(ConversationCreatorFactory.class).get(bean.getEntityGroupValue());
        if (creator == null) {
            creator = Instance.get(ConversationCreatorFactory.class).get(0);
        }
        return creator == null ? new IMConversationImpl_P2P(bean) : creator.createConversation(bean);
    }

    private void put(IMConversationImpl conversation) {
        mByLocalId.put(conversation.getBean().getLocalConversationId(), conversation);
        String serverId = conversation.getBean().getConversationId();
        if (!TextUtils.isEmpty(serverId)) {
            mByConversationId.put(serverId, conversation);
        }
    }
}
