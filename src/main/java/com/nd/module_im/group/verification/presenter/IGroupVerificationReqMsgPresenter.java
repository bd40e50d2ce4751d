/*
 * Contract for a verification request that carries only a text note. The view supplies the group
 * ID and the message and shows the pending state. The presenter sends the request and reports
 * either the join result or the error.
 */
package com.nd.module_im.group.verification.presenter;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

public interface IGroupVerificationReqMsgPresenter {
    interface IView {
        /**
         * @return 群ID
         */
        long getGroupID();

        String getMessage();

        void showPending();

        void hidePending();

        void doRequestSuccess(GroupJoinResult grouRequestJoinGroupResult);

        void doRequestFailed(Throwable e);
    }

    public void doRequest();

    void destroy();
}
