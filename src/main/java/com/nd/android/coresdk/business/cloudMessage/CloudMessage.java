/*
 * Declares history-message operations for a conversation: an asynchronous page request keyed by
 * message id and count, and an agent and visitor history fetch. It also declares two blocking
 * keyword searches bounded by begin and end time strings, which may throw ProxyException.
 * QueryHistoryResult carries one page back to callers.
 */
package com.nd.android.coresdk.business.cloudMessage;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

@Keep
public interface CloudMessage extends IBusiness {

    /**
     * conversationId lets subscribers of the shared result stream discard pages for other
     * conversations; toString reads messages.size(), so messages must be set before it is printed.
     */
    class QueryHistoryResult {
        /**
         * CloudMessageImpl.getAgentHistoryMessages fills these bounds with the largest and
         * smallest message times.
         */
        public long maxMsgId;
        public long minMsgId;
        public List<IMessage> messages;
        public long minTime;
        public String conversationId;

        public QueryHistoryResult() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String toString() {
            return "QueryHistoryResult{" +
                    "maxMsgId=" + maxMsgId +
                    ", minMsgId=" + minMsgId +
                    ", msgCount=" + messages.size() +
                    ", conversationId='" + conversationId + '\'' +
                    '}';
        }
    }

    /**
     * 获取历史消息
     */
    @NonNull
    Observable<QueryHistoryResult> getHistoryMessages(final long msgId, final int count) ;

    /**
     * 获取坐席与访客的历史消息
     */
    public Observable<QueryHistoryResult> getAgentHistoryMessages(String conversationId, long msgId, int iLimit, int iAPP_SID);

    /**
     * @param keyword     关键词
     * @param offset      起始索引
     * @param limit       每页数量
     * @param beginTimeMs 开始时间
     * @param endTimeMs   结束时间
     */
    List<IMessage> searchHistoryMessage(String keyword, long offset, int limit, String beginTimeMs, String endTimeMs) throws ProxyException;
    /**
     * Same contract as searchHistoryMessage, but scoped by an agent id instead of the current
     * conversation.
     */
    List<IMessage> searchAgentHistoryMessage(String agentId, String keyword, long offset, int limit, String beginTimeMs, String endTimeMs) throws ProxyException;
}
