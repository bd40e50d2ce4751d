package com.nd.ele.android.exp.core.extra.helper;

import android.content.Context;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiPreviewQuizPlayerAdapterFactory;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Shows one quiz, with an answer, in a container through the QTI web player's preview: for the
 * "show_quiz_player_view" event (a question and a saved answer as JSON, and the container) and
 * for the AI's example pages.
 */
public final class QuizPlayerViewHelper {

    private static final String TAG = "QuizPlayerViewHelper";
    /** The problem type of a quiz shown on its own. */
    private static final int PREVIEW_PROBLEM_TYPE = 32;

    private QuizPlayerViewHelper() {
    }

    public static void inflateQuizPlayerView(Context context, MapScriptable param) {
        if (param == null || !(param.get("fl_container") instanceof FrameLayout)) {
            ExpLog.e(TAG, "no container");
            return;
        }
        try {
            Question question = ObjectMapperUtils.getMapperInstance()
                    .readValue((String) param.get("question"), Question.class);
            Quiz quiz = ExpResourceManager.transformQuestionToQuiz(question);
            Answer answer = null;
            Object userAnswer = param.get("user_answer");
            if (userAnswer instanceof String && quiz != null) {
                UserAnswerInfo info = ObjectMapperUtils.getMapperInstance().readValue((String) userAnswer, UserAnswerInfo.class);
                answer = new Answer(quiz.getQuizType());
                answer.setContent(ExpAnswerSubmitManager.restoreUserAnswerJson(info.getSubs()));
            }
            inflateQuizPlayerView(context, quiz, answer, (FrameLayout) param.get("fl_container"), PREVIEW_PROBLEM_TYPE);
        } catch (Exception e) {
            ExpLog.e(TAG, "show quiz: " + e);
        }
    }

    public static void inflateQuizPlayerView(Context context, Quiz quiz, Answer answer, FrameLayout container,
                                             int problemType) {
        if (quiz == null || container == null) {
            return;
        }
        ProblemContext problemContext = new ProblemContext(problemType, 1);
        problemContext.updateQuizByIndex(0, quiz);
        if (answer != null) {
            problemContext.updateAnswerByIndex(0, answer);
        }
        ExpCoreConfig config = new ExpCoreConfig.Builder().setProblemType(problemType).build();
        QuizPlayerAdapter adapter = new QtiPreviewQuizPlayerAdapterFactory()
                .buildAdapter(QuizPlayerType.QTI, context, problemContext, config);
        container.removeAllViews();
        container.addView(adapter.getQuizView(0));
    }
}
