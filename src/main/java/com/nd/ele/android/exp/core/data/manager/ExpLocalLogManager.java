package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

/** Lines of the exam player's local log: what an answer sheet or a paper was when it was read. */
public final class ExpLocalLogManager {

    private ExpLocalLogManager() {
    }

    public static String formatUserPaperAnswer(String action, UserPaperAnswer userPaperAnswer) {
        StringBuilder sb = new StringBuilder("action=").append(action);
        if (userPaperAnswer == null) {
            return sb.append("; userPaperAnswer=null").toString();
        }
        return sb.append("; userPaperAnswerId=").append(userPaperAnswer.getId())
                .append("; sessionId=").append(userPaperAnswer.getSessionId())
                .append("; paperId=").append(userPaperAnswer.getPaperId())
                .append("; status=").append(userPaperAnswer.getStatus())
                .append("; endTime=").append(userPaperAnswer.getEndTime())
                .append("; answerTime=").append(userPaperAnswer.getAnswerTime())
                .toString();
    }

    public static String formatPaper(String action, Paper paper) {
        StringBuilder sb = new StringBuilder("action=").append(action);
        if (paper == null) {
            return sb.append("; paper=null").toString();
        }
        sb.append("; paperId=").append(paper.getId()).append("; questions=");
        int count = 0;
        if (paper.getParts() != null) {
            for (Paper.Part part : paper.getParts()) {
                if (part != null && part.getQuestions() != null) {
                    for (PaperQuestion question : part.getQuestions()) {
                        sb.append(count++ == 0 ? "" : ",").append(question.getId());
                    }
                }
            }
        }
        return sb.toString();
    }
}
