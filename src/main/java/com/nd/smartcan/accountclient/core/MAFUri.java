/*
 * Gathers the constant strings and lookup helpers used to build account-center and content-service
 * request addresses. Three per-environment methods map a UCEnv to a base address, and each has a
 * no-argument form that delegates with UCEnv.Product. All three group the env values the same way.
 * The ${...} constants wrap configuration key names into placeholders. getUCThirdAuthBaseUrl picks
 * one of two such placeholders for a third-party platform name.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCEnv;

import java.io.Serializable;

/**
 * 接口的uri
 * 
 */
public final class MAFUri implements Serializable {
    
    private static final long serialVersionUID = 6066038404055442044L;

    private static final String TAG = "MAFUri";
    
	/**
	 * Version segments end in a slash so a model name can follow directly; for example, UC_VERSION
	 * plus API_MODEL_TOKEN gives v0.93/tokens.
	 */
	public final static String UC_VERSION = "v0.93/";
    public final static String API_MODEL_USER = "users";
    public final static String API_MODEL_THIRD_TOKENS = "third_tokens";
    public final static String API_MODEL_TOKEN = "tokens";
    public final static String API_MODEL_SMS = "smses";
    /** 服务器系统时间API */
    public final static String API_MODEL_SERVER_TIME = "server/time";

    public final static String CS_VERSION = "v0.1/";
    public static final String CS_GET_PRO_URL = "https://content-cdn.example/";
    
    /**
     * UCServer production环境地址
     */
    public static String getUcServerUrl() {
        return getUcServerUrl(UCEnv.Product);
    }
    
    /** 获取aggregate的baseURL */
    @Deprecated
    public static final String HTTP_CONFIG_KEY_BASE_URL = "UCBaseUrl";
    
    /** 按环境获取UCServer地址 */
    public static String getUcServerUrl(UCEnv env){
        String strUrl = null;
        // A null env falls back to the production address, the same one used for value 0 and for
        // any value outside 0 to 6.
        if (env == null) {
            strUrl = "https://uc-api.example/";
        } else {
            // Values 1 to 4 share the beta host, while 5 and 6 each have a host of their own. For
            // example, an env whose getValue() is 3 gets the beta host, and 9 falls to the default
            // production host.
            switch (env.getValue()) {
            case 0:
                strUrl = "https://uc-api.example/";
                break;
            case 1:
                strUrl = "https://uc-beta-api.example/";
                break;
            case 2:
                strUrl = "https://uc-beta-api.example/";
                break;
            case 3:
                strUrl = "https://uc-beta-api.example/";
                break;
            case 4:
                strUrl = "https://uc-beta-api.example/";
                break;
            case 5:
                strUrl = "https://uc-aws.example/";
                break;
            case 6:
                strUrl = "https://uc-api-alt.example/";
                break;
            default:
                strUrl = "https://uc-api.example/";
                break;
            }
        }

        return strUrl;
    }

    public static final String HTTP_CONFIG_KEY_CS_BASE_URL = "ContentBaseUrl";
    public static final String HTTP_CONFIG_KEY_CS_DOWN_BASE_URL = "ContentDownBaseUrl";
    /**
     * Same key string as the deprecated HTTP_CONFIG_KEY_BASE_URL, so the two placeholders built
     * from them are the identical text ${UCBaseUrl}.
     */
    public static final String HTTP_CONFIG_KEY_UC_BASE_URL = "UCBaseUrl";
    public static final String HTTP_CONFIG_KEY_UCTHIRDAUTH_BASE_URL = "UCThirdAuth";
    public static final String HTTP_CONFIG_KEY_CS_SESSION_URL = "CSSessionUrl";
    public static final String HTTP_CONFIG_KEY_CAPTCHA_BASE_URL = "CaptchaBaseUrl";
    @Deprecated
    public static final String HTTP_CONFIG_VALUE_BASE_URL = "${" + HTTP_CONFIG_KEY_BASE_URL + "}";
    /**
     * Each value wraps its key as a placeholder; for example, the key ContentBaseUrl becomes
     * ${ContentBaseUrl}.
     */
    public static final String HTTP_CONFIG_VALUE_CS_BASE_URL   = "${" + HTTP_CONFIG_KEY_CS_BASE_URL + "}";
    public static final String HTTP_CONFIG_VALUE_CS_DOWN_BASE_URL   = "${" + HTTP_CONFIG_KEY_CS_DOWN_BASE_URL + "}";
    public static final String HTTP_CONFIG_VALUE_UC_BASE_URL    = "${" + HTTP_CONFIG_KEY_UC_BASE_URL + "}";
    
    public static final String HTTP_CONFIG_VALUE_UCTHIRDAUTH_BASE_URL    = "${" + HTTP_CONFIG_KEY_UCTHIRDAUTH_BASE_URL + "}";
    
    public static final String HTTP_CONFIG_VALUE_CS_SESSION_URL    = "${" + HTTP_CONFIG_KEY_CS_SESSION_URL + "}";
    
    public static final String HTTP_CONFIG_VALUE_CAPTCHA_BASE_URL    = "${" + HTTP_CONFIG_KEY_CAPTCHA_BASE_URL + "}";

    /**
     * 获取cs session的baseURL
     */
    public static String getCsSessionUrl() {
        return getCsSessionUrl(UCEnv.Product);
    }

    /**
     * 按环境获取cs session的baseURL
     */
    public static String getCsSessionUrl(UCEnv env) {
        String strUrl = null;
        // Same env grouping as getUcServerUrl: null, 0 and unknown values give the production
        // session host, 1 to 4 the beta one, and 5 and 6 separate hosts.
        if (env == null) {
            strUrl = "https://session.example/";
        } else {
            switch (env.getValue()) {
            case 0:
                strUrl = "https://session.example/";
                break;
            case 1:
                strUrl = "https://session-beta.example/";
                break;
            case 2:
                strUrl = "https://session-beta.example/";
                break;
            case 3:
                strUrl = "https://session-beta.example/";
                break;
            case 4:
                strUrl = "https://session-beta.example/";
                break;
            case 5:
                strUrl = "https://session-aws.example/";
                break;
            case 6:
                strUrl = "https://session-alt.example/";
                break;
            default:
                strUrl = "https://session.example/";
                break;
            }
        }

        return strUrl;
    }

    /**
     * 获取cs基本操作的baseURL， production环境
     */
    public static String getCsBaseUrl() {
        return getCsBaseUrl(UCEnv.Product);
    }

    /**
     * 按环境获取cs基本操作的baseURL
     */
    public static String getCsBaseUrl(UCEnv env){
        String strUrl = null;
        // Content hosts follow the same grouping: null, 0 and unknown values give production, 1 to
        // 4 beta, and 5 and 6 hosts of their own.
        if (env == null) {
            strUrl = "https://content.example/";
        } else {
            switch (env.getValue()) {
            case 0:
                strUrl = "https://content.example/";
                break;
            case 1:
                strUrl = "https://content-beta.example/";
                break;
            case 2:
                strUrl = "https://content-beta.example/";
                break;
            case 3:
                strUrl = "https://content-beta.example/";
                break;
            case 4:
                strUrl = "https://content-beta.example/";
                break;
            case 5:
                strUrl = "https://content-aws.example/";
                break;
            case 6:
                strUrl = "https://content-alt.example/";
                break;
            default:
                strUrl = "https://content.example/";
                break;
            }
        }

        return strUrl;
    }

    /**
     * The list has a comma at both ends and between items, so a name can be matched as a whole
     * item by wrapping it in commas.
     */
    private static final String OLD_THIRDPLATS = ",qq,weixin,sinawb,nd99,facebook,twitter,dyejia,mmosite,zzwg,question,"
            + "gzjyc,google,nd99private,EDUYUNCN,EDUYUNFJ,LIUZHOU,GUANGDONG,nd99uni,CHINAEDUYUN,"
            + "LinYiYun,GUARD ,JYEOO,LINE,CROSSUC,NANCHANG,SHAOGUAN,EBOOK,DROPBOX,TONGZHOU,NEIQIU,";
    
    /**
     * 比较用来取得不同地址的third auth base url.
     * 
     * @param strPlat  三方平台标识
     * @return UCBaseUrl or UCThirdAuth，区分取地址要用的变量名
     */
    public static String getUCThirdAuthBaseUrl(String strPlat){
        // For example, qq becomes ,qq, and is found, so the method returns ${UCBaseUrl}. QQ is not
        // found because contains is case-sensitive, so it gets ${UCThirdAuth}. A null platform
        // becomes ,null, and also gets the third-auth placeholder. The result is a placeholder
        // name, not an address.
        if(OLD_THIRDPLATS.contains("," + strPlat + ",")){
            return HTTP_CONFIG_VALUE_UC_BASE_URL;
        } else {
            return HTTP_CONFIG_VALUE_UCTHIRDAUTH_BASE_URL;
        }
    }

    /**
     * Private, so the class cannot be instantiated; every member is static.
     */
    private MAFUri() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
