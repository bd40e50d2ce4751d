/*
 * Contract between the answer-posting screen and its presenter: addAnswer starts the request, and
 * the View shows or clears a pending message, shows toasts and receives the response.
 */
package com.nd.sdp.component.qa_government.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.sdp.component.qa_government.net.IssuesResponse;

public interface AddAnswerPresenter extends BasePresenter {
    void addAnswer(String parentId, String data, String desc, boolean isAnonymous);

    interface View {
        void onSuccess(IssuesResponse id);

        void pending(@StringRes int message);

        void toast(@StringRes int res);

        void toast(String msg);

        void clearPending();
    }
}
