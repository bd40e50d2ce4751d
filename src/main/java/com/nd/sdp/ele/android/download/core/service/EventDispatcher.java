package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.ele.android.download.core.base.Events;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * Builds one download event (which task, what happened, its values) and broadcasts it inside the
 * app; the static getters read an event back.
 */
public class EventDispatcher {

    private final Bundle mData = new Bundle();

    private EventDispatcher event(String key, long taskId) {
        mData.putString(Events.EVENT_KEY, key);
        mData.putLong(Events.EVENT_EXTRA_TASK_ID, taskId);
        return this;
    }

    public EventDispatcher add(long taskId) {
        return event(Events.EVENT_ADD, taskId);
    }

    public EventDispatcher start(long taskId, int progress) {
        event(Events.EVENT_START, taskId);
        mData.putInt(Events.EVENT_EXTRA_TASK_PROGRESS, progress);
        return this;
    }

    public EventDispatcher prepared(long taskId) {
        return event(Events.EVENT_PREPARED, taskId);
    }

    public EventDispatcher progress(long taskId, int progress, long fileSize, long speed) {
        event(Events.EVENT_PROGRESS, taskId);
        mData.putInt(Events.EVENT_EXTRA_TASK_PROGRESS, progress);
        mData.putLong(Events.EVENT_EXTRA_TASK_FILE_SIZE, fileSize);
        mData.putLong(Events.EVENT_EXTRA_TASK_SPEED, speed);
        return this;
    }

    public EventDispatcher pause(long taskId, DownloadStatus pauseStatus) {
        event(Events.EVENT_PAUSE, taskId);
        mData.putString(Events.EVENT_EXTRA_PAUSE_STATUS, pauseStatus == null ? null : pauseStatus.name());
        return this;
    }

    public EventDispatcher error(long taskId, String message) {
        event(Events.EVENT_ERROR, taskId);
        mData.putString(Events.EVENT_EXTRA_ERROR_MSG, message);
        return this;
    }

    public EventDispatcher complete(long taskId) {
        return event(Events.EVENT_COMPLETED, taskId);
    }

    public EventDispatcher delete(long taskId) {
        return event(Events.EVENT_DELETED, taskId);
    }

    public EventDispatcher waiting(long taskId) {
        return event(Events.EVENT_WAIT, taskId);
    }

    public EventDispatcher reDownload(long taskId) {
        return event(Events.EVENT_REDOWNLOAD, taskId);
    }

    public void send(Context context) {
        Intent intent = new Intent(Events.ACTION_FILTER);
        intent.setPackage(context.getPackageName());
        intent.putExtras(mData);
        context.sendBroadcast(intent);
    }

    private static boolean is(Bundle data, String key) {
        return data != null && key.equals(data.getString(Events.EVENT_KEY));
    }

    public static long getTaskId(Bundle data) {
        return data.getLong(Events.EVENT_EXTRA_TASK_ID);
    }

    public static int getTaskProgress(Bundle data) {
        return data.getInt(Events.EVENT_EXTRA_TASK_PROGRESS);
    }

    public static long getTaskFileSize(Bundle data) {
        return data.getLong(Events.EVENT_EXTRA_TASK_FILE_SIZE);
    }

    public static long getTaskSpeed(Bundle data) {
        return data.getLong(Events.EVENT_EXTRA_TASK_SPEED);
    }

    public static DownloadStatus getPauseStatus(Bundle data) {
        return DownloadStatus.from(data.getString(Events.EVENT_EXTRA_PAUSE_STATUS));
    }

    public static String getErrorMessage(Bundle data) {
        return data.getString(Events.EVENT_EXTRA_ERROR_MSG);
    }

    public static boolean isAdd(Bundle data) {
        return is(data, Events.EVENT_ADD);
    }

    public static boolean isStart(Bundle data) {
        return is(data, Events.EVENT_START);
    }

    public static boolean isPrepared(Bundle data) {
        return is(data, Events.EVENT_PREPARED);
    }

    public static boolean isProgress(Bundle data) {
        return is(data, Events.EVENT_PROGRESS);
    }

    public static boolean isSpeed(Bundle data) {
        return is(data, Events.EVENT_SPEED);
    }

    public static boolean isPause(Bundle data) {
        return is(data, Events.EVENT_PAUSE);
    }

    public static boolean isError(Bundle data) {
        return is(data, Events.EVENT_ERROR);
    }

    public static boolean isCompleted(Bundle data) {
        return is(data, Events.EVENT_COMPLETED);
    }

    public static boolean isDeleted(Bundle data) {
        return is(data, Events.EVENT_DELETED);
    }

    public static boolean isWait(Bundle data) {
        return is(data, Events.EVENT_WAIT);
    }

    public static boolean isReDownload(Bundle data) {
        return is(data, Events.EVENT_REDOWNLOAD);
    }
}
