package com.nd.uc.account.bean;

import java.util.List;

/**
 * 组织／用户属性定义
 */
public interface BizAttributeConfig {
    /**
     * 获取租户ID
     *
     * @return 租户ID
     */
    long getTenantId();

    /**
     * 获取租户类型
     *
     * @return 租户类型
     */
    String getTenantType();

    /**
     * 获取属性标识
     *
     * @return 属性标识
     */
    String getAttributeCode();

    /**
     * 获取属性名称
     *
     * @return 属性名称
     */
    String getAttributeName();

    /**
     * 获取属性定义说明
     *
     * @return 属性定义说明
     */
    String getAttributeDesc();

    /**
     * 获取业务用途
     *
     * @return 业务用途
     */
    String getBizCode();

    /**
     * 获取属性类别
     *
     * @return 属性类别
     */
    String getAttributeType();

    /**
     * 获取显示顺序
     *
     * @return 显示顺序
     */
    long getSeq();

    /**
     * 获取属性校验规则
     *
     * @return 属性校验规则集合
     */
    List<? extends Rule> getAttributeRuleList();

    /**
     * One validation rule for the attribute. The rule value is an untyped Object whose meaning
     * depends on getRuleCode().
     */
    interface Rule {
        /**
         * 获取校验规则代码
         *
         * @return 规则代码
         */
        String getRuleCode();

        /**
         * 获取规则值
         *
         * @return 规则值
         */
        Object getRuleValue();
    }
}
