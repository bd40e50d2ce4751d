package com.nd.sdp.android.activityframe.exercise.model;

/**
 * Field names match the server's JSON keys; status values are interpreted by ExerciseUtil.
 */
public class SessionEntry {
    public String session_entry_id;//string Session entry id
    public  String exam_session_id;//string  Session id
    public String exercise_activity_name;//string Exercise activity name
    public int status;//int  练习状态 0:正在作答， 1: 已交卷,  2: 已打分, 3:未开始
    public int total_question_number;//int  Total question number
    public int answer_question_number;//int Answer question number，

    public int accuracy;
    public AnswerSetting answer_setting;
}
