/*
 * Carries one progress snapshot for a task, matched to it by taskId: a percentage, the current
 * period, extras, an optional exception and a finished flag.
 */
package com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean;

import android.support.annotation.IntRange;

import java.util.HashMap;
import java.util.Map;

//TODO: Unit Test
public class Progress<P> {
    @IntRange(from = 0, to = 100)
    public int progress;
    public P period;
    public Map<String, Object> extras = new HashMap<>();
    public Throwable exception;
    public boolean finished;
    public String taskId;

    public Progress(String id, P period) {
        this.taskId = id;
        this.period = period;
    }
}
