/*
 * Shows the result screen after an online periodic exam is submitted. launch packs a Config into
 * the intent under the same key that mConfig is restored from, and afterCreate then binds views,
 * notifies the prepare page and loads data, in that order. When scores are shown, a presenter is
 * built and a one-second timer waits for a session push. Whichever comes first, the push in
 * onExamSessionChange or the timer, starts the presenter. The presenter calls back refreshView
 * (score plus a three-second auto-close ring), refreshAIView (AI header, retake and analysis
 * buttons, AI events) or gotoAutonomousResult. When scores are hidden, only a completion hint is
 * shown and no query is made.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.SpanUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RingProgressBar;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.ExamSessionPushValue;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.director.PeriodDramaAnalyseDirector;
import com.nd.ele.android.exp.period.vp.online.result.autonomous.AutonomousResultActivity;
import com.nd.ele.android.exp.period.vp.online.util.ResultShowModeUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class OnlineScoreActivity extends PeriodBaseCompatActivity implements OnlineScoreContract.View{

    private static final String TAG = "OnlineScoreActivity";

    /**
     * Text colors for the pass or fail hint in showPassStatus, as ARGB values.
     */
    private static final int HINT_COLOR_PASSED = 0xFFDD8200;
    private static final int HINT_COLOR_FAIL = 0xFFCA1919;
    /**
     * Milliseconds waitForResult waits for a session push before querying the server on its own.
     */
    private static final int PUSH_TIME_OUT = 1000;
    /**
     * Length in milliseconds of the auto-close countdown, and the full value of the timer ring.
     */
    private static final int TIMER = 3000;
    private static final String RESULT_CONFIG = "result_config";
    private ExpComSkinHeader mShHeader;
    private ImageView mIvMain;
    private LoadingAndTipView mViewLoadingAndTip;
    /**
     * Filled from the extra that launch writes under RESULT_CONFIG, and read by almost every
     * method, so it must be present before afterCreate runs.
     */
    @Restore(RESULT_CONFIG)
    private Config mConfig;
    private OnlineScorePresenter mPresenter;
    private ExpResponseBtnFragment mResponseBtnFragment;
    private LinearLayout mLlBottom;
    private TextView mTvAnalyse;
    /**
     * The pending push-wait timer; onExamSessionChange cancels and clears it so that the presenter
     * is started only once.
     */
    private Subscription mPushSubscription;
    /**
     * Set in onPause and read once in onReadyResume to tell a return from the background apart
     * from the first resume.
     */
    private boolean mIsOnPause;
    private RelativeLayout mRlScore;
    private ImageView mIvScoreResultBackground;
    private ImageView mIvRain;
    private TextView mTvScoreUnit;
    private TextView mTvScoreValue;
    private TextView mTvResultHint;
    private TextView mCorrectCount;
    private TextView mTvCostTime;
    private RingProgressBar mRpbTimer;
    /**
     * Remaining countdown time sent to analytics on skip; it holds TIMER until updateTimer first
     * runs.
     */
    private long mMillisUntilFinished = TIMER;
    private CountDownTimer mCountDownTimer;

    /**
     * 启动考试成绩页
     *
     * @param context    上下文
     * @param config     模型
     */
    public static void launch(Context context, Config config) {

        // Starts the "online_score" timing that refreshView ends with iEnd.
        ConsumeUtils.iStart("online_score");
        // Without a config nothing is launched, because the page reads mConfig everywhere.
        if (config == null) {

            ExpLog.e(TAG, "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlineScoreActivity.class);
        Bundle bundle = new Bundle();
        // Config is Serializable so it can travel in the Bundle, under the key that @Restore reads
        // back into mConfig.
        bundle.putSerializable(RESULT_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_score;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first, because handlePreparePage and loadData both touch the views it
        // binds.
        super.afterCreate(savedInstanceState);
        initView();
        handlePreparePage();
        loadData();
    }

    /**
     * 初始化控件事件
     */
    private void initView() {

        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mIvMain = (ImageView) findView(R.id.iv_main);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
        mRpbTimer = (RingProgressBar) findView(R.id.rpb_timer);
        mIvRain = (ImageView) findView(R.id.iv_rain);
        mRlScore = (RelativeLayout) findView(R.id.rl_score);
        mIvScoreResultBackground = (ImageView) findView(R.id.iv_score_result_background);
        mTvScoreValue = (TextView) findView(R.id.tv_score_value);
        mTvScoreUnit = (TextView) findView(R.id.tv_score_unit);
        mTvResultHint = (TextView) findView(R.id.tv_result_hint);
        mCorrectCount = (TextView) findView(R.id.tv_correct_count);
        mTvCostTime = (TextView) findView(R.id.tv_cost_time);
        mLlBottom = (LinearLayout) findView(R.id.ll_bottom_bar);
        mTvAnalyse = (TextView) findView(R.id.tv_analyse);

        ((View) findView(R.id.btn_skip)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reports how much of the countdown was left, then closes the page without waiting
                // for onFinish.
                ExamPlayerAnalyticsUtil.skipClick(mMillisUntilFinished, mConfig.getSessionId());
                finish();
            }
        });
    }

    protected void initPresenter() {

        // The presenter gets the same config, then the loading view shows while waitForResult
        // decides when to start it.
        mPresenter = new OnlineScorePresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mConfig);
        setLoadingIndicator(true);
        waitForResult();
    }

    /**
     * 处理准备页
     */
    private void handlePreparePage() {

        // With the prepare page skipped there is nothing to notify.
        if (mConfig.isSkipPreparePage()) {

            return;
        }
        // The prepare page gets one of two events: show the current result when scores are
        // visible, or close because the exam is complete.
        if (mConfig.showScore()) {

            //通知准备页展示当前成绩
            EventBus.postEventSticky("ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT");
        } else {
            //通知准备页完成考试
            EventBus.postEventSticky("ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE");
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Only the score path creates a presenter, so on the hidden-score path mPresenter stays
        // null, and the null checks elsewhere cover that.
        if (mConfig.showScore()) {

            initPresenter();
        } else {

            // Hidden-score path: header with the exam name, score widgets invisible, empty top
            // image and the completion hint.
            setHeader(true, mConfig.getExamName());
            showMainBg();
            updateScoreView(false);
            showScoreTopBg(false, false);
            showExamComplete();
        }
    }

    private void waitForResult() {

        // Fires once after PUSH_TIME_OUT on IO schedulers; if no push cancelled it by then, the
        // presenter is started directly. Errors are dropped by the empty handler.
        mPushSubscription = Observable.timer(PUSH_TIME_OUT, TimeUnit.MILLISECONDS)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {

                        if (mPresenter != null) {

                            Log.d(TAG, "等待结束未收到推送，请求接口");
                            mPresenter.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // onStop unsubscribes the presenter, so a load that was still showing the spinner when the
        // page was paused is restarted here.
        if (mIsOnPause && mViewLoadingAndTip != null && mViewLoadingAndTip.getVisibility() == View.VISIBLE && mPresenter != null) {

            mPresenter.start();
        }
        mIsOnPause = false;
        // With the prepare page skipped, this page shows the AI character itself; onBackPressed
        // and aiFinishCurrentPage hide it again.
        if (mConfig != null && mConfig.isSkipPreparePage()) {

            AIManager.getInstance().setBizNeed(true);
            AIManager.getInstance().show3dCharacter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {

            // Stops presenter work while the page is hidden; onReadyResume restarts it if loading
            // had not finished.
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected void onDestroy() {

        // Cancelling here keeps the countdown's onFinish and the push-wait timer from calling
        // finish or the presenter after the page is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mPushSubscription != null && !mPushSubscription.isUnsubscribed()) {
            mPushSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Mirrors onReadyResume: AI cleanup happens only when this page showed the character.
        if (mConfig.isSkipPreparePage()) {

            //退出本页，结束AI讲解
            AIManager.getInstance().hide3dCharacter();
            AIManager.getInstance().clear();
        }
        super.onBackPressed();
    }

    @Override
    public void setLoadingIndicator(boolean active) {

        if (active) {

            mViewLoadingAndTip.showLoadingView();
        } else {

            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {

        // Retry runs the same presenter.start used by the timer and by resume.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {

            @Override
            public void onRetry() {

                if (mPresenter != null) {

                    mPresenter.start();
                }
            }
        });
    }


    @Override
    public void refreshView(PeriodicResultAndExam data) {

        // Ends the timing started in launch.
        ConsumeUtils.iEnd("online_score");

        UserExamSession session = data.getUserExamSession();
        // Any status other than 2, or no session at all, closes the page instead of showing a
        // score.
        if (session == null || session.getStatus() != 2) {

            finish();
            return;
        }
        // This non-AI path hides the header, shows the score, then starts the three-second ring
        // that closes the page.
        setHeader(false, null);
        showMainBg();
        showScore(session);
        startTimer();
        setLoadingIndicator(false);
    }

    @Override
    public void gotoAutonomousResult(String flag, String userPaperManualMarkId) {

        AutonomousResultActivity.launch(this, flag, userPaperManualMarkId);
        // Zero animations make the switch to the autonomous result page appear instant before this
        // page finishes.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void refreshAIView(PeriodicResultAndQuestionMark data) {

        setLoadingIndicator(false);
        setHeader(true, data.getPeriodicExamSession().getExam().getName());
        setBottomBtn(data);
        showMainBg();
        UserExamSession session = data.getUserExamSession();
        // Without a session of status 2, the score widgets stay hidden, the top image is empty,
        // and the wait-for-mark hint and AI event 21 are used; otherwise the score is shown and
        // judgeScore drives the AI comments.
        if (session == null || session.getStatus() != 2) {

            updateScoreView(true);
            showScoreTopBg(true, false);
            showWaitMark();
            showWaitMarkAiTip();
        } else {

            showScore(session);
            judgeScore(data);
        }
    }

    /**
     * AI播放待批改时提示
     */
    private void showWaitMarkAiTip() {

        // Event code 21 is posted to the AI manager without parameters.
        AIManager.getInstance().postEvent(21);
    }

    /**
     * 设置标题显示或隐藏
     */
    private void setHeader(boolean hasAi, String examName) {

        if (mShHeader != null) {
            mShHeader.setVisibility(hasAi ? View.VISIBLE : View.GONE);
            if (hasAi) {

                if (!TextUtils.isEmpty(examName)) {

                    mShHeader.setCenterText(examName);
                }
                mShHeader.bindBackAction(this);
            }
        }
    }

    /**
     * 设置底部操作按钮
     *
     * @param data
     */
    private void setBottomBtn(final PeriodicResultAndQuestionMark data) {

        mLlBottom.setVisibility(View.VISIBLE);

        // The retake fragment must exist before setResponseBtn writes to it.
        showResponseBtnFragment();
        setResponseBtn(data);
        // Analysis is enabled only when the data allows it and scores are shown.
        mTvAnalyse.setEnabled(data.isCanAnalysis() && mConfig.showScore());
        mTvAnalyse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // FastClickUtil filters quick repeated taps on the same view id.
                if (!FastClickUtil.isFastDoubleClick(v.getId())) {

                    goAnalysis(data);
                }
            }
        });
    }

    /**
     * Picks one of three button states: exam ended (disabled), chances left (enabled, with a
     * remaining-count tip), or chances used up (disabled).
     */
    public void setResponseBtn(PeriodicResultAndQuestionMark data) {

        int peridOnlineExamStatus = data.getPeriodicExamUserStatus();

        if (OnlineExamStatusUtil.isExamEnd(peridOnlineExamStatus)) {

            // 结束
            mResponseBtnFragment.setContent(getString(R.string.ele_exp_ped_finished));
            mResponseBtnFragment.setEnabled(false);
        } else if (isHadChance(data)) {

            // 可重考
            int totalChance = data.getPeriodicExamSession().getExam().getChance();
            String tip = null;
            String content = getActivity().getString(R.string.ele_exp_ped_test_again);
            // A chance value of -1 gets no tip; otherwise, for example, a chance of 3 with 1
            // session taken shows 2 remaining.
            if (totalChance != -1) {

                tip = getActivity().getString(R.string.ele_exp_ped_chance_remain,
                        totalChance - data.getTotalSessionNumber());
            }
            setResponseBtnContent(content, tip, true);
        } else {

            // 次数用完，不可重考
            mResponseBtnFragment.setContent(getString(R.string.ele_exp_ped_chance_ran_out));
            mResponseBtnFragment.setEnabled(false);
        }
    }

    /**
     * 是否还有考试机会
     *
     * @param data :PeriodicResultAndQuestionMark
     * @return 是否有
     */
    private boolean isHadChance(PeriodicResultAndQuestionMark data) {

        // Returns true when chance minus sessions taken is positive, or when chance is -1. For
        // example, a chance of 2 with 2 sessions gives 0 and so false. A missing session or exam
        // also gives false.
        boolean isHadChance = false;
        PeriodicExamSession periodicExamSession = data.getPeriodicExamSession();

        if (periodicExamSession != null) {

            PeriodicExamSession.Exam exam = periodicExamSession.getExam();
            if (exam != null) {
                // 总机会数-已考次数
                int leftChance = exam.getChance() - data.getTotalSessionNumber();
                if (leftChance > 0 || exam.getChance() == -1) {

                    isHadChance = true;
                }
            }
        }
        return isHadChance;
    }

    public void setResponseBtnContent(String btnTitle, String leftChance, boolean isClickable) {

        // Makes sure the fragment exists, then sets title, tip and enabled state and clears its
        // loading state.
        showResponseBtnFragment();
        mResponseBtnFragment.setContent(btnTitle);
        mResponseBtnFragment.setTip(leftChance);
        mResponseBtnFragment.setEnabled(isClickable);
        showResponseLoading(false);
    }

    /**
     * 显示重考按钮
     */
    public void showResponseBtnFragment() {

        // The fragment is created and attached once; later calls reuse it. Its clicks go to
        // presenter.clickResponse, filtered by the fl_redo id.
        if (mResponseBtnFragment == null) {

            mResponseBtnFragment = new ExpResponseBtnFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_redo, mResponseBtnFragment);
            transaction.commit();
            mResponseBtnFragment.setOnClickListener(new ExpResponseBtnFragment.OnBtnClickListener() {
                @Override
                public void onBtnClick() {

                    if (!FastClickUtil.isFastDoubleClick(R.id.fl_redo)) {

                        if (mPresenter != null) {

                            mPresenter.clickResponse();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showResponseLoading(boolean isLoading) {

        // mResponseBtnFragment is created by showResponseBtnFragment, which setBottomBtn and
        // setResponseBtnContent call first.
        mResponseBtnFragment.setIsLoading(isLoading);
    }

    @Override
    public void showToast(String msg) {

        showMessage(msg);
    }

    @Override
    public Context getActivity() {

        // Returns this activity as the Context; setResponseBtn uses it to read strings.
        return this;
    }

    /**
     * 跳转解析页
     *
     * @param data
     */
    private void goAnalysis(PeriodicResultAndQuestionMark data) {

        // Any missing piece of the data (session, user session or exam) stops the jump without a
        // message.
        if (data == null) {

            return;
        }

        PeriodicExamSession periodicExamSession = data.getPeriodicExamSession();
        UserExamSession userExamSession = data.getUserExamSession();
        if (periodicExamSession == null || userExamSession == null) {

            return;
        }

        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (exam == null) {

            return;
        }

        // The Q&A float button depends on module settings and the view config; its parameters are
        // built only when it is enabled.
        boolean isShowQa = ExpCoreUtil.isFaqEnabled(data.getModuleSettings(), data.getBizViewConfig());
        ExpFloatBtnConfig.Builder floatBtnConfig = new ExpFloatBtnConfig.Builder()
                .setShowFeedback(true).setShowMark(false).setShowQa(isShowQa);
        if (isShowQa) {

            Map<String, String> qaParams =  ExpCoreUtil.generateQaParams(
                    "online_exam",
                    data.getOnlineExamId(),
                    null,
                    null,
                    "exam3_biz_view",
                    data.getExamName(),
                    data.getOnlineExamId());
            floatBtnConfig.setQaParam(qaParams);
        }

        // The analysis container opens on the user's session with the period drama director, the
        // float buttons, the exam name and the result mode from ResultShowModeUtil.
        StandardAnalyseContainerActivity.launch(this, new StandardAnalyseContainerConfig.Builder()
                .setSessionId(userExamSession.getUserExamSessionId())
                .setDramaDirectorClass(PeriodDramaAnalyseDirector.class)
                .setFloatBtnConfig(floatBtnConfig.build())
                .setExamName(exam.getName())
                .setResultMode(ResultShowModeUtil.get(data))
                .build());
    }


    /**
     * 展示成绩
     *
     * @param session
     */
    private void showScore(UserExamSession session) {

        // The pass mode comes from the presenter and is 0 when there is none. Modes 1 and 2 show
        // accuracy with "%"; any other mode shows the score with one decimal place and the score
        // unit.
        updateScoreView(false);
        int mode = 0;
        if (mPresenter != null) {

            mode = mPresenter.getPassModel();
        }

        showPassStatus(mode, session);
        mRlScore.setVisibility(View.VISIBLE);
        if (mode == 1 || mode == 2) {

            mTvScoreValue.setText(String.valueOf(session.getAccuracy()));
            mTvScoreUnit.setText("%");
        } else {

            mTvScoreValue.setText(NumberUtil.decimalFormatScore(session.getScore(), 1));
            mTvScoreUnit.setText(R.string.ele_exp_ped_score_unit);
        }

        //答对/总数
        String correctCount = session.getCorrectQuestionNumber() + "/" + session.getTotalQuestionNumber();
        SpannableString spannableString = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_correct_count) + " ", correctCount, R.color.ele_exp_color7);
        mCorrectCount.setText(spannableString);

        // Fixed cost time is formatted by DateUtils and colored after the duration label.
        SpannableString time = SpanUtils.getColorSpan(this,
                getString(R.string.ele_exp_ped_duration_title) + " ",
                DateUtils.formatRemainTime(this, session.getFixCostTime()), R.color.ele_exp_color7);
        mTvCostTime.setText(time);
    }

    private void updateScoreView(boolean isExamOn) {

        // Widgets go INVISIBLE rather than GONE, so the layout keeps its shape while the score is
        // hidden or still being marked.
        boolean isShowScore = mConfig.showScore() && !isExamOn;
        mIvRain.setVisibility(isShowScore ? View.VISIBLE : View.INVISIBLE);
        mTvScoreValue.setVisibility(isShowScore ? View.VISIBLE : View.INVISIBLE);
        mTvScoreUnit.setVisibility(isShowScore ? View.VISIBLE : View.INVISIBLE);
        mCorrectCount.setVisibility(isShowScore ? View.VISIBLE : View.INVISIBLE);
        mTvCostTime.setVisibility(isShowScore ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 待批阅
     */
    private void showWaitMark() {

        mTvResultHint.setText(R.string.ele_exp_ped_status_wait_for_mark);
    }

    /**
     * 考试完成
     */
    private void showExamComplete() {

        mTvResultHint.setText(R.string.ele_exp_ped_complete_hint);
    }

    /**
     * 展示通过状态
     */
    private void showPassStatus(int mode, UserExamSession session) {

        if (session == null) {

            return;
        }
        // Mode 2 always counts as passed, whatever the session says.
        boolean isPassed = session.isPassed();
        if (mode == 2) {

            isPassed = true;
        }

        showScoreTopBg(false, isPassed);

        // Pass or fail text and color appear only when scores are shown; otherwise the completion
        // hint replaces them.
        if (mConfig.showScore()) {

            mTvResultHint.setText(isPassed ? R.string.ele_exp_ped_passed_qualified : R.string.ele_exp_ped_fail_qualified);
            mTvResultHint.setTextColor(isPassed ? HINT_COLOR_PASSED : HINT_COLOR_FAIL);
        } else {

            showExamComplete();
        }
    }

    private void startTimer() {

        mRpbTimer.setVisibility(View.VISIBLE);
        // Ticks every 200 ms over TIMER ms; onFinish fills the ring and closes the page.
        mCountDownTimer = new CountDownTimer(TIMER, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

                updateTimer(millisUntilFinished);
            }

            @Override
            public void onFinish() {

                updateTimer(0);
                finish();
            }
        };
        mCountDownTimer.start();
    }

    private void updateTimer(long millisUntilFinished) {

        // Progress is elapsed time; for example, 1800 ms remaining shows 1200 of 3000.
        mMillisUntilFinished = millisUntilFinished;
        float total = TIMER;
        mRpbTimer.setProgress(TIMER - millisUntilFinished, total);
    }

    /**
     * 根据本次与上次考试结果向AI发送成绩相关事件
     *
     * @param data 成绩数据
     */
    private void judgeScore(PeriodicResultAndQuestionMark data) {

        // On a first attempt, sends the score as a fraction of the total. On a repeat, compares
        // accuracy with the previous attempt and also sends event 20 for full marks.
        UserExamSession lastUserExamSession = data.getLastUserExamSession();
        UserExamSession thisUserExamSession = data.getUserExamSession();
        if (thisUserExamSession != null) {

            if (lastUserExamSession == null) {

                int fullScore = data.getTotalScore();
                // For example, 45 out of 50 gives 0.9. The division is in double, so a total of 0
                // yields infinity or NaN rather than an exception.
                double percentage = thisUserExamSession.getScore() / Double.valueOf(fullScore);

                Map<String, Object> params = new HashMap<>();
                params.put("value", percentage);
                // hash_code lets aiFinishCurrentPage close only the page that raised this event.
                params.put("hash_code", hashCode());
                AIManager.getInstance().postEvent(9, params);
            } else {

                int lastCorrectRate = lastUserExamSession.getAccuracy();
                int thisCorrectRate = thisUserExamSession.getAccuracy();
                // Equal accuracy posts 12 and a drop posts 11; a rise posts 10 with the gain, for
                // example 60 to 75 sends 15.
                if (lastCorrectRate == thisCorrectRate) {

                    AIManager.getInstance().postEvent(12);
                } else if (lastCorrectRate > thisCorrectRate) {

                    AIManager.getInstance().postEvent(11);
                } else {

                    AIManager.getInstance().postEvent(10,
                            Integer.valueOf(thisCorrectRate - lastCorrectRate));
                }
                int totalScore = data.getTotalScore();
                // Both sides go through BigDecimal.valueOf(double), so a score of 100.0 and a
                // total of 100 both become 100.0 and compare equal.
                if (BigDecimal.valueOf(thisUserExamSession.getScore()).equals(BigDecimal.valueOf((double) totalScore))) {

                    Map<String, Object> params = new HashMap<>();
                    // Sent as a String here but as an int for event 9; aiFinishCurrentPage
                    // compares String.valueOf either way, so both match.
                    params.put("hash_code", String.valueOf(hashCode()));
                    AIManager.getInstance().postEvent(20, params);
                }
            }
        }
    }

    private void showMainBg() {

        // Decoded with getBitmapOption to cut memory use; the score image is loaded only when
        // scores are shown.
        Bitmap mainBackground = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_com_bg_result, getBitmapOption());
        mIvMain.setImageBitmap(mainBackground);

        if (mConfig.showScore()) {

            Bitmap rain = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_ped_bg_score_result_passed, getBitmapOption());
            mIvRain.setImageBitmap(rain);
        }
    }

    private void showScoreTopBg(boolean isExamOn, boolean isPass) {

        // The empty image is used while marking is pending or scores are hidden; otherwise the
        // pass or fail image is used.
        int emptyResId = R.drawable.ele_exp_ped_score_result_not_show;
        int resultResId = isPass ? R.drawable.ele_exp_ped_score_result_passed : R.drawable.ele_exp_ped_socre_result_fail;
        int res = isExamOn || !mConfig.showScore() ? emptyResId : resultResId;
        Bitmap scoreResultBackground = BitmapFactory.decodeResource(getResources(), res, getBitmapOption());
        mIvScoreResultBackground.setImageBitmap(scoreResultBackground);
    }

    private BitmapFactory.Options getBitmapOption() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, giving a quarter of the pixels, and RGB_565 uses 2
        // bytes per pixel with no alpha.
        options.inSampleSize = 2;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    @ReceiveEvents(name = "event_exam_session_result")
    private void onExamSessionChange(ExamSessionPushValue examSessionPushValue) {

        // Acts only on a push for this session while the timer is still pending, so the timer and
        // the push never both start the presenter. A NullPointerException from missing ids is
        // caught and the push is ignored.
        try {

            if (mConfig.getSessionId().equalsIgnoreCase(examSessionPushValue.getUserExamSessionId()) &&
                    mPushSubscription != null && !mPushSubscription.isUnsubscribed()) {

                mPushSubscription.unsubscribe();
                mPushSubscription = null;
                if (mPresenter != null) {

                    Log.d(TAG, "收到推送后请求接口");
                    // Starts the presenter with false, unlike the timer path, which calls start().
                    mPresenter.start(false);
                }
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * 接收AI调用此结束当前页面
     *
     * @param eventData
     */
    @ReceiveEvents(name = "ele_exp_core_ai_finish_current_page")
    private void aiFinishCurrentPage(MapScriptable eventData) {

        // Closes the page only when the event's hash_code matches this activity's hashCode, the
        // value judgeScore sent.
        String hashCode = "hash_code";
        if (eventData != null && eventData.containsKey(hashCode)) {

            String aiHashCode = String.valueOf(eventData.get(hashCode));
            if (aiHashCode.equals(String.valueOf(hashCode()))) {

                //退出页面，结束AI讲解
                if (mConfig.isSkipPreparePage()) {

                    AIManager.getInstance().hide3dCharacter();
                    AIManager.getInstance().clear();
                }
                finish();
            }
        }
    }

    /**
     * Serializable launch settings read through getters. Builder copies its fields into a new
     * Config on build, and showScore defaults to true.
     */
    public static class Config implements Serializable {

        private String mSessionId;
        private Long mUserLatestAnswerTime;
        private boolean mIsSkipPreparePage;
        private boolean mShowScore;
        private String mExamName;

        public String getSessionId() {

            return mSessionId;
        }

        public Long getUserLatestAnswerTime() {

            return mUserLatestAnswerTime;
        }

        public boolean isSkipPreparePage() {

            return mIsSkipPreparePage;
        }

        public boolean showScore() {

            return mShowScore;
        }

        public String getExamName() {

            return mExamName;
        }

        public static class Builder {

            private String mSessionId;
            private Long mUserLatestAnswerTime;
            private boolean mIsSkipPreparePage;
            /**
             * Scores are shown unless a caller turns them off.
             */
            private boolean mShowScore = true;
            private String mExamName;

            public Config build() {

                Config config = new Config();
                config.mSessionId = mSessionId;
                config.mUserLatestAnswerTime = mUserLatestAnswerTime;
                config.mIsSkipPreparePage = mIsSkipPreparePage;
                config.mShowScore = mShowScore;
                config.mExamName = mExamName;
                return config;
            }

            public Builder setSessionId(String sessionId) {

                mSessionId = sessionId;
                return this;
            }

            public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {

                mUserLatestAnswerTime = userLatestAnswerTime;
                return this;
            }

            public Builder setIsSkipPreparePage(boolean isHavePreparePage) {

                // The argument is stored as the skip flag exactly as given.
                mIsSkipPreparePage = isHavePreparePage;
                return this;
            }

            public Builder setShowScore(boolean showScore) {

                mShowScore = showScore;
                return this;
            }

            public Builder setExamName(String examName) {

                mExamName = examName;
                return this;
            }


        }
    }
}
