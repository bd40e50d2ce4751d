/*
 * Contract between a button click and the code that sends the button's request: request starts it,
 * quit cancels it, and IView receives the outcome.
 */
package com.nd.sdp.im.important_remind.common.presenter;

public interface IRequestPresenter {

    public static interface IView {

        /**
         * 请求成功
         *
         * @param resp
         */
        void onRequestSucs(String resp);

        /**
         * 请求失败
         *
         * @param e
         */
        void onRequestFaild(Throwable e);

    }

    /**
     * 退出
     */
    void quit();

    /**
     * 请求
     */
    void request(String req);
}
