/*
 * Builds wallet request parameter maps and wraps the shared argument binding in GlobalHttpConfig.
 * The varargs constructor turns alternating keys and values into entries. getUrlParam adds the
 * PaymentEnv wallet host, the current user id and a header map. getCertUpdateUrl fills the cert
 * template from ApiUrls directly with PaymentEnv's cert host.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付公用getParam生成器
 */
public class BaseParam extends HashMap<String, Object> {
    public static final String SERVICE_WALLET_HOST = "_wallet_host";
    @Deprecated
    public static final String USER_ID = "_wallet_userId";
    public static final String ORG_NAME = "_wallet_orgName";

    public static final String APP_NAME =  "_wallet_appname";

    public static final String SERVICE_WALLET_UPDATE_CERT_HOST = "_wallet_cert";

    /**
     * Writes to GlobalHttpConfig's shared argument table, not to this map; getGlobal reads the
     * same key and removeGlobal unbinds it.
     */
    public static void putGlobal(String key, Object value) {
        GlobalHttpConfig.bindArgument(key, value);
    }

    public static Object getGlobal(String key) {
        return GlobalHttpConfig.getArgument(key);
    }

    public static void removeGlobal(String key) {
        GlobalHttpConfig.unBindArgument(key);
    }

    /**
     * 构造器
     *
     * @param aData 参数列表
     */
    public BaseParam(Object... aData) {
        // Example: ("a", 1, "b") stores only a=1, because an unpaired trailing key is dropped.
        // Keys go through String.valueOf, so a null key becomes "null".
        if (aData != null && aData.length >= 2) {
            for (int i = 1; i < aData.length; i = i + 2) {
                this.put(String.valueOf(aData[i - 1]), aData[i]);
            }
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 构造默认参数
     *
     * @return 参数
     */
    public static BaseParam getUrlParam() {
        final BaseParam param = new BaseParam();
        param.put(SERVICE_WALLET_HOST, PaymentEnv.getInstance().getWalletHost());
        param.put(USER_ID, UCManager.getInstance().getCurrentUserId());
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("", "ANDROID");
        if(!NdPaymentSDK.getInstance().isAppfactory()){
            headerMap.put("", NdPaymentSDK.getInstance().getAppId());
        }
        param.put("$headers", headerMap);
        return param;
    }

    public static String getCertUpdateUrl(){
        // PaymentEnv's cert host must be non-null here, because String.replace rejects a null
        // replacement.
        return ApiUrls.certUrl.replace("${" + SERVICE_WALLET_UPDATE_CERT_HOST + "}", PaymentEnv.getInstance().getCertHost());
    }
}
