package com.nd.android.store.businiss;

import com.nd.android.store.StoreComponent;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * The signed-in user's gold (the wallet's CHANNEL_GOLD balance), which pays gold orders.
 */
public final class BalanceManager {

    private static final BalanceManager INSTANCE = new BalanceManager();

    private BalanceManager() {
    }

    public static BalanceManager getInstance() {
        return INSTANCE;
    }

    /** The gold balance (whole gold); 0 when the store does not use gold. */
    public Observable<Integer> getGoldObservable() {
        if (!StoreComponent.USE_GOLD) {
            return Observable.just(0);
        }
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                WalletPaymentApi.queryEmoneyBalance(new WalletPaymentHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {
                    @Override
                    public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo result) {
                        EmoneyBalanceItem[] items = result == null ? null : result.getItems();
                        int gold = 0;
                        if (items != null && items.length > 0 && items[0].getBalance() != null) {
                            gold = (int) Math.floor(Double.parseDouble(items[0].getBalance()));
                        }
                        subscriber.onNext(gold);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        subscriber.onError(e);
                    }
                }, "CHANNEL_GOLD");
            }
        });
    }
}
