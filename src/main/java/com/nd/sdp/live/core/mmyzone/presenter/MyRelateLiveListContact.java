/*
 * MVP contract for the list of broadcasts related to the user. The presenter loads pages by
 * offset, archives a broadcast and opens one. The view receives each page with the server time, an
 * end-of-list signal, and success or failure for archive and navigation.
 */
package com.nd.sdp.live.core.mmyzone.presenter;

import android.content.Context;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;

public interface MyRelateLiveListContact {
    interface View extends BaseContractView {
        /**
         * Offset 0 lands here and replaces the list. serverTime is fetched just before the page,
         * for comparing against broadcast times.
         */
        void onDataRefresh(ArrayList<VideoLiveBroadcast> items,long serverTime);

        void onDataLoadMore(ArrayList<VideoLiveBroadcast> items,long serverTime);

        /**
         * Sent after a page with fewer than 10 items, following that page's refresh or load-more
         * call.
         */
        void onDataLoadEnd();


        void onDataChangeError(Throwable throwable);


        void onJumpSuccess();

        void onJumpFail(Throwable throwable);

        void onArchiveSuccess(String bid);

        void onArchiveFail(Throwable throwable);
    }

    interface Presenter extends BaseContractPresenter {

        /**
         * offset 0 means refresh and any positive offset means load more.
         */
        void getList(int offset,boolean isArchive);
        void archive(String bid);

        void onJump(Context context,VideoLiveBroadcast bean);


    }
}
