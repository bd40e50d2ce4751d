/*
 * Fetches the members' read-receipt detail for one message in a group conversation from the IM
 * core API. The conversation id and message id fixed at construction are formatted into the path.
 * get sends a GET with one extra request header and maps the response to GroupReceiptDetail.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptDetail;

/**
 * 群聊获取会员已读回执详情的接口
 */
public class GetGroupReceiptDetailDao extends SimpleDao<GroupReceiptDetail> {

    private final String mConversationId;
    private final long mMsgId;

    private static final String GET_RECEIPT_DETAIL = "/conversations/%s/messages/%d/receipt";

    public GetGroupReceiptDetailDao(String conversationId, long msgId) {
        mConversationId = conversationId;
        mMsgId = msgId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The base URL is joined to the template before formatting, so conversation "c1" and
        // message 42 give base + "/conversations/c1/messages/42/receipt".
        return String.format(GroupDaoConfig.getIMCoreAPI() + GET_RECEIPT_DETAIL, mConversationId, mMsgId);
    }

    /**
     * 查询群聊获取已读回执详情
     *
     * @return 获取已读回执群成员列表详情
     * @throws ProxyException 查询时发生的异常
     */
    @Override
    public GroupReceiptDetail get() throws ProxyException {
        IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
        Map<String, String> headers = new HashMap<>();
        headers.put("platform-type", "3");

        // Unlike the BaseGroupDao helpers, this call does not wrap a ProxyException, which reaches
        // the caller unchanged.
        return proxy.get(getResourceUri(), null, headers, GroupReceiptDetail.class);
    }
}
