/*
 * Declares the two sides of the pre-exam page for a periodic online exam. View methods cover
 * loading and errors, the answer button, enrollment and pricing blocks, upload tasks, reminders,
 * answer cards and countdowns. Presenter methods cover the actions the page triggers and the exam
 * data it asks for. OnlineExamDetail crosses in both directions: refreshView, showFieldTime and
 * refreshExamReminder accept it on the view side, and setResponseStatue takes it on the presenter
 * side.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期性考试 -- 线上考试 -- 考前页
 */
interface OnlinePrepareContract {
    interface View extends BaseView<Presenter> {

        Activity getActivity();

        void setLoadingIndicator(boolean isLoading);

        /**
         * Receives the raw Throwable, leaving the choice of message to the view.
         */
        void showErrorIndicator(Throwable throwable);

        /**
         * 设置响应按钮状态,true 激活
         *
         * @param enable true 激活
         */
        void setResponseBtnEnable(boolean enable);

        /**
         * 显示响应按钮正在计算,只显示监听器
         *
         * @param isLoading true 正在计算
         */
        void showResponseLoading(boolean isLoading);

        /**
         * * 显示响应按钮内容  (clickAblePassTime大于00：00：00) 和 发布考试时间
         *
         * @param buttonText 按钮显示内容
         * @param rightTime  分数查看时间
         * @param btnEnable  是否可点击  true 可点击
         */
        void setResponseBtnContent(String buttonText, String rightTime, boolean btnEnable);

        /**
         * 显示响应按钮内容  (clickAblePassTime小于等于00：00：00) 和 发布考试时间
         *
         * @param buttonText 按钮显示内容
         * @param btnEnable  是否可点击  true 可点击
         */
        void setResponseBtnContent(String buttonText, boolean btnEnable);

        /**
         * 发布考试时间-显示
         *
         */
        void showFieldTime(OnlineExamDetail onlineExamDetail);



        /**
         * 获取是否是刷新，主要拿来区分是否是从考试页面跳回来的。
         * @param refreshByResume
         */
        void setIsRefreshByResume(boolean refreshByResume);


        /**
         * 本场考试入口按钮-显示
         */
        void showResponseBtnFragment();

        /**
         * 本场考试作答
         */
        void goResponse();


        /**
         * 显示 考试页上传列表项
         *
         * @param isShow    是否显示
         * @param totalSize 次数
         */
        void showUploadList(boolean isShow, int totalSize);

        /**
         * 跳转到考试页上传列表
         */
        void goToUploadListActivity(ArrayList<PeriodicUploadTaskInfo> taskInfos);

        /**
         * 显示分享按钮
         */
        void showShareBtn();

        /**
         * 设置报名按钮fragment
         */
        void setEnrollBtn(Fragment fragment);


        /**
         * 显示报名模块
         */
        void showEnrollInfoView(boolean isShow);

        /**
         * 显示VIP信息模块
         */
        void showVipInfoView(boolean isShow);

        /**
         * Its flag is true when the exam is free.
         */
        void setPriceType(boolean isFree);

        /**
         * Each of these show methods takes a visibility flag, so the same call both shows and
         * hides its block.
         */
        void showDiscountInfoView(boolean isShow);

        void showPriceInfoView(boolean isShow);

        void showPayinfoDivider(boolean isShow);


        void refreshExamReminder(OnlineExamDetail onlineExamDetail);

        void showExamRemindStatus(boolean isRemind);

        void dismissAnalyseBtn();

        /**
         * Takes the examIs string as the analysis button's argument.
         */
        void showAnalyseBtn(String examIs);

        void showToast(String msg);

        void finishPage();

        void refreshView(OnlineExamDetail onlineExamDetail);

        /**
         * 开始倒计时，设置要开始考试时间
         *
         * @param startTime 考试开始时间
         */
        void startContinueTimeCount(long startTime);

        void showCart(boolean isShow);

        void setRefreshing(boolean isRefresh);

        /**
         * 显示答题卡
         * @param resultAnswerCardInfos 答题卡数据
         * @param isEnd     是否考试结束
         */
        void showAnswerCard(List<ResultAnswerCardInfo> resultAnswerCardInfos, boolean isEnd);

        /**
         * 显示错题按钮
         * @param showWrongBtn
         */
        void showWrongQuestionBtn(boolean showWrongBtn);

        /**
         * 显示FAQ按钮
         * @param show
         */
        void showFaqBtn(boolean show);

        /**
         * Takes a remaining duration in milliseconds, unlike startContinueTimeCount, which takes
         * the exam start time.
         */
        void startNextExamCountDown(long millisUntilFinished);
    }

    /**
     * Adds the page's actions to those inherited from BasePresenter.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取线上考试详情
         */
        void getOnlineExamDetail();

        /**
         * 获取考试名称
         */
        String getExamName();

        String getExamId();


        /**
         * 响应按钮的点击事件
         */
        void clickResponseBtn();

        /**
         * 获取上传任务列表信息
         */
        void getUploadTaskInfo(boolean isShowFullToast);

        /**
         * 点击上传列表
         */
        void onClickUploadList();

        /**
         * 设置响应按钮的状态
         */
        void setResponseStatue(OnlineExamDetail onlineExamDetail);

        /**
         * Takes the caller's Context as a parameter rather than using the View's activity.
         */
        void clickShareBtn(Context context);


        /**
         * 刷新报名信息
         *
         * @param map
         */
        void refreshEnrollInfo(MapScriptable map);


        /**
         * 刷新报名按钮
         */
        void refreEnrollBtn();

        /**
         * Passes the wanted reminder state as a single flag.
         */
        void subscribeExamReminder(boolean isReminder);

        void showAiBackTip();

        /**
         * Returns the pass model as an int code.
         */
        int getPassModel();

        /**
         * 自动跳转下一场考试
         */
        void changeToNextExam();

        /**
         * Receives the upload state as a string.
         */
        void onUploadStateChanged(String state);

        /**
         * 查询得分和解析
         */
        void getQuestionMarkAndAnalysisStrategy(String remoteId, boolean isExam);

        void saveExamPassedInfo(ExamPassedTipInfo cacheTip);
    }
}
