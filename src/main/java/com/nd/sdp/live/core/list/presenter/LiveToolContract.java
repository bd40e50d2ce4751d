package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.UiThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

import java.util.Map;

/**
 * Contract for live room tools, covering the guided answer info and attendance check-in.
 */
public class LiveToolContract {

    /**
     * The body never runs because Boolean.FALSE unboxes to false. It only keeps a reference to
     * ImAppFix.
     */
    public LiveToolContract() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The answer info is keyed by operator and organization ids, while check-in is keyed by room
     * and user.
     */
    public interface Presenter extends BaseContractPresenter {
        /**
         * 请求引导应答消息
         *
         * @param operationId 运营商ID
         * @param orgId       机构ID
         */
        void requestAnswerInfo(String operationId, String orgId);

        /**
         * 签到
         *
         * @param roomId 直播间ID
         * @param userId 用户ID
         */
        void activeAttendance(String roomId, String userId);
    }

    /**
     * An answer-info failure reports an int code, while a check-in failure passes the Throwable.
     */
    public interface View extends BaseContractView {

        /**
         * 加载引导应答信息 成功
         *
         * @param data 答复消息
         */
        @UiThread
        void requestAnswerInfoSuccess(Map data);

        /**
         * 加载引导应答信息 失败
         *
         * @param code 错误代码
         */
        @UiThread
        void requestAnswerInfoFail(int code);

        /**
         * 签到 成功
         */
        @UiThread
        void activeAttendanceSuccess();

        /**
         * 签到 失败
         * @param e 异常
         */
        @UiThread
        void activeAttendanceFail(Throwable e);
    }
}
