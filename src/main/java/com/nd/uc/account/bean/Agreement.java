/*
 * Read-only view of an agreement bundle: the text, its language, its update time and a list of
 * AgreementDetail items, each giving an id, a name, a content URL, a type code and a deprecated
 * hyperlink.
 */
package com.nd.uc.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 协议列表。
 */
public interface Agreement {
    /**
     * 协议内容。
     *
     * @return String
     */
    String getProtocolContent();

    /**
     * 语言。
     */
    String LANGUAGE_CHINESE = "zh-CN";
    /**
     * These are the language tags the interface names, but getLanguage returns a plain String and
     * is not limited to them.
     */
    String LANGUAGE_ENGLISH = "en";

    /**
     * 返回协议语言。
     *
     * @return 协议语言
     */
    String getLanguage();

    /**
     * 返回更新时间。
     * @return 更新时间
     */
    long getUpdateTime();

    /**
     * 协议列表。
     *
     * @return
     */
    List<AgreementDetail> getItems();

    /**
     * 协议详细信息。
     *
     */
    public interface AgreementDetail {

        /**
         * 获取协议ID。
         * @return
         */
        long getAgId();

        /**
         * 获取协议名称。
         * @return
         */
        String getAgName();
        /**
         * 获取协议内容的URL。
         * @return
         */
        String getAgContentUrl();

        /**
         * 获取协议类型。
         * @return
         */
        @AgType
        int getAgType();

        /**
         * 协议类型。
         */
        int AG_TYPE_REGISTER = 0;
        /**
         * Type codes run from 0 to 3.
         */
        int AG_TYPE_LOGOUT = 1;
        int AG_TYPE_LOGIN = 2;
        int AG_TYPE_PRIVACY = 3;


        /**
         * Source retention drops AgType at compile time, and it lists no values, so getAgType is
         * not checked against these codes.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface AgType {
        }

        @Deprecated
        String getHyperlink();
    }
}
