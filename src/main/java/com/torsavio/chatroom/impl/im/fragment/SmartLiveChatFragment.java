package com.torsavio.chatroom.impl.im.fragment;

import android.view.View;

/**
 * The chat room shown beside a live stream. The room itself (login, message list, history,
 * bottom bar, modes) is BroadcastRoomChatFragment; a live screen subclasses this fragment, says
 * how it looks (getChatFragmentAttr, getLayoutMode) and handles the bottom-bar actions it offers
 * (reward, red packet, hands-up for connecting), which do nothing by default. The nested MODE,
 * APPLAY_CONNECT_STATUS and SmartLiveMainCallback types are the ones of BroadcastRoomChatFragment.
 */
public abstract class SmartLiveChatFragment extends BroadcastRoomChatFragment {

    @Override
    public void onExtraClick(View view) {
    }

    @Override
    public void onRedpacketClick(View view) {
    }

    @Override
    public void onApplayConnectClick(boolean isConnect) {
    }
}
