/*
 * Pairs a view and a presenter for sending VIP danmaku text for a live and owner, and the view
 * gets the send response or an exception. Its base types come from a chat-room core package, not
 * the live core base.
 */
package com.nd.sdp.live.core.play.presenter;

import com.torsavio.chatroom.core.base.presenter.BaseContractPresenter;
import com.torsavio.chatroom.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;

public interface LiveVipDanmakuContract {
    interface View extends BaseContractView {
        void refreshVipDanmakuSend(LiveVipDanmakuSendResp res, Exception exception);
    }

    interface Presenter extends BaseContractPresenter {
        void sendVipDanmaku(CharSequence text, String liveId, long ownerId);
    }
}
