package com.nd.module_im.group.presenter;

import android.support.annotation.Keep;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 申请加群接口
 */
@Keep
public interface IJoinGroupPresenter {

    /**
     * Asks to join the group with gid pGid; the outcome comes through IView.
     */
    void join(long pGid);

    void release();

    @Keep
    interface IView {

        /**
         * 申请结果成功
         * @param pGid 群gid
         * @param pType 结果类型
         */
        void onJoinSuccess(long pGid ,GroupJoinResultType pType);

        /**
         * 申请出错
         * @param pThrowable 错误信息
         */
        void onJoinFailed(Throwable pThrowable);

        /**
         * pending and clearPending show and hide a busy state.
         */
        void pending();

        void clearPending();

    }
}
