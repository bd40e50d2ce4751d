package com.nd.edu.router.sdk.utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * Packs a target page address into the router's "cmp" parameter and unpacks it again.
 */
public final class RouterCmpUtil {

    private RouterCmpUtil() {
    }

    /**
     * The target address as the value of the route page's cmp parameter (URL-encoded, so its own
     * query survives inside the router's query). Empty input gives "".
     */
    public static String getRouteCmp(String cmp) {
        if (TextUtils.isEmpty(cmp)) {
            return "";
        }
        return ProtocolUtils.UriEncode(cmp);
    }

    /**
     * The target address carried by a route page's cmp parameter, or null when it has none.
     */
    public static String getTargetCmp(String routeCmpParam) {
        if (TextUtils.isEmpty(routeCmpParam)) {
            return null;
        }
        return ProtocolUtils.URLDecoder(routeCmpParam);
    }
}
