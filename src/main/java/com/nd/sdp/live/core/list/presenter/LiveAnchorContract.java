/*
 * Contract for loading one anchor's profile: requestAnchorUserInfo, optionally forcing a network
 * refresh, ends with the View getting either the AnchorUser through setAnchorUserInfo or a failure
 * message through loadAnchorUserFail.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.UiThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.AnchorUser;

public class LiveAnchorContract {

    public LiveAnchorContract() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * isForceRefresh is a boxed Boolean, so callers can pass null; how null is treated rests on
     * the implementation.
     */
    public interface Presenter extends BaseContractPresenter {
        /**
         * @param isForceRefresh   是否强制从网络刷新 true强制刷新
         */
        void requestAnchorUserInfo(Boolean isForceRefresh);

    }

    public interface View extends BaseContractView {

        /**
         * 主播对象获取成功
         * @param mAnchorUser 主播对象
         */
        @UiThread
        void setAnchorUserInfo(AnchorUser mAnchorUser);

        /**
         * 获取主播对象失败
         * 可以根据情况加载失败展示界面
         * @param msg 失败说明
         */
        @UiThread
        void loadAnchorUserFail(String msg);


    }
}
