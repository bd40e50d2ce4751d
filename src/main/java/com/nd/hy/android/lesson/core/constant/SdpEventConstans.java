/*
 * Holds the enroll component's event names and KEY_ strings as constants of one nested interface;
 * every value is spelled exactly like its constant name.
 */
package com.nd.hy.android.lesson.core.constant;

public interface SdpEventConstans {
    /**
     * 报名相关事件常量
     */
    interface Enroll {


        String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

        String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";

        String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
        String ELENROLL_GET_ENROLL_BTN = "ELENROLL_GET_ENROLL_BTN";//报名按钮
        String ELENROLL_GET_ADD_TO_CART_BTN = "ELENROLL_GET_ADD_TO_CART_BTN";//加入购物车按钮
        String ELENROLL_GET_BUY_BTN = "ELENROLL_GET_BUY_BTN";//立即购买按钮
        /**
         * Differs from KEY_ELENROLL_IS_SHOW_PAY_INFO only by the KEY_ prefix; the two are distinct
         * strings and not interchangeable.
         */
        String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";//是否要显示 元素支付信息
        String ELENROLL_GET_ENROLL_INFO_SYNC = "ELENROLL_GET_ENROLL_INFO_SYNC";//同步获取报名信息
        String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";
        String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
        String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";

    }

}
