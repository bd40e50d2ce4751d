/*
 * Holds request URL templates as static strings whose ${...} placeholders are filled in elsewhere.
 * BaseParam.getCertUpdateUrl substitutes ${_wallet_cert} in certUrl, and ${_wallet_host} matches
 * BaseParam.SERVICE_WALLET_HOST. The fields are not final, so any code may reassign a template at
 * runtime.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 支付相关请求URL模板定义
 */
public class ApiUrls {

    //查询订单详情
    public static String orderUrl =
            "${_wallet_host}/v0.3/appname/wallet/order/${_orderId}";

    //支付好友
    public static String payFriendUrl =
            "${_wallet_host}/v0.1/appname/wallet/orders/actions/pay_friend";

    //凭证本地化下载
    public static String certUrl =
            "${_wallet_cert}/v0.2/appname/wallet/getresdata";

    //查询余额的URL模板
    public static String balanceUrl =
            "${_wallet_host}/v0.1/appname/wallet/currencies/balance?code=${moneyCode}&$count=true";

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
