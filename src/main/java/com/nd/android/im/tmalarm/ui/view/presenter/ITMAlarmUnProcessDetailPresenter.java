package com.nd.android.im.tmalarm.ui.view.presenter;

import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequest;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

/**
 * A request to send the user reminds that waits for his answer, read from the server.
 */
public interface ITMAlarmUnProcessDetailPresenter extends IBasePresenter {

    void getUnProcess(IRemindRequestList list, String toDoId);

    interface IView extends IBaseView {

        void loadUnProcessSuccess(IRemindRequest request);

        void loadUnProcessFailed();
    }
}
