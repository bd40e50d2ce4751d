/*
 * Supplies the web view library with this app's access control and configuration. getAccessControl
 * always returns the same JsAccessControlImp singleton, so permissions loaded into it apply to
 * every web view this factory makes. getWebConfigManager builds a new adapter on each call. The
 * adapter reads its answers live from the AppFactory application context and system helpers.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.authorization.JsAccessControlImp;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.SelfWebViewFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;

public class WebViewFactoryImp extends SelfWebViewFactory {
    /**
     * This is a shared singleton, not one per factory, so every factory sees the same permission
     * map.
     */
    private JsAccessControlImp acc = JsAccessControlImp.instance();

    public WebViewFactoryImp(IWebViewMaterial material) {
        super(material);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IJsAccessControl getAccessControl() {
        return acc;
    }

    @Override
    public IWebConfigManager getWebConfigManager() {
        return new IWebConfigManager() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getPackageName() {
                return AppFactory.instance().getApplicationContext().getPackageName();
            }

            @Override
            public String getAppName() {
                return SystemInfoUtil.getAppName(AppFactory.instance().getApplicationContext());
            }

            @Override
            public String getLanguage() {
                return ProtocolUtils.getLocalConfig();
            }

            @Override
            public NET_TYPE getNetState() {
                String type = SystemInfoUtil.getNetworkTypeName(AppFactory.instance().getApplicationContext());
                // Type names are compared case-insensitively, so "WiFi" and "WIFI" both map to
                // WIFI. Any name not listed returns null rather than NONE.
                if ("2g".equalsIgnoreCase(type)) {
                    return NET_TYPE.MOBILE2G;
                } else if ("3g".equalsIgnoreCase(type)) {
                    return NET_TYPE.MOBILE3G;
                } else if ("4g".equalsIgnoreCase(type)) {
                    return NET_TYPE.MOBILE4G;
                } else if ("5g".equalsIgnoreCase(type)) {
                    return NET_TYPE.MOBILE5G;
                } else if ("wifi".equalsIgnoreCase(type)) {
                    return NET_TYPE.WIFI;
                } else if ("disconnect".equalsIgnoreCase(type)) {
                    return NET_TYPE.NONE;
                }
                return null;
            }
        };
    }
}
