package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGoodInfo;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * The wallet's recharge page: the recharge packages; a package chosen becomes a charge order
 * (signed as the shortcut recharge signs it), which the payment component then pays with the
 * channel ("payment_channel" of the page, else cash).
 */
public class WalletChargeActivity extends BaseActivity {

    private LinearLayout mGoods;
    private String mChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = getIntent().getStringExtra("payment_channel");
        if (TextUtils.isEmpty(mChannel) || "CHANNEL_EMONEY".equals(mChannel)) {
            mChannel = "CHANNEL_CASH";
        }
        mGoods = new LinearLayout(this);
        mGoods.setOrientation(LinearLayout.VERTICAL);
        mGoods.setId(R.id.module_wallet_charge_goods);
        setContentView(mGoods);
        setTitle(R.string.module_wallet_recharge);
        WalletPaymentApi.queryGoods(0, 0, "virtualMoney", new WalletPaymentHttpCallback<ModuleWalletAllGoodsInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletAllGoodsInfo result) {
                showGoods(result == null ? null : result.getRows());
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
            }
        });
    }

    private void showGoods(ModuleWalletGoodInfo[] goods) {
        mGoods.removeAllViews();
        if (goods == null) {
            return;
        }
        for (final ModuleWalletGoodInfo good : goods) {
            Button item = new Button(this);
            item.setText(getString(R.string.module_wallet_recharge_item, good.getNum(), String.valueOf(good.getPrice_real())));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createOrder(good);
                }
            });
            mGoods.addView(item);
        }
    }

    private void createOrder(ModuleWalletGoodInfo good) {
        final CreateOrderRequestBean param = new CreateOrderRequestBean();
        param.setUid(String.valueOf(AccountApi.getCurrentUserId()));
        param.setClient_ip(NetworkUtil.getLocalIpAddress(this));
        param.setPay_source(2);
        param.setChannel(mChannel);
        param.setGood_id(good.getId());
        WalletPaymentApi.getDynamicKey(new WalletPaymentHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo result) {
                param.setSign(MD5.getMD5(param.getChannel() + param.getClient_ip() + param.getGood_id()
                        + param.getPay_source() + param.getUid() + result.getKey()));
                param.setAmount("");
                WalletPaymentApi.createChargeOrder(param, new WalletPaymentHttpCallback<WalletChargeOrderResultInfo>() {
                    @Override
                    public void onHttpSuccess(WalletChargeOrderResultInfo order) {
                        if (isFinishing()) {
                            return;
                        }
                        MapScriptable<String, String> pay = new MapScriptable<>();
                        pay.put("payment_channel", order.getPayment_channel());
                        pay.put("source_component_id", WalletEnv.getInstance().getmComponentId());
                        pay.put("order_id", order.getOrder_id());
                        AppFactory.instance().triggerEvent(WalletChargeActivity.this, "wallet_event_change_channel", pay);
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        WalletUtils.showExceptionMessage(e);
                    }
                });
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
            }
        });
    }
}
