package com.nd.android.im.tmalarm.ui.view.presenter;

import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

/**
 * The alarm business page: the alarms the user received, ringing and finished.
 */
public interface ITMAlarmBusinessPresenter extends IBasePresenter {

    void getRecvListData(IReceivedAlarmList listFactory);

    interface IView extends IBaseView {

        void loadRecvListDataSuccess(List<IRecvRunningAlarm> running, List<IRecvFinishedAlarm> finished);

        void loadRecvListDataFailed();
    }
}
