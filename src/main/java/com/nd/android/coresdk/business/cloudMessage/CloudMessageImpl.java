/*
 * Implements cloud history for one conversation. getHistoryMessages sends a request through the
 * core query service, then waits on the process-wide CloudMessagePublishSubject for the first
 * result whose conversation id matches. The reply therefore arrives from whoever publishes to that
 * subject. getAgentHistoryMessages and the two searches call DAO objects synchronously. Their
 * HistoryMsg lists are turned into messages by getMessageInterfaces, which tags each with this
 * conversation's id and entity-group value.
 */
package com.nd.android.coresdk.business.cloudMessage;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.business.AbstractConversationBusiness;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.history.GetAgentHistoryMsgDao;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.coresdk.message.search.history.IHistoryMsgResult;
import com.nd.android.coresdk.message.search.history.SearchAgentConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchHistoryMsgResult;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@Keep
public class CloudMessageImpl extends AbstractConversationBusiness implements CloudMessage{

    /**
     * The cast requires the conversation to be an IMConversationImpl; any other implementation
     * throws ClassCastException here.
     */
    private CloudMessageImpl(@NonNull IIMConversation conversation) {
        super(conversation);

        this.mEntityGroupValue = ((IMConversationImpl) conversation).getBean().getEntityGroupValue();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Read once from the conversation bean and passed both to the server query and to message
     * translation.
     */
    private int mEntityGroupValue;

    /**
     * Nothing is sent until subscription. The subject is subscribed only after
     * getConvHistoryMessage returns, and a PublishSubject does not replay, so a result is seen
     * only if it is published after that call returns.
     */
    @Override
    public Observable<QueryHistoryResult> getHistoryMessages(final long msgId, final int count) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // Without a conversation id the stream completes with no value and no
                        // request is made.
                        if (TextUtils.isEmpty(getConversationId())) {
                            subscriber.onCompleted();
                            return;
                        }
                        // 2. 向服务器请求消息数据
                        Logger.d("getHistoryMessages", "getHistoryMessages:" + msgId);
                        IMCore.instance.getQueryService().getConvHistoryMessage(getConversationId(), msgId, count, mEntityGroupValue);
                        // This null only triggers the flatMap that switches to the shared result
                        // stream; its value is unused.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
        ).flatMap(new Func1<Void, Observable<QueryHistoryResult>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<QueryHistoryResult> call(Void aVoid) {
                return CloudMessagePublishSubject.INSTANCE.getQueryObservable();
            }
        }).filter(new Func1<QueryHistoryResult, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Skips null results and results for other conversations, such as a concurrent query
            // on another chat; take(1) then completes on the first match, and without a match the
            // observable never completes.
            @Override
            public Boolean call(QueryHistoryResult queryHistoryResult) {
                if (queryHistoryResult == null) {
                    return false;
                } else {
                    boolean valid = getConversationId().equals(queryHistoryResult.conversationId);
                    if (!valid) {
                        Logger.d("getHistoryMessages", "inValid result:" + queryHistoryResult.conversationId
                                + ",current:" + getConversationId());
                    }
                    return valid;
                }
            }
        }).take(1);
    }

    /**
     * Returns null when the conversation id, keyword, begin time or end time is empty, when the
     * DAO returns null, or when it finds no history messages.
     */
    @Override
    public List<IMessage> searchHistoryMessage(String keyword, long offset, int limit, String beginTimeMs, String endTimeMs) throws ProxyException {
        if (!TextUtils.isEmpty(getConversationId())
                && !TextUtils.isEmpty(keyword)
                && !TextUtils.isEmpty(beginTimeMs)
                && !TextUtils.isEmpty(endTimeMs)) {// 关键字和开始时间都不为空
            // 查询数据
            SearchConversationMessageDao dao = new SearchConversationMessageDao(getConversationId(), keyword, beginTimeMs,
                    endTimeMs, limit, offset);
            SearchHistoryMsgResult result = dao.get();
            if (result == null) {
                return null;
            }
            // 转换数据
            return getMessageInterfaces(result);
        }
        return null;
    }

    /**
     * Requires a non-empty agent id, keyword and both time strings; the found messages are
     * translated with this conversation's id, not the agent id.
     */
    @Override
    public List<IMessage> searchAgentHistoryMessage(String agentId, String keyword, long offset, int limit,
            String beginTimeMs, String endTimeMs) throws ProxyException {
        if (!TextUtils.isEmpty(agentId) && !TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword)
                && !TextUtils.isEmpty(beginTimeMs) && !TextUtils.isEmpty(endTimeMs)) {
            // 查询数据
            SearchAgentConversationMessageDao dao = new SearchAgentConversationMessageDao(agentId, keyword, beginTimeMs,
                    endTimeMs, limit, offset);
            SearchHistoryMsgResult result = dao.get();
            // 转换数据
            return getMessageInterfaces(result);
        }
        return null;
    }

    /**
     * The request uses the passed conversationId, but the result and its messages carry this
     * object's conversation id. An empty conversationId or a ProxyException emits null, which map
     * passes on as a null result, so the stream always emits exactly one value and completes.
     */
    @Override
    public Observable<QueryHistoryResult> getAgentHistoryMessages(final String conversationId, final long msgId, final int iLimit, final int iAPP_SID){
        return Observable.create(new Observable.OnSubscribe<SearchHistoryMsgResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super SearchHistoryMsgResult> subscriber) {
                if (TextUtils.isEmpty(conversationId)){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }else{
                    try {
                        subscriber.onNext(new GetAgentHistoryMsgDao().get(conversationId, msgId, iLimit, iAPP_SID));
                    } catch (ProxyException e) {
                        e.printStackTrace();
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<SearchHistoryMsgResult, QueryHistoryResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public QueryHistoryResult call(SearchHistoryMsgResult searchHistoryMsgResult) {

                if (searchHistoryMsgResult != null) {
                    List<IMessage> dst = getMessageInterfaces(searchHistoryMsgResult);
                    if (dst != null) {
                        // The bounds start at the extremes so the first message sets both; e.g.
                        // times 30, 10 and 20 give max 30 and min 10. If every translation failed,
                        // dst is empty and the bounds stay at Long.MIN_VALUE and Long.MAX_VALUE.
                        long minTimestamp = Long.MAX_VALUE;
                        long maxTimestamp = Long.MIN_VALUE;
                        for (IMessage message : dst) {
                            maxTimestamp = Math.max(maxTimestamp, message.getTime());
                            minTimestamp = Math.min(minTimestamp, message.getTime());
                        }
                        QueryHistoryResult result = new QueryHistoryResult();
                        result.maxMsgId = maxTimestamp;
                        result.minMsgId = minTimestamp;
                        result.conversationId = getConversationId();
                        result.messages = dst;
                        return result;
                    }

                }
                return null;

            }
        });
    }

    /**
     * Returns null for a null or empty list rather than an empty one; entries the translator turns
     * into null are dropped, so the output can be shorter than the input or empty.
     */
    @Nullable
    private List<IMessage> getMessageInterfaces(IHistoryMsgResult result) {
        List<HistoryMsg> msgs = result.getHistoryMsgs();
        if (msgs == null || msgs.isEmpty()) {
            return null;
        }
        List<IMessage> dst = new ArrayList<>();
        for (HistoryMsg data : msgs) {
            IMMessage message = IMSDKMessageUtils.translateHistoryMsg(data, getConversationId(), mEntityGroupValue);
            if (message != null) {
                dst.add(message);
            }
        }
        return dst;
    }
}
