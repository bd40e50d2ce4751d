/*
 * Creates ClientResource objects for netdisk requests with shared defaults already applied. Each
 * build call first sets the TENID and TENKEY request headers plus retry and timeout settings, then
 * binds a tenant_id argument taken from a NetDiskRoot held by NetDiskRootManager: the current
 * root, or the root for a given bizId. If no root is found, the argument is not bound and the
 * resource is still returned. The StringBuffer and StringBuilder overloads only convert the URL to
 * a String and delegate.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * Fun : 统一设置获取ClientResource，并处理默认值
 */
@SuppressWarnings("deprecation")
public class NetDiskClientResourceFactory {
    /**
     * Sent as the TENID header on every request built here, as the decimal string "42012".
     */
    public static final int DEFAULT_TENT_ID = 42012;

    // connect parameters
    public static final int DEFAULT_TIMEOUT_20S = 20 * 1000;
    public static final int DEFAULT_RETRY_DELAY_1S = 1 * 1000;

    private NetDiskClientResourceFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null is ignored, though build always passes a freshly created resource.
     */
    private static void addCommonHeader(ClientResource cr) {
        if (null != cr) {

            //填充tenid、tenkey等参数
            cr.setCustomRequestHead("TENID", Integer.toString(DEFAULT_TENT_ID));
            cr.setCustomRequestHead("TENKEY", "0");

            //设置重试次数、超时时间等
            cr.setRetryAttempts(0);
            cr.setRetryDelay(DEFAULT_RETRY_DELAY_1S);
            cr.setConnectionTimeout(DEFAULT_TIMEOUT_20S);
        }
    }

    /**
     * The bound name tenant_id matches the ${tenant_id} placeholder left in the URLs built by
     * NetDiskHttpCom.
     */
    private static void bindTenantId(ClientResource cr) {
        if (null != cr) {
            NetDiskRoot root = NetDiskRootManager.INSTANCE().getCurrentRoot();
            if (null != root) {
                cr.bindArgument("tenant_id", root.getTenant_id());
            }
        }
    }

    /**
     * Same as the overload above, but looks the root up by bizId instead of taking the current
     * one.
     */
    private static void bindTenantId(ClientResource cr, String bizId) {
        if (null != cr) {
            NetDiskRoot root = NetDiskRootManager.INSTANCE().getRoot(bizId);
            if (null != root) {
                cr.bindArgument("tenant_id", root.getTenant_id());
            }
        }
    }

    /**
     * Headers are set before the tenant binding; both build overloads follow this order.
     */
    public static ClientResource build(String url) {
        ClientResource cr = new ClientResource(url);

        addCommonHeader(cr);
        bindTenantId(cr);

        return cr;
    }

    public static ClientResource build(String url, String bizId) {
        ClientResource cr = new ClientResource(url);

        addCommonHeader(cr);
        bindTenantId(cr, bizId);

        return cr;
    }

    public static ClientResource build(StringBuffer url) {
        return build(url.toString());
    }

    public static ClientResource build(StringBuffer url, String bizId) {
        return build(url.toString(), bizId);
    }

    public static ClientResource build(StringBuilder url) {
        return build(url.toString());
    }
}
