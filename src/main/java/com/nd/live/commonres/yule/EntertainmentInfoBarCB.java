/*
 * Callback that EntertainmentInfoBar invokes when its follow button is clicked.
 */
package com.nd.live.commonres.yule;

public interface EntertainmentInfoBarCB {

    /**
     * 点击改变关注状态
     */
    public void onClickFollowStatusCallBack();
}
