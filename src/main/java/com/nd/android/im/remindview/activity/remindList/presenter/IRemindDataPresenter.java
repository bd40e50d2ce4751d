package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import java.util.List;

/**
 * 提醒数据管理类的接口
 */

public interface IRemindDataPresenter extends IBasePresenter{

    /**
     * 获取数据
     * @param pRemindList 获取的集合,如ReceivedRemindList
     * @param pOffset 偏移
     */
    void getListData(IRemindList pRemindList, int pOffset);

    /**
     * 删除提醒
     * @param pRemindList 待删除的集合
     * @param pReminds 待删除的提醒ID
     */
    void delete(IRemindList pRemindList, List<String> pReminds);

    /**
     * UI接口
     */
    interface IRemindView extends IBaseView{

        /**
         * 获取数据成功时回调
         * @param pRunning 正在进行的提醒
         * @param pFinished 完成的提醒
         * @param pOffset 偏移值
         */
        void loadCreateListDataSuccess(List<IRemind> pRunning
                ,List<IRemind> pFinished
                ,int pOffset);

        /**
         * 接口失败时回调
         */
        void loadListDataFailed();

        /**
         * 删除结果回调
         * @param pReminds 待删除的提醒ID
         * @param pSuccess 是否成功删除
         */
        void onDeleteResult(List<String> pReminds, boolean pSuccess);
    }
}
