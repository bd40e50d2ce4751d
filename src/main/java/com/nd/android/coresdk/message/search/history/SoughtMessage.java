package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;

import rx.Observable;
import rx.Subscriber;

/**
 * A search hit: from the local search index (conversation and local message id) or from the
 * server (the message itself).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SoughtMessage implements ISoughtMessage {

    @JsonProperty("conv_id")
    private String conversationId;
    @JsonProperty("chatter_uri")
    private String chatterUri;
    @JsonProperty("entity_group_type")
    private int entityGroupValue;
    @JsonProperty("last_time")
    private long lastTime;
    @JsonProperty("match_count")
    private int matchCount = 1;
    @JsonProperty("msg")
    private HistoryMsg msg;
    @JsonIgnore
    private String localMsgId;
    @JsonIgnore
    private boolean fromServer;

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String getChatterUri() {
        return chatterUri;
    }

    @Override
    public void setChatterUri(String chatterUri) {
        this.chatterUri = chatterUri;
    }

    @Override
    public int getEntityGroupType() {
        return entityGroupValue;
    }

    public void setEntityGroupValue(int entityGroupValue) {
        this.entityGroupValue = entityGroupValue;
    }

    @Override
    public void setEntityGroupType(int entityGroupType) {
        setEntityGroupValue(entityGroupType);
    }

    @Override
    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    @Override
    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public HistoryMsg getMsg() {
        return msg;
    }

    public void setMsg(HistoryMsg msg) {
        this.msg = msg;
        if (msg != null) {
            fromServer = true;
        }
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    /**
     * The server's message decoded, or the local message read from the message table; empty when
     * neither is there.
     */
    @Override
    public Observable<IMessage> getMessage() {
        return Observable.create(new Observable.OnSubscribe<IMessage>() {
            @Override
            public void call(Subscriber<? super IMessage> subscriber) {
                IMMessage message = msg != null
                        ? IMSDKMessageUtils.translateHistoryMsg(msg, conversationId, entityGroupValue)
                        : MessageDbOperator.getMessageByLocalMsgId(conversationId, localMsgId);
                if (message != null) {
                    subscriber.onNext(message);
                }
                subscriber.onCompleted();
            }
        });
    }
}
