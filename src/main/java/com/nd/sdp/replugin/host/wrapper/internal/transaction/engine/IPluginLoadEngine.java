/*
 * Contract for an engine that prepares a task and emits results of the task's own type.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;

import rx.Observable;

/**
 * Load Engine
 */

public interface IPluginLoadEngine<T extends Task> {
    Observable<T> start(T task);
}
