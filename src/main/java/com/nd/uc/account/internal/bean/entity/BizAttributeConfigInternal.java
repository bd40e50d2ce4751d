/*
 * Describes one configurable business attribute read from JSON: its business and tenant, code,
 * type, name, description, sequence number and a list of validation rules. Jackson binds the
 * private fields directly, including the nested RuleInternal objects from the "attribute_rule"
 * array, because getter and setter detection is off. Unknown keys are ignored, and the getters
 * return the bound values without conversion.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.util.List;

/**
 * 业务扩展属性配置
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BizAttributeConfigInternal implements BizAttributeConfig {

    /**
     * 业务编码
     */
    @JsonProperty("biz_code")
    private String mBizCode;

    /**
     * 租户类型
     */
    @JsonProperty("tenant_type")
    private String mTenantType;

    /**
     * 租户id
     */
    @JsonProperty("tenant_id")
    private long mTenantId;

    /**
     * 属性code
     */
    @JsonProperty("attribute_code")
    private String mAttributeCode;

    /**
     * 属性类型
     */
    @JsonProperty("attribute_type")
    private String mAttributeType;

    /**
     * 属性名称
     */
    @JsonProperty("attribute_name")
    private String mAttributeName;

    /**
     * 属性描述
     */
    @JsonProperty("attribute_desc")
    private String mAttributeDesc;

    /**
     * Ordering number from "seq", kept as a long and returned unchanged by getSeq; 0 when absent.
     */
    @JsonProperty("seq")
    private long mSeq;

    /**
     * 规则列表
     */
    @JsonProperty("attribute_rule")
    private List<RuleInternal> mAttributeRuleList;

    /**
     * No-argument constructor that Jackson calls before it fills the fields.
     */
    public BizAttributeConfigInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 属性校验规则
     */
    @JsonAutoDetect(
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RuleInternal implements Rule {

        /**
         * 规则code
         */
        @JsonProperty("rule_code")
        private String mRuleCode;

        /**
         * 规则值
         */
        @JsonProperty("rule_value")
        private Object mRuleValue;

        public RuleInternal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getRuleCode() {
            return mRuleCode;
        }

        /**
         * The field is typed Object, so Jackson stores whatever JSON type arrives: a string
         * becomes a String, 5 becomes an Integer, true becomes a Boolean, an object becomes a Map
         * and an array becomes a List. Callers must check the type before use.
         */
        @Override
        public Object getRuleValue() {
            return mRuleValue;
        }

    }

    @Override
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    public String getTenantType() {
        return mTenantType;
    }

    @Override
    public long getTenantId() {
        return mTenantId;
    }

    @Override
    public String getAttributeCode() {
        return mAttributeCode;
    }

    @Override
    public String getAttributeType() {
        return mAttributeType;
    }

    @Override
    public String getAttributeName() {
        return mAttributeName;
    }

    @Override
    public String getAttributeDesc() {
        return mAttributeDesc;
    }

    /**
     * Returns the bound list itself rather than a copy, and null when "attribute_rule" is absent.
     */
    @Override
    public List<? extends BizAttributeConfig.Rule> getAttributeRuleList() {
        return mAttributeRuleList;
    }

    @Override
    public long getSeq() {
        return mSeq;
    }

}
