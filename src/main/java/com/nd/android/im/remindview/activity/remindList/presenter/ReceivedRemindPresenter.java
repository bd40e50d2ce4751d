/*
 * Adds no behaviour of its own: it passes both view callbacks to RemindDataPresenter and uses that
 * class's loading and deleting as they are.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 接收的提醒数据管理类
 */

public class ReceivedRemindPresenter extends RemindDataPresenter {

    public ReceivedRemindPresenter(IRemindView pRemindView, IBaseView pBaseView) {
        super(pRemindView, pBaseView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
