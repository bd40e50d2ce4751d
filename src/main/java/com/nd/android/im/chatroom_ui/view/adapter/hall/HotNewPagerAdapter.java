/*
 * Fills the hall pager with two instances of the same hall tab fragment class, one for the HOT
 * category and one for NEW. The base class creates each fragment lazily, caches it and attaches
 * the hall callback.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_ui.view.activity.hall.hall.HallCallback;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabBaseFragment;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabFragment_Anonymous;
import com.nd.sdp.imapp.fix.ImAppFix;

public class HotNewPagerAdapter extends BaseHallPagerAdapter {

    public HotNewPagerAdapter(Context context, FragmentManager fm, HallCallback callback) {
        super(context, fm, callback);
        if (ImAppFix.class == null)
            System.out.println(ImAppFix.class);
    }

    @Override
    @NonNull
    protected ChatroomHallTabBaseFragment createHotFragment() {
        // Backs tab 0, created by the base class on its first request.
        return ChatroomHallTabFragment_Anonymous.newInstance(ChatRoomCategory.HOT);
    }

    @Override
    @NonNull
    protected ChatroomHallTabBaseFragment createNewFragment() {
        // Backs tab 1, which lists rooms in the NEW category.
        return ChatroomHallTabFragment_Anonymous.newInstance(ChatRoomCategory.NEW);
    }
}
