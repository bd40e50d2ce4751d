/*
 * Lets a screen track its group conversation and learn of muted sends.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

public interface IConvPresenter {

    void addObserver();

    void removeObserver();

    interface IView {

        /**
         * 被禁言时，发送消息失败
         */
        void onSendForbid(String toast);
    }
}
