package com.nd.sdp.android.ndpayment.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.paysdk.CallBack;
import com.nd.paysdk.Pay;
import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PaymentChannelDispatcher;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.pay.ack.PaySideUsedAck;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.bean.RbacResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The payment SDK: the events the payment components receive are carried out here (pay a
 * certificate, open the checkout counter, register a channel, deliver a result), and the wallet
 * SDK and the pay channel view reach the payment requests through it.
 */
public class NdPaymentSDK extends NdPaymentBase {

    private static final String TAG = "NdPaymentSDK";
    private static final String ACK_SUFFIX = "_ACK";
    /** Event bus name the open payment pages hear results on. */
    public static final String EVENT_BUS_PAY_RESULT = "PAYMENT_EVENT_BUS_DEAL_PAY_RESULT";

    private static volatile NdPaymentSDK sInstance;

    private Context mApplicationContext;
    private boolean mComponentInit;
    private String mAppId = "";

    private NdPaymentSDK() {
    }

    public static NdPaymentSDK getInstance() {
        if (sInstance == null) {
            synchronized (NdPaymentSDK.class) {
                if (sInstance == null) {
                    sInstance = new NdPaymentSDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context and starts the pay SDK (in the background), so that it is
     * ready when the first order is paid.
     */
    public void setApplicationContext(Context context) {
        mApplicationContext = context;
        if (context != null && !Pay.isInitialized()) {
            Pay.initSdk(context, new CallBack() {
                @Override
                public void callback(boolean success) {
                    Logger.i(TAG, "pay sdk init " + success);
                }
            });
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Set by the payment components once they registered their events: the SDK then runs inside
     * the app factory.
     */
    public void setComponentInit(boolean init) {
        mComponentInit = init;
    }

    @Override
    public boolean isAppfactory() {
        return mComponentInit;
    }

    /**
     * The app id sent to the wallet server outside the app factory.
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Hands a pay result to the open payment pages (outside the app factory, where no result event
     * comes back to the component).
     */
    public void notifyPaymentResult(MapScriptable result) {
        EventBus.postEvent(EVENT_BUS_PAY_RESULT, result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void receiveEvent(Context context, String event, MapScriptable param) {
        if (event == null) {
            return;
        }
        Context ctx = context != null ? context : mApplicationContext;
        MapScriptable<String, Object> data = param != null ? param : new MapScriptable<String, Object>();
        String name = event;
        if (name.endsWith(ACK_SUFFIX)) {
            name = name.substring(0, name.length() - ACK_SUFFIX.length());
            String orderId = NdPaymentManager.getOrderIdFromPaycert(data);
            if (!TextUtils.isEmpty(orderId)) {
                PayAckManager.getInstance().put(orderId, new PaySideUsedAck(ctx, orderId));
            }
        }
        Logger.i(TAG, "receiveEvent " + event);
        switch (name) {
            case "payCertificate":
                NdPaymentManager.payNonConsumeCertificate(ctx, data);
                break;
            case "payConsumeCertificate":
                NdPaymentManager.payConsumeCertificate(ctx, data);
                break;
            case "payCheckoutCounter":
                NdPaymentManager.payCheckoutCounter(ctx, data);
                break;
            case "payConsumeOrderWithouUiPage":
            case "onPayChannelChange":
                NdPaymentManager.payByChannel(ctx, data);
                break;
            case "onChannelReg":
                PaymentChannelDispatcher.registerPaymentBean(data);
                break;
            case "onClosePaymentOrder":
                de.greenrobot.event.EventBus.getDefault().post(new ClosePaymentEvent());
                break;
            case "onPaymentResult":
            case "onReceivePayResult":
                EventBus.postEvent(EVENT_BUS_PAY_RESULT, data);
                break;
            default:
                Logger.w(TAG, "event not handled: " + event);
                break;
        }
    }

    @Override
    public void getSupportChannels(String currencyType, String paymentChannel, String componentId, String orderId,
                                   String appProductServiceId, RbacResult rbacResult, final Callback<HashMap> callback) {
        PaymentRequests.queryPayChannel(componentId, orderId, appProductServiceId, new WalletPaymentHttpCallback<HashMap>() {
            @Override
            public void onHttpSuccess(HashMap result) {
                callback.onSuccess(result);
            }

            @Override
            public void onHttpFail(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    /**
     * Converts an amount between currencies.
     */
    public void getCoinExchange(String price, String fromCurrency, String targetCurrency,
                                final Callback<PaymentExchangeResultInfo> callback) {
        PaymentRequests.queryExchangeRate(price, fromCurrency, targetCurrency, new WalletPaymentHttpCallback<PaymentExchangeResultInfo>() {
            @Override
            public void onHttpSuccess(PaymentExchangeResultInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onHttpFail(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    /**
     * The currencies a component (or app product service) takes.
     */
    public void getCoinUnit(String componentId, String appServiceId, final Callback callback) {
        PaymentRequests.queryCurrencies(componentId, appServiceId, new WalletPaymentHttpCallback<Currencies>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(Currencies result) {
                callback.onSuccess(result);
            }

            @Override
            public void onHttpFail(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    @Override
    public void getBalance(final String channel, final Callback<BalanceInfo> callback) {
        PaymentRequests.queryCurrencyBalance(channel, new WalletPaymentHttpCallback<CurrenciesBalanceInfo>() {
            @Override
            public void onHttpSuccess(CurrenciesBalanceInfo result) {
                BalanceInfo[] items = result == null ? null : result.getItems();
                callback.onSuccess(items == null || items.length == 0 ? null : items[0]);
            }

            @Override
            public void onHttpFail(Exception e) {
                callback.onFailed(e);
            }
        });
    }

    /**
     * The protocol of the code as the payment component configures it (a property of that name
     * holding the protocol's JSON); empty when it is not configured.
     */
    @Override
    public HashMap<String, Object> getProtocolInfoByCode(Context context, String code) {
        HashMap<String, Object> map = new HashMap<>();
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean("com.nd.sdp.component.payment");
        String json = bean == null ? "" : bean.getProperty(code, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                    String key = it.next();
                    map.put(key, object.get(key));
                }
            } catch (Exception e) {
                Logger.w(TAG, "protocol " + code + ": " + e.getMessage());
            }
        }
        return map;
    }
}
