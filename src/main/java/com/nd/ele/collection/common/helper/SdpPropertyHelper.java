/*
 * Resolves the collection service base URL for a component. The configured assist host wins, and
 * only when it is empty does the environment pick one of the UrlConstants addresses.
 */
package com.nd.ele.collection.common.helper;

import android.text.TextUtils;

import com.nd.ele.collection.common.constant.UrlConstants;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class SdpPropertyHelper {

    public SdpPropertyHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 取配置的服务地址，未配置时按环境取默认地址
     */
    public static String getBaseUrl(String componentId, ProtocolConstant.ENV_TYPE environment) {
        // Looks up the host under the component's assist/host keys; null and empty both count as
        // unset.
        String baseUrl = EleConfigPropertyUtils.getServerHost(componentId, "assist", "host");
        Ln.d("ele config collection base url: " + baseUrl);
        if (TextUtils.isEmpty(baseUrl)) {
            // PRE_FORMAL maps to the beta address, DEV and TEST to their own addresses, and FORMAL
            // or any other value to release. For example, an unset host in TEST returns
            // ASSIST_GW_TEST.
            switch (environment) {
                case PRE_FORMAL:
                    baseUrl = UrlConstants.ASSIST_GW_BETA;
                    break;
                case DEV:
                    baseUrl = UrlConstants.ASSIST_GW_DEV;
                    break;
                case TEST:
                    baseUrl = UrlConstants.ASSIST_GW_TEST;
                    break;
                case FORMAL:
                default:
                    baseUrl = UrlConstants.ASSIST_GW_RELEASE;
                    break;
            }
            Ln.d("local collection base url: " + baseUrl);
        }

        return baseUrl;
    }
}
