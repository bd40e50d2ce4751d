/*
 * Stores a scoring rule read from JSON and does no scoring itself. ruleType holds one of the three
 * RULE_TYPE strings, and the other fields hold the omit, per-count and per-option score values
 * that go with it.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 评分规则
 */
public class ScoreRule implements Serializable {
    /**
     * 选对得分，错分扣分
     */
    public static final String RULE_TYPE_PLUS_MINUS = "plus-minus";
    /**
     * 对应漏选分数
     */
    public static final String RULE_TYPE_OMIT_NUM = "omit-num";
    /**
     * 漏选都给同样一个分
     */
    public static final String RULE_TYPE_OMIT = "omit";

    /**
     * A String, so compare it with the RULE_TYPE constants using equals, not ==. It is null when
     * rule_type is absent.
     */
    @JsonProperty("rule_type")
    private String ruleType;
    /**
     * 漏选分数
     */
    @JsonProperty("omit_score")
    private double omitScore;
    /**
     * 漏选个数
     */
    @JsonProperty("omit_num")
    private int omitNum;
    /**
     * 漏选分数列表
     */
    @JsonProperty("omit_num_scores")
    private double[] omitNumScores;
    /**
     * 选对得分
     */
    @JsonProperty("option_correct_score")
    private double optionCorrectScore;
    /**
     * 错一个减多少
     */
    @JsonProperty("option_wrong_score")
    private double optionWrongScore;

    public ScoreRule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getRuleType() {
        return ruleType;
    }

    public double getOmitScore() {
        return omitScore;
    }

    public int getOmitNum() {
        return omitNum;
    }

    /**
     * Returns the array held by this object, not a copy, so writes by the caller change this rule.
     * It is null when omit_num_scores is absent.
     */
    public double[] getOmitNumScores() {
        return omitNumScores;
    }

    public double getOptionCorrectScore() {
        return optionCorrectScore;
    }

    public double getOptionWrongScore() {
        return optionWrongScore;
    }
}
