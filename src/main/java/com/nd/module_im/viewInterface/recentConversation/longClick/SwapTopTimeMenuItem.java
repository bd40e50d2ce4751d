/*
 * Long-press menu entry that exchanges the top times of two manually pinned items, then asks the
 * IM manager to refresh the conversation list.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.im.recent_contact.IManualTopRecvItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.RxUtils;

import nd.sdp.android.im.sdk._IMManager;

import rx.functions.Action0;

/**
 * 交换两个会话的置顶时间
 *
 */

public class SwapTopTimeMenuItem implements IRecentConversationLongClickMenu {

    private IManualTopRecvItem firstItem;
    private IManualTopRecvItem secondItem;

    public SwapTopTimeMenuItem(IManualTopRecvItem firstItem, IManualTopRecvItem secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_move_top_up);
    }

    @Override
    public void onClick(View view) {
        swapTopTime();
    }

    private void swapTopTime() {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                // Holds the first value before it is overwritten; for example, first 100 and
                // second 200 become first 200 and second 100.
                long topTime = firstItem.getTopTime();
                firstItem.setTopTime(secondItem.getTopTime());
                secondItem.setTopTime(topTime);
                // The refresh comes after both writes, so the list is redrawn with both values
                // already swapped.
                _IMManager.instance.notifyConversationListChanged();
            }
        });
    }

}
