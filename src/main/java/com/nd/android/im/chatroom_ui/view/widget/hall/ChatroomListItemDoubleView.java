/*
 * A half-width grid card that reuses the base item and, after inflation, sets its height to half
 * the screen width minus the item spacing.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 1/2宽度的聊天室列表项
 */
public class ChatroomListItemDoubleView extends ChatroomListItemBaseView {

    public ChatroomListItemDoubleView(Context context, ChatRoomCategory category) {
        super(context, category);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int space = getResources().getDimensionPixelSize(R.dimen.chatroom_list_item_space);
        // Example: a 1080-pixel screen with 16 pixels of spacing gives 1080 / 2 - 16 = 524 pixels
        // of height.
        final int widthBadge = (screenWidth / 2) - space;
        // Right after inflation into a new view the params are null; params that already exist
        // must be AbsListView params for the cast.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) getLayoutParams();
        layoutParams = layoutParams == null ?
                new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, widthBadge) :
                layoutParams;
        // Width and height are set even when params already existed, so the card fills its grid
        // cell with the computed height.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = widthBadge;

        setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chatroom_list_item_double_view;
    }
}
