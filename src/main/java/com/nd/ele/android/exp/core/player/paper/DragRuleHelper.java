package com.nd.ele.android.exp.core.player.paper;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PaperDragRule;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The paging rules of a drag-rule answering paper: a quiz must be answered before the next one is
 * reached, and each quiz remembers the one it was reached from, so going back returns there.
 * Other papers have no rule.
 */
final class DragRuleHelper {

    private DragRuleHelper() {
    }

    /** The rule for leaving the quiz at the position forward; null when the paper has none. */
    static PaperDragRule canDrag(ProblemContext context, int position, boolean isDragRuleResponse) {
        if (!isDragRuleResponse) {
            return null;
        }
        if (context.isQuizDone(position)) {
            return new PaperDragRule.Builder().setCanDrag(true).setTargetPosition(position + 1).build();
        }
        return new PaperDragRule.Builder().setCanDrag(false)
                .setTipMsg(AppContextUtil.getString(R.string.ele_exp_core_drag_rule_undone)).build();
    }

    /** Remembers that the quiz at the target was reached from the previous one. */
    static void putQuizDragRule(ProblemContext context, int previousPosition, int targetPosition, String sessionId) {
        ExpCacheManager.getInstance().putQuizDragRule(targetPosition, new QuizDragRule(previousPosition));
    }
}
