/*
 * Contract between burn presenters and chat items: the view toggles the burn icon and countdown
 * and shows the before/after layouts, while presenters take messages and release resources.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IBurnBasePresenter {
    interface View {
        void setBurnIconVisible(boolean visible);
        void setCountDownViewVisible(boolean visible);
        void setCountDown(int time);
        void showLayoutBeforeBurned();
        void showLayoutAfterBurned();
    }

    void setData(ISDPMessage data);
    void onDestory();
}
