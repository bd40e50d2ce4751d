/*
 * Describes a load that needs loading, does not override, and carries two subjects: a boolean
 * control subject and a subject for publishing progress snapshots with a period. As
 * BehaviorSubjects, each replays its latest value to new subscribers.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean;

import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;

import rx.subjects.BehaviorSubject;

public class ProgressiveTask extends Task {
    public BehaviorSubject<Boolean> mControlSubject;
    public BehaviorSubject<Progress<Period>> mProgressPublishSubject;

    public ProgressiveTask(String pluginName, IPluginLoadedCallback callback, BehaviorSubject<Boolean> controlSubject, BehaviorSubject<Progress<Period>> publishSubject) {
        super(pluginName, false, callback, true);
        mControlSubject = controlSubject;
        mProgressPublishSubject = publishSubject;
    }

}
