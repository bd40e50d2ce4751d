/*
 * Declares a presenter that sends to many user ids and typed group targets at once, reporting
 * pending state, indexed progress and the outcome to its view.
 */
package com.nd.module_im.im.presenter;

import android.support.v4.util.Pair;

import com.nd.im.contactscache.ContactCacheType;

import java.util.List;

public interface IMultiSendMessagePresenter
{
    interface IView
    {

        void onSendFaild(Throwable throwable);

        void onSendSuccess();

        void onProgress(int index, int count);

        void pending();

        void clearPending();
    }

    void release();

    void sendMessage(List<String> uids, List<Pair<ContactCacheType, String>> gids);


}
