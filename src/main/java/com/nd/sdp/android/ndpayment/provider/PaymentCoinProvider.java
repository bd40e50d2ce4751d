/*
 * Serves coin point balances per payment channel as a key-value provider. Each getString call
 * starts a point-balance request for the given channel and returns the value stored by an earlier
 * completed request. The request callback records the number in a synchronized per-channel map and
 * notifies observers of that channel, so fresh values arrive through notifyChange rather than
 * through the return value.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * providerName = "com.nd.sdp.component.payment:coin"
 * 硬币属性服务
 *
 */
public class PaymentCoinProvider extends KvDataProviderBase {
    private static final String TAG = "PaymentCoinProvider";

    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:coin";

    private Context mContext = null;
    /**
     * Holds only the most recent balance, shared across all channels.
     */
    private String pointNum = null;
    /**
     * Last balance fetched for each payment channel.
     */
    private final Map<String, String> pointNums = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Lock held around the success notification, so notifications from that path run one at a
     * time.
     */
    private Object object = new Object();

    public PaymentCoinProvider(Context context) {
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> objs) {
    }

    @Override
    public void upDate(String key, String val) {

    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    /**
     * The key is passed straight through as the payment channel. The first call for a channel returns
     * null, and later calls return the last value fetched for that channel.
     */
    @Override
    public String getString(final String paymentChannel) {

        // A new request is started on every call, even when a value for the channel is already
        // stored.
        PaymentRequests.queryPointBalance(paymentChannel, new WalletPaymentHttpCallback<QueryPointBalanceResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onHttpSuccess(QueryPointBalanceResult result) {
                pointNum = result.getNum();
                // Stored before notifying, so a getString call made from an observer already finds
                // the new number.
                pointNums.put(paymentChannel, result.getNum());
                synchronized (object){
                    notifyChange(paymentChannel, result.getNum());
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                e.printStackTrace();
                // Failure sends null to observers but keeps the previous per-channel value, so
                // getString keeps returning it.
                notifyChange(paymentChannel, null);
            }
        });

        return pointNums.get(paymentChannel);
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {

        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }
}
