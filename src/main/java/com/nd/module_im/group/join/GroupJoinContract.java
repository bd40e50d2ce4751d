/*
 * Declares the callbacks a group-join presenter drives: show and dismiss pending, then success or
 * failure.
 */
package com.nd.module_im.group.join;

public interface GroupJoinContract {
    interface JoinView{
        /**
         * 加群是一个异步操作，所以尽量显示一个正在鉴定的消息。
         * 但是鉴定在加群回调中取消。
         */
        void showPending();
        void dismissPending();

        void onJoinSuccess();
        void onJoinFaild(Throwable throwable);
    }
}
