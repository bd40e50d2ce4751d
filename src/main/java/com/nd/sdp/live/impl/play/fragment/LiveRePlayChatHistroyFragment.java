package com.nd.sdp.live.impl.play.fragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.impl.im.fragment.SmartReplayChatHistroyFragment;

/**
 * The chat history of a replay on the enterprise play screen (shown when the organisation syncs
 * replay chat history), looking as the live chat does.
 */
public class LiveRePlayChatHistroyFragment extends SmartReplayChatHistroyFragment {

    @Override
    public ChatFragmentAttr getChatFragmentAttr() {
        return new ChatFragmentAttr.Builder()
                .serverStatusBgColorRes(android.R.color.transparent)
                .serverStatusTextColorRes(R.color.color4)
                .emptyLayoutBgRes(R.drawable.ndl_live_play_background)
                .emptyLayoutIconRes(R.drawable.ndl_details_icon_welcome)
                .emptyLayoutTipColorRes(R.color.hawking_live_chat_empty_tip_text)
                .listNameTextColorRes(R.color.color3)
                .listMsgTextColorRes(android.R.color.black)
                .listMsgSecondTextColorRes(R.color.color13)
                .nickNamePrefix(SmartLiveComConfig.getsSmartLiveVisitorNicknamePrefix()).build();
    }
}
