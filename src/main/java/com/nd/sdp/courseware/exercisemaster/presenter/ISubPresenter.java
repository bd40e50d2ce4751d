/*
 * Lifecycle of a helper presenter: create attaches it to a parent, and the parent later calls
 * pause and destroy.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.support.annotation.NonNull;

public interface ISubPresenter {
    void destroy();
    void pause();
    ISubPresenter create(@NonNull IParentPresenter parent);
}
