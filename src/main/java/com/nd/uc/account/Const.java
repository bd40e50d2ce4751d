/*
 * Holds the int flags for enabled (1) and disabled (0), plus a source-retained IntDef annotation
 * that lets lint limit annotated ints to those two values.
 */
package com.nd.uc.account;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录相关参数
 *
 */
public interface Const {


    interface EnableStatus {
        /**
         * 可用
         */
        int TRUE = 1;
        /**
         * 不可用
         */
        int FALSE = 0;
    }

    @IntDef(value = {EnableStatus.TRUE,
            EnableStatus.FALSE})
    @Retention(RetentionPolicy.SOURCE)
    @interface IEnableStatus {

    }

}
