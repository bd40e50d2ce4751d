/*
 * Builds the page for an interactive (particle) quiz. The page shows the title, any comments, a
 * done/undone label and an enter button. getQuizView must run first: it records the position that
 * every other method reads and looks up the views they touch. The enter button opens one of two
 * dialogs. A response-type quiz opens ParticleResponseDialogFragment. Any other quiz opens
 * ParticleAnalyseDialogFragment, and the adapter then posts the user's answer and a fixed list of
 * sections on "particle_load_quiz" for that dialog to load. The done/undone label is redrawn when
 * the "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE" event names this page's position.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCommentManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.data.ParticleAnalyseData;
import com.nd.ele.android.exp.core.player.widget.CommentView;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.velsavan.android.rt.RichTextView;

import java.util.ArrayList;
import java.util.List;

class ParticleQuizPlayerAdapter extends BaseQuizPlayerAdapter {

    public static final String TAG = "ParticleQuizPlayerAdapter";
    private RichTextView mRtvTitle;
    private TextView mTvEnter;
    private TextView mTvUserAnswerResult;
    private CommentView mCommentView;
    private int mPosition;
    private TextView mTvMarkCando;
    /**
     * The five section names sent with every analysis request; the constructor fills the list and
     * nothing changes it afterwards.
     */
    private List<String> mPartials;

    ParticleQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        // Sets the layout before getQuizView calls findView for its widgets.
        setContentView(R.layout.ele_exp_core_view_player_interact);

        mPartials = new ArrayList<>();
        mPartials.add("STEM");
        mPartials.add("CONTENT");
        mPartials.add("OPTIONS");
        mPartials.add("ANSWER_CONTRAST");
        mPartials.add("ANALYSIS");
    }

    @Override
    public View getQuizView(int position) {
        // Stored first, because every later step reads mPosition rather than the argument.
        mPosition = position;
        initView();
        initEvent();
        loadQuizTitle();
        setUserAnswerResult(mPosition);
        return getView();
    }

    private void initView() {
        mRtvTitle = (RichTextView) findView(R.id.rtv_title);
        mTvUserAnswerResult = (TextView) findView(R.id.tv_user_answer_result);
        mCommentView = (CommentView) findView(R.id.cv_comment);
        mTvMarkCando = (TextView) findView(R.id.tv_mark_can_do);
    }

    private void initEvent() {

        mTvEnter = (TextView) findView(R.id.tv_enter);
        // The button text follows the quiz type: response quizzes get the answer label, all others
        // the analyse label, matching the branch that enter() takes.
        if (getProblemContext().isResponseType(mPosition)) {
            mTvEnter.setText(R.string.ele_exp_core_answer_quiz);
        } else {
            mTvEnter.setText(R.string.ele_exp_core_analyse_quiz);
        }

        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops comment audio when the page is hidden; mCommentView is assigned in initView, which
        // getQuizView calls.
        if (!isVisibleToUser) {
            mCommentView.stopAudio();
        }
    }

    private void loadQuizTitle() {
        mRtvTitle.setHtmlFromString(ExpResourceManager.getInteractionQuizTitle(getProblemContext(),mPosition));

        List<UserQuestionMark.CommentVo> commentVoList = ExpCommentManager.getComments(getProblemContext(), mPosition);
        // The comment view is made visible only for a non-empty list; otherwise it keeps whatever
        // visibility the layout gives it.
        if (commentVoList != null && !commentVoList.isEmpty()) {
            mCommentView.setVisibility(View.VISIBLE);
            mCommentView.setComment(commentVoList);
        }

        // Quizzes that are not response-type show the can-do mark right away.
        if (!getProblemContext().isResponseType(mPosition)) {
            showAnalyseResult();
        }
        Quiz quiz = getProblemContext().getQuiz(mPosition);
        // The load-finished event carries the position and quiz id, and is posted only when a quiz
        // exists at that position.
        if ( quiz!= null) {
            EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED", new LoadQuizFinishedInfo(mPosition, quiz.getId()));
        }


    }

    /**
     * Called directly by getQuizView and by the bus event. Each adapter reacts only to its own
     * position: an event for position 3 reaching the page at position 2 does nothing. Analyse-type
     * quizzes never show the label.
     */
    @ReceiveEvents(name = "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE")
    private void setUserAnswerResult(int position) {
        if (mPosition == position && !getProblemContext().isAnalyseType(mPosition)) {
            boolean isDone = getProblemContext().isQuizDone(mPosition);
            mTvUserAnswerResult.setVisibility(View.VISIBLE);
            mTvUserAnswerResult.setText(isDone ? R.string.ele_exp_core_user_answer_done : R.string.ele_exp_core_user_answer_undone);
            mTvUserAnswerResult.setTextColor(AppContextUtil.getColor(isDone ? R.color.ele_exp_color14 : R.color.ele_exp_color13));
        }
    }

    private void enter() {
        // Dialogs need a FragmentActivity's fragment manager; with any other context, a tap does
        // nothing.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            Quiz quiz = getProblemContext().getQuiz(mPosition);
            String questionId = quiz != null ? quiz.getId() : null;
            // The value from ParticleUtil is passed as the question URL to whichever dialog opens.
            String duplicateData = ParticleUtil.getDuplicateData(quiz);
            if (getProblemContext().isResponseType(mPosition)) {
                // When the required component is missing, a toast appears instead of a dialog; the
                // analysis branch below does the same check with the weaver component.
                if (!ComponentHelper.isParticleExerciseMasterExist()) {
                    CommonToast.show(getContext(), R.string.ele_exp_com_no_support);
                } else {
                    ParticleResponseDialogFragment.showDialog(activity.getSupportFragmentManager(), new ParticleResponseDialogFragment.Config.Builder()
                            .setQuestionId(questionId)
                            .setQuizPosition(mPosition)
                            .setSessionId(getExpCoreConfig().getSessionId())
                            .setQuestionUrl(duplicateData)
                            .build());
                }
            } else {
                if (!ComponentHelper.isParticleExerciseWeaverExist()) {
                    CommonToast.show(getContext(), R.string.ele_exp_com_no_support);
                } else {
                    ParticleAnalyseDialogFragment.showDialog(activity.getSupportFragmentManager(), new ParticleAnalyseDialogFragment.Config.Builder()
                            .setQuestionId(questionId)
                            .setQuizPosition(mPosition)
                            .setQuestionUrl(duplicateData)
                            .build());

                    // Posted after the dialog is requested; the dialog's handler ignores it unless
                    // its container already exists.
                    loadAnalyseQuestion(questionId);
                }
            }

        }
    }

    /**
     * The stored answer text is parsed into a generic Object, so the serialized data holds it as
     * structured JSON; with no answer, or empty text, the user answer is null.
     */
    private void loadAnalyseQuestion(String questionId) {
        Object userAnswerObj = null;
        Answer answer = getProblemContext().getUserAnswer(mPosition);
        if (answer != null && !TextUtils.isEmpty(answer.getContentStr())) {
            ExpLog.d(TAG, "userAnswerContentStr=" + answer.getContentStr());
            userAnswerObj = ObjectMapperWrapperUtils.readValue(answer.getContentStr(), Object.class);
        }
        ParticleAnalyseData analyseData = new ParticleAnalyseData(questionId, userAnswerObj);
        analyseData.setPartials(mPartials);
        // This JSON is used only for the log; the event carries the object, and the dialog
        // serializes it again.
        String analysisJsonData = ObjectMapperWrapperUtils.writeValueAsString(analyseData);
        ExpLog.d(TAG, "analysisJsonData=" + analysisJsonData);
        EventBus.postEvent("particle_load_quiz", analyseData);
    }



    @Override
    public void showAnalyseResult() {
        Answer answer = getProblemContext().getUserAnswer(mPosition);
        String isCandoResult = ExpExplainManager.getIsCandoResult(answer);
        // An empty can-do result hides the mark; otherwise the result is appended to the can-do
        // prefix text.
        if (TextUtils.isEmpty(isCandoResult)) {
            mTvMarkCando.setVisibility(View.GONE);
        } else {
            mTvMarkCando.setVisibility(View.VISIBLE);
            mTvMarkCando.setText(getContext().getString(R.string.ele_exp_core_mark_can_do) + isCandoResult);
        }
    }

    @Override
    public void refreshAnswer() {
        Answer userAnswer = getProblemContext().getUserAnswer(mPosition);
        // Only an existing user answer is told that its data changed.
        if ( userAnswer != null ){
            userAnswer.updateDataChange();
        }
    }

    @Override
    public void showAIHint(String originHint) {
        // The hint is passed unchanged, with a null first argument, to the AIManager singleton.
        AIManager.getInstance().showSilenceAI(null, originHint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
