/*
 * Groups upload work for answer sessions between a start time and an end time. It holds a list of
 * session ids, a map of countdowns per session, and a map of upload task lists per session, all
 * keyed by session id string. Nothing keeps the three in step, so a session can appear in one and
 * not in the others.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodicUploadTaskInfo implements Serializable{
    private String startTime;
    private String endTime;
    private List<String> sessionIdList;
    private Map<String, Long> countDownList = new HashMap<>();
    private Map<String, List<UploadTaskInfo>> sessionUploadTaskInfoList = new HashMap<>();

    public PeriodicUploadTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Null until addSessionId or setSessionIdList is called, while both maps start out empty.
     */
    public List<String> getSessionIdList() {
        return sessionIdList;
    }

    public void setSessionIdList(List<String> sessionIdList) {
        this.sessionIdList = sessionIdList;
    }

    /**
     * Creates the list on first use and keeps duplicates, so adding an id twice lists it twice.
     */
    public void addSessionId(String oSessionId){
        if(sessionIdList == null){
            sessionIdList = new ArrayList<>();
        }

        sessionIdList.add(oSessionId);
    }

    public void putUploadTaskInfoList(String oSessionId, List<UploadTaskInfo> oUploadTaskInfoList) {
        sessionUploadTaskInfoList.put(oSessionId, oUploadTaskInfoList);
    }

    /**
     * Removing before putting gives the same result as a plain put: the new value replaces any old
     * one.
     */
    public void putCountDown(String oSessionId, long oCountDown) {
        if (countDownList.containsKey(oSessionId)) {
            countDownList.remove(oSessionId);
        }
        countDownList.put(oSessionId, oCountDown);
    }

    /**
     * Returns 0 for a session with no stored countdown, so an unknown session looks the same as
     * one stored as 0.
     */
    public long getCountDown(String oSessionId) {
        Long countDown = countDownList.get(oSessionId);
        return countDown == null ? 0 : countDown;
    }

    /**
     * Returns null for a session with no task list.
     */
    public List<UploadTaskInfo> getUploadTaskInfoList(String oSessionId){
        return sessionUploadTaskInfoList.get(oSessionId);
    }

    /**
     * Returns the map itself, so changes a caller makes to it also change this object.
     */
    public Map<String, List<UploadTaskInfo>> getSessionUploadTaskInfoMap() {
        return sessionUploadTaskInfoList;
    }
}
