/*
 * Mirrors the consumption contract for profit. The presenter fetches a profit summary and
 * offset-based pages of profit items. The view gets the summary as an entity or an exception, plus
 * refresh, load-more, end and error callbacks for the list.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.entity.LiveProfitListItems;

import java.util.ArrayList;

public interface ILiveGiftProfitContract {
    interface View extends BaseContractView {
        void refreshProfit(LiveConsumeOrProfitEntity entity, BaseException exception);

        void onDataRefresh(ArrayList<LiveProfitListItems> entities);

        void onDataLoadMore(ArrayList<LiveProfitListItems> entities);

        void onDataLoadEnd();

        void onDataChangeError(Throwable throwable);
    }

    interface Presenter extends BaseContractPresenter {
        void requestProfit();

        void requestProfitList(int offset, int pageSize);
    }
}
