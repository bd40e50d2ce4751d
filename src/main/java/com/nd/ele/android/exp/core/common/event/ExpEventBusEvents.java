/*
 * Holds the string names of three event-bus events about upload task counts, the upload countdown
 * and attachment upload state.
 */
package com.nd.ele.android.exp.core.common.event;

public interface ExpEventBusEvents {
    String EVENT_UPLOAD_TASK_COUNT_CHANGE = "ele.exp.core.EVENT_UPLOAD_TASK_COUNT_CHANGE";
    String EVENT_UPLOAD_COUNT_DOWN = "ele.exp.core.EVENT_UPLOAD_COUNT_DOWN";
    String EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED";
}
