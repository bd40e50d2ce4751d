/*
 * Sends a gift to a receiver in a live broadcast by posting a GiftSendRequest built from the first
 * SKU and the first price of the chosen goods. The broadcast id and the receiver id are stored in
 * fields that getResourceUri reads when the post runs. The URI therefore reflects the latest
 * sendGiftObservalble call on this instance. The reply is parsed as GiftSendResp and delivered on
 * the io scheduler.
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

public class GiftSendLiveDao extends BaseDao<GiftSendResp> {
    private String TAG = "GiftSendLiveDao";
    String bid;
    long receiver_id;

    public GiftSendLiveDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/gift/%s/%s", bid, receiver_id);
    }



    public Observable<GiftSendResp> sendGiftObservalble(String bid, long receiver_id, final GoodsInfoItems goodsInfoItems, final int num){
        this.bid = bid;
        this.receiver_id = receiver_id;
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
                    // item_id joins the goods id and the SKU id with an underscore: goods 12 and
                    // SKU 3 give "12_3". An empty SKU or price list throws an index error, which
                    // the DaoException catch does not handle.
                    giftSendRequest.setItem_id(goodsInfoItems.getSku().get(0).getPrice().get(0).getGoods_id() + "_" + goodsInfoItems.getSku().get(0).getPrice().get(0).getSku_id());
                    giftSendRequest.setQuantity(num);
                    GiftSendRequestExtInfo giftSendRequestExtInfo = new GiftSendRequestExtInfo();
                    // The price values are narrowed to int by the casts, and worth_amount reuses
                    // the new price, not the VIP price.
                    giftSendRequestExtInfo.setPrice((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    giftSendRequestExtInfo.setVip_price((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getVip_price());
                    giftSendRequestExtInfo.setWorth_amount((int)goodsInfoItems.getSku().get(0).getPrice().get(0).getNew_price());
                    giftSendRequestExtInfo.setSignature(goodsInfoItems.getSku().get(0).getSign());
                    giftSendRequest.setExt_info(giftSendRequestExtInfo);
                    // post runs synchronously on the subscribing io thread and attaches the cached
                    // token before sending.
                    subscriber.onNext(post(giftSendRequest));
                } catch (DaoException de) {
                    subscriber.onError(de);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

}
