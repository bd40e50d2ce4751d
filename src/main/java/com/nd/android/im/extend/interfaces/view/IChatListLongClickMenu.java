package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.annotation.NonNull;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 功能菜单
 */
public interface IChatListLongClickMenu {

    /**
     * 获得Icon，必须是drawable-nodpi因为directly_left
     *
     * @return 图标这没有，占位而已
     */
    int getIConResId();

    /**
     * 通常情况返回菜单文字内容，如fanxie
     *
     * @param context 上下文
     * @return 菜单文字content
     */
    @NonNull
    String getLabel(@NonNull Context context);

    /**
     * 单击之后执行操作
     *
     * @param context 聊天窗口viewContext
     * @param message 消息
     */
    void onClick(@NonNull Context context, @NonNull ISDPMessage message);
}
