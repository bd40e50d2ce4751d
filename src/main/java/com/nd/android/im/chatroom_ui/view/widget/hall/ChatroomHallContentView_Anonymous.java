/*
 * Anonymous-room hall content whose pages come from a HotNewPagerAdapter built with the activity's
 * support fragment manager.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.view.activity.hall.hall.HallCallback;
import com.nd.android.im.chatroom_ui.view.adapter.hall.BaseHallPagerAdapter;
import com.nd.android.im.chatroom_ui.view.adapter.hall.HotNewPagerAdapter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 匿名聊天室内容View
 */
public class ChatroomHallContentView_Anonymous extends ChatroomHallContentBaseView {

    public ChatroomHallContentView_Anonymous(
            @NonNull Context context,
            @NonNull ChatRoomType roomType,
            @NonNull HallCallback listener) {
        super(context, roomType, listener);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected BaseHallPagerAdapter createPagerAdapter() {
        // Runs inside the base constructor, so only base fields such as listener are set; the
        // context may be a theme wrapper and is unwrapped to the activity, which must be a
        // FragmentActivity.
        final FragmentActivity activity = (FragmentActivity) StyleUtils.contextThemeWrapperToActivity(getContext());
        return new HotNewPagerAdapter(
                getContext(), activity.getSupportFragmentManager(), listener);
    }
}
