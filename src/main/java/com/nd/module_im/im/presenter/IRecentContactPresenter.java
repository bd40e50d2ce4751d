/*
 * Declares the recent-conversation list presenter and its view. The presenter fetches
 * conversations, can hold list updates, registers and unregisters IM observers and scrolls to the
 * next unread item. The view applies list changes and reacts to connection status changes and
 * forced offline.
 */
package com.nd.module_im.im.presenter;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.view.SubMenu;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuItem;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

public interface IRecentContactPresenter
{
    void getConversations();

    void holdRectContactUpdate(boolean hold);

    /**
     * Receives the visible range and the total item count, so the next unread target can be picked
     * relative to what is on screen.
     */
    void scrollToNextUnreadMsg(int firstCompletelyVisibleItemPosition, int lastVisibleItemPosition, int itemCount);

    void onDestroy();

    void getDynAddSubMenu(SubMenu subMenu);

    void registerImObserver();

    void unregisterImObserver();

    interface IView
    {
        void setUnReadCount(Integer readCount);

        void smoothScrollToPosition(int position);

        void setProgressVisible(boolean visible);

        void onGetDynAddSubMenu(List<ConversationMenuItem> dynMenus,SubMenu menu);

        List<ConversationMenuItem> getTitleMenus();

        void onForceOffLine();

        void onIMConnectionStatusChanged(IMConnectionStatus imConnectionStatus);

        void scrollToPosition(int position);

        void updateAllList();

        List<IRecentConversation> getSortedList();

        /**
         * The DiffUtil result travels together with the new list it describes, so the view
         * receives both the data and the updates to dispatch in a single call.
         */
        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> newListPair);
    }
}
