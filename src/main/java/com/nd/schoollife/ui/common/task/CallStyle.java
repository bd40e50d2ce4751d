package com.nd.schoollife.ui.common.task;

/**
 * How a school-life request task was started, handed back with its result: the first load of a
 * page, or a submit (a send, praise or delete) started by the user.
 */
public enum CallStyle {
    CALL_STYLE_INIT,
    CALL_STYLE_SUBMIT
}
