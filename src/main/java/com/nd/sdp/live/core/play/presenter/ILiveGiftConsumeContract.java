/*
 * Pairs a view and a presenter for a gift-consumption screen. The presenter fetches a summary and
 * pages of list items by offset. The view receives the summary as either an entity or an
 * exception, plus separate refresh, load-more, end and error callbacks for paging.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveConsumeListItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;

import java.util.ArrayList;

public interface ILiveGiftConsumeContract {
    interface View extends BaseContractView {
        void refreshConsume(LiveConsumeOrProfitEntity entity, BaseException exception);

        void onDataRefresh(ArrayList<LiveConsumeListItems> entities);

        void onDataLoadMore(ArrayList<LiveConsumeListItems> entities);

        void onDataLoadEnd();

        void onDataChangeError(Throwable throwable);
    }

    interface Presenter extends BaseContractPresenter {
        void requestConsume();

        void requestConsumeList(int offset, int pageSize);
    }
}
