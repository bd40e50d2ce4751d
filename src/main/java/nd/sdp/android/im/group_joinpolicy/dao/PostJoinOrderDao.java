/*
 * Submits a join order for a group by posting a JoinOrder to that group's request_orders path, and
 * returns the order details parsed as JoinOrderInfo. The group id is passed on each call, so one
 * instance can serve any group.
 */
package nd.sdp.android.im.group_joinpolicy.dao;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.contact.group.model.JoinOrder;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;

/**
 * 获取入群订单信息
 * POST /groups/{gid}/request_orders
 */
public class PostJoinOrderDao extends BaseGroupDao<JoinOrderInfo>{
    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }

    public PostJoinOrderDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 提交入群订单
     *
     * @param gid 群id
     * @param orderRequest 订单请求包
     * @return 订单信息
     * @throws GroupException
     */
    public JoinOrderInfo post(String gid, JoinOrder orderRequest)throws GroupException {
        // For example, gid 88 posts to base + /groups/88/request_orders; the id is appended
        // exactly as given.
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/groups/")
                .append(gid)
                .append("/request_orders");
        return post(builder.toString(), orderRequest, null, JoinOrderInfo.class);
    }

}
