/*
 * Holds the answer-sheet state for one paper in a lazily created singleton: per-position question
 * data, wrong-question info and drag rules, three answer-card lists, the user paper answer and the
 * wrapper parameters. Callers fill it with put, add and set methods as questions load and read it
 * back through getters. Many getters derive their value from the UserPaperAnswer and fall back to
 * null, false or -1 when none has been set. ExpCoreManager resets the singleton through init and
 * destroy, so cached values last only until the next reset, and each collection stays null until
 * its first write.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.ScoreRule;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作答卡的缓存信息
 */
public class ExpCacheManager implements Serializable{

    public static final String TAG = "ExpCacheManager";
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object; init, destroy and setInstance all overwrite this reference.
     */
    private static volatile ExpCacheManager mInstance;
    /**
     * 题目信息数据 key为题目位置
     */
    private HashMap<Integer, PaperQuestion> mPaperQuestionMap;
    /**
     * 错题信息 key为题目位置
     * */
    private HashMap<Integer, WrongQuestionInfo> mWrongQuestionInfoMap;

    /**
     * 题目上是否有分数显示
     */
    private boolean mShowScoreRule;

    /**
     * 题目引擎的数据集
     */
    private ProblemContext mProblemContext;
    /** 题目的位置相关信息 */
    private SerialSparseArray<QuizDragRule> mQuizDragRule;

    /** 作答卡的答题信息 */
    private UserPaperAnswer mUserPaperAnswer;

    /**
     * 作答卡的答卷信息
     */
    private ArrayList<AnswerCardInfo> mAnswerCardInfoList;
    /**
     * Filled only by addErrorAnswerCardInfo and null until its first call, so callers of the
     * getter must handle null.
     */
    private ArrayList<AnswerCardInfo> mErrorAnswerCardInfoList;
    /** 保存做过但未答题答案的 答题信息 */
    private ArrayList<AnswerCardInfo> mDoneAnswerCardInfoList;
    /**
     * setStartAnswerInfoQuizPosition writes into this object, so it has to be set first or the
     * position is silently dropped.
     */
    private StartAnswerInfo mStartAnswerInfo;

    /** param for wrapper start */
    private String mProjectCode;
    private String mRefPath;
    /** param for wrapper end */

    public ExpCacheManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The unlocked null check skips the lock once an instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static ExpCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (ExpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new ExpCacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Replaces the shared instance directly, with no lazy creation; passing null makes the next
     * getInstance build an empty one.
     */
    public static void setInstance(ExpCacheManager instance) {
        mInstance = instance;
    }

    /**
     * Only the reference is cleared, not the fields, so the next getInstance starts from a new
     * object with every map, list and flag empty, while anyone still holding the old object keeps
     * its data.
     */
    static void init() {
        ExpLog.d(TAG, "init");
        mInstance = null;
    }

    /**
     * Same reset as init; only the log tag differs.
     */
    static void destroy() {
        ExpLog.d(TAG, "destroy");
        mInstance = null;
    }

    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    public HashMap<Integer, PaperQuestion> getPaperQuestionMap() {
        return mPaperQuestionMap;
    }

    /**
     * Stores the question under its position and replaces any earlier entry there; a null question
     * is still stored and counted by getQuizIdMapSize.
     */
    public void putQuizId(Integer position, PaperQuestion paperQuestion) {
        if (mPaperQuestionMap == null) {
            mPaperQuestionMap = new HashMap<>();
        }
        // mShowScoreRule is only ever turned true here. Once any question with a non-empty rule
        // type arrives, it stays true for this instance, even if that position is later
        // overwritten by a question without a rule.
        if (paperQuestion != null) {
            ScoreRule scoreRule = paperQuestion.getScoreRule();
            if (scoreRule != null && !TextUtils.isEmpty(scoreRule.getRuleType())) {
                mShowScoreRule = true;
            }
        }
        mPaperQuestionMap.put(position, paperQuestion);
    }

    public HashMap<Integer, WrongQuestionInfo> getWrongQuestionInfo() {
        return mWrongQuestionInfoMap;
    }

    /**
     * The map is created on first use, and a second put for the same position replaces the first.
     */
    public void putWrongQuestionInfo(Integer position, WrongQuestionInfo wrongQuestionInfo) {
        if (mWrongQuestionInfoMap == null) {
            mWrongQuestionInfoMap = new HashMap<>();
        }
        mWrongQuestionInfoMap.put(position, wrongQuestionInfo);
    }

    /**
     * Returns 0 before the first putQuizId instead of touching the null map.
     */
    public int getQuizIdMapSize() {
        return mPaperQuestionMap == null ? 0 : mPaperQuestionMap.size();
    }

    /**
     * Returns the live list rather than a copy, and null until addAnswerCardInfo has run once.
     */
    public ArrayList<AnswerCardInfo> getAnswerCardInfoList() {
        return mAnswerCardInfoList;
    }

    public void addAnswerCardInfo(AnswerCardInfo infoList) {
        if (mAnswerCardInfoList == null) {
            mAnswerCardInfoList = new ArrayList<>();
        }
        // No duplicate or null check, so the same card can appear several times.
        mAnswerCardInfoList.add(infoList);
    }

    public void addErrorAnswerCardInfo(AnswerCardInfo infoList) {
        if (mErrorAnswerCardInfoList == null) {
            mErrorAnswerCardInfoList = new ArrayList<>();
        }
        mErrorAnswerCardInfoList.add(infoList);
    }

    public ArrayList<AnswerCardInfo> getErrorAnswerCardInfoList() {
        return mErrorAnswerCardInfoList;
    }

    public ArrayList<AnswerCardInfo> getDoneAnswerCardInfoList() {
        return mDoneAnswerCardInfoList;
    }

    public void addDoneAnswerCardInfoList(AnswerCardInfo infoList) {
        if (mDoneAnswerCardInfoList == null) {
            mDoneAnswerCardInfoList = new ArrayList<>();
        }
        mDoneAnswerCardInfoList.add(infoList);
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public void setStartAnswerInfo(StartAnswerInfo startAnswerInfo) {
        mStartAnswerInfo = startAnswerInfo;
    }

    /**
     * Does nothing when no StartAnswerInfo has been set.
     */
    public void setStartAnswerInfoQuizPosition(int position) {
        if (mStartAnswerInfo != null) {
            mStartAnswerInfo.setFirstResponsePosition(position);
        }
    }

    /**
     * Both status checks are false without a UserPaperAnswer. Status 0 counts as unstarted, 1 as
     * continuing, and any other value as neither.
     */
    public boolean isUnStart() {
        return mUserPaperAnswer != null && mUserPaperAnswer.getStatus() == 0;
    }

    public boolean isContinue() {
        return mUserPaperAnswer != null && mUserPaperAnswer.getStatus() == 1;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getId() : null;
    }

    public String getPaperId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPaperId() : null;
    }

    public String getPaperContainerId() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPaperContainerId() : null;
    }

    public UserPaperAnswer getUserPaperAnswer() {
        return mUserPaperAnswer;
    }

    public void setUserPaperAnswer(UserPaperAnswer mUserPaperAnswer) {
        this.mUserPaperAnswer = mUserPaperAnswer;
    }

    public int getAttachmentUploadProgressReportInterval() {
        // Returns -1 when no UserPaperAnswer is set.
        return mUserPaperAnswer != null ? mUserPaperAnswer.getAttachmentUploadProgressReportInterval() : -1;
    }



    /**
     * en oral 配置
     */
    public AnswerConfig.QuestionTypeConfig.EnOralConfig getEnOralConfig() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getEnOralConfig() : null;
    }

    /**
     * pR 配置
     */
    public AnswerConfig.QuestionTypeConfig.PrConfig getPrConfig() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getPrConfig() : null;
    }

    public CsUploadParam getCsUploadParam() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.getCsUploadParam() : null;
    }

    public String getUploadSession() {
        CsUploadParam upload = getCsUploadParam();
        // Returns null when either the upload param or its session is missing.
        return upload != null && upload.getSession() != null ? upload.getSession().toString() : null;
    }

    /**
     * Attachments count as not allowed until a UserPaperAnswer is set.
     */
    public boolean isAttachmentsAllowed() {
        return mUserPaperAnswer != null ? mUserPaperAnswer.isAttachmentsAllowed() : false;
    }

    public String getProjectCode() {
        return mProjectCode;
    }

    public void setProjectCode(String projectCode) {
        mProjectCode = projectCode;
    }

    public String getRefPath() {
        return mRefPath;
    }

    public void setRefPath(String refPath) {
        mRefPath = refPath;
    }

    public boolean isShowScoreRule() {
        return mShowScoreRule;
    }

    /**
     * The SerialSparseArray is created on first use, and a later put for the same position
     * replaces the rule.
     */
    public void putQuizDragRule(int position, QuizDragRule quizDragRule) {
        if (mQuizDragRule == null) {
            mQuizDragRule = new SerialSparseArray<>();
        }
        mQuizDragRule.put(position, quizDragRule);
    }

    /**
     * Returns null both before any rule is stored and for a position without one.
     */
    public QuizDragRule getQuizDragRule(int position) {
        return mQuizDragRule == null ? null : mQuizDragRule.get(position);
    }

    /**
     * Returns false unless both the answer and its AnswerConfig exist.
     */
    public boolean isMarkCando() {
        if (mUserPaperAnswer != null) {
            AnswerConfig config = mUserPaperAnswer.getAnswerConfig();
            if (config != null) {
                return config.isMarkCando();
            }
        }
        return false;
    }
}
