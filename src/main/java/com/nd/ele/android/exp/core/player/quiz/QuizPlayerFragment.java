/*
 * Shows the quiz at one fixed position of a paper session and reacts to event-bus events that
 * carry a position, skipping any that name another position. afterCreate takes the problem context
 * and the core config from shared singletons and starts a presenter. The presenter either builds
 * the quiz view at once or asks for the quiz to be prepared and is restarted when the ready event
 * arrives. Once loading finishes, one bottom-bar child fragment is swapped in. For response-type
 * quizzes, seconds spent while the page is visible are added to the shared user answer. Numbered
 * AI events are posted as visibility and answers change.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.core.ai.util.AIUncertainUtil;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.util.AiDbUtil;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action1;

public class QuizPlayerFragment extends BaseCoreFragment implements QuizPlayerContract.View {

    public static final String TAG = "QuizPlayerFragment";
    /**
     * Tag of the single bottom-bar child fragment; removeBottomFragment looks it up by this tag to
     * drop the current bar.
     */
    public static final String BOTTOM_BAR = "bottom_bar";

    /**
     * Uses the same key that newInstance writes into the arguments.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    private LoadingAndTipView mViewLoadingAndTip;
    private FrameLayout mFlQuizPlayerContainer;

    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;
    private QuizPlayerContract.Presenter mPresenter;
    private QuizPlayerAdapter mQuizPlayerAdapter;
    /**
     * Server-time millis when the page last became visible; 0 means no timing interval is open.
     */
    private long mQuizStartTime;
    /**
     * Blocks repeated ON_QUIZ_LOAD_FINISHED handling and gates time recording; refreshQuiz clears
     * it so a reload is handled again.
     */
    private boolean mIsLoadQuizFinished;

    public QuizPlayerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the config in the singleton first, because afterCreate reads it back by session id; a
     * null config gives an empty session id.
     */
    public static QuizPlayerFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        return FragmentBuilder
                .create(new QuizPlayerFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_quiz_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String paperId = null;

        if(getArguments() != null) {
            paperId = getArguments().getString("SESSION_ID");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(paperId);

        // Returning here leaves the views and mPresenter unset; the null checks on mPresenter in
        // onStop, onPrepareQuizReady and refreshQuiz cover this case.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }

        initView();
        initPresenter();

    }

    private void initView() {
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mFlQuizPlayerContainer = findView(R.id.fl_paper_player);
    }

    private void initPresenter() {
        mPresenter = new QuizPlayerPresenter(this, mProblemContext, mQuizPosition);
        mPresenter.start();
    }

    /**
     * Only for this page's position: shows the analysis, then posts AI events by outcome. A right
     * answer posts 4 (plus 25 for objective types). Result code 2 posts 5 (plus 26 for objective
     * types) and looks up the stored first-wrong tip record.
     */
    @ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    public void submitAndShowAnalyse(int position) {
        if (mQuizPosition == position) {
            showResponseResult(position);
            Quiz quiz = mProblemContext.getQuiz(position);
            QuestionTypeInfo qtInfo = null;
            if(quiz != null) {
                qtInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            }

            Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
            if (userAnswer != null && userAnswer.isRight()) {
                AIManager.getInstance().postEvent(4);
                if(qtInfo != null && qtInfo.isObjective()) {
                    AIManager.getInstance().postEvent(25);
                }
            } else if (userAnswer != null && userAnswer.getResult() == 2) {
                AIManager.getInstance().postEvent(5);
                // The record lookup runs through applyIoSchedulers, so the callback comes later,
                // after the events above are already posted.
                AiDbUtil.getExamFirstWrongTipInfo(UcManagerUtil.getUserId())
                        .compose(applyIoSchedulers())
                        .subscribe(new Action1<ExamFirstWrongTipInfo>() {
                                       {
                                           if (Boolean.FALSE) {
                                               System.out.println(ImAppFix.class);
                                           }
                                       }

                                       @Override
                                       public void call(ExamFirstWrongTipInfo examFirstWrongTipInfo) {
                                           // With no stored record, or one not yet shown, a new
                                           // record for the current user marked as shown is posted
                                           // with event 22.
                                           if(examFirstWrongTipInfo == null || !examFirstWrongTipInfo.isShowed()) {
                                               examFirstWrongTipInfo = new ExamFirstWrongTipInfo();
                                               examFirstWrongTipInfo.setUserId(UcManagerUtil.getUserId());
                                               examFirstWrongTipInfo.setShowed(true);
                                               AIManager.getInstance().postEvent(22, examFirstWrongTipInfo);
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                if(qtInfo != null && qtInfo.isObjective()) {
                    AIManager.getInstance().postEvent(26);
                }
            }
        }
    }

    /**
     * Assumes loadQuizPlayer has already set mQuizPlayerAdapter.
     */
    private void showResponseResult(int position) {
        if (mQuizPosition == position) {
            mQuizPlayerAdapter.showAnalyseResult();
            setQuizShowResult();
        }
    }

    /**
     * The flag is kept on the shared quiz, so isShowSingleResult sees it on later loads of this
     * position.
     */
    private void setQuizShowResult(){
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        if(quiz != null){
            quiz.setShowResult(true);
        }
    }

    /**
     * Called by the presenter once the quiz is ready. The current user paper answer id is copied
     * into the config before the adapter lookup. Both error branches go through
     * showErrorIndicator, which also posts ON_QUIZ_PLAYER_LOAD_FINISHED.
     */
    @Override
    public void loadQuizPlayer(QuizPlayerType quizPlayerType) {
        mExpCoreConfig.setUserPaperAnswerId(ExpCacheManager.getInstance().getUserPaperAnswerId());
        mQuizPlayerAdapter = QuizPlayerAdapterManager.getInstance()
                .findQuizPlayerAdapter(quizPlayerType, getContext(), mProblemContext, mExpCoreConfig);

        if (mQuizPlayerAdapter == null) {
            ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "mQuizPlayerAdapter is null.");
            this.showErrorIndicator(new CommonEmptyDataException(getString(R.string.ele_exp_core_no_support_quiz)));
        } else {
            //end 提交按钮到显示
            ConsumeUtils.iEnd("core_response_operate_data");
            //start 试题渲染
            ConsumeUtils.iStart("core_qti_show_quiz_" + mQuizPosition);
            // The render timer started just above, keyed by position, is ended in
            // onLoadQuizFinished.
            View quizPlayerView = mQuizPlayerAdapter.getQuizView(mQuizPosition);

            if (quizPlayerView == null) {
                ExpLog.e("QuizPlayerFragment#loadQuizPlayer()", "quizPlayerView is null.");
                this.showErrorIndicator(new ExpBizException(getString(R.string.ele_exp_core_load_quiz_fail)));
            } else {
                // Clearing first keeps a reload triggered by refreshQuiz from stacking a second
                // quiz view.
                this.mFlQuizPlayerContainer.removeAllViews();
                this.mFlQuizPlayerContainer.addView(quizPlayerView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    /**
     * Posting the finished event here lets listeners waiting for this page go on even when loading
     * failed.
     */
    @Override
    public void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, null);
        EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");
    }

    /**
     * Answers the ON_PREPARE_QUIZ request the presenter posted. The sticky copy is cleared so it
     * is not delivered again, then start reruns and should now find the quiz ready.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ_READY")
    public void onPrepareQuizReady(int preparePosition) {
        ExpLog.d("QuizPlayerFragment#onPrepareQuizReady()", "mQuizPosition = " + mQuizPosition + "; preparePosition = " + preparePosition);
        if (preparePosition == mQuizPosition) {
            EventBus.clearStickyEvents("ele.exp.core.ON_PREPARE_QUIZ_READY");
            if (mPresenter != null) {
                mPresenter.start();
            }
        }
    }

    /**
     * Runs once per load for this position: ends the render timer, hides the loading view,
     * announces the player load and sets up the bottom bar.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
    protected void onLoadQuizFinished(LoadQuizFinishedInfo loadQuizFinishedInfo) {
        if (loadQuizFinishedInfo == null) {
            return;
        }

        int position = loadQuizFinishedInfo.getPosition();
        if (position == mQuizPosition && !mIsLoadQuizFinished) {
            //end 试题渲染
            ConsumeUtils.iEnd("core_qti_show_quiz_" + mQuizPosition);
            ExpLog.d("QuizPlayerFragment#onLoadQuizFinished()", "position = " + position);
            mIsLoadQuizFinished = true;
            setLoadingIndicator(false);
            EventBus.postEvent("ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED");

            // Removing before adding keeps at most one bar under BOTTOM_BAR.
            removeBottomFragment();
            // For response types the bar is chosen by priority: cando toolbar, then next, then
            // submit. If none applies, no bar is added. Other types may show the result first and
            // then add the wrong-question bar.
            if (mProblemContext.isResponseType(position)) {
                if(showCandoView(position)) {
                    initCandoView();
                } else if(mExpCoreConfig.isShowNextBtn()) {
                    initNextView();
                } else if(showSubmitAnswerBtn(position)) {
                    initSubmitView();
                }
            } else {
                if(isShowSingleResult()) {
                    showResponseResult(position);
                }
                if (mExpCoreConfig.isShowAddWrongSetBtn()) {
                    initWrongQuestionView();
                }

            }

            // Opens the timing interval when the page was already visible; an earlier
            // setUserVisibleHint call skipped timing because the load flag was still false.
            if(isNeedRecordQuizRemainTime()) {
                recordQuizRemainTime(mQuizPosition, getUserVisibleHint());
            }

            postAIEvent(3);
        }
    }

    private boolean showCandoView(int position) {
        // Needs both the config flag and the cached flag.
        return mExpCoreConfig.isMarkCando() && ExpCacheManager.getInstance().isMarkCando();
    }

    private boolean showSubmitAnswerBtn(int position) {
        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        // Only button types 1 and 2 show the submit bar; for example, type 0 or a null config
        // gives false.
        return submitConfig != null &&
                (submitConfig.getSubmitAnswerBtnType() == 1
                        || submitConfig.getSubmitAnswerBtnType() == 2);
    }

    /**
     * True only for problem type 3, and only when the answer was submitted successfully or the
     * quiz is already marked to show its result.
     */
    private boolean isShowSingleResult() {
        boolean result = false;
        if(mProblemContext.getProblemType() == 3) {
            Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
            Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
            if((userAnswer != null && userAnswer.isSuccessSubmit())
                    || (quiz != null && quiz.isShowResult())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Each bar helper puts its fragment into the same container, so replace swaps out whatever bar
     * was there.
     */
    private void initSubmitView() {
        SubmitBtnFragment submitFragment = SubmitBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
        addBottomFragment(submitFragment, R.id.ll_bottom_btn);
    }

    private void initNextView() {
        NextBtnFragment nextFragment = NextBtnFragment.newInstance(mExpCoreConfig, mQuizPosition, true);
        addBottomFragment(nextFragment, R.id.ll_bottom_btn);
    }

    private void initWrongQuestionView() {
        WrongQuestionBtnFragment wrongQuestionFragment = WrongQuestionBtnFragment.newInstance(mExpCoreConfig, mQuizPosition);
        addBottomFragment(wrongQuestionFragment, R.id.ll_bottom_btn);
    }

    private void initCandoView() {
        MarkCanDoToolbarFragment markCanDoFragment = MarkCanDoToolbarFragment.newInstance(mExpCoreConfig, mQuizPosition);
        addBottomFragment(markCanDoFragment, R.id.ll_bottom_btn);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint inside the helpers below already returns the new
        // value.
        super.setUserVisibleHint(isVisibleToUser);
        //做题上报 begin or end
        if(isNeedRecordQuizRemainTime()) {
            recordQuizRemainTime(mQuizPosition, isVisibleToUser);
        }

        // The adapter may still be null when the visibility hint arrives before the quiz has
        // loaded.
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.setUserVisibleHint(isVisibleToUser);
        }

        if(isVisibleToUser) {
            postAIEvent(0);
        } else {
            postAIEvent(1);
        }
    }

    /**
     * Needs a context, a response-type quiz and a finished load; the null check covers calls made
     * before afterCreate.
     */
    private boolean isNeedRecordQuizRemainTime() {
        return mProblemContext != null && mProblemContext.isResponseType(mQuizPosition) && mIsLoadQuizFinished;
    }


    /**
     * 记录题目剩余时间，begin or end
     *
     * @param quizPosition
     * @param isVisibleToUser
     */
    private void recordQuizRemainTime(int quizPosition, boolean isVisibleToUser) {
        // Showing opens an interval. Hiding with an open interval adds the elapsed whole seconds,
        // truncated, to the answer's stored remain time and then closes it. Example: start 10000,
        // now 25700, stored 30 gives 15 + 30 = 45. A second hide adds nothing because the start is
        // 0.
        long curTime = ServerTimeUtils.getServerTimeMillis();
        if(isVisibleToUser) {
            mQuizStartTime = curTime;
            ExpLog.d(TAG, "position: " + quizPosition + ", mQuizStartTime:" + mQuizStartTime);
        } else if(mQuizStartTime > 0) {
            Answer curAnswer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);

            long beforeRemainTime = curAnswer.getRemainTime();
            long totalRemainTime = (curTime - mQuizStartTime) /1000 + beforeRemainTime;
            curAnswer.setRemainTime(totalRemainTime);
            mQuizStartTime = 0;
            ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime + ", totalRemainTime:" + totalRemainTime);
        }
    }

    /**
     * Writes the cost in seconds without closing the interval or changing the remain time, so
     * repeated answer changes all count from the same base. Example: stored 45 with 2600 ms
     * elapsed rounds to 3, giving 48; stored 0 with 400 ms rounds to 0 and is lifted to 1.
     */
    private void updateQuizCostTime(int quizPosition) {
        // Creates the answer if it is missing, even when no interval is open.
        Answer currentAnswer = mProblemContext.getUserAnswerIfNullCreate(quizPosition);

        if(mQuizStartTime > 0) {
            long beforeRemainTime = currentAnswer.getRemainTime();
            long curTime = ServerTimeUtils.getServerTimeMillis();
            long curCostTime = Math.round((curTime - mQuizStartTime)/1000F);
            //耗时至少记为1秒
            long totalCostTime = Math.max(beforeRemainTime + curCostTime, 1);

            currentAnswer.setCostSecond(totalCostTime);
            ExpLog.d(TAG, "position: " + quizPosition + ", beforeRemainTime:" + beforeRemainTime + ", totalCostTime:" + totalCostTime);
        }
    }

    /**
     * 当前题目答案变动响应
     *
     * @param quizPosition
     */
    @ReceiveEvents(name = "ele.exp.core.ON_ANSWER_CHANGE")
    protected void onAnswerChange(int quizPosition) {
        if (quizPosition == mQuizPosition) {
            handleUserAnswerChange(quizPosition, "ele.exp.core.ON_ANSWER_CHANGE");
            if (isNeedRecordQuizRemainTime()) {
                // Cost is updated only after the load flag is set, matching the remain-time rule.
                updateQuizCostTime(mQuizPosition);
            }
        }
    }


    /**
     * 复合题子题答案变更
     *
     * @param position
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE")
    private void onParUserAnswerChange(int position) {
        // The position check is left to handleUserAnswerChange.
        handleUserAnswerChange(position, "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE");
    }


    /**
     * 刷新答案
     *
     * @param position
     */
    @ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER")
    private void onRefreshAnswer(int position) {
        if (position == mQuizPosition && mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.refreshAnswer();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_AI_HINT")
    private void onShowAIHint(AIEventParam aiEventParam) {
        // The whole event param is serialized to JSON; if serialization fails, the adapter
        // receives null.
        if(aiEventParam.position == mQuizPosition && mQuizPlayerAdapter != null) {
            String hintData = null;
            try {
                hintData = ObjectMapperUtils.getMapperInstance().writeValueAsString(aiEventParam);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            mQuizPlayerAdapter.showAIHint(hintData);
        }
    }

    /**
     * 刷新题目View
     * @param quizPosition
     */
    @ReceiveEvents(name = "ele.exp.core.REFRESH_QUIZ")
    private void refreshQuiz(int quizPosition) {
        if(quizPosition == mQuizPosition && mPresenter != null) {
            // Clearing the flag lets the next load-finished event rebuild the bottom bar and
            // restart timing.
            mIsLoadQuizFinished = false;
            mPresenter.start();
        }
    }

    /**
     * Clears the sticky copy of the event that triggered this, then forwards
     * ON_ANSWER_CHANGE_AFTER with the position and posts AI event 2.
     */
    private void handleUserAnswerChange(int position, String eventKey) {
        if (position == mQuizPosition) {
            EventBus.clearStickyEvents(eventKey);
            EventBus.postEvent("ele.exp.core.ON_ANSWER_CHANGE_AFTER", position);
            postAIEvent(2);
        }
    }

    private void addBottomFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId, fragment, BOTTOM_BAR);
        ft.commit();
    }

    /**
     * Commits only when a bar exists, so an empty transaction is never committed.
     */
    private void removeBottomFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment bottomFragment = fm.findFragmentByTag(BOTTOM_BAR);
        if (bottomFragment != null) {
            ft.remove(bottomFragment);
            ft.commit();
        }
    }

    private void postAIEvent(int event) {
        // Events from pages that are not visible are dropped.
        if(getUserVisibleHint()) {
            AIUncertainUtil.postEvent(event, mQuizPosition);
        }
    }
}
