package com.nd.module_im.group.presenter;

/**
 * Accepts an invitation into a group for the current user.
 */
public interface IAcceptInvitationPresenter {

    void accept(String gid);

    /**
     * The screen that accepts the invitation: a waiting state and the outcome.
     */
    interface IView {

        void acceptPending();

        void clearAcceptPending();

        void onAcceptSuccess();

        void onAcceptFaild(Throwable e);
    }
}
