/*
 * Names and keys the payment component shares with other components. It covers SKU request success
 * and failure events with their extra keys, business tags that select the kind of SKU request
 * (buy, add to cart, VIP and price checks), keys for cart and container ids, and enroll-status
 * events and keys. KEY_SOURCE_COMPONENT_ID has the same string as Constant.SOURCE_COMPONENT_ID.
 * EL_PAY_PRICE_AND_VIP_INFO's string is "EL_PAY_ADD_PRICE_AND_VIP_INFO", so it must be referenced
 * by constant, not by its name.
 */
package com.nd.hy.android.elearning.paycomponent.constant;

/**
 * 对外事件
 */

public interface OutEventConstant
{
    /**
     * 请求sku接口成功
     */
    String EL_EVENT_REQUEST_SKU_SUCCESS = "EL_EVENT_REQUEST_SKU_SUCCESS";

    /**
     * 请求sku接口失败
     */
    String EL_EVENT_REQUEST_SKU_FAILED = "EL_EVENT_REQUEST_SKU_FAILED";

    //额外信息

    /**
     * 请求sku接口传递的对象key
     */
    String EL_KEY_CONTAINER = "EL_KEY_CONTAINER";

    /**
     * 请求sku接口传递的组件id  key
     */
    String KEY_SOURCE_COMPONENT_ID = "source_component_id";


    //获取sku需要的值

    /**
     * 添加购物车业务标记,由业务方传递给支付sdk,这个值需要保证唯一性
     */
    String EL_PAY_ADD_CART = "EL_PAY_ADD_CART";

    /**
     * 购买业务标记
     */
    String EL_PAY_BUY = "EL_PAY_BUY";

    /**
     * 添加购物车并购买业务标记
     */
    String EL_PAY_ADD_CART_AND_BUY = "EL_PAY_ADD_CART_AND_BUY";
    /**
     * 添加购物车购买业务标记
     */
    String EL_PAY_ADD_CART_BUY = "EL_PAY_ADD_CART_BUY";

    /**
     * Business tag whose string equals its name; like the other tags it must stay distinct, as the
     * comment on EL_PAY_ADD_CART requires tags to be unique.
     */
    String EL_PAY_DISCOUNT_AND_OPEN_VIP = "EL_PAY_DISCOUNT_AND_OPEN_VIP";

    /**
     * 请求下单接口，但是不返回课程信息
     */
    String EL_PAY_BUY_FOR_RES = "EL_PAY_BUY_FOR_RES";

    /**
     * 满足条件去执行下单
     */
    String EL_PAY_SURE_BUY_FOR_RES = "EL_PAY_SURE_BUY_FOR_RES";

    /**
     * 添加价格做vip判断 key
     */
    String EL_PAY_ADD_PRICE = "EL_PAY_ADD_PRICE";

    /**
     * 中级promotion和vipinfo   key
     */
    String EL_PAY_PRICE_AND_VIP_INFO = "EL_PAY_ADD_PRICE_AND_VIP_INFO";

    /**
     * 添加价格做vip判断并且修改当前的vip状态
     */
    String EL_PAY_ADD_PRICE_AND_UPDATE_VIP = "EL_PAY_ADD_PRICE_AND_UPDATE_VIP";

    /**
     * 价格,中级promotion 和 vipinfo
     */
    String EL_PAY_ADD_PROMOTION_AND_VIP_INFO = "EL_PAY_ADD_PROMOTION_AND_VIP_INFO";

    /**
     * 购物车页面的参与id   key
     */
    String EL_PAY_KEY_TARGET_HASHCODE = "EL_PAY_KEY_TARGET_HASHCODE";

    /**
     * 需要取消选择的容器的id    key
     */
    String EL_PAY_KEY_CONTAINER_ID = "EL_PAY_KEY_CONTAINER_ID";

    /**
     * 课程单位id key
     */
    String EL_PAY_SKU_UNIT_ID = "EL_PAY_SKU_UNIT_ID";

    /**
     * promotion信息
     */
    String EL_PAY_PROMOTION_INFO = "EL_PAY_PROMOTION_INFO";

    /**
     * 课程分页的tag
     */
    String EL_PAY_FRAGMENT = "EL_PAY_FRAGMENT";

    /**
     * 刷新页面
     */
    String EL_PAY_REFRESH = "EL_PAY_REFRESH";

    //报名获取信息

    /**
     * 检测报名状态
     */
    String EL_PAY_EVENT_CHECK_ENROLL_STATUS = "EL_PAY_EVENT_CHECK_ENROLL_STATUS";

    /**
     * 专业报名判断使用
     */
    String ELENROLL_BEFORE_PAY_ENROLL_STATUS = "ELENROLL_BEFORE_PAY_ENROLL_STATUS";

    /**
     * 报名失败信息
     */
    String KEY_ELENROLL_ENROLL_FAIL_MESSAGE = "KEY_ELENROLL_ENROLL_FAIL_MESSAGE";

    /**
     * 是否报名成功
     */
    String KEY_ELENROLL_IS_ENROLL_SUCCESS = "KEY_ELENROLL_IS_ENROLL_SUCCESS";

}
