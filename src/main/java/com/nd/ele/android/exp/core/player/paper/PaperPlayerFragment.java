/*
 * Runs the exam paper player: a swipeable pager of quiz pages, plus an optional answer-card page,
 * backed by a presenter and by event-bus messages. newInstance stores the core config in
 * ExpConfigManager, and afterCreate fetches it back by session ID before building the views and
 * the PaperPlayerPresenter. The presenter calls back through the View methods; setProblemContext
 * must run before showQuizPlayer, because the pager adapter reads mProblemContext in its
 * constructor. Page selection runs through onPageSelected, which applies drag rules and then
 * records the accepted page in onQuizPositionChange. Methods marked @ReceiveEvents handle
 * next/previous navigation, submit dialogs and reset, and they share mCurrentPosition,
 * mProblemContext and mFirstQuizPlayerLoadFinish.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.handler.SilenceHandler;
import com.nd.ele.android.exp.core.ai.model.SubmitEventParam;
import com.nd.ele.android.exp.core.ai.util.AIUncertainUtil;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.FragmentUtils;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.PaperDragRule;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.attachment.UploadingWarningDialogFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardFragment;
import com.nd.ele.android.exp.core.extra.more.MoreOperateDialogFragment;
import com.nd.ele.android.exp.core.extra.photo.CsUploadPhoto;
import com.nd.ele.android.exp.core.extra.submit.AutoSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.NoConfirmSubmitDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragment;
import com.nd.ele.android.exp.core.player.widget.CustomViewPager;
import com.nd.ele.android.exp.core.player.widget.DragImageView;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.device.KeyBoardUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 试卷播放界面控制器
 */
public final class PaperPlayerFragment extends BaseExpCoreFragment implements PaperPlayerContract.View {

    /**
     * Log tag, also reused as the fragment tag for the uploading-warning dialog.
     */
    public static final String TAG = "PaperPlayerFragment";
    /**
     * 预加载题目数量
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;

    private LoadingAndTipView mLoadingAndTipView;
    private CustomViewPager mVpQuizPlayer;               // 题目播放界面
    /**
     * Floating button; setFloatingBtnState and onQuizPositionChange set its visibility, icon and
     * click action.
     */
    private DragImageView mIvMore;                       // 更多
    /**
     * Created only for online exams that allow attachments, so it stays null otherwise; onDestroy
     * checks for that.
     */
    private CsUploadPhoto mCsUploadPhoto;               // 拍照上传

    /**
     * Fetched by session ID in afterCreate; when it is null, no views or presenter are set up.
     */
    private ExpCoreConfig mExpCoreConfig;
    private QuizPlayerPagerAdapter mQuizPagerAdapter;
    private PaperPlayerContract.Presenter mPresenter;
    /**
     * Supplied by the presenter through setProblemContext; nearly all paging decisions read it.
     */
    private ProblemContext mProblemContext;
    /**
     * Last accepted page. onPageSelected compares the new page with it to tell swipe direction,
     * and only onQuizPositionChange writes it.
     */
    private int mCurrentPosition;                       // 当前题目位置
    /**
     * While true, onPageSelected skips all drag-rule and position bookkeeping; it turns false on
     * the first load-finished event and back to true on reset.
     */
    private boolean mFirstQuizPlayerLoadFinish = true;  // 第一次开始答题界面加载完成了
    private boolean isOnlineExam;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_paper_player;
    }

    /**
     * PaperPlayerFragment构造工厂
     */
    public static PaperPlayerFragment newInstance(ExpCoreConfig expCoreConfig) {
        // Delegates with isOnlineExam set to false.
        return newInstance(expCoreConfig, false);
    }

    /**
     * PaperPlayerFragment构造工厂
     */
    public static PaperPlayerFragment newInstance(ExpCoreConfig expCoreConfig, boolean isOnlineExam) {
        // The config goes into a shared manager rather than the arguments; only the session ID
        // travels in the bundle, and afterCreate uses it to find the config again.
        AIManager.getInstance().setBizNeed(isOnlineExam);
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        // A null config gives an empty session ID in the arguments.
        return FragmentBuilder.create(new PaperPlayerFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putBoolean("IS_ONLINE_EXAM", isOnlineExam)
                .build();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        String sessionId = null;
        // Without arguments, sessionId stays null and isOnlineExam keeps its default of false.
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
            isOnlineExam = getArguments().getBoolean("IS_ONLINE_EXAM");
        }

        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // Views and presenter are only created when a config exists; otherwise mPresenter stays
        // null, which the lifecycle methods below check.
        if (mExpCoreConfig != null) {
            initView();
            initPresenter(savedInstanceState);
            // Closes the creation timing mark and opens the data-operation timing mark.
            ConsumeUtils.iEnd("core_response_on_create");
            ConsumeUtils.iStart("core_response_operate_data");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            // The presenter writes its own state into the same bundle, which later returns to it
            // through initPresenter(savedInstanceState).
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // The presenter's subscriptions end when the fragment stops.
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mCsUploadPhoto != null) {
            mCsUploadPhoto.unwatchUploadTask();
        }

        // Pairs with setCoreConfig in newInstance, dropping the stored config once this fragment
        // is destroyed.
        ExpConfigManager.getInstance().removeCoreConfig(mExpCoreConfig);
        super.onDestroy();
    }

    @Override
    public void showQuizPlayer(int currentQuizCount, int currentPosition) {
        // Count comes from the presenter; the adapter may add one extra page for the answer card.
        mQuizPagerAdapter = new QuizPlayerPagerAdapter(getChildFragmentManager(), currentQuizCount, mExpCoreConfig.isPagingEnable());
        mVpQuizPlayer.setCloseViewPagerAnim(ExamSdpConfig.INSTANCE.isCloseViewPagerAnim());//是否关闭翻页动画
        mVpQuizPlayer.setAdapter(mQuizPagerAdapter);
        mVpQuizPlayer.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // The jump happens before the listener is attached, so it does not pass through
        // onPageSelected; a nonzero start is reported by hand, while 0 already matches
        // mCurrentPosition's default.
        mVpQuizPlayer.setCurrentItem(currentPosition, false);
        if (currentPosition > 0) {
            onQuizPositionChange(currentPosition);
        }
        mVpQuizPlayer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ExamPlayerAnalyticsUtil.analysisChangeSlide(mExpCoreConfig.getSessionId());
                ExpLog.d(TAG, "onPageSelected, position=" + position + "; mCurrentPosition=" + mCurrentPosition);

                // Starts as the selected page and may be redirected below; whichever page wins is
                // what onQuizPositionChange records.
                int targetPosition = position;

                // AI events need at least two quizzes. With 10 quizzes and 5 done, 5*2=10>=10
                // posts 24; with 9 done, both conditions hold, so 24 and 23 are posted.
                if (mProblemContext.getQuizTotalCount() >= 2) {
                    if (mProblemContext.getDoneCount() * 2 >= mProblemContext.getQuizTotalCount()) {
                        AIManager.getInstance().postEvent(24);
                    }
                    if (mProblemContext.getQuizTotalCount() - mProblemContext.getDoneCount() == 1) {
                        AIManager.getInstance().postEvent(23);
                    }
                }

                // Runs even before the first load finishes, unlike the rule handling below.
                if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)) {
                    hideKeyboard();
                }

                // Drag rules and position tracking apply only after the first quiz player has
                // loaded.
                if (!mFirstQuizPlayerLoadFinish) {
                    boolean isDragRuleResponse = mProblemContext.isDragRuleResponseType();
                    // The rule is computed for the page being left (mCurrentPosition), not for the
                    // newly selected page.
                    PaperDragRule paperDragRule = DragRuleHelper.canDrag(mProblemContext, mCurrentPosition, isDragRuleResponse);
                    if (!mExpCoreConfig.isPagingEnable()) {
                        // Only with paging disabled and problem type 3: selecting page 4 checks
                        // quiz 3, and a null quiz or one without a shown result moves the pager
                        // back to 3, which selects that page again through this listener.
                        if (mProblemContext.getProblemType() == 3 && position != 0) {
                            Quiz quiz = mProblemContext.getQuiz(position - 1);
                            if (quiz == null || !quiz.isShowResult()) {
                                // 上一题未显示结果，停留在上一题
                                targetPosition = position - 1;
                                mVpQuizPlayer.setCurrentItem(targetPosition);
                            }
                        }
                    }

                    // 向右滑动
                    if (position > mCurrentPosition) {
                        // Forward swipe. With a rule that allows dragging and targets a later
                        // page, the pager skips ahead; for example, leaving 2 for 3 with target 6
                        // jumps to 6 and stores the 2→6 move.
                        if (paperDragRule != null) {
                            ExpLog.d(TAG, "onPageSelectedRight, isCanDrag=" + paperDragRule.isCanDrag() + "; targetPosition=" + paperDragRule.getTargetPosition());
                            if (paperDragRule.isCanDrag()) {
                                if (paperDragRule.getTargetPosition() > position) {
                                    targetPosition = paperDragRule.getTargetPosition();
                                    DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition,
                                            targetPosition, mExpCoreConfig.getSessionId());
                                    // Refreshes the card only when the skip lands on the answer
                                    // card past at least one page: from 2 to a card at 5 gives
                                    // 4>2; from 4 to a card at 5 gives 4>4, which is false.
                                    if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, targetPosition)
                                            && targetPosition - 1 > mCurrentPosition) {
                                        EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                                    }
                                    mVpQuizPlayer.setCurrentItem(targetPosition, false);
                                }
                            } else {
                                // 不能滑到下一题，滑回原来的题目
                                targetPosition = mCurrentPosition;
                                // A blocked move snaps back without animation; the tip is shown
                                // only when the rule carries non-empty text.
                                mVpQuizPlayer.setCurrentItem(mCurrentPosition, false);

                                if (!TextUtils.isEmpty(paperDragRule.getTipMsg())) {
                                    showMessage(paperDragRule.getTipMsg());
                                }
                            }
                        } else if (isDragRuleResponse) {
                            // With no rule for a response-type paper, the plain move is still
                            // recorded, so a later backward swipe has history to read.
                            DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition,
                                    targetPosition, mExpCoreConfig.getSessionId());
                        }
                    } else if (position < mCurrentPosition) {
                        // 向左滑动
                        if (isDragRuleResponse) {
                            // Backward swipe reads the move stored for the page being left; -1
                            // means none was stored.
                            QuizDragRule quizDragRule = ExpCacheManager.getInstance().getQuizDragRule(mCurrentPosition);
                            int previousPosition = quizDragRule != null ? quizDragRule.getPreviousPosition() : -1;
                            ExpLog.d(TAG, "onPageSelectedLeft, previousPosition=" + previousPosition);
                            // Returns to the stored origin only if it lies before the selected
                            // page: at 6 with stored origin 2, swiping to 5 jumps to 2, undoing
                            // the earlier skip.
                            if (previousPosition >= 0 && previousPosition < position) {
                                targetPosition = previousPosition;
                                mVpQuizPlayer.setCurrentItem(targetPosition, false);
                            }
                        }
                    }

                    // Runs after any redirect, so mCurrentPosition and the presenter get the final
                    // page, not necessarily the swiped-to one.
                    onQuizPositionChange(targetPosition);

                    // mCurrentPosition now holds targetPosition, so this checks the page that was
                    // kept.
                    if (PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)) {
                        ExpLog.iLocal(TAG, "action=pageSelected; position=" + position);
                        KeyBoardUtil.hideSoftKeyBoard(mVpQuizPlayer);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On drag start, posts an answer-card refresh when isRefreshAnswerCard holds; the
                // idle state only logs.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)) {
                            ExpLog.iLocal(TAG, "action=pageScrollStateChanged; state=SCROLL_STATE_DRAGGING; currentPosition="
                                    + mCurrentPosition);
                        }
                        if (isRefreshAnswerCard()) {
                            EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                        }
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)) {
                            ExpLog.iLocal(TAG, "action=pageScrollStateChanged; state=SCROLL_STATE_IDLE; currentPosition="
                                    + mCurrentPosition);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Toggles the shared loading/tip view.
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls start() again, the same entry point initPresenter uses.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setProblemContext(ProblemContext problemContext) {
        // Called by the presenter; the adapter constructor, the listeners and the event handlers
        // all read this reference.
        mProblemContext = problemContext;
    }

    /**
     * Looks up the views from the layout; mCsUploadPhoto is not a layout view and is created later
     * in onFirstQuizPlayerLoadFinish.
     */
    protected void initView() {
        mVpQuizPlayer = findView(R.id.vp_paper_player);
        mIvMore = findView(R.id.iv_more);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);
    }

    private void initPresenter(Bundle savedInstanceState) {
        // The presenter gets this fragment as its View; start() begins its work, and its results
        // come back through the View methods implemented here.
        mPresenter = new PaperPlayerPresenter(this, mExpCoreConfig, SchedulerProvider.getInstance(),
                savedInstanceState, getDataLayer());
        mPresenter.start();
    }

    private void onQuizPositionChange(int position) {
        // The field is set before the presenter and the bus are told, so code reacting to the
        // change reads the new page.
        mCurrentPosition = position;
        mPresenter.onQuizPositionChange(position);
        ExpPlayerEventProvider.postCurrentPositionChange(position);
        boolean isShowFloatingBtn = isShowFloatingBtn(position);
        // Also hides the button on the answer-card page and dismisses any open
        // MoreOperateDialogFragment there.
        mIvMore.setVisibility(isShowFloatingBtn ? View.VISIBLE : View.GONE);

        if (!isShowFloatingBtn) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("MoreOperateDialogFragment");
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    private void onFirstQuizPlayerLoadFinish() {
        // Caches the problem context for other components, then announces that the player loaded,
        // passing the cached start info.
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
        ExpPlayerEventProvider.postPaperPlayerLoadSuccess(ExpCacheManager.getInstance().getStartAnswerInfo());
        setFloatingBtnState();

        // Starts watching photo uploads for the cached upload session only for online exams that
        // allow attachments.
        if (ExpCacheManager.getInstance().isAttachmentsAllowed() && isOnlineExam) {
            mCsUploadPhoto = CsUploadPhoto.create();
            mCsUploadPhoto.watchUploadTask(ExpCacheManager.getInstance().getUploadSession());
        }
    }

    private void setFloatingBtnState() {
        // Uses the same visibility rule as onQuizPositionChange, for the page shown when loading
        // ends.
        mIvMore.setVisibility(isShowFloatingBtn(mCurrentPosition) ? View.VISIBLE : View.GONE);
        // Problem types 16 through 20 get a reduced button; when their float config is null the
        // method returns before setting any click listener.
        if (mProblemContext.getProblemType() == 17
                || mProblemContext.getProblemType() == 16
                || mProblemContext.getProblemType() == 19
                || mProblemContext.getProblemType() == 18
                || mProblemContext.getProblemType() == 20) {
            ExpFloatBtnConfig expFloatBtnConfig = mExpCoreConfig.getFloatBtnConfig();
            if (expFloatBtnConfig == null) {
                return;
            }

            // With both feedback and QA enabled, the dialog gets a new config that hides answer
            // card, description, submit and mark, keeping only QA and feedback.
            if (expFloatBtnConfig.isShowFeedback() && expFloatBtnConfig.isShowQa()) {
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the answer-card page are ignored.
                        if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, mCurrentPosition)) {
                            ExpLog.d(TAG, "isAnswerCardPager, forbid show MoreOperateDialogFragment");
                            return;
                        }
                        MoreOperateDialogFragment.showDialog(getChildFragmentManager(), new MoreOperateDialogFragment.Config.Builder()
                                        .setSessionId(mExpCoreConfig.getSessionId())
                                        .setCurrentPosition(mCurrentPosition)
                                        .setResponseDescribe(mExpCoreConfig.getResponseDescribe())
                                        .setExamName(mExpCoreConfig.getExamName())
                                        .build(),
                                new ExpFloatBtnConfig.Builder()
                                        .setDismissAnswerCard(true)
                                        .setDismissDescription(true)
                                        .setDismissSubmitPaper(true)
                                        .setShowMark(false)
                                        .setQaParam(expFloatBtnConfig.getQaParam())
                                        .setShowFeedback(expFloatBtnConfig.isShowFeedback())
                                        .setShowQa(expFloatBtnConfig.isShowQa())
                                        .build(),
                                mExpCoreConfig.isPagingEnable());
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_more));
                return;
            }

            // QA alone turns the button into a direct QA launcher; otherwise it opens feedback.
            if (expFloatBtnConfig.isShowQa()) {
                mIvMore.setImageResource(R.drawable.ele_exp_core_qa);
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            ExpGoPageHelper.launchQaActivity(getActivity(), mExpCoreConfig.getFloatBtnConfig().getQaParam());
                        }
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_qa));
            } else {
                mIvMore.setImageResource(R.drawable.ele_exp_core_feedback);
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager position is mapped to a quiz index, which is then resolved to
                        // the quiz ID sent to feedback.
                        int index = mProblemContext.getQuizIndexByPosition(mCurrentPosition);
                        ExpGoPageHelper.toFeedback(getContext(), ExpPaperManager.findQuizIdByIndex(index), mExpCoreConfig.getExamName());
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_feedback));
            }
        } else {
            // All other problem types open the full dialog with the config's own float-button
            // settings.
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, mCurrentPosition)) {
                        ExpLog.d(TAG, "isAnswerCardPager, forbid show MoreOperateDialogFragment");
                        return;
                    }
                    MoreOperateDialogFragment.showDialog(getChildFragmentManager(), new MoreOperateDialogFragment.Config.Builder()
                                    .setSessionId(mExpCoreConfig.getSessionId())
                                    .setCurrentPosition(mCurrentPosition)
                                    .setResponseDescribe(mExpCoreConfig.getResponseDescribe())
                                    .setExamName(mExpCoreConfig.getExamName())
                                    .build(),
                            mExpCoreConfig.getFloatBtnConfig(),
                            mExpCoreConfig.isPagingEnable());
                }
            });
            mIvMore.setContentDescription(getString(R.string.ele_exp_core_more));
        }
    }

    private boolean isShowFloatingBtn(int position) {
        // Visible only when the config enables it and the position is not the answer-card page.
        return mExpCoreConfig.isShowFloatingBtn()
                && !PaperPlayerHelper.isAnswerCardPager(mProblemContext, position);
    }

    private boolean isRefreshAnswerCard() {
        // 滑到最后一道题时，刷新答题卡
        return PaperPlayerHelper.isLastQuiz(mProblemContext, mCurrentPosition)
                && (PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)
                || mProblemContext.getProblemType() == 3);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ")
    private void onPrepareQuiz(final int position) {
        ExpLog.d("PaperPlayerFragment#onPrepareQuiz()", "position: " + position);
        // Re-posts the position to the presenter under the problem-core event name.
        mPresenter.postEvent("problem.core.ON_PREPARE_QUIZ", position);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED")
    private void onQuizPlayerLoadFinish() {
        // Makes onFirstQuizPlayerLoadFinish run once per load cycle; onResetPaperPlayer re-arms
        // it.
        if (mFirstQuizPlayerLoadFinish) {
            mFirstQuizPlayerLoadFinish = false;
            onFirstQuizPlayerLoadFinish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void changeQuizPositionEvent(int position) {
        // Positions outside the current quiz count are ignored; valid ones jump without animation.
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return;
        }
        mVpQuizPlayer.setCurrentItem(position, false);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREVIOUS_QUIZ")
    private void onPreviousQuiz(final int position) {
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return;
        }
        // On the first quiz there is nothing earlier, so a message is shown instead.
        if (position == 0) {
            showMessage(R.string.ele_exp_core_no_previous);
            return;
        }
        // Waits getNextQuizDelayMs and then moves on the main thread. The callback does nothing if
        // the fragment is detached or the user has already left the page; for example, an event
        // for 4 after swiping to 5 is dropped.
        Observable
                .just(null)
                .delay(mExpCoreConfig.getNextQuizDelayMs(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (!isAdded() || mCurrentPosition != position) {
                            return;
                        }
                        mVpQuizPlayer.setCurrentItem(position - 1, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NEXT_QUIZ")
    private void onNextQuiz(final int position) {
        // Negative positions and the last page are ignored; the answer-card refresh is posted
        // before the delay.
        if (position < 0 || PaperPlayerHelper.isLastPager(mProblemContext, position)) {
            return;
        }
        if (isRefreshAnswerCard()) {
            EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
        }
        Observable
                .just(null)
                .delay(mExpCoreConfig.getNextQuizDelayMs(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (!isAdded() || mCurrentPosition != position) {
                            return;
                        }
                        // Applies the same forward drag rule as a swipe: it jumps to the rule's
                        // later target and records the move; otherwise it steps one page ahead.
                        if (mProblemContext.isDragRuleResponseType()) {
                            PaperDragRule paperDragRule = DragRuleHelper.canDrag(mProblemContext, mCurrentPosition, true);
                            if (paperDragRule != null && paperDragRule.isCanDrag() && paperDragRule.getTargetPosition() > mCurrentPosition) {
                                int targetPosition = paperDragRule.getTargetPosition();
                                DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition,
                                        targetPosition, mExpCoreConfig.getSessionId());
                                if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, targetPosition)
                                        && targetPosition - 1 > mCurrentPosition) {
                                    EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                                }
                                mVpQuizPlayer.setCurrentItem(paperDragRule.getTargetPosition(), false);
                                return;
                            }
                        }
                        mVpQuizPlayer.setCurrentItem(position + 1, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER")
    private void showManualSubmitPaperDialog() {
        // Submitting is skipped while the auto-submit dialog is shown, so the two dialogs do not
        // overlap.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (FragmentUtils.isVisible(fm, "AutoSubmitDialogFragment")) {
            ExpLog.e(TAG, "AutoSubmitDialogFragment is visible");
        } else {
            final int uploadingCount = AttachmentUploadTaskDataManager.getInstance()
                    .getUploadingCount(mExpCoreConfig.getSessionId());
            // Any upload in progress, for example 2, first shows a warning, and showSubmitDialog
            // runs only when the user confirms it.
            if (uploadingCount > 0) {
                DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        UploadingWarningDialogFragment fragment = UploadingWarningDialogFragment.newInstance(mExpCoreConfig, uploadingCount);
                        fragment.setOnBtnClickListener(new UploadingWarningDialogFragment.OnBtnClickListener() {
                            @Override
                            public void onSureClicked() {
                                showSubmitDialog();
                            }
                        });
                        return fragment;
                    }
                }, TAG);
            } else {
                showSubmitDialog();
            }
        }
    }

    private void showSubmitDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        // All done means done equals total, for example 10 of 10.
        boolean isAllDone = mProblemContext.getDoneCount() == mProblemContext.getQuizTotalCount();
        // 全做了直接交卷不弹窗
        if (mExpCoreConfig.isAllDoneSubmitNoConfirm() && isAllDone) {
            // The config can skip confirmation when everything is answered.
            NoConfirmSubmitDialogFragment.showDialog(fm, mExpCoreConfig);
        } else {
            // 通知 AI 交卷事件：未全做为 7，全做为 8
            int i = isAllDone ? 8 : 7;
            AIManager.getInstance().postEvent(i, new SubmitEventParam(mProblemContext.getDoneCount(), mProblemContext.getQuizTotalCount()));
            ManualSubmitDialogFragment.showDialog(fm, mExpCoreConfig);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_AUTO_SUBMIT_PAPER")
    private void showAutoSubmitPaperDialog() {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // A manual-submit dialog that is already open is dismissed before auto-submit is handled.
        Fragment fragment = fm.findFragmentByTag("ManualSubmitDialogFragment");
        if (fragment instanceof DialogFragment) {
            ExpLog.w(TAG, "ManualSubmitDialogFragment is visible, dismiss it.");
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }

        final StartAnswerInfo startAnswerInfo = ExpCacheManager.getInstance().getStartAnswerInfo();
        // With more than 10 seconds left (for example 30), the title-bar timer restarts and no
        // dialog appears; at 10 or less, or without start info, the auto-submit dialog opens under
        // the tag the other handlers check.
        if (startAnswerInfo != null && startAnswerInfo.getSurplusAnswerTimeSec("showAutoSubmitPaperDialog") > 10) {
            // 剩余时间大于 10 秒，重新启动计时
            ExpLog.iLocal(TAG, "action=showAutoSubmitPaperDialog; restart timer, because surplusAnswerTimeSec>10s");
            EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER", startAnswerInfo);
        } else {
            DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return AutoSubmitDialogFragment.newInstance(mExpCoreConfig);
                }
            }, "AutoSubmitDialogFragment");
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER")
    private void showNoConfirmSubmitPaperDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Same guard as manual submit: nothing is shown while auto-submit is visible.
        if (FragmentUtils.isVisible(fm, "AutoSubmitDialogFragment")) {
            ExpLog.e(TAG, "AutoSubmitDialogFragment is visible");
        } else {
            NoConfirmSubmitDialogFragment.showDialog(fm, mExpCoreConfig);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_RESET_PAPER_PLAYER")
    private void onResetPaperPlayer() {
        // Reset re-arms the first-load flag, points the location at the first quiz, and asks the
        // presenter to reload.
        mFirstQuizPlayerLoadFinish = true;
        mExpCoreConfig.setLocationQuestionId(ExpPaperManager.findQuizIdByIndex(0));
        mPresenter.postEvent("exp.core.ON_RESET_PAPER_PLAYER");
    }

    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // Hides the soft keyboard using the activity's decor-view window token.
            InputMethodManager imManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing sends AI event 1 with the current page.
        postAIEvent(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AIManager.getInstance().show3dCharacter();
        // Returning from the AI activity consumes the flag without posting; other resumes send
        // event 0.
        if (SilenceHandler.isFromAIActivity) {
            SilenceHandler.isFromAIActivity = false;
        } else {
            postAIEvent(0);
        }

    }

    private void postAIEvent(int event) {
        // The pager is null before initView runs, so nothing is posted then.
        if (mVpQuizPlayer != null) {
            AIUncertainUtil.postEvent(event, mVpQuizPlayer.getCurrentItem());
        }
    }

    /**
     * Pager adapter that also acts as CustomViewPager's GlideControler, deciding per touch event
     * whether a swipe may move the page.
     */
    private class QuizPlayerPagerAdapter extends FragmentStatePagerAdapter implements CustomViewPager.GlideControler {

        private int mCount;
        private boolean mGlideable;
        private float mDownX;
        private float mPreX;
        private boolean mPagingEnabled;

        QuizPlayerPagerAdapter(FragmentManager fm, int count, boolean pagingEnabled) {
            super(fm);
            mCount = count;
            mPagingEnabled = pagingEnabled;
            // One extra page is added when the answer card sits on the last page and is not
            // dismissed: 10 quizzes give 11 pages, the card at index 10.
            if (PaperPlayerHelper.showAnswerCardInLastPager(mProblemContext)
                    && !mExpCoreConfig.isDismissAnswerCard()) {
                mCount = mCount + 1;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each position becomes either the answer card or a quiz player for that position.
            return PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)
                    ? AnswerCardFragment.newInstance(position,
                    mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper(), mExpCoreConfig.isPagingEnable())
                    : QuizPlayerFragment.newInstance(mExpCoreConfig, position);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                // A NullPointerException during restore is caught, leaving the adapter without
                // restored page state.
                super.restoreState(state, loader);
            } catch (NullPointerException e) {
                // 恢复状态时出现空指针，忽略
            }
        }

        @Override
        public Parcelable saveState() {
            // Removing the "states" entry drops the saved page fragment states, so pages are
            // rebuilt through getItem.
            Parcelable parcelable = super.saveState();
            if (parcelable != null && parcelable instanceof Bundle) {
                Bundle bundle = (Bundle) parcelable;
                // 不保存子 Fragment 的状态
                bundle.remove("states");
                parcelable = bundle;
            }
            return parcelable;
        }

        @Override
        public boolean isGlideable(MotionEvent event) {
            // Types other than 3 follow only the paging flag, and so does type 3 when paging is
            // enabled.
            if (mProblemContext.getProblemType() != 3) {
                return mPagingEnabled;
            }

            if (mPagingEnabled) {
                return mPagingEnabled;
            }
            // Type 3 without paging: a move of more than 3px toward the next quiz (for example,
            // down at 200 and move to 150) is allowed only if the current quiz shows its result; a
            // move toward the previous quiz is blocked on page 0; ACTION_UP clears the block.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mGlideable = true;
                    mDownX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 右：x > mDownX
                    float x = event.getX();
                    if (Math.abs(x - mDownX) > 3f) {
                        if (x - mDownX < 0) {
                            Quiz quiz = mProblemContext.getQuiz(mCurrentPosition);
                            if (quiz != null && quiz.isShowResult()) {
                                mGlideable = true;
                            } else {
                                mGlideable = false;
                            }
                        } else {
                            if (mCurrentPosition == 0) {
                                mGlideable = false;
                            } else {
                                mGlideable = true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mGlideable = true;
                    break;
                default:
                    break;
            }
            return mGlideable;
        }
    }
}
