/*
 * Pairs a download task with a start time and an end time, and orders these pairs by start time
 * only. A sorted list therefore runs from the earliest start to the latest.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DownloadTaskWithCalendarTime implements Comparable<DownloadTaskWithCalendarTime> {

    private DownloadTask downloadTask;
    private long startTime;
    private long endTime;

    public DownloadTaskWithCalendarTime(DownloadTask downloadTask, long startTime, long endTime) {
        this.downloadTask = downloadTask;
        this.startTime = startTime;
        this.endTime = endTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int compareTo(DownloadTaskWithCalendarTime o) {
        // Long.compare avoids the overflow that subtracting two longs could cause. For example,
        // starts of 100 and 250 give a negative result, so this pair sorts first. Two pairs with
        // equal starts rank as equal, whatever their end times or tasks.
        return Long.compare(startTime, o.startTime);
    }
}
