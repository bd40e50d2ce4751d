/*
 * Lifecycle hook for presenters; onDestroy releases their pending work.
 */
package com.nd.sdp.component.qa_government.ui.presenter;

public interface BasePresenter {
    void onDestroy();
}
