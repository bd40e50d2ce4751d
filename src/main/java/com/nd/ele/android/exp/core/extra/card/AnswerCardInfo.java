/*
 * A serializable group of quiz indexes under one title, used as a section of an answer-card tab;
 * the index list is created lazily on first read or add.
 */
package com.nd.ele.android.exp.core.extra.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerCardInfo implements Serializable {

    private String mTitle;

    private List<Integer> mQuizIndexes;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Never returns null: a missing list, even after setQuizIndexes(null), is replaced with an
     * empty one.
     */
    public List<Integer> getQuizIndexes() {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        return mQuizIndexes;
    }

    public void setQuizIndexes(List<Integer> quizIndexes) {
        mQuizIndexes = quizIndexes;
    }

    public void addQuizIndexes(int quizIndex) {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        mQuizIndexes.add(quizIndex);
    }

    public void addAllQuizIndexes(List<Integer> quizIndexes) {
        if (mQuizIndexes == null) {
            mQuizIndexes = new ArrayList<>();
        }
        mQuizIndexes.addAll(quizIndexes);
    }
}
