/*
 * Groups enrollment event names and the keys of their payload as string constants. Fields of the
 * nested interface are implicitly public static final, so they are read as
 * SdpEventConstans.Enroll.NAME.
 */
package com.nd.hy.android.e.train.certification.library.common;

/**
 * 常量
 */
public interface SdpEventConstans {


    /** 选课事件常量 */
    interface Enroll {
        String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
        String KEY_ELENROLL_CONTAINER = "KEY_ELENROLL_CONTAINER";
        String ELENROLL_GET_BUY_BTN = "ELENROLL_GET_BUY_BTN";
        String ELENROLL_GET_ENROLL_BTN = "ELENROLL_GET_ENROLL_BTN";
        String ELENROLL_GET_ADD_TO_CART_BTN = "ELENROLL_GET_ADD_TO_CART_BTN";
        String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
        String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    }
}
