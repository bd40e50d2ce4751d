/*
 * Wraps the wallet payment HTTP endpoints as static methods, one per operation, and each one
 * follows the same path. It checks that the network is available through the SDK's application
 * context. If it is not, it fails the callback at once with a localized network-error message.
 * Otherwise it builds an anonymous WalletPaymentCommonRequest whose execute fetches from the
 * wallet host, binds that request and the certificate-update URL to the callback, and passes both
 * to StarCommandHelper. Parameters start from BaseParam.getUrlParam and gain per-call keys that
 * match the ${...} placeholders in each URL template. The point payment encrypts its body through
 * encryptToRsaData, and the dynamic-key fetch decrypts the returned key before handing it back.
 */
package com.nd.sdp.android.ndpayment.request;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.common.ApiUrls;
import com.nd.sdp.android.ndpayment.common.BaseParam;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CommonRsaData;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPayMsg;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.entity.PaymentSendFriendPayResult;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.JsonUtils2;
import com.nd.sdp.android.ndpayment.util.NetworkUtils2;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentCommonRequest;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.sdp.walletpaycommon.service.Base64Utils;
import com.nd.sdp.walletpaycommon.service.WalletPaymentCommonService;

import java.util.HashMap;

/**
 * Holds only static methods and no fields, so calls share no state here; each call reads the
 * NdPaymentSDK singleton for its application context.
 */
public class PaymentRequests {

    /**
     * Submits a point payment. The body sent is not param itself but the encrypted, Base64-encoded
     * JSON of param wrapped in CommonRsaData, POSTed to the v0.2 point-pay endpoint.
     */
    public static void payWithPoint(final PointRequestParam param, WalletPaymentHttpCallback<PointPayResultInfo> callback) {
        // When the network is unavailable, onHttpFail runs directly on the calling thread before
        // this method returns, and no request object is built.
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            // The sniffer-prevention flag is read once, when the request object is built, not when
            // it later executes.
            WalletPaymentCommonRequest<PointPayResultInfo> request = new WalletPaymentCommonRequest<PointPayResultInfo>(
                    PaymentConfigFlags.isSnifferPreventEnabled()) {
                {
                    // never true; only references ImAppFix
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public PointPayResultInfo execute() throws Exception {
                    return fetchPointPay();
                }

                // Encryption happens inside execute, so it reads param's state at that moment
                // rather than at the call to payWithPoint.
                public PointPayResultInfo fetchPointPay() throws Exception {
                    // encryptToRsaData rethrows its exceptions, so no POST goes out when
                    // serialization or encryption fails.
                    CommonRsaData data = encryptToRsaData(param);
                    // The URL adds nothing beyond the host placeholder, so the base URL parameters
                    // are passed unchanged.
                    return getDao().doPost("${_wallet_host}/v0.2/orders/point/pay", data, BaseParam.getUrlParam(), PointPayResultInfo.class);
                }
            };
            // initParams runs before doHttpCommand, so the callback already holds this request and
            // the certificate-update URL when the command is dispatched.
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            // From here on, results and errors reach the caller only through callback, never as a
            // return value.
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Fetches the dynamic key with a GET and hands it to the callback with its key field already
     * replaced by the output of decryptData1, so a successful result never carries the server's
     * encrypted form.
     */
    public static void getDynamicKey(WalletPaymentHttpCallback<GetDynamicKeyResultInfo> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<GetDynamicKeyResultInfo> request =
                    new WalletPaymentCommonRequest<GetDynamicKeyResultInfo>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public GetDynamicKeyResultInfo execute() throws Exception {
                            return fetchDynamicKey();
                        }

                        public GetDynamicKeyResultInfo fetchDynamicKey() throws Exception {
                            // A GET with only the base URL parameters; no per-call keys are added.
                            GetDynamicKeyResultInfo info = getDao().doGet("${_wallet_host}/v0.2/dynamickey", BaseParam.getUrlParam(), GetDynamicKeyResultInfo.class);

                            String realkey = null;

                            try {
                                // If the fetched info is null, this call throws a
                                // NullPointerException, which the catch below rethrows out of
                                // execute.
                                realkey = WalletPaymentCommonService.decryptData1(info.getKey());
                            } catch (Exception e) {
                                // The stack trace is printed and the same exception object is
                                // rethrown, so the callback sees the original failure type.
                                e.printStackTrace();
                                throw e;
                            }
                            // When decryption fails, the exception escapes execute, so the
                            // callback receives it as a failure rather than a null key.
                            info.setKey(realkey);

                            // Returns the same info instance the server produced, now holding the
                            // decrypted key in place of the received value.
                            return info;
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Requests an Alipay voucher for cash payment. Unlike payWithPoint, data is POSTed as it is,
     * without going through encryptToRsaData, and the response is mapped to CashPayParam.
     */
    public static void payWithAlipayVoucher(final PaymentGetAlipayVoucherParam data, WalletPaymentHttpCallback<CashPayParam> callback) {

        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {

            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<CashPayParam> request =
                    new WalletPaymentCommonRequest<CashPayParam>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public CashPayParam execute() throws Exception {
                            return fetchCashPay();
                        }

                        public CashPayParam fetchCashPay() throws Exception {
                            // Uses the v0.1 path, while the point-pay and dynamic-key calls use
                            // v0.2.
                            return getDao().doPost("${_wallet_host}/v0.1/appname/wallet/payvoucher", data, BaseParam.getUrlParam(), CashPayParam.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Reads the point balance for one payment channel. The channel goes into the URL path rather
     * than into the body or query string.
     */
    public static void queryPointBalance(final String paymentChannel, WalletPaymentHttpCallback<QueryPointBalanceResult> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<QueryPointBalanceResult> request =
                    new WalletPaymentCommonRequest<QueryPointBalanceResult>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public QueryPointBalanceResult execute() throws Exception {
                            return fetchPointBalance();
                        }

                        public QueryPointBalanceResult fetchPointBalance() throws Exception {
                            // getUrlParam is called inside the fetch method, so the parameters are
                            // gathered when the request executes, not when queryPointBalance is
                            // called.
                            BaseParam baseParam = BaseParam.getUrlParam();
                            // The key _paymentchannel must stay in step with the
                            // ${_paymentchannel} path segment below. For example, a channel value
                            // of X is stored under _paymentchannel for the segment between point/
                            // and /num.
                            baseParam.put("_paymentchannel", paymentChannel);

                            return getDao().doGet("${_wallet_host}/v0.1/appname/point/${_paymentchannel}/num", baseParam, QueryPointBalanceResult.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Looks up the pay channels for an order and returns the response as a raw, untyped HashMap,
     * so callers read its fields by key.
     */
    public static void queryPayChannel(final String componentId, final String orderId,
                                       final String appProductId, WalletPaymentHttpCallback<HashMap> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<HashMap> request =
                    new WalletPaymentCommonRequest<HashMap>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public HashMap execute() throws Exception {
                            return fetchPayChannel();
                        }

                        public HashMap fetchPayChannel() throws Exception {
                            BaseParam baseParam = BaseParam.getUrlParam();
                            // Each key put here matches one ${...} placeholder in the query string
                            // below: _componentId, _orderId and _appProductServiceId. The query
                            // parameter names themselves are fixed text in the template.
                            baseParam.put("_componentId", componentId);
                            baseParam.put("_orderId", orderId);
                            baseParam.put("_appProductServiceId", appProductId);
                            return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/queryPayChannel?componetId=${_componentId}&orderId=${_orderId}&appProductServiceId=${_appProductServiceId}", baseParam, HashMap.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Queries an order's status for a receiving user. check_enough becomes a numeric query flag.
     */
    public static void queryOrderStatus(final String orderId,
                                        final String strRecieveUid, final boolean check_enough, WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<QueryOrderStatusResultInfoV2> request =
                    new WalletPaymentCommonRequest<QueryOrderStatusResultInfoV2>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public QueryOrderStatusResultInfoV2 execute() throws Exception {
                            return fetchOrderStatus();
                        }

                        public QueryOrderStatusResultInfoV2 fetchOrderStatus() throws Exception {
                            // For example, orderId 123, strRecieveUid 456 and check_enough true
                            // give the keys _orderId=123, _recieve_uid=456 and _check_enough=1.
                            BaseParam baseParam = BaseParam.getUrlParam();
                            baseParam.put("_orderId", orderId);
                            baseParam.put("_recieve_uid", strRecieveUid);
                            // The boolean is sent as a number: true gives check_enough=1 in the
                            // query, and false gives check_enough=0.
                            baseParam.put("_check_enough", check_enough ? 1 : 0);
                            // The order id fills a path segment, while recieve_uid and
                            // check_enough go into the query string.
                            return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/orders/${_orderId}?recieve_uid=${_recieve_uid}&check_enough=${_check_enough}", baseParam,
                                    QueryOrderStatusResultInfoV2.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Fetches order details by id. Unlike queryOrderStatus, it takes no receiver or balance-check
     * flag and builds its URL from ApiUrls.orderUrl.
     */
    public static void queryOrderDetail(final String orderId, WalletPaymentHttpCallback<PaymentOrderDetail> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<PaymentOrderDetail> request =
                    new WalletPaymentCommonRequest<PaymentOrderDetail>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public PaymentOrderDetail execute() throws Exception {
                            return fetchOrderDetail();
                        }

                        public PaymentOrderDetail fetchOrderDetail() throws Exception {
                            BaseParam param = BaseParam.getUrlParam();
                            // _orderId is the only key added to the base parameters for
                            // ApiUrls.orderUrl.
                            param.put("_orderId", orderId);
                            return getDao().doGet(ApiUrls.orderUrl, param, PaymentOrderDetail.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * POSTs the friend-pay message as it is to ApiUrls.payFriendUrl and adds nothing to the base
     * URL parameters.
     */
    public static void sendFriendPay(final PaymentFriendPayMsg msg, WalletPaymentHttpCallback<PaymentSendFriendPayResult> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<PaymentSendFriendPayResult> request =
                    new WalletPaymentCommonRequest<PaymentSendFriendPayResult>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public PaymentSendFriendPayResult execute() throws Exception {
                            return fetchFriendPay();
                        }

                        public PaymentSendFriendPayResult fetchFriendPay() throws Exception {
                            return getDao().doPost(ApiUrls.payFriendUrl, msg,
                                    BaseParam.getUrlParam(), PaymentSendFriendPayResult.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }


    /**
     * currencyNum is not declared final but is never reassigned, so the anonymous request can
     * still capture it.
     */
    public static void queryExchangeRate(String currencyNum, final String from_currency, final String target_currency, WalletPaymentHttpCallback<PaymentExchangeResultInfo> callback) {
        // The template's placeholders _price, from_currency and target_currency match the keys put
        // in fetchExchangeRate. Here the two currency keys have no leading underscore, unlike the
        // keys in the other methods.
        final String url = "${_wallet_host}/v0.1/appname/wallet/priceReal/${_price}?from=${from_currency}&target=${target_currency}";
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<PaymentExchangeResultInfo> request =
                    new WalletPaymentCommonRequest<PaymentExchangeResultInfo>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public PaymentExchangeResultInfo execute() throws Exception {
                            return fetchExchangeRate();
                        }

                        public PaymentExchangeResultInfo fetchExchangeRate() throws Exception {
                            BaseParam baseParam = BaseParam.getUrlParam();
                            // For example, currencyNum 100, from_currency CNY and target_currency
                            // USD give the keys _price=100, from_currency=CNY and
                            // target_currency=USD.
                            baseParam.put("_price", currencyNum);
                            baseParam.put("from_currency", from_currency);
                            baseParam.put("target_currency", target_currency);
                            return getDao().doGet(url, baseParam,
                                    PaymentExchangeResultInfo.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Calls the same queryCurrencies URL with the same parameters as queryCurrencies, but asks
     * doGet for String.class, so the callback receives the result as a String instead of a
     * Currencies object.
     */
    public static void queryCurrencyCodes(String componentId, String appServiceId, final WalletPaymentHttpCallback<String> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            // The non-final parameters are copied into final locals so the anonymous request can
            // capture them.
            final String strComponentId = componentId;
            final String strAppServiceId = appServiceId;
            WalletPaymentCommonRequest<String> request =
                    new WalletPaymentCommonRequest<String>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public String execute() throws Exception {
                            return fetchCurrencyCodes();
                        }

                        public String fetchCurrencyCodes() throws Exception {
                            BaseParam param = BaseParam.getUrlParam();
                            // component_id and app_product_service_id match the ${component_id}
                            // and ${app_product_service_id} placeholders. The query names
                            // componentId and appProductServiceId are fixed in the template.
                            param.put("component_id", strComponentId);
                            param.put("app_product_service_id", strAppServiceId);
                            return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/c/queryCurrencies?appProductServiceId=${app_product_service_id}&componentId=${component_id}", param, String.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Shares its URL and parameter keys with queryCurrencyCodes, but maps the response to
     * Currencies.
     */
    public static void queryCurrencies(String componentId, String appServiceId, final WalletPaymentHttpCallback<Currencies> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            final String strComponentId = componentId;
            final String strAppServiceId = appServiceId;
            WalletPaymentCommonRequest<Currencies> request =
                    new WalletPaymentCommonRequest<Currencies>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Currencies execute() throws Exception {
                            return fetchCurrencies();
                        }

                        public Currencies fetchCurrencies() throws Exception {
                            BaseParam param = BaseParam.getUrlParam();
                            param.put("component_id", strComponentId);
                            param.put("app_product_service_id", strAppServiceId);
                            return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/c/queryCurrencies?appProductServiceId=${app_product_service_id}&componentId=${component_id}", param, Currencies.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Reads the balance for one money code from ApiUrls.balanceUrl.
     */
    public static void queryCurrencyBalance(final String code, final WalletPaymentHttpCallback<CurrenciesBalanceInfo> callback) {
        if (!NetworkUtils2.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
        } else {
            WalletPaymentCommonRequest<CurrenciesBalanceInfo> request =
                    new WalletPaymentCommonRequest<CurrenciesBalanceInfo>(
                            PaymentConfigFlags.isSnifferPreventEnabled()) {
                        {
                            // never true; only references ImAppFix
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public CurrenciesBalanceInfo execute() throws Exception {
                            return fetchCurrencyBalance();
                        }

                        public CurrenciesBalanceInfo fetchCurrencyBalance() throws Exception {
                            BaseParam param = BaseParam.getUrlParam();
                            // A null code is replaced by the empty string, so the moneyCode key is
                            // always present. For example, null puts "" and "CNY" puts "CNY".
                            String codeInfo = code == null ? "" : code;
                            param.put("moneyCode", codeInfo);
                            // moneyCode is the only key added to the base parameters.
                            return getDao().doGet(ApiUrls.balanceUrl, param, CurrenciesBalanceInfo.class);
                        }
                    };
            callback.initParams(request, BaseParam.getCertUpdateUrl());
            StarCommandHelper.doHttpCommand(request, callback);
        }
    }

    /**
     * Serializes obj to JSON, encrypts it, and Base64-encodes the result into CommonRsaData.data.
     * Any failure is printed and rethrown to the caller.
     */
    private static CommonRsaData encryptToRsaData(Object obj) throws Exception {
        // Starts as null but is assigned before any normal return, so a normal return always gives
        // a non-null CommonRsaData.
        CommonRsaData data = null;
        try {
            // If toJson returns null, the getBytes call below throws a NullPointerException, which
            // the catch rethrows like any other failure.
            String jsonStr = JsonUtils2.toJson(obj);

            data = new CommonRsaData();
            // getBytes with no argument uses the platform default charset, so for non-ASCII
            // content the encrypted bytes depend on that charset.
            byte[] encrytData = WalletPaymentCommonService.encryptData2(jsonStr.getBytes());
            // The encrypted bytes are Base64-encoded so the payload can travel as the string data
            // field of CommonRsaData.
            String base64 = Base64Utils.encode(encrytData);
            data.setData(base64);

        } catch (Exception e1) {
            e1.printStackTrace();
            throw e1;
        }
        return data;
    }
}
