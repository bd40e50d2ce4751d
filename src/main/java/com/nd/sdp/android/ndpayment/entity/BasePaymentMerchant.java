/*
 * Base for payment flows driven by a pay certificate map (payCert) and an Android context. The
 * constructor writes the certificate's source component id into the static
 * PayResultNotifier.sourceComponentId, so creating any merchant overwrites the value left by the
 * previous one. Subclasses implement pay() and call the helpers. queryOrderDetail fetches the
 * order status, rewrites the certificate's pay_params JSON from it, then calls back. payPointCoin
 * hands point-currency orders to PaymentChannelRouter. Most helpers read pay_params as a JSON
 * string and swallow parsing or cast failures.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.util.ErrorToast;
import com.nd.sdp.android.ndpayment.view.PaymentChannelRouter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户抽象类
 */
abstract public class BasePaymentMerchant {
    /** 支付凭证对象 */
    protected MapScriptable<String, Object> payCert;
    /** 上下文 */
    protected Context mContext;
    /** 查询订单状态回调 */
    public interface QueryOrderStatusCallback {
        /**
         * 回调函数
         *
         * @param cmdOutputDetail 查询订单状态返回数据
         */
        public void onExecute(QueryOrderStatusResultInfo cmdOutputDetail);
    }

    /**
     * 支付Api
     */
    public abstract void pay();

    /**
     * @param aPayCert 支付凭证对象
     * @param aContext 上下文
     */
    public BasePaymentMerchant(MapScriptable<String, Object> aPayCert, Context aContext) {
        payCert = aPayCert;
        mContext = aContext;

        //存储SourceComponentId
        PayResultNotifier.sourceComponentId = getSrcCmpId();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

     /**
     * @param needSync 是否需要传pay_params
     * @param callback 回调
     */
    protected void queryOrderDetail(final boolean needSync,
                                    final QueryOrderStatusCallback callback) {
        // On failure only a toast is shown and callback is never invoked, so a subclass waiting on
        // it does not continue.
        PaymentRequests.queryOrderStatus(getOrderId(), "", needSync, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 queryOrderStatusResultInfoDecoder) {
                QueryOrderStatusResultInfo cmdOutputDetail = queryOrderStatusResultInfoDecoder.getStatusData();
                // pay_params is rewritten before the callback runs, so callback code that reads
                // payCert sees the server's latest order fields.
                replacePayCert(cmdOutputDetail);
                callback.onExecute(cmdOutputDetail);
            }

            @Override
            public void onHttpFail(Exception e) {
                ErrorToast.showErrorToast(mContext.getApplicationContext(), e);
            }
        });
    }

    /**
     * 获取订单号
     *
     * @return 订单号
     */
    protected String getOrderId() {
        // Prefers order_id inside the pay_params JSON string and uses a top-level order_id only
        // when pay_params is absent. If pay_params exists without order_id, optString yields an
        // empty string rather than null.
        String strRet = null;
        if (payCert != null) {
                try {
                    if(payCert.get("pay_params") != null){
                        JSONObject payParamObj = new JSONObject((String) payCert.get("pay_params"));
                        strRet = payParamObj.optString("order_id");
                    }else{
                        strRet = (String) payCert.get("order_id");
                    }
                } catch (Exception e) {
                    // Malformed JSON or a non-String value is caught here, and the method then
                    // returns null.
                    e.printStackTrace();
                }
        }
        return strRet;
    }

    /**
     * 获取源id
     *
     * @return 源id
     */
    protected String getSrcCmpId() {
        // Returns an empty string when the certificate or the key is missing, but a present key
        // mapped to null still yields null.
        String strRet = "";
        if (payCert != null) {
            if (payCert.containsKey("source_component_id")) {
                strRet = (String) payCert.get("source_component_id");
            }
        }
        return strRet;
    }

    /**
     * 批量替换payCert
     *
     * @param aDataToReplace 源数据
     */
    protected void replacePayCert(QueryOrderStatusResultInfo aDataToReplace) {
        if (aDataToReplace != null) {
            try {
                // Requires pay_params to already be a JSON string; if it is absent or unparsable,
                // the exception is caught and payCert stays unchanged. Only the listed keys are
                // overwritten, so any other keys inside pay_params survive.
                JSONObject payParamObj = new JSONObject((String) payCert.get("pay_params"));
                payParamObj.put("status_code", aDataToReplace.getStatus_code());
                payParamObj.put("msg", aDataToReplace.getMsg());
                payParamObj.put("success", aDataToReplace.isSuccess());
                payParamObj.put("order_id", aDataToReplace.getOrder_id());
                payParamObj.put("order_no", aDataToReplace.getOrder_no());
                payParamObj.put("payment_channel", aDataToReplace.getPayment_channel());
                payParamObj.put("exempt", aDataToReplace.isExempt());
                payParamObj.put("public_key", aDataToReplace.getPublic_key());
                payParamObj.put("wallet_sign", aDataToReplace.getWallet_sign());
                payParamObj.put("amount", aDataToReplace.getAmount());
                payParamObj.put("subject", aDataToReplace.getSubject());
                payParamObj.put("body", aDataToReplace.getBody());
                payParamObj.put("currency", aDataToReplace.getCurrency());
                payParamObj.put("pay_type", aDataToReplace.getCurrency());

                // Stored back as a string because every reader here parses pay_params with new
                // JSONObject((String) ...).
                payCert.put("pay_params", payParamObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从paycert中获取币种
     *
     * @param aPayCert paycert
     */
    protected void getSupportPointChannel(MapScriptable<String, Object> aPayCert) {
        // Sends the certificate to payPointCoin, using its payment channel as the point name. A
        // pay_params that fails JSON parsing is caught here and no payment starts.
        if (aPayCert != null) {
            try {
                String srcCompontId = (String) aPayCert.get("source_component_id");
                String strChannel = NdPaymentManager.getPaymentChannelFromPaycert(aPayCert);
                String payParamStr = (String) aPayCert.get("pay_params");
                JSONObject payParamObj = new JSONObject(payParamStr);
                String orderId = payParamObj.optString("order_id");
                payPointCoin(strChannel, aPayCert);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付应用不支持该支付渠道
     *
     * @param context           环境
     */
    protected void applyPayOrderNotSupport(Context context, String source_com_id, String strOrderId) {

        // Only source_component_id goes into the map; the order id travels as a separate argument.
        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("source_component_id", source_com_id);
        PayResultNotifier.onPayChannelNotSupport(context, param, strOrderId);
    }

    /**
     * 绿豆支付
     *
     * @param pointName point名字
     * @param param     pay_params
     */
    protected void payPointCoin(String pointName, MapScriptable<String, Object> param) {
        if (param != null) {
            try {
                // Builds the map that PaymentChannelRouter.payPoint receives: source id, current
                // user id as a string, order id from pay_params, and pointName under both
                // point_name and channel. Example: pointName CHANNEL_GOLD sets both point_name and
                // channel to CHANNEL_GOLD.
                long uid = UCManager.getInstance().getCurrentUserId();

                String sourceComid = (String) param.get("source_component_id");

                String payParams = (String) param.get("pay_params");
                JSONObject payParamObj = new JSONObject(payParams);
                String order_id = payParamObj.optString("order_id");

                MapScriptable<String, Object> goldMap = new MapScriptable<>();
                goldMap.put("source_component_id", sourceComid);
                goldMap.put("uid", uid + "");
                goldMap.put("order_id", order_id);
                goldMap.put("point_name", pointName);
                goldMap.put("channel", pointName);

                PaymentChannelRouter baseChannelPaymentHelper = new PaymentChannelRouter(mContext);
                baseChannelPaymentHelper.payPoint(goldMap);

            } catch (Exception e) {
                // Any failure, including a missing pay_params, is only logged, so this path sends
                // no result notification.
                e.printStackTrace();
            }
        }
    }
}
