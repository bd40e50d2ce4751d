/*
 * Holds the marking of one question: its score, a status code, and its position. There are no
 * setters, so the values set at construction stay fixed.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 题目打分信息
 */
public class QuestionMarkInfo implements Serializable {

    private float score;
    private int status;
    private int position;

    public QuestionMarkInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Leaves score and status at 0; each of the other constructors likewise leaves at 0 any field
     * it does not take.
     */
    public QuestionMarkInfo(int oPosition) {
        position = oPosition;
    }

    public QuestionMarkInfo(float oScore, int oStatus) {
        score = oScore;
        status = oStatus;
    }

    public QuestionMarkInfo(float oScore, int oStatus, int oPosition) {
        score = oScore;
        status = oStatus;
        position = oPosition;
    }

    public float getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "QuestionMarkInfo{" +
                "score=" + score +
                ", status=" + status +
                ", position=" + position +
                '}';
    }
}
