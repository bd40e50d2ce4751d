package com.nd.edu.router.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.edu.router.sdk.config.BundleKey;
import com.nd.edu.router.sdk.config.Constant;
import com.nd.edu.router.sdk.mac.AbsMacStrategy;
import com.nd.edu.router.sdk.mac.H5MacStrategy;
import com.nd.edu.router.sdk.utils.RouterCmpUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * The e-learning router (cmp://com.nd.edu.component.el-router/...). Its pages forward to another
 * page: "route" and "router" to the page in the cmp (or targetCmp) parameter, "h5Address" to the
 * web address in targetUrl, signed first when it carries a __mac placeholder.
 */
public class EleRouterComponent extends ComponentBase {

    public static final String PAGE_ROUTE = "route";
    public static final String PAGE_ROUTER = "router";
    public static final String PAGE_H5_ADDRESS = "h5Address";

    private final AbsMacStrategy mMacStrategy = new H5MacStrategy();

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String target = getTarget(pageUri);
        if (target == null) {
            return null;
        }
        return AppFactory.instance().getIApfPage().getPage(context, new PageUri(target));
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String target = getTarget(pageUri);
        if (target != null) {
            AppFactory.instance().getIApfPage().goPage(context, target);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        String target = getTarget(pageUri);
        if (target != null) {
            AppFactory.instance().goPageForResult(new PageUri(target), callBackListener);
        }
    }

    /**
     * The address a router page forwards to, or null for an unknown page or a missing parameter.
     */
    String getTarget(PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> params = pageUri.getParam();
        if (pageName == null || params == null) {
            return null;
        }
        if (PAGE_ROUTE.equals(pageName) || PAGE_ROUTER.equals(pageName)) {
            String cmp = params.get("cmp");
            if (TextUtils.isEmpty(cmp)) {
                cmp = params.get(BundleKey.BUNDLE_KEY_TARGET_CMP);
            }
            return RouterCmpUtil.getTargetCmp(cmp);
        }
        if (PAGE_H5_ADDRESS.equals(pageName)) {
            String url = params.get(BundleKey.BUNDLE_KEY_TARGET_URL);
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return signUrl(ProtocolUtils.URLDecoder(url));
        }
        return null;
    }

    /**
     * Replaces a __mac placeholder of the address by the MAC of the address without it.
     */
    String signUrl(String url) {
        if (!url.contains(Constant.__MAC_MAC) && !url.contains(Constant.__$MAC_MAC)) {
            return url;
        }
        String mac = mMacStrategy.calculateMac(url).trim();
        String plain = mMacStrategy.replaceUrl(url);
        return plain + (plain.contains("?") ? "&" : "?") + "__mac=" + ProtocolUtils.UriEncode(mac);
    }
}
