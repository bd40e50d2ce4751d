/*
 * Serializable input for the particle analysis panel, which Jackson maps to the questionId,
 * userAnswer and partials JSON keys; the string constants name the display blocks a caller may
 * place in partials.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 粒子解析面板入参
 */
public class ParticleAnalyseData implements Serializable {
    /**
     * No code in this class reads these names; they are plain strings for callers to put into the
     * partials list.
     */
    public static final String HINT = "HINT";
    public static final String STEM = "STEM";
    public static final String OPTIONS = "OPTIONS";
    public static final String CONTENT = "CONTENT";
    public static final String CORRECT_ANSWER = "CORRECT_ANSWER";
    public static final String USER_ANSWER = "USER_ANSWER";
    public static final String ANSWER_CONTRAST = "ANSWER_CONTRAST";
    public static final String CHECK_ANSWER = "CHECK_ANSWER";
    public static final String ANALYSIS = "ANALYSIS";

    @JsonProperty("questionId")
    private String questionId; // 题目 ID

    @JsonProperty("userAnswer")
    private Object userAnswer; // 学生答案数据

    @JsonProperty("partials")
    private List<String> partials; // 展示内容块

    /**
     * The no-arg constructor leaves all three fields null, so Jackson can fill them by their
     * property names.
     */
    public ParticleAnalyseData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * partials stays null until setPartials is called, so it is absent or null in the JSON unless
     * set.
     */
    public ParticleAnalyseData(String questionId, Object userAnswer) {
        this.questionId = questionId;
        this.userAnswer = userAnswer;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setPartials(List<String> partials) {
        this.partials = partials;
    }
}
