/*
 * Holds the levelId and examId that Jackson reads from the JSON of the map's start-answer event;
 * the fragment passes both to createSession.
 */
package com.nd.ele.android.barrier.main.vp.map;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class JsStartAnswerInfo implements Serializable {
    @JsonProperty("levelId")
    String levelId;
    @JsonProperty("examId")
    String examId;

    /**
     * Jackson uses this no-argument constructor and then fills the annotated fields.
     */
    public JsStartAnswerInfo() {
    }
    public JsStartAnswerInfo(String levelId, String examId) {
        this.levelId = levelId;
        this.examId = examId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getExamId() {
        return examId;
    }
}
