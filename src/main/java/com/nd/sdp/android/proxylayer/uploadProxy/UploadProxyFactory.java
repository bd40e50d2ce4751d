/*
 * Builds a map from business identifier to upload proxy once, when the class loads, from every
 * IUploadProxy the service loader returns. getProxy is then a plain map lookup, which returns null
 * for an unknown identifier.
 */
package com.nd.sdp.android.proxylayer.uploadProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>文件上传代理工厂</p>
 */
public class UploadProxyFactory {

    /**
     * A HashMap also accepts a null key, so a proxy whose getBiz returns null is stored under
     * null.
     */
    private static Map<String, IUploadProxy> mUploadProxies = new HashMap<>();
    static {
        List<IUploadProxy> proxies = ServiceLoaderUtils.getFromServiceLoader(IUploadProxy.class);
        for (IUploadProxy proxy : proxies) {
            IUploadProxy exist = mUploadProxies.get(proxy.getBiz());
            if (exist == null) {
                mUploadProxies.put(proxy.getBiz(), proxy);
            } else {
                // The comparison is strictly greater. For example, with priorities 1 then 3 for
                // the same biz, the one with 3 wins, while with 2 then 2 the first one loaded
                // stays.
                if (proxy.getPriority() > exist.getPriority()) {
                    mUploadProxies.put(proxy.getBiz(), proxy);
                }
            }
        }
    }

    public static IUploadProxy getProxy(String pBiz) {
        return mUploadProxies.get(pBiz);
    }

    public UploadProxyFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
