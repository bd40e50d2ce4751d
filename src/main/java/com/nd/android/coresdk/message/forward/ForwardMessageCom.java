/*
 * Calls the core service's multi-message forward endpoints through the HTTP proxy: it creates a
 * resource from a message list, copies a resource into another conversation, and fetches a
 * resource's messages. Each call builds its URL from CoreUrlConfig.getCoreUrl(). When required
 * input is missing, a call returns null without sending a request. ProxyException from the proxy
 * propagates to the caller. The rid in a returned ForwardMessageResource is the id that the copy
 * and query calls take.
 */
package com.nd.android.coresdk.message.forward;

import com.nd.android.coresdk.common.environmentConfig.CoreUrlConfig;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ForwardMessageCom {
    public ForwardMessageCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**生成多条消息转发资源信息
     *
     * @param value 多条消息转发原始数据
     * @return com.nd.android.coresdk.message.forward.ForwardMessageResource
     */
    public static ForwardMessageResource createMultiForwardMessageResource(ForwardMessageBeanList value) throws ProxyException {
        // A null wrapper or an empty message list skips the request and returns null, so callers
        // must check for null.
        if ((value == null) || ArrayUtils.isEmpty(value.messages)) {
            return null;
        }
        String url = String.format(CoreUrlConfig.getCoreUrl() + "/conversations/multi_messages");
        return HttpDaoProxyFactory.createProxy().post(url, value, null, ForwardMessageResource.class);
    }

    /**复制多条消息转发资源
     *
     * @param fromConvid        原始消息转发资源所在会话ID
     * @param multiMessageRid   待复制的多条消息转发资源的ID
     * @param toConvid          目标会话ID
     * @return com.nd.android.coresdk.message.forward.ForwardMessageResource
     */
    public static ForwardMessageResource copyMultiForwardMessageResource(String fromConvid, String multiMessageRid, String toConvid) throws ProxyException {
        if ((fromConvid == null) ||
                (multiMessageRid == null) ||
                (toConvid == null)) {
            return null;
        }
        // The base URL is joined before formatting. For example, conversation c1 and resource r9
        // give <core>/conversations/c1/multi_messages/r9/actions/copy. The target conversation
        // goes in the body as to_convid.
        String url = String.format(CoreUrlConfig.getCoreUrl() + "/conversations/%s/multi_messages/%s/actions/copy",
                fromConvid,
                multiMessageRid);
        ForwardMessageCopy value = new ForwardMessageCopy();
        value.to_convid = toConvid;
        return HttpDaoProxyFactory.createProxy().post(url, value, null, ForwardMessageResource.class);
    }

    /**
     *
     * @param rid 多条消息转发资源的ID
     * @return com.nd.android.coresdk.message.forward.ForwardMessageBeanList
     */
    public static ForwardMessageBeanList queryMultiForwardMessageResource(String rid) throws ProxyException {
        if (rid == null) {
            return  null;
        }
        // For rid r9 the GET goes to <core>/conversations/multi_messages/r9, and the reply is read
        // into a ForwardMessageBeanList.
        String url = String.format(CoreUrlConfig.getCoreUrl() + "/conversations/multi_messages/%s", rid);
        return HttpDaoProxyFactory.createProxy().get(url, null, ForwardMessageBeanList.class);
    }
}
