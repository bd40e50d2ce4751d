package com.nd.ele.android.exp.core.common.schedulers;

import android.support.annotation.NonNull;

import rx.Scheduler;

/** Where the exam player's presenters do their work (io) and hand results back (ui). */
public interface BaseSchedulerProvider {

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();
}
