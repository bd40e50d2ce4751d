/*
 * Event names used only inside the payment component to pass SKU ids, VIP status and info, prices,
 * promotion data, remaining purchase counts, enroll status, order results and page refresh or
 * loading signals between its parts. Each value is a plain string, so sender and receiver must use
 * the same constant. A constant's name prefix does not always match its string: for example
 * EL_PAYCT_EVENT_SEND_SKU_ID is "el_event_send_sku_id", while EL_PAYCT_EVENT_ORDER_CANCEL is
 * "el_payct_event_order_cancel". The misspelled "scuess" values must likewise be used exactly as
 * written.
 */
package com.nd.hy.android.elearning.paycomponent.constant;

/**
 * 支付组件对内事件
 */

public interface Events
{
    /**
     * 发送skuId
     */
    String EL_PAYCT_EVENT_SEND_SKU_ID = "el_event_send_sku_id";

    /**
     * 发送vip状态
     */
    String EL_PAYCT_EVENT_SEND_VIP_STATUS = "el_event_send_vip_status";

    /**
     * 发送需要支付的价格
     */
    String EL_PAYCT_EVENT_SEND_PRICE = "el_event_send_price";

    /**
     * 获取报名状态
     */
    String EL_PAYCT_EVENT_GET_ENROLL_STATUS = "el_event_get_enroll_status";

    /**
     * 获取sku信息前发送的购物车状态值
     */
    String EL_PAYCT_EVENT_GET_ADD_CART_ENROLL_STATUS = "el_event_get_add_cart_enroll_status";
    /**
     * 获取sku信息前发送的购买状态值
     */
    String EL_PAYCT_EVENT_GET_BUY_ENROLL_STATUS = "el_event_get_buy_enroll_status";

    /**
     * 刷新页面
     */
    String EL_PAYCT_EVENT_REFRESH_PAGE = "el_payct_event_refresh_page";

    /**
     * 订单取消回调
     */
    String EL_PAYCT_EVENT_ORDER_CANCEL = "el_payct_event_order_cancel";

    /**
     * 订单支付成功回调
     */
    String EL_PAYCT_EVENT_ORDER_SCUESS = "el_payct_event_order_scuess";

    /**
     * 订单支付成功回调(动态化)
     */
    String EL_PAYCT_EVENT_ORDER_SCUESS2 = "el_payct_event_order_scuess2";

    /**
     * 订单删除
     */
    String EL_PAYCT_EVENT_ORDER_DEL = "el_payct_event_order_del";

    /**
     * 给支付调用数字串接口时传递剩余抢购次数
     */
    String EL_PAYCT_EVENT_SEND_REMAINCOUNT = "el_event_send_remain_count";

    /**
     * 发送vip信息
     */
    String EL_PAYCT_EVENT_SEND_VIP_INFO= "el_payct_event_send_vip_info";

    /**
     * 发送促销金额
     */
    String EL_PAYCT_EVENT_SEND_PROM_AMOUNT= "el_payct_event_send_prom_amount";

    /**
     * 发送拒绝去开通vip
     */
    String EL_PAYCT_EVENT_SEND_NO_VIP= "el_payct_event_send_no_vip";

    /**
     * 当选中或者取消选中的时候的事件发送
     */
    String EVENT_ON_GOODS_CHECKED_CHANGE= "event_on_goods_checked_change";


    /**
     * 接口请求失败通知页面回调
     */
    String EL_PAYCT_EVENT_REQUEST_FAILED= "el_payct_event_request_failed";

    /**
     * 隐藏加载框
     */
    String EL_PAYCT_EVENT_HIDE_LOADING_DIALOG= "el_event_hide_loading_dialog";

    /**
     * 发送给购买页面剩余抢购次数
     */
    String EL_PAYCT_EVENT_SEND_REMAIN_COUNT_TO_BUY= "el_payct_event_send_remain_count_to_buy";

    /**
     * 发送给购买页面的skuId的值
     */
    String EL_PAYCT_EVENT_SEND_SKUID_TO_BUY= "el_payct_event_send_skuid_to_buy";

    /**
     * 发送给购买页面是否参加了限时抢购
     */
    String EL_PAYCT_EVENT_SEND_HAS_ROB_COUNT= "el_payct_event_send_has_rob_count";

    /**
     * The string is "el_event_refresh_view", which is distinct from EL_PAYCT_EVENT_REFRESH_PAGE
     * ("el_payct_event_refresh_page"), so a listener for one will not receive the other.
     */
    String EL_PAYCT_EVENT_REFRESH_VIEW = "el_event_refresh_view";

    /**
     * 发送给购买页面需要的三个促销意义
     */
    String EL_PAYCT_EVENT_SEND_JOIN_PROMOTION_INFO= "el_payct_event_send_join_promotion_info";

    /**
     * 发送给购买页面isJoinedPromotion的值
     */
    String EL_PAYCT_EVENT_SEND_IS_JOIN_PROM= "el_payct_event_send_is_join_prom";


    /**
     * 发送给商详页没有参加vip的促销
     */
    String EL_PAYCT_EVENT_NO_JOIN_VIP_PROMOTION= "el_event_no_join_vip_promotion";

}
