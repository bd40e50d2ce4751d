/*
 * Declares the callbacks a live play screen exposes: delivering loaded play data, reading it back,
 * debug progress and start signals, and the chat room member count.
 */
package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;

public interface ILiveMsgCallback {
    /**
     * 加载获取到的数据
     */
    void liveLoadComplete(LivePlayMsg msg);

    /**
     * 获取Fragment里的LivePlayMsg
     */
    LivePlayMsg getLivePlayMsg();

    /**
     * 直播Debug界面的进度回调
     */
    void onLiveDebugProcess(long position);

    /**
     * 直播Debug界面start传数据
     */
    void onLiveDebugStart();

    /**
     * 得到聊天室人数
     *
     * @return 聊天室人数
     */
    int getChatRoomMemberNum();
}
