package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderSummary;
import com.nd.android.storesdk.bean.order.FoShiOrderSummaryList;
import com.nd.android.storesdk.bean.order.FoShiUnreadStatus;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFeedbackList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.FoshiOrderListDao;
import com.nd.android.storesdk.dao.OrderListDao;
import com.nd.android.storesdk.dao.bean.CmtIrtInterAction;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * 订单相关
 *
 */
public interface IOrdersService {

    //------------------------------普通订单接口-----------------------------//

    /**
     * 获得订单使用的OrdersListDao
     *
     * @param offset
     * @param limitNun
     * @return 返回OrdersListDao
     */
    OrderListDao getOrderListDao(long offset, int limitNun, String status, String shopId);

    /**
     * 获得拂食使用的OrdersListDao
     *
     * @param offset
     * @param limitNun
     * @return 返回OrdersListDao
     */
    public FoshiOrderListDao getFoshiOrderListDao(long offset, int limitNun, String shopId);

    /**
     * 获得多个订单详情
     *
     * @param orderIds
     * @return OrderDetailList，多个订单的数组
     * @throws DaoException
     */
    OrderDetailList getOrdersDetailList(List<String> orderIds) throws DaoException;

    /**
     * 获得订单摘要列表
     *
     * @param offset
     * @param limitNum
     * @return OrderSummaryList，订单摘要列表
     * @throws DaoException
     */
    OrderSummaryList getOrdersList(long offset, int limitNum, String filter) throws DaoException;

    /**
     * 订单评论
     *
     * @param goodsId
     * @param orderId
     * @param content    评价内容
     * @param imgs       图片链接,多张图payload:["aaa.jpg", "bbb.jpg"] [json数组As String]
     * @param annouymous 是否匿名
     * @param score      评分
     * @return 返回评论成功对象
     * @throws DaoException
     */
    CmtIrtInterAction commentGoods(String goodsId, String orderId,
                                   String content, String imgs,
                                   boolean annouymous, int score) throws DaoException;

    /**
     * 创建订单
     *
     * @param orderGoodsList
     * @param shippingMethod
     * @param shippingAddress
     * @param goodsPrice
     * @param shippingPrice
     * @param totalPrice
     * @param buyRemark
     * @param invoiceTitle
     * @param invoice
     * @param shippingCode
     * @return 返回创建订单信息
     * @throws DaoException
     */
    OrderPostResult createOrderPost(List<OrderPostBean> orderGoodsList,
                                    String shippingMethod, String shippingAddress,
                                    double goodsPrice, double shippingPrice, double totalPrice,
                                    String buyRemark, String invoiceTitle, boolean invoice,
                                    String shippingCode) throws DaoException;

    /**
     * This overload takes all order data in one OrderPostParam instead of the separate shipping,
     * price and invoice arguments above. It returns the same OrderPostResult type and reports
     * failures as DaoException.
     */
    OrderPostResult createOrderPost(OrderPostParam param) throws DaoException;

    /**
     * 获得订单详情
     *
     * @param orderId
     * @return 返回OrderDetail
     * @throws DaoException
     */
    OrderDetail getOrderDetail(String orderId) throws DaoException;

    /**
     * 拂食订单详情
     *
     * @param orderId
     * @return 返回拂食订单详情
     * @throws DaoException
     */
    FoShiOrderDetail getFoShiOrderDetail(String orderId) throws DaoException;

    /**
     * 拂食订单列表
     *
     * @param offset
     * @param limitNum
     * @param filter
     * @return 返回订单列表
     * @throws DaoException
     */
    FoShiOrderSummaryList getFoShiOrdersList(long offset, int limitNum, String filter) throws DaoException;

    /**
     * 订单取消
     *
     * @param orderId
     * @return 返回订单摘要
     * @throws DaoException
     */
    OrderSummary cancelOrder(String orderId) throws DaoException;

    /**
     * 拂食订单取消
     *
     * @param orderId
     * @return 返回拂食订单摘要
     * @throws DaoException
     */
    FoShiOrderSummary cancelFoShiOrder(String orderId) throws DaoException;

    /**
     * 关闭订单
     *
     * @param orderId
     * @return 返回订单摘要
     * @throws DaoException
     */
    OrderSummary closeOrder(String orderId) throws DaoException;

    /**
     * 自提订单追踪
     *
     * @param orderId
     * @return 返回自提订单列表
     * @throws DaoException
     */
    OrderFlowList traceSelfTakeOrder(String orderId) throws DaoException;

    /**
     * 获取快递费用
     *
     * @param expressCalculationBean 计算快递费用的参数
     * @return 快递费用
     * @throws DaoException
     */
    double getExpressCalculation(ExpressCalculationBean expressCalculationBean) throws DaoException;

    /**
     * 获得订单反馈列表
     *
     * @param offset
     * @param limitNum
     * @param filter
     * @return 返回订单反馈列表
     * @throws DaoException
     */
    OrderFeedbackList getOrderFeedbackList(long offset, int limitNum, String filter) throws DaoException;


    /**
     * 获得订单的摘要信息列表
     *
     * @param shopId   店铺ID
     * @param type     类型
     * @param offset   偏移量
     * @param size     限制数据
     * @param filter   检索项 格式：orderId like eq
     * @param tag      维度
     * @param currency 货币类型
     * @param count    数量
     * @param orderby  排序方式
     * @param minPrice 价格起始
     * @param maxPrice 价格终止
     * @return 订单的摘要信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    OrderSummaryList getOrderSummaryListByRetrieval(int shopId, int type, long offset,
                                                    int size, String filter, String tag, String currency,
                                                    long count, long orderby, double minPrice, double maxPrice)
        throws DaoException;

    /**
     * 拂食反馈列表未读状态
     *
     * @param offset
     * @return 返回未读状态
     * @throws DaoException
     */
    FoShiUnreadStatus getFoShiUnreadStatus(long offset) throws DaoException;

    /**
     * 拂食反馈内容
     *
     * @param feedbackId
     * @return 返回拂食反馈内容列表
     * @throws DaoException
     */
    HashMap<String, String> getFoShiUnReadFeedbacks(long feedbackId) throws DaoException;

    /**
     * 获取用户订单等待状态信息
     *
     * @param userId 用户id
     * @return 状态值
     * @throws DaoException
     */
    int searchOrderStatus(String userId) throws DaoException;

    //------------------------------虚拟积分订单-----------------------------//

    /**
     * 创建虚拟积分使用订单
     *
     * @param param
     * @return 返回创建订单信息
     * @throws DaoException
     */
    OrderPostResult createVirtualCurrencyOrderPost(OrderPostParam param) throws DaoException;

    /**
     * This variant of the virtual-currency order takes explicit receiver, phone and address
     * strings instead of an OrderPostParam. Each OrderPostBean in the list carries goods_id,
     * sku_id and quantity, and optionally gift fields and addition.
     */
    OrderPostResult createVirtualCurrencyOrderPost(List<OrderPostBean> orderGoodsList,
                                                   String receiver, String phone,
                                                   String shippingAddress, String buyRemark) throws DaoException;

    /**
     * 根据orderId得到订单信息
     *
     * @param orderId 订单Id
     * @return 返回订单详情
     * @throws DaoException
     */
    OrderFormInfo getOrderFormInfoById(String orderId) throws DaoException;


}
