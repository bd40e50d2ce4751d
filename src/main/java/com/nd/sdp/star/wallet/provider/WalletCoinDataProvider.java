package com.nd.sdp.star.wallet.provider;

import android.content.Context;

import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.EmoneyBalanceItem;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * providerName = "com.nd.sdp.component.wallet:coin": the user's e-money balance of a pay
 * channel (the key). A call answers the balance fetched last and asks the wallet server again;
 * the new value comes to the listeners through notifyChange.
 */
public class WalletCoinDataProvider extends KvDataProviderBase {

    static final String PROVIDER_NAME = "com.nd.sdp.component.wallet:coin";

    private final Context mContext;
    private final Map<String, String> mBalances = Collections.synchronizedMap(new HashMap<String, String>());

    public WalletCoinDataProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(final String paymentChannel) {
        WalletPaymentApi.queryEmoneyBalance(new WalletPaymentHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletQueryEmoneyBalanceResultInfo result) {
                EmoneyBalanceItem[] items = result == null ? null : result.getItems();
                String balance = items == null || items.length == 0 ? null : items[0].getBalance();
                mBalances.put(paymentChannel, balance);
                notifyChange(paymentChannel, balance);
            }

            @Override
            public void onHttpFail(Exception e) {
                notifyChange(paymentChannel, null);
            }
        }, paymentChannel);
        return mBalances.get(paymentChannel);
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> values) {
    }
}
