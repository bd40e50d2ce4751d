package com.nd.android.im.remind.ui.view;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

/**
 * Loads the alarm businesses that have a list item to show.
 */
public interface IAlarmBusinessListPresenter extends IBasePresenter {

    void getAlarmBusinessListData();

    /**
     * The business list screen.
     */
    interface IView extends IBasePresenter.IBaseView {

        void loadAlarmBusinessListDataSuccess(List<IAlarmBusiness> pBusinesses);

        void loadAlarmBusinessListDataFailed();
    }
}
