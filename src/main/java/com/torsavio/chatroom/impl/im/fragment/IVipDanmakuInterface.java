package com.torsavio.chatroom.impl.im.fragment;

/**
 * Implemented by the screen that can send VIP danmaku.
 */
public interface IVipDanmakuInterface {
    /**
     * 发布魔法弹幕
     *
     * @param content 弹幕内容
     */
    void sendVipDanmaku(final CharSequence content);
}
