package com.nd.hy.android.problem.core.model.answer;

import android.util.SparseArray;

import com.nd.hy.android.problem.core.model.SerialExpandable;
import com.nd.hy.android.problem.core.model.quiz.QuizType;

/**
 * The user's answer to one quiz. The content is the answer as the player wrote it (JSON); the
 * result is 0 while nothing is answered, 1 right, 2 wrong and 16 answered but not yet marked.
 * The submit state tells whether the server has the latest content: a change makes the answer
 * wait for submission, a submit takes the content and marks it submitting, and only the server's
 * echo makes it submitted, unless it changed again meanwhile.
 */
public class Answer extends SerialExpandable {

    public static final int RESULT_NONE = 0;
    public static final int RESULT_RIGHT = 1;
    public static final int RESULT_WRONG = 2;
    public static final int RESULT_DONE = 16;

    private final QuizType mQuizType;
    private String mContent;
    private int mResult;
    private int mVersion;
    private long mCostSecond;
    private long mRemainTime;
    private boolean mMark;
    private boolean mSaveLocal = true;
    private AnswerSubmitState mSubmitState = AnswerSubmitState.SUCCESS_SUBMIT;
    private boolean mChangedWhileSubmitting;
    private final SparseArray<Answer> mSubAnswers = new SparseArray<>();

    public Answer(QuizType quizType) {
        mQuizType = quizType;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public synchronized String getContentStr() {
        return mContent;
    }

    public synchronized void setContent(String content) {
        mContent = content;
    }

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    /** Answered: any result but none. */
    public boolean isDone() {
        return mResult != RESULT_NONE;
    }

    public boolean isRight() {
        return mResult == RESULT_RIGHT;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public long getCostSecond() {
        return mCostSecond;
    }

    public void setCostSecond(long costSecond) {
        mCostSecond = costSecond;
    }

    /** Seconds spent on the quiz in the visits so far (the current visit not counted). */
    public long getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;
    }

    public boolean isMark() {
        return mMark;
    }

    public void setMark(boolean mark) {
        mMark = mark;
    }

    public boolean isSaveLocal() {
        return mSaveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        mSaveLocal = saveLocal;
    }

    public synchronized AnswerSubmitState getSubmitState() {
        return mSubmitState;
    }

    public synchronized void setSubmitState(AnswerSubmitState submitState) {
        mSubmitState = submitState;
        mChangedWhileSubmitting = false;
    }

    public synchronized boolean isWaitSubmit() {
        return mSubmitState == AnswerSubmitState.WAIT_SUBMIT;
    }

    public synchronized boolean isSubmitting() {
        return mSubmitState == AnswerSubmitState.SUBMITTING;
    }

    public synchronized boolean isSuccessSubmit() {
        return mSubmitState == AnswerSubmitState.SUCCESS_SUBMIT;
    }

    /** The content changed (by the user, a sub answer or an attachment): it must be sent again. */
    public synchronized void updateDataChange() {
        if (mSubmitState == AnswerSubmitState.SUBMITTING) {
            mChangedWhileSubmitting = true;
        }
        mSubmitState = AnswerSubmitState.WAIT_SUBMIT;
    }

    /** Sets new content and marks it waiting for submission, in one step. */
    public synchronized void syncSetContentAndSetWaitSubmitState(String content) {
        mContent = content;
        updateDataChange();
    }

    /** Takes the content for a submit and marks the answer submitting, in one step. */
    public synchronized String syncGetContentAndSetSubmittingState() {
        mSubmitState = AnswerSubmitState.SUBMITTING;
        mChangedWhileSubmitting = false;
        return mContent;
    }

    /** The server took the submitted content; a change made meanwhile still waits. */
    public synchronized void syncSetSubmitSuccess() {
        if (mChangedWhileSubmitting) {
            mSubmitState = AnswerSubmitState.WAIT_SUBMIT;
            mChangedWhileSubmitting = false;
        } else if (mSubmitState == AnswerSubmitState.SUBMITTING) {
            mSubmitState = AnswerSubmitState.SUCCESS_SUBMIT;
        }
    }

    public Answer getSubAnswer(int position) {
        return mSubAnswers.get(position);
    }

    public void addSubAnswer(int position, Answer subAnswer) {
        mSubAnswers.put(position, subAnswer);
    }

    @Override
    public String toString() {
        return "Answer{content=" + mContent + ", result=" + mResult + ", version=" + mVersion
                + ", submitState=" + mSubmitState + "}";
    }
}
