/*
 * Static HTTP helpers that call the core API's conversation endpoints through a proxy from
 * HttpDaoProxyFactory, sending the shared common headers. createP2pConversation tries a GET and
 * falls back to a POST on the same URL, returning null if both fail. getConversationInfo wraps the
 * throwing variant and turns a ProxyException into a logged null result.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * IMCoreApi的Service包装类
 *
 */
public class IMCoreApiCom {
    public IMCoreApiCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The uri is sent as the uid query parameter, so u1 gives "<core api>/conversations?uid=u1". A
     * ProxyException from the GET is logged and triggers the POST; if the POST also fails, that is
     * logged and null is returned.
     */
    public static P2PConversationInfo createP2pConversation(String uri) {
        String to = uri;
        String url = CoreUrlConfig.getCoreApiUrl() + "/conversations?uid=" + to;
        IHttpDaoProxy httpDaoProxy = HttpDaoProxyFactory.createProxy();
        Map headers = PubFunction.getCommonHeader();
        P2PConversationInfo info = null;
        try {
            info = httpDaoProxy.get(url, null, headers, P2PConversationInfo.class);
            ChatLog.d("P2PEntityGroupCom", "createP2pConversation: uri = " + uri + ",result=" + info);
        } catch (ProxyException e) {
            TransportLogUtils.UploadLogE("P2PEntityGroupCom", "createP2pConversation get fail url:" + url
                    + ", statusCode:" + e.getCode() + ",errorCode:" + e.getErrorCode() + ", error:" + e.getMessage());
            try {
                info = httpDaoProxy.post(url, null, null, headers, P2PConversationInfo.class);
            } catch (ProxyException e1) {
                e1.printStackTrace();
                TransportLogUtils.UploadLogE("P2PEntityGroupCom", "createP2pConversation post fail url:"
                        + url + ", statusCode:" + e1.getCode() + ",errorCode:" + e1.getErrorCode() + ", error:"
                        + e1.getMessage());
            }
        }
        return info;
    }

    /**
     * Callers such as ensureGroupId must handle null, which any ProxyException here produces.
     */
    public static ConversationInfo getConversationInfo(String uri) {
        ConversationInfo result = null;
        try {
            result = getConversationInfoWithException(uri);
        } catch (ProxyException e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogE("P2PEntityGroupCom", "getConversationInfo fail convid="
                    + uri + " statusCode:" + e.getCode() + ",errorCode:" + e.getErrorCode() + ", error:"
                    + e.getMessage());
        }
        return result;
    }

    /**
     * Builds "<core api>/conversations/<uri>" and GETs it into a ConversationInfo; a
     * ProxyException is left to the caller.
     */
    public static ConversationInfo getConversationInfoWithException(String uri)
            throws ProxyException {
        String to = uri;
        String url;
        url = CoreUrlConfig.getCoreApiUrl() + "/conversations/" + to;

        Map headers = PubFunction.getCommonHeader();

        IHttpDaoProxy mIHttpDaoForXBackStage = HttpDaoProxyFactory.createProxy();
        IMLogger.i("P2PEntityGroupCom", "getConversationInfo uri=" + url);
        ConversationInfo result = mIHttpDaoForXBackStage.get(url, null, headers, ConversationInfo.class);
        ChatLog.d("P2PEntityGroupCom", "getConversationInfo: cid = " + uri + ",result=" + result);
        return result;
    }
}
