/*
 * Body of createSession: the exercise instance to open and its answer options.
 */
package com.nd.sdp.android.activityframe.exercise.model;

public class SessionCreate {
    public String exercise_instance_id;
    public AnswerSetting answer_setting ;
}
