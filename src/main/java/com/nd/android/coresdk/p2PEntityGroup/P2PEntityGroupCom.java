/*
 * Deprecated static helpers that fetch a one-to-one entity group from the core service's group_p2p
 * endpoint, either by peer uri or by conversation id. Both build a query URL with
 * agent_to_user=true and share requestGroup, which GETs a P2PEntityGroupInfo and returns its first
 * item.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@Deprecated
public class P2PEntityGroupCom {
    public P2PEntityGroupCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    //region 获取P2PGroup
    public static P2PEntityGroup getP2PEntityGroupByUri(String uri)
            throws ProxyException {
        // The timing sits in a try/finally, so calls taking 1000 ms or more are logged as warnings
        // even when the request throws.
        long start = System.currentTimeMillis();
        String to = uri;
        String url = CoreUrlConfig.getCoreUrl() + "/group_p2p" + "?to_uri="
                + to + "&agent_to_user=true";
        try {
            return requestGroup(url);
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time >= 1000) {
                LogProxy.w(P2PEntityGroupCom.class.getSimpleName(), "handleRequest end, time=" + time + ", uri=" + url);
            }
        }
    }

    public static P2PEntityGroup getP2PEntityGroupByConversation(String conversationId)
            throws ProxyException {
        String url = CoreUrlConfig.getCoreUrl() + "/group_p2p" + "?convid="
                + conversationId + "&agent_to_user=true";
        return requestGroup(url);
    }

    /**
     * Returns null when the reply is null or its items list is null or empty; any items after the
     * first are ignored. Unlike IMCoreApiCom, no common headers are passed.
     */
    private static P2PEntityGroup requestGroup(String url) throws ProxyException {
        IHttpDaoProxy httpProxy = HttpDaoProxyFactory.createProxy();
        P2PEntityGroupInfo result = httpProxy.get(url, null, P2PEntityGroupInfo.class);
        P2PEntityGroup p2PEntityGroup = null;
        if (result != null) {
            List<P2PEntityGroup> p2PEntityGroups = result.getMembers();
            if (p2PEntityGroups != null && !p2PEntityGroups.isEmpty()) {
                p2PEntityGroup = p2PEntityGroups.get(0);
            }
        }
        return p2PEntityGroup;
    }
}
