/*
 * Question text for the answer-a-question join policy, exchanged with the map under key "question"
 * and valid only when non-empty.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 回答问题加入的问题参数
 */
public class ParamQ extends ClonableObject implements IParam {

    private final String KEY_QUESTION = "question";

    private String mQuestion;

    private int mOrientation;

    @Override
    public void initParam(Map<String, String> params) {
        // An absent key keeps the current question rather than clearing it.
        if (params.containsKey(KEY_QUESTION)) {
            mQuestion = params.get(KEY_QUESTION);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // The question is written even when unset, so the map may hold a null question.
        params.put(KEY_QUESTION, mQuestion);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // Null and empty strings both fail. Whitespace-only text passes, since only the length is
        // checked.
        return !TextUtils.isEmpty(mQuestion);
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

        ParamQ paramQ = (ParamQ) o;

        // Equality and hashCode both cover the orientation field as well as the question text.
        if (mOrientation != paramQ.mOrientation) return false;
        return mQuestion != null ? mQuestion.equals(paramQ.mQuestion) : paramQ.mQuestion == null;

    }

    @Override
    public int hashCode() {
        int result = mQuestion != null ? mQuestion.hashCode() : 0;
        result = 31 * result + mOrientation;
        return result;
    }
}
