package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.order.OrdersDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AwardInformation;

/**
 * The order service over the orders dao (the store address bound as the goods service binds it).
 */
public class OrdersServiceImpl {

    private static OrdersDao dao() {
        GoodsServiceImpl.bindStoreUrl();
        return new OrdersDao();
    }

    public OrderSummaryList getOrdersList(long offset, int limitNum, String filter) throws DaoException {
        return dao().getOrdersList(offset, limitNum, filter);
    }

    public OrderPostResult createOrderPost(OrderPostParam param) throws DaoException {
        return dao().createOrderPost(param);
    }

    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        return dao().getOrderDetail(orderId);
    }

    public double getExpressCalculation(ExpressCalculationBean bean) throws DaoException {
        return dao().getExpressCalculation(bean);
    }

    public boolean isVip() throws DaoException {
        return dao().isVip();
    }

    public AwardInformation getAwardInformation(String rechargeId) throws DaoException {
        return dao().getAwardInformation(rechargeId);
    }
}
