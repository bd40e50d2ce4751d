/*
 * Shared constants for the payment component: payment channel ids, event names, bundle keys and
 * order status codes (0 unpaid, 1 paid, -1 failed). Process-wide mutable state is also kept in
 * private static fields: the current order id, the pay source component value, its "from loc"
 * variant and a reminder switch. Static setters and getters expose these fields; the setters are
 * synchronized on the class and the getters read the fields directly. Only the "from loc" value is
 * mirrored into SourceValueFromLocCache, so its getter can fall back to that cache when the field
 * is blank.
 */
package com.nd.hy.android.elearning.paycomponent.constant;

import com.nd.hy.android.elearning.paycomponent.utils.SourceValueFromLocCache;
import com.nd.hy.android.elearning.paycomponent.utils.StringUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 常量类
 */

public class Constant
{
    /**
     * 支付宝直付通
     */
    public static final String CHANNEL_ALIPAY = "CHANNEL_ALIPAY";

    /**
     * 第三方微信
     */
    public static final String CHANNEL_FZF = "CHANNEL_FZF";
    /**
     * 微信支付
     */
    public static final String CHANNEL_WECHAT = "CHANNEL_WECHAT";

    /**
     * Channel id placed alongside the Alipay, FZF and WeChat channel ids above.
     */
    public static final String CHANNEL_EMONEY = "CHANNEL_EMONEY";

    /**
     * Tag value -1 used to mark a divider in the shopping cart.
     */
    public static final int SHOPPING_CART_DIVIDER_TAG = -1;

    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS = "PAYMENT/PAY_SUCCESS";

    /**
     * 支付失败
     */
    public static final String PAYMENT_PAY_ORDER_FAIL = "PAYMENT/ORDER_FAIL";

    /**
     * 消费证书结果
     */
    public static final String PAYMENT_EVENT_CONSUME_PAY_CERTIFICATE = "payment_event_consume_pay_certificate";

    /**
     * 支付来源
     */
    public static final String SOURCE_COMPONENT_ID = "source_component_id";

    public static final String CONTEXT_ID = "context_id";

    /**
     * Differs from REC_PAYMENT_EVENT_PAY_RESULT only by the "rec_" prefix, so the two constants
     * are different event names.
     */
    public static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";
    /**
     * 消息-订单列表刷新
     */
    public static final String REC_PAYMENT_EVENT_PAY_RESULT = "rec_payment_event_pay_result";
    /**
     * 课程单位
     */
    public static final String UNIT_ID = "unit_id";

    /**
     * 下单时,是否接受结果
     */
    public static final String IS_RECEIVE_RESULT = "is_receive_result";

    /**
     * 订单没有支付
     */
    public static final int ORDER_NO_PAY = 0;

    /**
     * 订单支付成功
     */
    public static final int ORDER_PAY_SUCCESS = 1;

    /**
     * 订单支付失败
     */
    public static final int ORDER_FAILURE = -1;

    /**
     * 引导支付
     */
    public static final String EL_PAYCT_EVENT_PAY_RESULT_FOR_ORDER = "el_payct_event_pay_result_for_order";

    /**
     * 支付结果
     */
    public static final String EL_PAYCT_EVENT_PAY_RESULT = "payct_event_pay_result";

    //三个promotion
    /**
     * 当前vip等级
     */
    public static String CURR_VIP_GRADE = "curr_vip_grade";

    /**
     * 最高vip等级
     */
    public static String MAX_VIP_GRADE = "max_vip_grade";
    /**
     * 从vip到非vip页面的意义
     */
    public static String VIP_PROMOTION = "vip_promotion";
    /**
     * Public, static and not final, like the other VIP keys above, so any code can reassign it at
     * runtime.
     */
    public static String VIP_MOST_AMOUNT = "vip_most_amount";

    /**
     * vip新的字段
     */
    public static String VIP_INFO_VOS = "vip_info_vos";

    /**
     * 每次都默认是购物车模式
     */
    public static boolean IS_NEW_PAY_MODE = false;

    /**
     * 下单
     */
    public static final String EL_PAYCT_EVENT_PAY_CONFIRM = "payct_event_pay_confirm";

    /**
     * Key string is "isOpen", camelCase unlike the snake_case keys around it, so it must be
     * matched exactly.
     */
    public static final String EL_PAYCT_KEY_IS_OPEN_VIEW = "isOpen";

    /**
     * 存放orderid
     */
    private static String ORDERID = "orderId";

    /**
     * 支付来源
     */
    private static String SOURCE_COMPONENT_VALUE = "";

    /**
     * 三个promotion接口、vipInfoView返回的支付来源
     */
    private static String SOURCE_COMPONENT_VALUE_FROM_LOC = "";

    /**
     * 提醒开关,true表示开启,false表示关闭
     */
    private static boolean IS_OPEN_REMINDER = false;

    /**
     * 支付来源,无论那个版本,都是这个值
     */
    public static final int PAY_SOURCE = 2;

    /**
     * 提醒开关
     */
    public static final String OPEN_REMINDER = "open_reminder";

    /**
     * Every member is static, so an instance carries no state and callers use the class directly.
     */
    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 存放Orderid
     */
    public static synchronized void setOrderid(String id) {
        ORDERID = id;
    }

    /**
     * 获取OrderId
     */
    public static String getOrderid() {
        // Until setOrderid is first called this returns the initial string "orderId", not null or
        // an empty string.
        return ORDERID;
    }

    /**
     * 存放SOURCE_COMPONENT_VALUE
     */
    public static synchronized void setSourceComponentValue(String source) {
        // Only the field changes; unlike the loc variant nothing is written to a cache, so the
        // value starts as "" each time the class is loaded.
        SOURCE_COMPONENT_VALUE = source;
    }

    /**
     * 获取SOURCE_COMPONENT_VALUE
     */
    public static String getSourceComponentValue() {
        return SOURCE_COMPONENT_VALUE;
    }

    /**
     * 存放SOURCE_COMPONENT_VALUE_FROM_LOC,同时写入本地缓存
     */
    public static synchronized void setSourceComponentValueFromLoc(String source) {
        // The field is set first so later reads in this process skip the cache. A new
        // SourceValueFromLocCache on the app context is then built on every call to store the same
        // value.
        SOURCE_COMPONENT_VALUE_FROM_LOC = source;
        SourceValueFromLocCache sourceValueFromLocCache = new SourceValueFromLocCache(AppContextUtils.getContext());
        sourceValueFromLocCache.updateSourceValueFromLocCache(SOURCE_COMPONENT_VALUE_FROM_LOC);
    }

    /**
     * 获取SOURCE_COMPONENT_VALUE_FROM_LOC,为空时从本地缓存读取
     */
    public static String getSourceComponentValueFromLoc() {
        // Starts as "" but both branches below overwrite it.
        String value = "";
        // Example: after setSourceComponentValueFromLoc("x") this returns "x" without touching the
        // cache. While the field is blank, the cache is read on every call and the result is not
        // copied back into the field.
        if (!StringUtil.isBlank(SOURCE_COMPONENT_VALUE_FROM_LOC)) {
            value = SOURCE_COMPONENT_VALUE_FROM_LOC;
        } else {
            SourceValueFromLocCache sourceValueFromLocCache = new SourceValueFromLocCache(AppContextUtils.getContext());
            value = sourceValueFromLocCache.getSourceValueFromLocCache();
        }

        return value;
    }

    /**
     * 设置本地提醒开关参数
     */
    public static synchronized void setIsOpenReminder(boolean isOpenReminder) {
        // In-memory flag with a default of false; nothing stores it elsewhere, so it returns to
        // false whenever the class is loaded again.
        IS_OPEN_REMINDER = isOpenReminder;
    }

    /**
     * 获取本地提醒开关参数,返回true是打开,返回false是关闭
     */
    public static boolean getsOpenReminder() {
        // Returns true when the reminder is on; callers must use the method name exactly as
        // spelled, getsOpenReminder.
        return IS_OPEN_REMINDER;
    }
}
