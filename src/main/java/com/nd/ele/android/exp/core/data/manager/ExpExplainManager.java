package com.nd.ele.android.exp.core.data.manager;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * The results of a user's answer, part by part.
 */
public final class ExpExplainManager {

    private ExpExplainManager() {
    }

    /** The result of the answer's part at the index (Answer.RESULT_*); none when it has no such part. */
    public static int getAnswerResult(Answer answer, int subIndex) {
        Answer sub = answer == null ? null : answer.getSubAnswer(subIndex);
        return sub == null ? Answer.RESULT_NONE : sub.getResult();
    }

    /**
     * The user's "I can do it" mark of the answer as the analysis shows it after its label (yes
     * or no); empty when the answer has no mark.
     */
    public static String getIsCandoResult(Answer answer) {
        Boolean isCando = ExpAnswerObtainManager.isCando(answer);
        if (isCando == null) {
            return "";
        }
        return AppContextUtil.getString(isCando ? R.string.ele_exp_core_mark_can_do_yes : R.string.ele_exp_core_mark_can_do_no);
    }
}
