/*
 * Subclass that takes all list loading and batch deleting unchanged from RemindDataPresenter and
 * passes both view callbacks straight to its constructor.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 创建的提醒数据管理类
 */

public class CreateRemindPresenter extends RemindDataPresenter {

    public CreateRemindPresenter(IRemindView pRemindView, IBaseView pBaseView) {
        super(pRemindView, pBaseView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
