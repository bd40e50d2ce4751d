package com.nd.sdp.star.wallet.module.api;

import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletFindPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryIsSetPasswordResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentCommonRequest;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet server's requests (on the wallet host of {@link WalletEnv}); answers and failures
 * come to the callback on the main thread.
 */
public class WalletPaymentApi {

    static final String HOST = "${_wallet_host}";

    /** The e-money status of an order: whether the balance covers it and the password is needed. */
    public static void queryOrderStatus(final String orderId, WalletPaymentHttpCallback<QueryOrderStatusResultInfo> callback) {
        Map<String, Object> param = params();
        param.put("_orderId", orderId);
        get(HOST + "/v0.1/appname/wallet/emoney/orders/${_orderId}", param, QueryOrderStatusResultInfo.class, callback);
    }

    /** The one-time key the next signed request is signed with. */
    public static void getDynamicKey(WalletPaymentHttpCallback<ModuleWalletGetDynamicKeyResultInfo> callback) {
        get(HOST + "/v0.2/dynamickey", params(), ModuleWalletGetDynamicKeyResultInfo.class, callback);
    }

    /** Pays the order with e-money. */
    public static void payOrder(PayOrderParam order, WalletPaymentHttpCallback<PayOrderResultInfo> callback) {
        post(HOST + "/v0.1/appname/wallet/emoney/orders/pay", order, params(), PayOrderResultInfo.class, callback);
    }

    /** The user's balances of the channel's currencies. */
    public static void queryEmoneyBalance(WalletPaymentHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo> callback, String channel) {
        Map<String, Object> param = params();
        param.put("_channel", channel);
        get(HOST + "/v0.1/appname/wallet/emoney/balance?payment_channel=${_channel}", param,
                ModuleWalletQueryEmoneyBalanceResultInfo.class, callback);
    }

    /** The recharge packages of the goods type, a page of them (limit 0: all). */
    public static void queryGoods(int offset, int limit, String type, WalletPaymentHttpCallback<ModuleWalletAllGoodsInfo> callback) {
        Map<String, Object> param = params();
        param.put("_type", type);
        param.put("_offset", offset);
        param.put("_limit", limit);
        get(HOST + "/v0.1/appname/wallet/goods?type=${_type}&$offset=${_offset}&$limit=${_limit}", param,
                ModuleWalletAllGoodsInfo.class, callback);
    }

    /** Creates a charge order for a recharge package. */
    public static void createChargeOrder(CreateOrderRequestBean order, WalletPaymentHttpCallback<WalletChargeOrderResultInfo> callback) {
        post(HOST + "/v0.1/appname/wallet/charge/orders", order, params(), WalletChargeOrderResultInfo.class, callback);
    }

    /** Whether the charge order has been paid ("result", else "message"). */
    public static void queryChargeOrderResult(String chargeOrderId, WalletPaymentHttpCallback<HashMap> callback) {
        Map<String, Object> param = params();
        param.put("_orderId", chargeOrderId);
        get(HOST + "/v0.1/appname/wallet/charge/orders/${_orderId}/result", param, HashMap.class, callback);
    }

    /** The detail of one of the user's orders (e.g. a withdrawal and its progress). */
    public static void getOrderDetail(String orderId, WalletPaymentHttpCallback callback) {
        Map<String, Object> param = params();
        param.put("_orderId", orderId);
        get(HOST + "/v0.1/appname/wallet/bills/orders/${_orderId}", param, BillNoDetailOrderItem.class, callback);
    }

    /** Whether the user has set a payment password. */
    public static void queryIsSetPassword(WalletPaymentHttpCallback<ModuleWalletQueryIsSetPasswordResultInfo> callback) {
        get(HOST + "/v0.1/appname/wallet/password/status", params(), ModuleWalletQueryIsSetPasswordResultInfo.class, callback);
    }

    /** Checks the SMS code before a forgotten payment password is set again. */
    public static void checkPaymentPassword(ModuleWalletFindPaymentPasswordCheckParam check, WalletPaymentHttpCallback callback) {
        post(HOST + "/v0.1/appname/wallet/password/actions/check", check, params(), Void.class, callback);
    }

    /** Sets the user's payment password (its MD5). */
    public static void setPaymentPassword(String password, WalletPaymentHttpCallback<Void> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("password", com.nd.smartcan.commons.util.security.MD5.getMD5(password));
        post(HOST + "/v0.1/appname/wallet/password", body, params(), Void.class, callback);
    }

    private static Map<String, Object> params() {
        Map<String, Object> param = new HashMap<>();
        param.put("_wallet_host", WalletEnv.getInstance().getmWalletHost());
        param.put("_wallet_userId", UCManager.getInstance().getCurrentUserId());
        return param;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R> void get(final String url, final Map<String, Object> param, final Class<R> type,
                                WalletPaymentHttpCallback callback) {
        WalletPaymentCommonRequest<R> request = new WalletPaymentCommonRequest<R>(false) {
            @Override
            public R execute() throws Exception {
                return getDao().doGet(url, param, type);
            }
        };
        callback.initParams(request, null);
        StarCommandHelper.doHttpCommand(request, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R> void post(final String url, final Object body, final Map<String, Object> param,
                                 final Class<R> type, WalletPaymentHttpCallback callback) {
        WalletPaymentCommonRequest<R> request = new WalletPaymentCommonRequest<R>(false) {
            @Override
            public R execute() throws Exception {
                return getDao().doPost(url, body, param, type);
            }
        };
        callback.initParams(request, null);
        StarCommandHelper.doHttpCommand(request, callback);
    }
}
