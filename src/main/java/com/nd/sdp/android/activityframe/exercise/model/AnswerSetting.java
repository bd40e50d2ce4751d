/*
 * Answer options carried in SessionCreate and SessionEntry, filled by
 * ExerciseUtil.getAnswerSetting.
 */
package com.nd.sdp.android.activityframe.exercise.model;

public class AnswerSetting {
    public int question_type;
    public int answer_mode;
    public int question_num;
}
