package com.nd.android.im.tmalarm.ui.view.presenter;

import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

/**
 * Finishes a ringing received alarm.
 */
public interface ITMAlarmRecvAutoFinishPresenter extends IBasePresenter {

    void autoFinish(IReceivedAlarmList listFactory, IRecvRunningAlarm runningAlarm);

    interface IView extends IBaseView {

        void onAutoFinishSuccess(IRecvFinishedAlarm finished);

        void onAutoFinishFailed();
    }
}
