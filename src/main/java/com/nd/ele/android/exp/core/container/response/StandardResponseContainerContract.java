package com.nd.ele.android.exp.core.container.response;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * 作答容器页契约类，定义View、Presenter接口
 */
interface StandardResponseContainerContract {

    /**
     * View接口
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示试卷作答界面
         *
         * @param expCoreConfig 试卷作答界面配置对象
         */
        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        /**
         * 设置Loading界面显示状态
         *
         * @param active true：显示，false：隐藏
         */
        void setLoadingIndicator(boolean active);

        /**
         * 显示试卷加载失败界面
         *
         * @param throwable 异常对象
         */
        void showErrorIndicator(Throwable throwable);
    }

    /**
     * Presenter接口
     */
    interface Presenter extends BasePresenter {
    }
}
