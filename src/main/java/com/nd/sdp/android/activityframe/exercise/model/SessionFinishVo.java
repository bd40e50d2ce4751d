/*
 * Body of finish, carrying only the latest answer time as a string.
 */
package com.nd.sdp.android.activityframe.exercise.model;

public class SessionFinishVo {
    public String latest_answer_time;
}
