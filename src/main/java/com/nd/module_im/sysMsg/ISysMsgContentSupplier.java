package com.nd.module_im.sysMsg;

import android.content.Context;
import android.support.v4.util.Pair;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 提供消息用于显示的文本
 */

public interface ISysMsgContentSupplier {
    /**
     * 支持替换后用于显示的文本
     * @param context
     * @param message
     * @param defAction
     * @return
     */
    Observable<Pair<Boolean, CharSequence>> getContentForMessage(Context context, ISDPMessage message, int defAction);
}
