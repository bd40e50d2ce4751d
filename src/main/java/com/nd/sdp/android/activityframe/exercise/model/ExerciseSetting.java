/*
 * Serializable holder for the chosen exercise type, mode and count, stored by
 * ExerciseSettingCache. ExerciseUtil.getAnswerSetting turns it into an AnswerSetting, mapping a
 * type or mode outside 0–1 to 0, and a count of 0 to totalCount, otherwise to ten times the count.
 */
package com.nd.sdp.android.activityframe.exercise.model;

import java.io.Serializable;

public class ExerciseSetting implements Serializable {
    private int exerciseType;
    private int exerciseMode;
    private int exerciseCount;

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }
}
