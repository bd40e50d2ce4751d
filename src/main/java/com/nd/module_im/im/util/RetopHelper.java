/*
 * Adds a "swap pin time" entry to a recent conversation's long-press menu. It applies only when
 * the pressed item is itself pinned and a pinned item appears above it in the provider's current
 * list.
 */
package com.nd.module_im.im.util;

import android.support.annotation.Keep;

import com.nd.android.im.extend.im.recent_contact.IManualTopRecvItem;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.IRecvListProvider;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.SwapTopTimeMenuItem;

import java.util.List;

@Keep
public class RetopHelper {
    /**
     * 添加置顶选项
     * @param list  item列表
     * @param topItem  当前item
     * @param currItem  点击的item
     * @param recvListProvider  最近会话列表提供者
     */
    public static void appendMoveTopUp(List<IRecentConversationLongClickMenu> list, IManualTopRecvItem topItem, IRecentConversation currItem, IRecvListProvider recvListProvider) {
        // A topTime of 0 means not pinned, so unpinned items get no swap entry.
        if (currItem == null || list == null || topItem == null || topItem.getTopTime() == 0 || recvListProvider == null) {
            return;
        }


        List<IRecentConversation> recvList = recvListProvider.getRecentList();
        if (recvList == null || recvList.isEmpty()) {
            return;
        }

        IManualTopRecvItem swapItem = null;

        // Walks the list from the top until it reaches the pressed item, keeping the last pinned
        // item seen. For [A pinned, B pinned, C pressed] the swap partner is B, the nearest pinned
        // item above. If the pressed item is not in the list, the whole list is scanned.
        for (IRecentConversation recvItem : recvList) {
            if (recvItem.equals(currItem)) {
                break;
            }

            IManualTopRecvItem currItem2 = null;
            if (recvItem instanceof IManualTopRecvItem) {
                currItem2 = (IManualTopRecvItem) recvItem;
            }

            if (currItem2 != null && currItem2.getTopTime() != 0) {
                swapItem = currItem2;
            }
        }

        // With no pinned item above, as when the pressed item is the first pinned one, the menu is
        // left unchanged.
        if (swapItem != null) {
            list.add(new SwapTopTimeMenuItem(swapItem, topItem));
        }

    }

}
