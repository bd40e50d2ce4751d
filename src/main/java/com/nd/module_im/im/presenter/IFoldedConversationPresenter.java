package com.nd.module_im.im.presenter;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.List;

/**
 * The presenter of a folded part of the chat list (the community, enterprise or subscribed
 * public-account conversations shown in a folder row's page): its conversations as chat list
 * rows, kept up to date.
 */
public interface IFoldedConversationPresenter {

    void init();

    /** Ends the loads: nothing more reaches the view. */
    void quit();

    /** Loads the folded conversations; the rows come to {@link IView#updateList} as a change of the shown list. */
    void getFoldedConversations();

    interface IView {

        /** The rows shown now (the base of the change). */
        List<IRecentConversation> getList();

        /** The new rows and how they differ from the shown ones. */
        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> result);
    }
}
