/*
 * Static helpers that announce paper-player events on the shared EventBus, using one fixed tag per
 * event and a single payload object each. The events cover question marking, load success or
 * failure, the current question index, and changes to the wrong-question set. The methods hold no
 * state and can be called in any order. A receiver must key on the same tag string.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.core.data.model.AddWrongSetInfo;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 试卷播放器 事件提供
 */
public class ExpPlayerEventProvider {

    public ExpPlayerEventProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void postQuestionMark(QuestionMarkInfo paperQuestionMarkInfo) {
        EventBus.postEvent("ele.exp.core.ON_QUESTION_MARK", paperQuestionMarkInfo);
    }

    public static void postPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS", startAnswerInfo);
    }

    public static void postPaperPlayerLoadError(ProblemErrorEntry problemErrorEntry) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR", problemErrorEntry);
    }

    public static void postCurrentPositionChange(int position) {
        // Autoboxes the index to an Integer. This tag is ON_CURRENT_POSITION_CHANGE, which is
        // separate from the CHANGE_QUIZ_POSITION tag in ExpExtraEventProvider, so a listener on
        // one tag does not get the other event.
        EventBus.postEvent("ele.exp.core.ON_CURRENT_POSITION_CHANGE", position);
    }

    public static void postAddWrongSet(AddWrongSetInfo addWrongSetInfo) {
        EventBus.postEvent("ele.exp.core.ON_ADD_WRONG_SET", addWrongSetInfo);
    }

    public static void postDeleteWrongQuestion(WrongQuestion wrongQuestion) {
        // Deletion and reason edits use tags without the ON_ prefix, unlike the other events here,
        // so receivers must match them exactly.
        EventBus.postEvent("ele.exp.core.DELETE_WRONG_QUESTION", wrongQuestion);
    }

    public static void postEditWrongReasons(WrongQuestionInfo wrongQuestionInfo) {
        EventBus.postEvent("ele.exp.core.EDIT_WRONG_REASONS", wrongQuestionInfo);
    }
}
