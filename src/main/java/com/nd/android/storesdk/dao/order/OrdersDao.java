package com.nd.android.storesdk.dao.order;

import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AwardInformation;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's orders on the store server: list, submit, detail, delivery fee.
 */
public class OrdersDao extends RestDao<OrderDetail> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    public OrderSummaryList getOrdersList(long offset, int limit, String filter) throws DaoException {
        Map<String, String> query = new HashMap<>();
        query.put("offset", String.valueOf(offset));
        query.put("limit", String.valueOf(limit));
        query.put("count", "true");
        query.put("filter", filter);
        return get(getResourceUri() + "?" + ToolUtils.getParamString(query), null, OrderSummaryList.class);
    }

    public OrderPostResult createOrderPost(OrderPostParam param) throws DaoException {
        return post(getResourceUri(), param, null, OrderPostResult.class);
    }

    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        return get(getResourceUri() + "/" + orderId, null, OrderDetail.class);
    }

    /** The delivery fee: {"fee": amount}. */
    public double getExpressCalculation(ExpressCalculationBean bean) throws DaoException {
        Map<?, ?> result = post("${baseURL}express/calculation", bean, null, HashMap.class);
        Object fee = result == null ? null : result.get("fee");
        return fee instanceof Number ? ((Number) fee).doubleValue() : 0;
    }

    /** Whether the signed-in user is a vip of the store: {"vip": true|false}. */
    public boolean isVip() throws DaoException {
        Map<?, ?> result = get("${baseURL}vip/me", null, HashMap.class);
        return result != null && Boolean.TRUE.equals(result.get("vip"));
    }

    /** The fields the receiver of a recharge fills in. */
    public AwardInformation getAwardInformation(String rechargeId) throws DaoException {
        return get("${baseURL}recharges/" + rechargeId + "/award_information", null, AwardInformation.class);
    }
}
