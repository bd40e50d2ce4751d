package com.nd.android.im.tmalarm.ui.view.presenter;

import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

/**
 * The alarms the user created (sent), ringing and finished.
 */
public interface ITMAlarmMyCreatePresenter extends IBasePresenter {

    void getCreateListData(ICreatedAlarmList listFactory);

    interface IView extends IBaseView {

        void loadCreateListDataSuccess(List<ICreateRunningAlarm> running, List<ICreateFinishedAlarm> finished);

        void loadCreateListDataFailed();
    }
}
