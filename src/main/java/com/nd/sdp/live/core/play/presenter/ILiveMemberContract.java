/*
 * Pairs a view and a presenter for chat-room membership. The presenter can start polling a room's
 * member account or request it once. The view is told of account results, whether polling should
 * restart, member change notices from the chat-room SDK and the member number.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public interface ILiveMemberContract {
    interface Presenter extends BaseContractPresenter {
        void startRoomMemberAccountPolling(String chatRoomId);

        void requestRoomMemberAccount(String chatRoomId, boolean exception);
    }

    interface View extends BaseContractView {
        void refreshChatRoomAccount(String chatRoomId, BaseException e);

        void refreshChatRoomAccount(String chatRoomId, boolean needRepolling, BaseException e);

        void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify);

        void setChatRoomMemberNum(int num);
    }
}
