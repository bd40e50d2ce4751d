/*
 * Anonymous-room tab: it stores the category in its arguments and supplies a
 * HandwritingBottomFunction presenter that reports to the inherited dataCallback.
 */
package com.nd.android.im.chatroom_ui.view.fragment.hall;

import android.os.Bundle;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.hall.BaseBottomFunction;
import com.nd.android.im.chatroom_ui.presenter.hall.impl.HandwritingBottomFunction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 匿名聊天室页签
 */
public class ChatroomHallTabFragment_Anonymous extends ChatroomHallTabBaseFragment {

    public ChatroomHallTabFragment_Anonymous() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Use this factory to create the tab, because the base onCreateView reads the
     * "chatroom_category" key from the arguments.
     */
    public static ChatroomHallTabFragment_Anonymous newInstance(ChatRoomCategory category) {
        ChatroomHallTabFragment_Anonymous f = new ChatroomHallTabFragment_Anonymous();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatroom_category", category);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // roomType is set before the super call, so it is already in place when the base class
        // runs loadData.
        roomType = ChatRoomType.ANONYMOUS;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseBottomFunction createPresenter() {
        // Passing dataCallback routes the presenter's refresh and load-more results into the base
        // fragment's list handling.
        return new HandwritingBottomFunction(dataCallback);
    }
}
