/*
 * Contract for the guided answer feature of a live room: getAnswer takes a room id, and the View
 * is told that the anchor has no answer service, that loading failed, or to load the H5 page and
 * pass it data as a Map.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.UiThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

import java.util.Map;

public class LiveAnswerContract {
    public LiveAnswerContract() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface Presenter extends BaseContractPresenter {
        /**
         * 获取引导应答信息
         *
         */
        void getAnswer(String roomId);

    }

    /**
     * loadAnswerFail gets the Throwable itself, not a text message.
     */
    public interface View extends BaseContractView {

        /**
         * 主播未开通答疑
         */
        @UiThread
        void noAnswerInfo();

        /**
         * 获取主播答疑应答信息失败
         *
         * @param errorMsg 失败说明
         */
        @UiThread
        void loadAnswerFail(Throwable errorMsg);

        /**
         * 加载答疑
         */
        @UiThread
        void loadH5();

        /**
         * 向H5 传递参数
         */
        @UiThread
        void sendMessageToH5(Map data);
    }
}
