/*
 * Pairs a view and a presenter for gift actions. The presenter requests consumption and profit
 * summaries, a paged goods list, and gift sends for a live or a replay. Each request has a
 * matching view refresh method that receives either a result or a BaseException.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;

public interface ILiveGiftContract {
    interface View extends BaseContractView {
        void refreshConsume(LiveConsumeOrProfitEntity entity, BaseException exception);

        void refreshProfit(LiveConsumeOrProfitEntity entity, BaseException exception);

        void refreshGoodsList(GoodsInfoEntity entity, BaseException exception);

        void refreshLiveSendGift(GiftSendResp resp, BaseException exception);
        void refreshReplaySendGift(GiftSendResp resp, BaseException exception);
    }

    interface Presenter extends BaseContractPresenter {
        void requestConsume();

        void requestProfit();

        void requestGoodsList(int page, int pageSize);

        /**
         * Live sends name a recipient through toUid, while the replay variant below takes no
         * recipient.
         */
        void requestLiveSendGift(String liveId, long toUid, GoodsInfoItems items, int num);

        void requestRepalySendGift(String replayId, GoodsInfoItems items, int num);
    }
}
