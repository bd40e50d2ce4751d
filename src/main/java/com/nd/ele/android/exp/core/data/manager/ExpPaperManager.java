package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paper's questions by quiz index, kept in ExpCacheManager: the parts of the paper are laid
 * out one after another (the first question of the first part is index 0), each part giving one
 * group of the answer card.
 */
public final class ExpPaperManager {

    private ExpPaperManager() {
    }

    /** Lays the parts' questions out by index and makes one answer card group of each part. */
    public static void initQuizIdAndAnswerCardInfo(ProblemContext context, List<Paper.Part> parts) {
        if (parts == null) {
            return;
        }
        ExpCacheManager cache = ExpCacheManager.getInstance();
        int index = 0;
        for (Paper.Part part : parts) {
            if (part == null) {
                continue;
            }
            AnswerCardInfo cardInfo = new AnswerCardInfo();
            cardInfo.setTitle(part.getTitle());
            List<PaperQuestion> questions = part.getQuestions();
            if (questions != null) {
                for (PaperQuestion question : questions) {
                    cache.putQuizId(index, question);
                    cardInfo.addQuizIndexes(index);
                    index++;
                }
            }
            cache.addAnswerCardInfo(cardInfo);
        }
        context.setQuizTotalCount(index);
    }

    private static PaperQuestion findQuizByIndex(int index) {
        Map<Integer, PaperQuestion> map = ExpCacheManager.getInstance().getPaperQuestionMap();
        return map == null ? null : map.get(index);
    }

    /** The question id at the index; null when there is no question there. */
    public static String findQuizIdByIndex(int index) {
        PaperQuestion question = findQuizByIndex(index);
        return question == null ? null : question.getId();
    }

    /** The index of the question; -1 when the paper has no such question. */
    public static int findQuizIndexById(String questionId) {
        HashMap<Integer, PaperQuestion> map = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (map == null || TextUtils.isEmpty(questionId)) {
            return -1;
        }
        for (Map.Entry<Integer, PaperQuestion> entry : map.entrySet()) {
            PaperQuestion question = entry.getValue();
            if (question != null && questionId.equals(question.getId())) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** Where the player opens for a question id: its index, or the first question. */
    public static int findLocationPosition(String questionId) {
        return Math.max(findQuizIndexById(questionId), 0);
    }

    /** The questions at the indexes start .. start + size - 1 that the paper has. */
    public static List<PaperQuestion> getQuizs(int start, int size) {
        List<PaperQuestion> result = new ArrayList<>();
        for (int index = Math.max(start, 0); index < start + size; index++) {
            PaperQuestion question = findQuizByIndex(index);
            if (question != null) {
                result.add(question);
            }
        }
        return result;
    }

    /** The ids of getQuizs(start, size). */
    public static List<String> getQuizIds(int start, int size) {
        List<String> ids = new ArrayList<>();
        for (PaperQuestion question : getQuizs(start, size)) {
            ids.add(question.getId());
        }
        return ids;
    }

    /** Of the questions at start .. start + size - 1, those whose quiz the player has not loaded. */
    public static List<PaperQuestion> getQuizsByUnreadyQuiz(ProblemContext context, int start, int size) {
        List<PaperQuestion> result = new ArrayList<>();
        for (int index = Math.max(start, 0); index < start + size; index++) {
            PaperQuestion question = findQuizByIndex(index);
            if (question != null && !context.isQuizReady(index)) {
                result.add(question);
            }
        }
        return result;
    }

    /** The scores of the question at the index (one a sub question); null when unknown. */
    public static List<Float> findScoresByIndex(int index) {
        PaperQuestion question = findQuizByIndex(index);
        return question == null ? null : question.getScores();
    }

    /**
     * 生成试题分析试卷结构体：each part's answer card group again, holding only its quizzes whose
     * answer is not right (wrong or not answered).
     */
    public static void initErrorAnalysePaper(ProblemContext context) {
        ExpCacheManager cache = ExpCacheManager.getInstance();
        List<AnswerCardInfo> cards = cache.getAnswerCardInfoList();
        if (cards == null) {
            return;
        }
        for (AnswerCardInfo card : cards) {
            AnswerCardInfo errorCard = new AnswerCardInfo();
            errorCard.setTitle(card.getTitle());
            for (Integer index : card.getQuizIndexes()) {
                com.nd.hy.android.problem.core.model.answer.Answer answer = context.getUserAnswerByIndex(index);
                if (answer == null || !answer.isRight()) {
                    errorCard.addQuizIndexes(index);
                }
            }
            cache.addErrorAnswerCardInfo(errorCard);
        }
    }
}
