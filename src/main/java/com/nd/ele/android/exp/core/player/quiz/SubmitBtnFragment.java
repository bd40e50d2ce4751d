/*
 * Shows the submit or confirm button for one quiz position in the exam player and runs the
 * submission when it is tapped or when an auto-submit event names that position. A tap first warns
 * about attachment uploads still running for the question. It then moves straight on for
 * unsupported quiz types, blocks unanswered quizzes when the config forbids them, or uploads the
 * answer through an RxJava chain that runs on the IO scheduler and is observed on the UI
 * scheduler. The problem context comes from ExpCacheManager, and the core config is looked up by
 * the session id kept in the arguments. Results leave this fragment as EventBus events, and
 * onDestroy clears the pending subscriptions.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.extra.attachment.UploadingWarningDialogFragment;
import com.nd.ele.android.exp.core.extra.tip.TipDialogFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerHelper;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class SubmitBtnFragment extends BaseExpCoreFragment {

    /**
     * Uses the same key that newInstance writes into the arguments as "quiz_position".
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    /**
     * Read from ExpCacheManager in afterCreate; if it or the config is missing there, afterCreate
     * returns early, so the views and mSubscriptions stay null.
     */
    private ProblemContext mProblemContext;

    /**
     * Chooses between the full and mini layouts in getLayoutId.
     */
    @Restore("full")
    private boolean mIsFull;
    private FrameLayout mFlSubmitAnswer;
    private CircularProgressBar mCpbSubmitAnswerLoading;
    private TextView mTvSubmitAnswer;

    /**
     * Created only after afterCreate finds both the context and the config, which is why onDestroy
     * null-checks it.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Reset to false before each upload and set true once the answer upload emits, so the error
     * handler can tell a marking failure from a failed answer submission.
     */
    private boolean mIsSubmitSuccess;
    private ExpCoreConfig mExpCoreConfig;

    /**
     * The config itself goes into the ExpConfigManager singleton and only its session id travels
     * in the arguments; afterCreate looks it back up by that id. A null config stores an empty
     * session id.
     */
    public static SubmitBtnFragment newInstance(ExpCoreConfig expCoreConfig, int position, boolean isFullScreen) {
        String sessionId = "";
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        if (expCoreConfig != null) {
            sessionId = expCoreConfig.getSessionId();
        }

        return FragmentBuilder.create(new SubmitBtnFragment())
                .putString("SESSION_ID", sessionId)
                .putInt("quiz_position", position)
                .putBoolean("full", isFullScreen)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return mIsFull ? R.layout.ele_exp_core_fragment_submit_btn_full : R.layout.ele_exp_core_fragment_submit_btn_mini;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Both lookups must succeed, because every handler below dereferences mProblemContext and
        // mExpCoreConfig without checking them.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = null;
        if (getArguments() != null) {
            sessionId = getArguments().getString("SESSION_ID");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }

        initView();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // If the spinner is still showing when the fragment resumes, the button gets its label
        // back and becomes clickable again, so it is not left disabled.
        if (mCpbSubmitAnswerLoading != null && mCpbSubmitAnswerLoading.getVisibility() == View.VISIBLE) {
            setSubmitAnswerLoadingIndicator(false);
        }
    }

    private void initView() {
        mFlSubmitAnswer = (FrameLayout) findView(R.id.fl_submit_answer);
        mTvSubmitAnswer = (TextView) findView(R.id.tv_submit_answer);
        mCpbSubmitAnswerLoading = (CircularProgressBar) findView(R.id.cpb_loading);

        mTvSubmitAnswer.setText(getSubmitBtnContent());
        mTvSubmitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps on the same view id, so one quick double tap cannot start
                // two submissions.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                handleSubmitClick();
            }
        });

        // Visibility is decided once, when the view is built; later only showResponseResult and
        // the error handler change it.
        if (showSubmitAnswerBtn(mQuizPosition)) {
            mFlSubmitAnswer.setVisibility(View.VISIBLE);
        } else {
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
    }

    private String getSubmitBtnContent() {
        int stringResId;
        // Non-last quizzes show the confirm label and the last quiz shows the submit label,
        // matching nextQuizOrSubmitPaper, which submits the paper only on the last quiz.
        if (!isLastQuiz()) {
            stringResId = R.string.ele_exp_core_confirm;
        } else {
            stringResId = R.string.ele_exp_core_submit;
        }
        return getString(stringResId);
    }

    private void handleSubmitClick() {
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        String questionId = quiz.getId();
        // Counts the uploads still pending for this session and question. Any count above zero
        // shows a warning dialog, and submit runs only if the user confirms it.
        int uploadingCount =AttachmentUploadTaskDataManager.getInstance().getUploadingCount(mExpCoreConfig.getSessionId(),
                questionId);
        if (uploadingCount > 0) {
            DialogUtils.safeShowDialogFragment(getChildFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {

                @Override
                public DialogFragment build() {
                    UploadingWarningDialogFragment dialogFragment = UploadingWarningDialogFragment
                            .newInstance(mExpCoreConfig,uploadingCount);
                    dialogFragment.setOnBtnClickListener(new UploadingWarningDialogFragment.OnBtnClickListener() {
                        @Override
                        public void onSureClicked() {
                            submit();
                        }
                    });
                    return dialogFragment;
                }
            }, "ManualSubmitDialogFragment");
        } else {
            submit();
        }
    }

    private void submit() {
        // Posted before any branching, so every submit attempt reports it, including attempts that
        // end at the undo dialog.
        AIManager.getInstance().postEvent(6);
        // Unsupported quiz types skip the answer upload and simply advance or submit the paper.
        if (!isSupportQuizType()) {
            nextQuizOrSubmitPaper();
            return;
        }

        // When the config forbids submitting unanswered quizzes, an unanswered quiz only shows a
        // tip and nothing is uploaded.
        if (mExpCoreConfig.isNotAllowSubmitUndoQuiz() && !isDone()) {
            showUndoDialog();
            return;
        }
        submitUserAnswer();
    }

    /**
     * Defaults to false when the quiz is missing, the expand flag is absent, or the stored value
     * is not a Boolean.
     */
    private boolean isSupportQuizType() {
        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
        boolean isSupportQuizType = false;
        if (quiz != null) {
            Serializable obj = quiz.getSerialExpand("IS_SUPPORT_QUIZ_TYPE");
            if (obj != null && obj instanceof Boolean) {
                isSupportQuizType = (Boolean) obj;
            }
        }
        return isSupportQuizType;
    }

    private void nextQuizOrSubmitPaper() {
        // On the last quiz the spinner is cleared and the paper-submit event is posted. Otherwise
        // the next-quiz event carries this position so the receiver knows which quiz to advance
        // from.
        if (isLastQuiz()) {
            setSubmitAnswerLoadingIndicator(false);
            EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
        } else {
            nextQuiz();
        }
    }

    /**
     * Showing the indicator blanks the label and disables clicks. Hiding it rebuilds the label
     * through getSubmitBtnContent.
     */
    private void setSubmitAnswerLoadingIndicator(boolean isShowIndicator) {
        mTvSubmitAnswer.setText(isShowIndicator ? null : getSubmitBtnContent());
        mTvSubmitAnswer.setClickable(!isShowIndicator);
        mCpbSubmitAnswerLoading.setVisibility(isShowIndicator ? View.VISIBLE : View.GONE);
    }


    private void nextQuiz() {
        EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mQuizPosition);
    }

    private boolean isLastQuiz() {
        return PaperPlayerHelper.isLastPager(mProblemContext, mQuizPosition);
    }

    private boolean isDone() {
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        // A missing answer counts as not done.
        return answer != null && answer.isDone();
    }

    private void showResponseResult(int position) {
        if (mFlSubmitAnswer != null) {
            // Hides the button once the result is shown, so the same quiz cannot be submitted
            // again from it.
            mFlSubmitAnswer.setVisibility(View.GONE);
        }
        EventBus.postEvent("ele.exp.core.SHOW_RESPONSE_RESULT", position);
    }

    private void showUndoDialog() {
        TipDialogFragment.showDialog(getChildFragmentManager(), null, getString(R.string.ele_exp_core_undo_tip));
    }

    private void submitUserAnswer() {
        // The flag, the inline spinner and the loading dialog are all set before subscribing; the
        // success and error handlers undo the dialog, and the error handler also undoes the
        // spinner.
        mIsSubmitSuccess = false;
        setSubmitAnswerLoadingIndicator(true);
        showProgressDialog();
        final Subscription subscription = ExpAnswerSubmitManager.submitAnswerInPosition(mProblemContext, mExpCoreConfig, mQuizPosition)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .flatMap(new Func1<UserAnswerInfo, Observable<UserQuestionMark>>() {

                    @Override
                    public Observable<UserQuestionMark> call(UserAnswerInfo userAnswerInfo) {
                        // Set before any mark request, so an error from the mark fetch is reported
                        // with the marking-failure message rather than the submission one.
                        mIsSubmitSuccess = true;
                        // problem types 4 and 3 fetch the mark right after submitting
                        if (userAnswerInfo != null && (mProblemContext.getProblemType() == 4 ||
                                mProblemContext.getProblemType() == 3)) {
                            String quizId = ExpPaperManager.findQuizIdByIndex(mQuizPosition);
                            String updateTime = TimeUtils.formatLong(userAnswerInfo.getUpdateTime());
                            return ExpDataLayerHelper.INSTANCE.getMarkService().getUserQuestionMarkForMock(
                                    userAnswerInfo.getUserPaperAnswerId(), userAnswerInfo.getId());
                        } else {
                            // Emitting a single null still reaches the subscriber, which then
                            // builds a mark info holding only the position.
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserQuestionMark>() {
                    
                    @Override
                    public void call(UserQuestionMark userQuestionMark) {
                        dismissProgressDialog();

                        QuestionMarkInfo questionMarkInfo;
                        if (userQuestionMark != null) {
                            questionMarkInfo = new QuestionMarkInfo(userQuestionMark.getScore(), userQuestionMark
                                    .getStatus(), mQuizPosition);
                        } else {
                            questionMarkInfo = new QuestionMarkInfo(mQuizPosition);
                        }

                        // Posted on every successful path, even when no mark was fetched.
                        ExpPlayerEventProvider.postQuestionMark(questionMarkInfo);

                        // For problem type 3 the statuses on the mark are adjusted first and the
                        // same object is then handed to ExpMarkManager, so the stored mark carries
                        // those changes. Other types advance instead of showing a result.
                        if (mProblemContext.getProblemType() == 3) {
                            updateUserQuestionMark(mProblemContext, userQuestionMark);
                            ExpMarkManager.updateUserQuestionMark(mProblemContext, userQuestionMark);
                            showResponseResult(mQuizPosition);
                        } else {
                            nextQuizOrSubmitPaper();
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // Restores the button and shows a message chosen by mIsSubmitSuccess. For
                        // single-choice quizzes, which showSubmitAnswerBtn can hide, it also shows
                        // the container again so the user can retry.
                        dismissProgressDialog();
                        setSubmitAnswerLoadingIndicator(false);
                        showMessage(AppContextUtil.getString(mIsSubmitSuccess ? R.string.ele_exp_core_mark_user_answer_fail : R
                                .string.ele_exp_core_submit_user_answer_fail));
                        Quiz quiz = mProblemContext.getQuiz(mQuizPosition);
                        if (ExpBizUtil.isSingleChoice(quiz)) {
                            mFlSubmitAnswer.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Kept in the composite so onDestroy can clear it and stop callbacks from reaching a
        // destroyed fragment.
        mSubscriptions.add(subscription);
    }

    /**
     * Both strategies default to 1 when there is no submit config. Each sub-mark is paired by
     * index with the sub-question at the same index, in the quiz found by the mark's question id.
     * A strategy other than 1 for that sub-question's kind sets status 1 on both the sub-mark and
     * the parent mark. Example: with an objective strategy of 2 and an objective sub-question at
     * index 0, sub-mark 0 and the parent both get status 1.
     */
    private void updateUserQuestionMark(ProblemContext problemContext,UserQuestionMark userQuestionMark) {
        int objectiveMarkStrategy = 1;
        int subjectivemarkStrategy = 1;

      SubmitConfig submitConfig =  mExpCoreConfig.getSubmitConfig();
        if(submitConfig != null){
            MarkStrategy markStrategy = submitConfig.getMarkStrategy();
            objectiveMarkStrategy = markStrategy.getObjectiveMarkStrategy();
            subjectivemarkStrategy = markStrategy.getSubjectiveMarkStrategy();
        }

        if(userQuestionMark == null){//成绩 null,不考虑
            return;
        }
        int quizIndex = ExpPaperManager.findQuizIndexById(userQuestionMark.getQuestionId());
        List<UserQuestionMark.Sub> subUserQuestionMarks = userQuestionMark.getSubs();
        if(subUserQuestionMarks == null){
            return;
        }
        // Sorting is needed because position i in this list is matched with getSubQuestion(i).
        ExpCoreUtil.sortMarks(subUserQuestionMarks);
        for (int i = 0;i < subUserQuestionMarks.size();i++) {
            UserQuestionMark.Sub subUserQuestionMark = subUserQuestionMarks.get(i);
            if(subUserQuestionMark == null){
                continue;
            }
            Quiz quiz = problemContext.getQuiz(quizIndex);
            if (quiz == null) {
                continue;
            }
            Quiz subQuiz = quiz.getSubQuestion(i);
            if (subQuiz == null) {
                continue;
            }
            QuestionTypeInfo qtInfo = (QuestionTypeInfo) subQuiz.getSerialExpand("EXPAND_QT_INFO");
            if (qtInfo.isObjective()) {
                if (objectiveMarkStrategy != 1) {
                    subUserQuestionMark.setStatus(1);
                    userQuestionMark.setStatus(1);
                }
            }

            if (!qtInfo.isObjective()) {
                if (subjectivemarkStrategy != 1) {
                    subUserQuestionMark.setStatus(1);
                    userQuestionMark.setStatus(1);
                }
            }

        }
    }

    /**
     * Every instance receives this event, but only the one whose position matches reacts. It goes
     * through the same upload check as a tap.
     */
    @ReceiveEvents(name = "ele.exp.core.AUTO_SUBMIT_ANSWER")
    private void autoSubmitAnswer(int position) {
        if (position == mQuizPosition) {
            handleSubmitClick();
        }
    }

    /**
     * Button type 1 always shows the button. Type 2 shows it except on single-choice quizzes. A
     * missing config or any other type hides it. Example: type 2 on a single-choice quiz returns
     * false, while type 2 on any other quiz returns true.
     */
    private boolean showSubmitAnswerBtn(int position) {
        // 配置支持自定义答题题型或者 不是分页模式
        if (!isSupportQuizType() && mExpCoreConfig.isPagingEnable()) {
            return false;
        }

        SubmitConfig submitConfig = mExpCoreConfig.getSubmitConfig();
        if (submitConfig != null) {
            int answerBtnType = submitConfig.getSubmitAnswerBtnType();
            if (answerBtnType == 1) {
                return true;
            } else if (answerBtnType == 2) {
                Quiz quiz = mProblemContext.getQuiz(position);
                return !ExpBizUtil.isSingleChoice(quiz);
            }
        }

        return false;
    }

    /**
     * Created lazily on first use and reused for later submissions.
     */
    private LoadingDialog mLoadingDialog;

    private void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    private void showProgressDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        dismissProgressDialog();
    }
}
