/*
 * Holds the virtual organization hosts, the API version segment and the GlobalHttpConfig key used
 * in ${...} URL placeholders, and maps a UCEnv to a host through getUcVORGServerUrl.
 * VORGManager.setEnv appends UC_VORG_VERSION to that host and binds the result under
 * HTTP_CONFIG_KEY_UC_VORG_BASE_URL, which is what ${UCVORGBaseUrl} in request URLs refers to.
 */
package com.nd.android.smartcan.vorg;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCEnv;

/**
 * 《vorg常量定义类<br>
 */
public final class VORGConstant {
    /**
     * vorg中台地址
     */
    public static final String UCVORG_PRODUCT_HOST = "https://vorg-prod.example/";
    
    /**
     * vorg中台用户中心版本
     */
    public static final String UC_VORG_VERSION = "v0.1/";
    
    /**
     * 注册用户中心服务器地址 Key<br>
     */
    public static final String HTTP_CONFIG_KEY_UC_VORG_BASE_URL = "UCVORGBaseUrl";
    
    /**
     * 注册用户中心服务器地址 URL开头Key<br>
     */
    public static final String HTTP_CONFIG_VALUE_UC_VORG_BASE_URL = "${" + HTTP_CONFIG_KEY_UC_VORG_BASE_URL + "}";
     
	private VORGConstant() {
        // 禁止实例化
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 根据环境获取UCBASEURL<br><br>
     * 
     * @param ucEnv 环境
     * @return 返回对应环境的基础URL
     */
    public static String getUcVORGServerUrl(UCEnv ucEnv) {
        final String url;
         
        // A null environment falls back to the production host, the same result as the default
        // branch.
        if (ucEnv == null) {
            url = UCVORG_PRODUCT_HOST;
        } else {
            switch (ucEnv) {
                // Development, Test, QA and PreProduct all map to one shared host. For example,
                // setEnv(QA) binds that host followed by v0.1/.
                case Development:
                    url = "https://vorg-beta.example/";
                    break;
                case Test:
                    url = "https://vorg-beta.example/";
                    break;
                case QA:
                    url = "https://vorg-beta.example/";
                    break;
                case PreProduct:
                    url = "https://vorg-beta.example/";
                    break;
                // PartyHome 环境的UC中台
                case PartyHome:
                	url = "https://vorg-partyhome.example/";
                	break;
                // Any constant not listed above gets the production host.
                default:
                    url = UCVORG_PRODUCT_HOST;
                    break;
            }
        }
         
        return url;
    }
}
