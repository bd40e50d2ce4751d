/*
 * Contract for engines that take a gateway task and return an observable of that task.
 */
package com.nd.sdp.replugin.host.wrapper.internal.taskGateWay;

import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.GateWayTask;

import rx.Observable;

public interface TaskGateWayEngine<P, T, GT extends GateWayTask<P, T>> {
    Observable<GT> load(final GT task);
}
