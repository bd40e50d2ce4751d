package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.SerialExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * One quiz of a paper: its id, type, content (the question as the player renders it), the
 * container it comes from, its sub quizzes (for a compound question) and whether the player
 * shows its result.
 */
public class Quiz extends SerialExpandable {

    private String mId;
    private QuizType mQuizType;
    private String mContent;
    private String mContainerId;
    private boolean mShowResult;
    private final List<Quiz> mSubQuizzes = new ArrayList<>();

    public Quiz(QuizType quizType) {
        mQuizType = quizType;
    }

    public Quiz(String id, QuizType quizType) {
        mId = id;
        mQuizType = quizType;
    }

    public String getId() {
        return mId;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContainerId() {
        return mContainerId;
    }

    public void setContainerId(String containerId) {
        mContainerId = containerId;
    }

    public boolean isShowResult() {
        return mShowResult;
    }

    public void setShowResult(boolean showResult) {
        mShowResult = showResult;
    }

    public void addSubQuiz(Quiz subQuiz) {
        mSubQuizzes.add(subQuiz);
    }

    public List<Quiz> getSubQuizzes() {
        return mSubQuizzes;
    }

    /** The sub quiz at the position, or null when there is none. */
    public Quiz getSubQuestion(int position) {
        if (position < 0 || position >= mSubQuizzes.size()) {
            return null;
        }
        return mSubQuizzes.get(position);
    }
}
