package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Creators are consulted in turn for each long-pressed message. An empty list hides the custom
 * menu entirely.
 */
public interface IChatListLongClickMenusCreator {

    /**
     * 创建自定义菜单内容
     *
     * @param context 聊天窗口上下文
     * @param message 选中的消息
     * @return null 交由下一个creator创建，返回无元素的titlelist则完全不显示出自定义的功能菜单
     */
    @NonNull
    List<IChatListLongClickMenu> createMenus(@NonNull Context context, @NonNull ISDPMessage message);

}
