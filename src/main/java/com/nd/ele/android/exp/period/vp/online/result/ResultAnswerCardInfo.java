package com.nd.ele.android.exp.period.vp.online.result;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of a marked paper on the result's answer card: its number in the paper, its id and
 * its mark (null when it has none).
 */
public class ResultAnswerCardInfo {

    private final int mNumber;
    private final String mQuestionId;
    private final UserQuestionMark mMark;

    public ResultAnswerCardInfo(int number, String questionId, UserQuestionMark mark) {
        mNumber = number;
        mQuestionId = questionId;
        mMark = mark;
    }

    /** Each question of the parts in order, with its mark. */
    public static List<ResultAnswerCardInfo> generalAnswerCardInfos(List<Paper.Part> parts, List<UserQuestionMark> marks) {
        List<ResultAnswerCardInfo> infos = new ArrayList<>();
        if (parts == null) {
            return infos;
        }
        int number = 1;
        for (Paper.Part part : parts) {
            if (part == null || part.getQuestions() == null) {
                continue;
            }
            for (PaperQuestion question : part.getQuestions()) {
                infos.add(new ResultAnswerCardInfo(number++, question.getId(), findMark(marks, question.getId())));
            }
        }
        return infos;
    }

    private static UserQuestionMark findMark(List<UserQuestionMark> marks, String questionId) {
        if (marks != null && questionId != null) {
            for (UserQuestionMark mark : marks) {
                if (mark != null && questionId.equals(mark.getQuestionId())) {
                    return mark;
                }
            }
        }
        return null;
    }

    public int getNumber() {
        return mNumber;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public UserQuestionMark getMark() {
        return mMark;
    }
}
