package com.nd.module_im.sysMsg;

import android.content.Context;
import android.support.annotation.Keep;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 用于响应系统消息的，返回值为可供显示的靶子
 */
@Keep
public interface ISysMsgInterceptor {
    /**
     * 返回处理的消息的标识
     * @return
     */
    String getCmd();

    /**
     * 返回处理过后用于显示的消息
     * @param message
     * @param originalAction 原文本内容
     * @return
     */
    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message, Observable<CharSequence> originalAction);
}
