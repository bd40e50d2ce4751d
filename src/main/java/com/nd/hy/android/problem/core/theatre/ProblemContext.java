package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;

import java.io.Serializable;

/**
 * The state of one paper in the quiz player: its problem type (how the paper is played), its
 * quizzes by index and the user's answers by index. Pages follow the quizzes one to one, so a
 * page position is the quiz index; a page after the last quiz (the answer card) has no quiz.
 * Problem types 1 (normal response), 3 (one question at a time), 4 and 5 (response with drag
 * rules) answer a paper; any other type shows one.
 */
public class ProblemContext implements Serializable {

    public static final int TYPE_NORMAL_RESPONSE = 1;
    public static final int TYPE_SINGLE_RESPONSE = 3;
    public static final int TYPE_DRAG_RULE_RESPONSE = 5;

    private final int mProblemType;
    private int mQuizTotalCount;
    private final SerialSparseArray<Quiz> mQuizzes = new SerialSparseArray<>();
    private final SerialSparseArray<Answer> mUserAnswers = new SerialSparseArray<>();

    public ProblemContext(int problemType, int quizTotalCount) {
        mProblemType = problemType;
        mQuizTotalCount = quizTotalCount;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public boolean isNormalResponseType() {
        return mProblemType == TYPE_NORMAL_RESPONSE;
    }

    public boolean isDragRuleResponseType() {
        return mProblemType == TYPE_DRAG_RULE_RESPONSE;
    }

    /** Whether the page at the position is answered (not shown for analysis). */
    public boolean isResponseType(int position) {
        return mProblemType == TYPE_NORMAL_RESPONSE
                || mProblemType == TYPE_SINGLE_RESPONSE
                || mProblemType == 4
                || mProblemType == TYPE_DRAG_RULE_RESPONSE;
    }

    public boolean isAnalyseType(int position) {
        return !isResponseType(position);
    }

    public int getQuizTotalCount() {
        return mQuizTotalCount;
    }

    /** Set once the paper's layout is known. */
    public void setQuizTotalCount(int quizTotalCount) {
        mQuizTotalCount = quizTotalCount;
    }

    /** The quizzes loaded so far, counted up to the first one missing. */
    public synchronized int getCurrentQuizCount() {
        int count = 0;
        while (count < mQuizTotalCount && mQuizzes.get(count) != null) {
            count++;
        }
        return count;
    }

    public int getQuizIndexByPosition(int position) {
        return position;
    }

    public synchronized Quiz getQuiz(int position) {
        return mQuizzes.get(getQuizIndexByPosition(position));
    }

    public synchronized boolean isQuizReady(int position) {
        return getQuiz(position) != null;
    }

    public synchronized void updateQuizByIndex(int index, Quiz quiz) {
        if (index < 0) {
            return;
        }
        mQuizzes.put(index, quiz);
    }

    public synchronized SerialSparseArray<Answer> getUserAnswers() {
        return mUserAnswers;
    }

    public synchronized Answer getUserAnswerByIndex(int index) {
        return mUserAnswers.get(index);
    }

    public synchronized Answer getUserAnswer(int position) {
        return getUserAnswerByIndex(getQuizIndexByPosition(position));
    }

    /** The answer at the index; a new, empty one of the quiz's type when there is none yet. */
    public synchronized Answer getUserAnswerIfNullCreate(int index) {
        Answer answer = mUserAnswers.get(index);
        if (answer == null) {
            Quiz quiz = mQuizzes.get(index);
            answer = new Answer(quiz == null ? null : quiz.getQuizType());
            mUserAnswers.put(index, answer);
        }
        return answer;
    }

    public synchronized void updateAnswerByIndex(int index, Answer answer) {
        if (index < 0) {
            return;
        }
        mUserAnswers.put(index, answer);
    }

    public synchronized boolean isQuizDone(int position) {
        Answer answer = getUserAnswer(position);
        return answer != null && answer.isDone();
    }

    /** How many quizzes have an answer. */
    public synchronized int getDoneCount() {
        int count = 0;
        for (int i = 0; i < mUserAnswers.size(); i++) {
            Answer answer = mUserAnswers.valueAt(i);
            if (answer != null && answer.isDone()) {
                count++;
            }
        }
        return count;
    }
}
