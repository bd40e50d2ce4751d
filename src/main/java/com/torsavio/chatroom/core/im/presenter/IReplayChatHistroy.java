/*
 * Supplies replay history as an RxJava Observable that emits message lists for a start index and
 * count.
 */
package com.torsavio.chatroom.core.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 *  回放时使用的预留接口，用来获取直播间历史消息
 */
public interface IReplayChatHistroy {
    Observable<List<ISDPMessage>> getHistoryMessages(int startIndex,int selectCount);
}
