/*
 * Sends a gift during a replay. It posts the same kind of request body as the live gift DAO, but
 * to the replay server under the replay id. The replay id is kept in a field that getResourceUri
 * reads at post time, so it reflects the last sendGiftObservalble call on this instance.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.play.dao.request.GiftSendRequest;
import com.nd.sdp.live.core.play.dao.request.GiftSendRequestExtInfo;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GiftSendReplayDao extends BaseDao<GiftSendResp> {
    private String TAG = "GiftSendLiveDao";
    String replayId;

    public GiftSendReplayDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Only the replay id appears in the path, and no receiver id is part of this URI.
        return String.format(SmartLiveEnvironment.getReplayServerHost() + "/api/gift/%s", replayId);
    }

    public Observable<GiftSendResp> sendGiftObservalble(String rid, final GoodsInfoItems goodsInfoItems, final int num){
        replayId = rid;
        return Observable.create(new Observable.OnSubscribe<GiftSendResp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super GiftSendResp> subscriber) {
                try {
                    GiftSendRequest giftSendRequest = new GiftSendRequest();
                    giftSendRequest.setDouble_hit(0);
                    // Only the first SKU and its first price are used, so goods with several SKUs
                    // always send the first one. Empty lists throw before the post.
                    giftSendRequest.setItem_id(goodsInfoItems.getSku().get(0).getPrice().get(0).getGoods_id() + "_" + goodsInfoItems.getSku().get(0).getPrice().get(0).getSku_id());
                    giftSendRequest.setQuantity(num);
                    GiftSendRequestExtInfo giftSendRequestExtInfo = new GiftSendRequestExtInfo();
                    // The casts narrow the prices to int, and worth_amount is set from the new
                    // price.
                    giftSendRequestExtInfo.setPrice((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    giftSendRequestExtInfo.setVip_price((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getVip_price());
                    giftSendRequestExtInfo.setWorth_amount((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    giftSendRequestExtInfo.setSignature(goodsInfoItems.getSku().get(0).getSign());
                    giftSendRequest.setExt_info(giftSendRequestExtInfo);
                    subscriber.onNext(post(giftSendRequest));
                } catch (DaoException de) {
                    subscriber.onError(de);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
