/*
 * Holds a done count and a total count together as the parameters of one submit event.
 */
package com.nd.ele.android.exp.core.ai.model;

/**
 * 提交事件参数
 *
 */
public class SubmitEventParam {

    public  int done;
    public  int total;

    public SubmitEventParam(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
