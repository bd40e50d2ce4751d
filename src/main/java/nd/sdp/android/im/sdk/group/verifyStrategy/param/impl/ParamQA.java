/*
 * Question plus expected answer for the correct-answer join policy. Both travel through one flat
 * map under "question" and "answer". The question key matches ParamQ's, so the same map can feed
 * either parameter.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 回答正确加入的问题与答案参数
 */
public class ParamQA extends ClonableObject implements IParam {
    private final String KEY_QUESTION = "question";

    private final String KEY_ANSWER = "answer";

    private String mQuestion;

    private String mAnswer;

    @Override
    public void initParam(Map<String, String> param) {
        // Each key is read on its own, so a map holding only an answer updates the answer and
        // keeps the old question.
        if (param.containsKey(KEY_QUESTION)) {
            mQuestion = param.get(KEY_QUESTION);
        }

        if (param.containsKey(KEY_ANSWER)) {
            mAnswer = param.get(KEY_ANSWER);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // Both keys are always written, with null for any field left unset.
        params.put(KEY_QUESTION, mQuestion);
        params.put(KEY_ANSWER, mAnswer);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {

        // Both must be non-empty, so a question without an answer, or an answer without a
        // question, fails.
        return !TextUtils.isEmpty(mQuestion) && !TextUtils.isEmpty(mAnswer);
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParamQA paramQA = (ParamQA) o;

        // Compares the question first and stops there on a mismatch, then compares the answer. A
        // null counts as equal only to another null.
        if (mQuestion != null ? !mQuestion.equals(paramQA.mQuestion) : paramQA.mQuestion != null)
            return false;
        return mAnswer != null ? mAnswer.equals(paramQA.mAnswer) : paramQA.mAnswer == null;

    }

    @Override
    public int hashCode() {
        int result = mQuestion != null ? mQuestion.hashCode() : 0;
        result = 31 * result + (mAnswer != null ? mAnswer.hashCode() : 0);
        return result;
    }
}
