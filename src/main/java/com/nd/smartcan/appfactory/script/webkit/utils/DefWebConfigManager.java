/*
 * Supplies the web view layer with app details read through the AppFactory application context.
 * Package name, app name and language are each passed through Uri.encode before being returned.
 * The network type name from SystemInfoUtil is mapped onto the NET_TYPE enum. The class holds no
 * state, so every call reads the current values again.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;

public class DefWebConfigManager implements IWebConfigManager {

    public DefWebConfigManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPackageName() {
        // Uri.encode percent-escapes characters outside the unreserved set, so the value can be
        // placed in a URL without further escaping.
        return Uri.encode(AppFactory.instance().getApplicationContext().getPackageName());
    }

    @Override
    public String getAppName() {
    	return Uri.encode(SystemInfoUtil.getAppName(AppFactory.instance().getApplicationContext()));
    }

    @Override
    public String getLanguage() {
    	return Uri.encode(ProtocolUtils.getLocalConfig());
    }

    @Override
    public NET_TYPE getNetState() {
        String network = SystemInfoUtil.getNetworkTypeName(AppFactory.instance().getApplicationContext());
        // Names are compared ignoring case, so "WiFi" or "4G" match as well.
        if ("2g".equalsIgnoreCase(network)) {
            return NET_TYPE.MOBILE2G;
        } else if ("3g".equalsIgnoreCase(network)) {
            return NET_TYPE.MOBILE3G;
        } else if ("4g".equalsIgnoreCase(network)) {
            return NET_TYPE.MOBILE4G;
        } else if ("5g".equalsIgnoreCase(network)) {
            return NET_TYPE.MOBILE5G;
        } else if ("wifi".equalsIgnoreCase(network)) {
            return NET_TYPE.WIFI;
        } else if ("disconnect".equalsIgnoreCase(network)) {
            return NET_TYPE.NONE;
        }
        // Any other name, and a null name (equalsIgnoreCase returns false for null), falls through
        // to null, so callers must handle a null NET_TYPE.
        return null;
    }

}
