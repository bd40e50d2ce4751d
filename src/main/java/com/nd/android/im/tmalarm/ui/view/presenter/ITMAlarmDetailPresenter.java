package com.nd.android.im.tmalarm.ui.view.presenter;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

/**
 * An alarm's detail, read from the server.
 */
public interface ITMAlarmDetailPresenter extends IBasePresenter {

    void getAlarm(IAlarmBusiness business, String alarmId);

    interface IView extends IBaseView {

        void loadAlarmSuccess(BaseAlarm alarm);

        void loadAlarmFailed();
    }
}
