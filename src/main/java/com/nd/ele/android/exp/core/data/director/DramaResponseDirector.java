package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The answering director the paper player uses when its configuration names none: reads the
 * session's answer sheet, lays out its paper, restores the answers given so far and the
 * questions, then starts (or continues) the sheet at the first quiz not yet answered.
 */
public class DramaResponseDirector extends BaseDramaDirector {

    public DramaResponseDirector(ExpCoreConfig expCoreConfig, Bundle config) {
        super(expCoreConfig, config);
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, final ExpCoreConfig expCoreConfig) {
        return ExpAnswerObtainManager.getUserPaperAnswer(expCoreConfig)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean loaded) {
                        ExpPaperManager.initQuizIdAndAnswerCardInfo(context, getPaperParts(expCoreConfig));
                        return ExpAnswerObtainManager.getUserAnswerInfoList(context, expCoreConfig);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean loaded) {
                        return ExpResourceManager.getResponseAllQuizzes(context);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Boolean loaded) {
                        final int position = ExpAnswerObtainManager.getFirstResponsePosition(context);
                        return ExpAnswerObtainManager.startPaper(expCoreConfig, position)
                                .map(new Func1<Boolean, Integer>() {
                                    @Override
                                    public Integer call(Boolean started) {
                                        return position;
                                    }
                                });
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext context, ExpCoreConfig expCoreConfig, int quizIndex) {
        return ExpResourceManager.getResponseUnreadyQuizzes(context, quizIndex);
    }

    /** The parts the configuration hands over, else those of the answer sheet's paper. */
    protected List<Paper.Part> getPaperParts(ExpCoreConfig expCoreConfig) {
        if (expCoreConfig.getPaperParts() != null) {
            return expCoreConfig.getPaperParts();
        }
        UserPaperAnswer userPaperAnswer = ExpCacheManager.getInstance().getUserPaperAnswer();
        Paper paper = userPaperAnswer == null ? null : userPaperAnswer.getPaper();
        return paper == null ? null : paper.getParts();
    }
}
