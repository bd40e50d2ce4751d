/*
 * Collects the exam module's data-access contracts and holds their implementations. The nested
 * interfaces describe remote gateway calls and local database stores, and a DataLayer instance
 * carries one implementation of each service a feature needs. Callers build a DataLayer with the
 * constructor that matches their set of services, then reach each service through its getter.
 * Every method declared here returns an RxJava Observable, except AnswerService.getServerTime,
 * which returns a long directly and declares ExpBizException. Any field a constructor does not
 * receive stays null, so the constructor chosen decides which getters are usable.
 */
package com.nd.ele.android.exp.data.service;

import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ProjectInfo;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;
import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * Works only as a holder: it makes no calls of its own, and each getter returns the reference the
 * constructor stored. All fields are package-private and none is final, so code in this package
 * can read or replace a service directly without going through a getter.
 */
public class DataLayer {
    //APP 数据传输层
    PkGatewayService mPkGatewayService;
    /**
     * Assigned by four constructors: the one starting with PeriodService, the one starting with
     * WqService, the one starting with PkGatewayService, and the one taking AbilityGatewayService
     * together with ResourceGatewayService. It is null after any other constructor.
     */
    ResourceGatewayService mResourceGatewayService;
    /**
     * Set by most constructors. Only the (ExamService, ExerciseCourseService) constructor and the
     * questionnaire constructor leave it null.
     */
    AnswerService mAnswerService;
    /**
     * Only the constructor that starts with PkGatewayService and ResourceGatewayService sets this
     * local answer store. After any other constructor, getAnswerDbService returns null.
     */
    AnswerDbService mAnswerDbService;
    /**
     * Set only by the constructor starting with PeriodService and the one starting with
     * PkGatewayService.
     */
    MarkService mMarkService;
    /**
     * Set only by the constructor starting with PkGatewayService, which is also the only one that
     * takes an ElearningGatewayService.
     */
    ElearningGatewayService mElearningGatewayService;
    /**
     * Set by the WqService-first constructor and the PkGatewayService-first constructor; null
     * after the rest.
     */
    WqGatewayService mWqGatewayService;

    /**
     * Returns null unless the (PkService, PkGatewayService, AnswerService) constructor was used,
     * since it is the only one that assigns mPkService.
     */
    public PkService getPkService() {
        return mPkService;
    }

    /**
     * Non-null only after the PK constructor or the PkGatewayService-first constructor, the two
     * that take this service.
     */
    public PkGatewayService getPkGatewayService() {
        return mPkGatewayService;
    }

    /**
     * Declared between the getters rather than with the other fields. Where it sits has no effect,
     * because its value comes only from the PK constructor.
     */
    PkService mPkService;

    /**
     * Only the 13-argument constructor assigns the period service, so this returns null for every
     * other construction.
     */
    public PeriodService getPeriodService() {
        return mPeriodService;
    }

    /**
     * Like the period service, this gateway comes only from the 13-argument constructor.
     */
    public PeriodGatewayService getPeriodGatewayService() {
        return mPeriodGatewayService;
    }

    /**
     * Non-null only when the 13-argument constructor was used.
     */
    public OnlineExamGatewayService getOnlineExamGatewayService() {
        return mOnlineExamGatewayService;
    }

    /**
     * Also set only by the 13-argument constructor. The local Prepare store is therefore
     * unavailable in the lighter configurations.
     */
    public OnlineExamDbService getOnlineExamDbService() {
        return mOnlineExamDbService;
    }

    /**
     * These four fields are filled by the 13-argument constructor alone and stay null otherwise.
     */
    PeriodService mPeriodService;
    PeriodGatewayService mPeriodGatewayService;
    OnlineExamGatewayService mOnlineExamGatewayService;
    OnlineExamDbService mOnlineExamDbService;

    /**
     * Set by eight of the ten constructors. Only the PK constructor and the PkGatewayService-first
     * constructor leave it null.
     */
    public ExamService getExamService() {
        return mExamService;
    }

    ExamService mExamService;

    /**
     * See the field declaration for the four constructors that fill this. A caller built another
     * way receives null here.
     */
    public ResourceGatewayService getResourceGatewayService() {
        return mResourceGatewayService;
    }

    /**
     * Null only when the object was built with the (ExamService, ExerciseCourseService)
     * constructor or the questionnaire constructor.
     */
    public AnswerService getAnswerService() {
        return mAnswerService;
    }

    public AnswerDbService getAnswerDbService() {
        return mAnswerDbService;
    }

    public MarkService getMarkService() {
        return mMarkService;
    }

    /**
     * Set by the WqService-first constructor and the four-argument (ExamService, AnswerService,
     * ExerciseCourseService, WqService) constructor.
     */
    public WqService getWqService() {
        return mWqService;
    }

    WqService mWqService;

    public WqGatewayService getWqGatewayService() {
        return mWqGatewayService;
    }

    /**
     * Set by the two constructors that take an ExerciseCourseService: the four-argument one with
     * WqService, and the two-argument one with ExamService.
     */
    public ExerciseCourseService getExerciseCourseService() {
        return mExerciseCourseService;
    }

    ExerciseCourseService mExerciseCourseService;

    /**
     * Set by three constructors: the 13-argument one and both four-argument ability constructors.
     */
    public AbilityGatewayService getAbilityGatewayService() {
        return mAbilityGatewayService;
    }

    /**
     * Only the 13-argument constructor and the constructor taking AbilityGatewayService with
     * AbilityService set this. The ability constructor with ResourceGatewayService leaves it null.
     */
    public AbilityService getAbilityService() {
        return mAbilityService;
    }

    AbilityService mAbilityService;

    AbilityGatewayService mAbilityGatewayService;

    public ElearningGatewayService getElearningGatewayService() {
        return mElearningGatewayService;
    }

    /**
     * The questionnaire gateway, the questionnaire service and the channel service come only from
     * the questionnaire constructor, so these three getters are null after any other.
     */
    public QuestionnaireGatewayService getQuestionnaireGatewayService() {
        return mQuestionnaireGatewayService;
    }

    public QuestionnaireServiceService getQuestionnaireServiceService() {
        return mQuestionnaireServiceService;
    }

    public ChannelApiService getChannelApiService() {
        return mChannelApiService;
    }

    QuestionnaireGatewayService mQuestionnaireGatewayService;
    QuestionnaireServiceService mQuestionnaireServiceService;
    ChannelApiService mChannelApiService;


    /**
     * Only the 13-argument constructor provides the AI tip store.
     */
    public AiDbService getAiDbService() {
        return mAiDbService;
    }

    AiDbService mAiDbService;

    /**
     * The offline gateway and offline service are both set only by the 13-argument constructor.
     */
    public OfflineExamGatewayService getOfflineExamGatewayService() {
        return mOfflineExamGatewayService;
    }

    public OfflineExamService getOfflineExamService() {
        return mOfflineExamService;
    }

    OfflineExamGatewayService mOfflineExamGatewayService;
    OfflineExamService mOfflineExamService;

    /**
     * Local counterpart of the gateways' getPrepare methods. It reads and deletes Prepare records
     * by taskId and writes them from a whole Prepare object, and each call reports through an
     * Observable rather than returning directly.
     */
    public interface OnlineExamDbService {
        /**
         * Looks up the stored Prepare by taskId. Compare it with
         * OnlineExamGatewayService.getPrepare, which fetches one remotely by id.
         */
        Observable<Prepare> getPrepare(String taskId);

        Observable<Boolean> savePrepare(Prepare prepare);

        /**
         * Uses the same taskId key as getPrepare, so deleting here removes what getPrepare would
         * return for that task.
         */
        Observable<Boolean> deletePrepare(String taskId);
    }

    /**
     * Membership changes for an offline exam. All three methods take a taskId and a List<Long> of
     * user ids and emit Void, so a subscriber learns only whether the call completed or failed,
     * not a result value.
     */
    public interface OfflineExamService {
        /**
         * roomId picks the room within the task. addExamUser below takes no room and adds users at
         * task level.
         */
        Observable<Void> addRoomUser(String taskId, String roomId, List<Long> userIds);

        Observable<Void> addExamUser(String taskId, List<Long> userIds);

        /**
         * Mirrors addRoomUser with the same (taskId, roomId, userIds) order, so the two calls are
         * easy to swap by mistake.
         */
        Observable<Void> removeRoomUser(String taskId, String roomId, List<Long> userIds);
    }

    /**
     * Remote reads for offline exams: action rules by id and type, exam detail, and a paged room
     * list.
     */
    public interface OfflineExamGatewayService {
        Observable<ActionRules> getActionRule(String id, String type);

        Observable<OfflineExamDetail> getOfflineExamDetail(String id);

        /**
         * withUserStates and includeRules are two booleans side by side, and page and pageSize are
         * two ints in that order. Swapping either pair still compiles and silently changes the
         * request.
         */
        Observable<OfflineExamRoomPagerResult> getOfflineRooms(String id, boolean withUserStates, boolean includeRules, int page, int pageSize);
    }

    /**
     * Local storage for two tip records per task and user. The save methods take the whole info
     * object, while the get methods look it up by taskId and userId.
     */
    public interface AiDbService {
        Observable<Boolean> saveExamLastTimeTipInfo(ExamLastTimeTipInfo info);

        /**
         * Keyed by the (taskId, userId) pair in that order. getPassedTipInfo uses the same order.
         */
        Observable<ExamLastTimeTipInfo> getExamLastTimeTipInfo(String taskId, String userId);

        Observable<ExamPassedTipInfo> getPassedTipInfo(String taskId, String userId);

        Observable<Boolean> savePassedTipInfo(ExamPassedTipInfo info);
    }

    /**
     * Remote calls for online exams, parallel to PeriodGatewayService. Several methods share names
     * with that interface (actionRules, getPrepare, getResultAndExam, getContinuePrepare), but
     * their parameters do not always mean the same thing.
     */
    public interface OnlineExamGatewayService {
        Observable<OnlineExamDetail> getOnlineExamDetail(String id);

        Observable<ActionRules> actionRules(String id, String type);

        Observable<Prepare> getPrepare(String id);

        /**
         * remind is passed as a boolean flag beside the exam id and user id, and the result is an
         * OnlineExamUserSubscribeVo.
         */
        Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(String id, String userId, boolean remind);

        /**
         * Despite the page and pageSize arguments, this emits a single
         * OnlineExamSessionWithUserExamSession, not a PagerContainer.
         */
        Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(String id, int page, int pageSize);

        /**
         * Takes no exam id, and its ints run scoreLevel, page, pageSize, order.
         * PeriodGatewayService.getPeriodicExamUserSessionList puts order before page and pageSize
         * instead, and since all are ints, a mixed-up call compiles.
         */
        Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(
                String keyword, boolean excludeSelf, int scoreLevel, int page, int pageSize, int order);

        /**
         * Returns the whole list of session infos for the id, with no paging.
         */
        Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(String id);

        /**
         * Emits pages of ResultUserExamSession. The same-named method in PeriodGatewayService
         * emits pages of plain UserExamSession.
         */
        Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(
                String id, int page, int pageSize);

        /**
         * The Long here is named paperId, while in PeriodGatewayService.getResultAndExam the same
         * position is named userId.
         */
        Observable<PeriodicResultAndExam> getResultAndExam(String id, Long paperId);

        Observable<ContinuePrepare> getContinuePrepare(String id);

        /**
         * questionIds is a single int, as in getOnlineResultAndQuestionMark below. Both emit
         * PeriodicResultAndQuestionMark, whereas getQuestionMarkAndAnalysisStrategy emits
         * OnlineResultAndQuestionMark.
         */
        Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String id, Long userId, int questionIds);

        Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(String id, Long userId, int questionIds);

        /**
         * Takes no user id, only the exam id and one int question id.
         */
        Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(String id, int questionId);

        Observable<OnlineAnalysisStrategy> getAnalysisStrategy(String id);

    }

    /**
     * Remote calls for periodic exams: session pages, details, action rules, preparation, results,
     * answer keys and session listings.
     */
    public interface PeriodGatewayService {
        /**
         * page comes before pageSize, and the result is a single ResultExamUserExamSession rather
         * than a PagerContainer.
         */
        Observable<ResultExamUserExamSession> getPeriodicExamUserSession(String id,
                                                                         int page, int pageSize);

        Observable<PeriodicExamDetail> getPeriodicExamDetail(String id);

        Observable<ActionRules> actionRules(String id, String type);

        Observable<Prepare> getPrepare(String id);

        /**
         * The Long here is userId. The online counterpart passes a paperId in this position.
         */
        Observable<PeriodicResultAndExam> getResultAndExam(String id, Long userId);

        Observable<ContinuePrepare> getContinuePrepare(String id);

        Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String taskId, Long userId, int questionId);

        /**
         * Takes an examId and returns one UserExamSessionAnswerKey. The next method takes a taskId
         * and returns per-question items.
         */
        Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String examId);

        /**
         * Fetches answer-key items for several sessions of one task in a single call, with the
         * session ids passed as Strings.
         */
        Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String taskId, List<String> sessionIds);

        /**
         * Here the ints run scoreLevel, order, page, pageSize, unlike the online list method,
         * which takes order last.
         */
        Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(String examId, boolean excludeSelf, int scoreLevel, int order, int page, int pageSize);

        /**
         * Emits pages of UserExamSession for the id, with page before pageSize.
         */
        Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(
                String id, int page, int pageSize);
    }

    /**
     * Provides only a paged listing of periodic exams for one organization, filtered by name.
     */
    public interface PeriodService {
        /**
         * page and pageSize sit between orgId and the name filter, so both String arguments must
         * be kept in their positions.
         */
        Observable<PagerContainer<PeriodicExam>> getPeriodicExam(String orgId, int page, int pageSize, String name);
    }

    public interface PkService {
        /**
         * 获取当前机构/或用户 pk数据列表
         *
         * @param type
         * @param page
         * @param pageSize
         * @param status
         * @return
         */
        Observable<PagerContainer<PkInfo>> getPks(String type, int page, int pageSize, String status);

        /**
         * pk预测
         */
        Observable<PkPrediction> getPkPrediction(final String type, final long userId, final long pkId);

        /**
         * 获取分享链接
         */
        Observable<PkShareLink> getPkShareLink(String pkId);

        /**
         * Unlike the other actionRules methods, which take ids as Strings, this one takes a single
         * ActionRuleBody.
         */
        Observable<ActionRules> actionRules(ActionRuleBody body);
    }

    /**
     * The widest constructor: it wires the period, online, offline, ability, exam, answer,
     * resource, mark and AI-store services. It leaves the PK, wrong-question, exercise-course,
     * answer-db, elearning and questionnaire fields null.
     */
    public DataLayer(PeriodService periodService, PeriodGatewayService periodGatewayService,
                     OnlineExamGatewayService onlineExamGatewayService, OnlineExamDbService onlineExamDbService,
                     AbilityGatewayService abilityGatewayService, AbilityService abilityService, ExamService examService,
                     AnswerService answerService, ResourceGatewayService resourceGatewayService, MarkService markService,
                     AiDbService aiDbService, OfflineExamGatewayService offlineExamGatewayService,
                     OfflineExamService offlineExamService) {
        // Arguments are stored exactly as passed, with no null checks, so a null argument shows up
        // only when the matching getter's result is used.
        mPeriodService = periodService;
        mPeriodGatewayService = periodGatewayService;
        mOnlineExamGatewayService = onlineExamGatewayService;
        mOnlineExamDbService = onlineExamDbService;
        mAbilityGatewayService = abilityGatewayService;
        mAbilityService = abilityService;
        mExamService = examService;
        mAnswerService = answerService;
        mResourceGatewayService = resourceGatewayService;
        mMarkService = markService;
        mAiDbService = aiDbService;
        mOfflineExamGatewayService = offlineExamGatewayService;
        mOfflineExamService = offlineExamService;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * PK setup. It sets only the PK service, the PK gateway and the answer service, leaving the
     * exam, resource and mark services null.
     */
    public DataLayer(PkService pkService, PkGatewayService pkGatewayService, AnswerService answerService) {
        mPkService = pkService;
        mPkGatewayService = pkGatewayService;
        mAnswerService = answerService;
    }

    /**
     * Wrong-question setup: the two wrong-question services plus the exam, answer and resource
     * services.
     */
    public DataLayer(WqService wqService, WqGatewayService wqGatewayService, ExamService examService,
                     AnswerService answerService, ResourceGatewayService resourceGatewayService) {
        mWqService = wqService;
        mWqGatewayService = wqGatewayService;
        mExamService = examService;
        mAnswerService = answerService;
        mResourceGatewayService = resourceGatewayService;
    }

    /**
     * Answering setup with local answer storage, marking, elearning and wrong-question gateway
     * access. It is the only constructor that sets AnswerDbService or ElearningGatewayService, and
     * it leaves ExamService null.
     */
    public DataLayer(PkGatewayService pkGatewayService, ResourceGatewayService resourceGatewayService,
                     AnswerService answerService, AnswerDbService answerDbService, MarkService markService,
                     ElearningGatewayService elearningGatewayService, WqGatewayService wqGatewayService) {
        mPkGatewayService = pkGatewayService;
        mResourceGatewayService = resourceGatewayService;
        mAnswerService = answerService;
        mAnswerDbService = answerDbService;
        mMarkService = markService;
        mElearningGatewayService = elearningGatewayService;
        mWqGatewayService = wqGatewayService;
    }

    /**
     * Smallest exam setup. Every other service stays null.
     */
    public DataLayer(ExamService examService, AnswerService answerService) {
        mExamService = examService;
        mAnswerService = answerService;
    }

    /**
     * Adds exercise-course and wrong-question services to the exam and answer pair, but leaves
     * WqGatewayService null.
     */
    public DataLayer(ExamService examService, AnswerService answerService,
                     ExerciseCourseService exerciseCourseService, WqService wqService) {
        mExamService = examService;
        mAnswerService = answerService;
        mExerciseCourseService = exerciseCourseService;
        mWqService = wqService;
    }

    /**
     * Both this constructor and the (ExamService, AnswerService) one take ExamService first and
     * differ only in the second type. A call such as new DataLayer(exam, null) is therefore
     * ambiguous and does not compile unless the null is cast.
     */
    public DataLayer(ExamService examService, ExerciseCourseService exerciseCourseService) {
        this.mExamService = examService;
        this.mExerciseCourseService = exerciseCourseService;
    }

    /**
     * Sets AbilityService but not ResourceGatewayService. The next constructor does the reverse.
     */
    public DataLayer(AbilityGatewayService abilityGatewayService, AbilityService abilityService, ExamService examService, AnswerService answerService) {
        this.mAbilityGatewayService = abilityGatewayService;
        this.mAbilityService = abilityService;
        this.mExamService = examService;
        this.mAnswerService = answerService;
    }

    /**
     * The parameters share the fields' names, so each this. prefix is required. Without it, each
     * line would assign a parameter to itself and leave the field null.
     */
    public DataLayer(AbilityGatewayService mAbilityGatewayService, ExamService mExamService, AnswerService mAnswerService, ResourceGatewayService mResourceGatewayService) {
        this.mAbilityGatewayService = mAbilityGatewayService;
        this.mExamService = mExamService;
        this.mAnswerService = mAnswerService;
        this.mResourceGatewayService = mResourceGatewayService;
    }

    /**
     * Questionnaire setup. Like the constructor above, it relies on this. because the parameters
     * shadow the fields. It sets ExamService but not AnswerService.
     */
    public DataLayer(QuestionnaireGatewayService mQuestionnaireGatewayService, ExamService mExamService, ChannelApiService mChannelApiService, QuestionnaireServiceService mQuestionnaireServiceService) {
        this.mQuestionnaireGatewayService = mQuestionnaireGatewayService;
        this.mExamService = mExamService;
        this.mChannelApiService = mChannelApiService;
        this.mQuestionnaireServiceService = mQuestionnaireServiceService;
    }

    //APP数据获取
    public interface PkGatewayService {

        /**
         * 获取pk数据详情
         *
         * @param id
         */
        Observable<PkDetailV2> getPkDetailsV2(String id);

        /**
         * pk 随机获取用户
         *
         * @param paperId
         */
        Observable<PkUser> pkRandomMatch(String paperId);

        /**
         * pk用户挑战
         *
         * @param paperId
         * @param userId
         */
        Observable<PkRecord> postPkChallenge(String paperId, long userId);


        /**
         * 获取pk记录
         *
         * @param paperId
         * @param userId
         */
        Observable<PkRecord> getPkRecords(String paperId, Long userId);

        /**
         * 获取pk答案情况
         *
         * @param paperId
         * @param pkId
         */
        Observable<PkAnswerResult> getPkAnswerResult(String paperId, Long pkId);

        /**
         * 提交pk答案
         *
         * @param pkId
         * @return
         */
        Observable<PkAnswer> postPkAnswer(String pkId);

        /**
         * 获取模块设置状态
         *
         * @param module
         * @return
         */
        Observable<ModuleSettings> getModuleSettings(int module);

        /**
         * 获取个人pk数据
         *
         * @param type
         * @param paperId
         * @param page
         * @param pageSize
         * @param status
         * @param keyword
         * @return
         */
        Observable<PagerContainer<PkRecord>> getPkSearch(String type, String paperId,
                                                         int page,
                                                         int pageSize,
                                                         String status,
                                                         String keyword);

        /**
         * 挑战匹配获取用户信息
         *
         * @param type
         * @param paperId
         * @return
         */
        Observable<PkUser> getPkUser(String type, long paperId);

        /**
         * 获取当前用户个人信息
         */
        Observable<PkUserInfo> getCurrentUserPkInfos();

        /**
         * pk随机匹配V2
         *
         * @param paperId
         * @param topN
         */
        Observable<List<PkRandomUser>> pkRandomMatchV2(String paperId, int topN);
    }

    /**
     * 资源网关服务
     */
    public interface ResourceGatewayService {
        /**
         * 获取试卷信息
         *
         * @return
         */
        Observable<List<Paper>> getPapers(List<ResourceParam> params);

        /**
         * 获取试题题干信息
         *
         * @param params
         * @return
         */
        Observable<List<Question>> getQuestionStemList(List<ResourceParam> params);

        /**
         * 获取试题操作信息
         *
         * @param params
         * @return
         */
        Observable<List<Question>> getQuestionActionList(List<ResourceParam> params);

        /**
         * 获取引用路径
         *
         * @return
         */
        Observable<RefPath> getRefPath();
    }

    /**
     * Single search call: a ResourceQuery goes in and one PagerResultEsResourceVo comes back. It
     * is reachable only through the questionnaire constructor.
     */
    public interface ChannelApiService {
        Observable<PagerResultEsResourceVo> queryResource(ResourceQuery resourceQuery);
    }

    /**
     * 答题记录服务
     */
    public interface AnswerService {

        /**
         * 获取当前服务时间
         *
         * @return
         */
        long getServerTime() throws ExpBizException;

        /**
         * 开始答题-答卷
         *
         * @param sessionId
         * @return
         */
        Observable<UserPaperAnswer> startPaper(String sessionId);

        /**
         * 获取答题卡信息
         *
         * @param sessionId
         * @param mCurrentPage
         * @param pageSize
         * @return
         */
        Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(String sessionId, int mCurrentPage, int pageSize);


        /**
         * 答题上传服务
         *
         * @param sessionId
         * @param moduleId
         * @param userAnswerBodyList
         * @return
         */
        Observable<List<UserAnswerInfo>> putUserAnswers(String sessionId, String moduleId, List<UserAnswerBody> userAnswerBodyList);

        /**
         * 上传附件的上传进度
         *
         * @param sessionId
         * @param progressList
         * @return
         */
        Observable<List<UserAnswerInfo>> reportUploadProgress(String sessionId, List<AttachmentUploadProgressBody> progressList);

        /**
         * 交卷
         *
         * @param sessionId
         * @return
         */
        Observable<UserPaperAnswer> submitPaper(String sessionId);

        /**
         * 获取结果信息
         *
         * @param sessionId
         * @return
         */
        Observable<UserPaperAnswer> getUserPaperAnswer(String sessionId);

        /**
         * Takes a list of session ids and emits one AttachmentUploadDeadlineVo for the whole
         * batch, not one per session. Unlike getServerTime above, the result arrives through an
         * Observable rather than being returned directly.
         */
        Observable<AttachmentUploadDeadlineVo> getDeadline(List<String> sessionIds);


    }

    /**
     * 答案数据存储
     */
    public interface AnswerDbService {
        /**
         * Stores one answer body per call. getUserAnswerBodyList reads back the bodies for a
         * sessionId.
         */
        Observable<Boolean> saveUserAnswerBody(UserAnswerBody Info);

        Observable<List<UserAnswerBody>> getUserAnswerBodyList(String sessionId);

        /**
         * Deletes by sessionId plus a list of ids in one call, whereas deleteUserMark below takes
         * a single id with no session.
         */
        Observable<Boolean> deleteUserAnswerBody(String sessionId, List<String> id);

        /**
         * Mark records are kept beside answer bodies in the same store and are likewise listed per
         * sessionId.
         */
        Observable<Boolean> saveUserMark(AnswerMarkInfo answerMarkInfo);

        Observable<List<AnswerMarkInfo>> getUserMarkList(String sessionId);

        /**
         * Removes one mark by its own id; no session id is needed.
         */
        Observable<Boolean> deleteUserMark(String id);
    }

    /**
     * 批阅服务
     */
    public interface MarkService {
        /**
         * 获取批阅结信息
         *
         * @param userAnswerId
         * @param sessionId
         * @return
         */
        Observable<UserQuestionMark> getUserQuestionMarkForMock(String userAnswerId, String sessionId);

        /**
         * Batch form: one call returns paper marks for every session id given.
         */
        Observable<List<UserPaperMark>> getUserPaperMarks(List<String> sessionIds);

        /**
         * moudleId is a String here, while WqGatewayService.getUserAnswerResult takes its moduleId
         * as a long. courseId is a primitive long, so it cannot be null.
         */
        Observable<UserQuestionMark> getUserQuestionMark(String sessionId, String moudleId, long courseId);

        /**
         * Paged search of question marks for one session, with pageIndex before pageSize.
         */
        Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String sessionId, int pageIndex, int pageSize);

    }

    /**
     * 考试服务
     */
    public interface ExamService {
        /**
         * 创建答题人
         *
         * @param examId
         * @return
         */
        Observable<UserExamSession> createUserExamSession(String examId);

        /**
         * 创建随机卷
         *
         * @param examSessionId
         * @param strategy
         * @return
         */
        Observable<UserExamSession> createUserExamSession(String examSessionId,
                                                          ExamPaperStrategy strategy);

        /**
         * 获取答题人
         *
         * @param examId
         * @param userId
         * @return
         */
        Observable<UserExamSession> getUserExamSession(String examId, long userId);

        /**
         * 获取答题人列表
         *
         * @param examId
         * @param page
         * @param pageSize
         * @param keyWord
         * @return
         */
        Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String examId, int page, int pageSize, String keyWord);


    }


    /**
     * 习题管理service
     */
    public interface ExerciseCourseService {
        /**
         * 将试题转化为错题
         *
         * @param wrongQuestionBody
         * @return
         */
        Observable<WrongQuestion> addWrongQuestion(WrongQuestionBody wrongQuestionBody);
    }

    /**
     * 错题service
     */
    public interface WqService {

        /**
         * 删除错题
         *
         * @param wid
         * @return
         */
        Observable<Void> deleteWrongQuestion(String wid);

        /**
         * 更新错题标签
         *
         * @param wid
         * @param tagId
         * @param tagIds
         * @return
         */
        Observable<Void> updateWrongQuestionTag(String wid, String tagId, List<String> tagIds);

        /**
         * 更新错题掌握
         *
         * @param wid
         * @param value
         * @return
         */
        Observable<com.nd.ele.android.exp.data.model.wq.WrongQuestion> updateIsMastered(String wid, boolean value);

        /**
         * 更新错题重点
         *
         * @param wid
         * @param value
         */
        Observable<com.nd.ele.android.exp.data.model.wq.WrongQuestion> updateIsMarkKey(String wid, boolean value);

        /**
         * 获取错题用户标签统计
         *
         * @return
         */
        Observable<List<TagCount>> getWqUserTags(String courseId, WrongQuestionStatParam param);

        /**
         * 添加用户自定义标签
         *
         * @param param
         * @return
         */
        Observable<UserTag> addUserTag(UserTagForCreate param);

        /**
         * 获取用户标签
         *
         * @return
         */
        Observable<List<UserTag>> getUserTags(long userId, String userTagType);

        /**
         * 更新用户标签
         *
         * @param id
         * @return
         */
        Observable<UserTag> updateUserTag(String id, UserTagForUpdate param);

        /**
         * 删除用户标签
         *
         * @param id
         */
        Observable<Void> deleteUserTag(String id);
    }

    /**
     * 错题物理接口
     */
    public interface WqGatewayService {
        /**
         * 获取错题概览
         *
         * @param courseId
         * @param userId
         * @param materialIds
         * @return
         */
        Observable<QuestionTags> getWrongQuestionsStat(String courseId, String userId, String[] materialIds);

        /**
         * 获取错题知识点
         *
         * @param queryStr
         * @param courseId
         * @return
         */
        Observable<Knowledge> getKnowledge(String queryStr, String courseId, String materialIds);

        /**
         * 获取错题资源目录
         *
         * @param queryStr
         * @param courseId
         * @return
         */
        Observable<Chapter> getCourseChapters(String queryStr, String courseId, String userId);

        /**
         * 获取教材目录
         *
         * @param queryStr
         * @param materialId
         * @return
         */
        Observable<Chapter> getMaterialChapters(String queryStr, String materialId, String userId);

        /**
         * 获取错题列表
         *
         * @param wrongQuestionParam
         * @return
         */
        Observable<PagerResultWrongQuestion> getWrongQuestions(QuestionQueryParam wrongQuestionParam);

        /**
         * 获取错题答案详情
         *
         * @param userId
         * @param wrongQuestionUserAnswerIds
         * @return
         */
        Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(long userId, List<String> wrongQuestionUserAnswerIds);

        /**
         * 获取错题query信息
         *
         * @param questionItemId
         * @param wid
         * @return
         */
        Observable<WrongQuestionContent> getWrongQuestionContent(String questionItemId, String wid);

        /**
         * 获取考试的考试结果
         *
         * @param sessionId
         * @param moduleId
         * @return
         */
        Observable<Result> getUserAnswerResult(String sessionId, long moduleId);

        /**
         * 创建相似题考试
         *
         * @param param
         * @return
         */
        Observable<UserExamSession> getSimilarExamSession(UserExamSessionForSimilarParam param);

        /**
         * 创建错题重做考试
         *
         * @param param
         * @return
         */
        Observable<UserExamSession> getWronRedoExamSession(UserExamSessionForWrongRedoParam param);
    }

    /**
     * 能力测评GateWayService
     */
    public interface AbilityGatewayService {
        /**
         * 判断是否已取得相应权限
         *
         * @param regionId
         * @param orgId
         * @return
         */
        Observable<ActionRules> actionRules(String regionId, String orgId);

        /**
         * 获取能力测试详情
         *
         * @param examId
         * @return
         */
        Observable<AbilityExamDetail> getAbilityExamDetail(String examId);

        /**
         * 获取试卷ID
         *
         * @param examId
         * @return
         */
        Observable<Prepare> getPrepare(String examId);

        /**
         * 获取答题结果
         *
         * @param examId
         * @param paperId
         * @return
         */
        Observable<AbilityResult> getResult(String examId, Long paperId);

        /**
         * 获取概览信息
         *
         * @return
         */
        Observable<Overview> getOverviewInfo();

        /**
         * 获取继续作答数信息
         *
         * @param examId
         * @return
         */
        Observable<ContinuePrepare> getContinuePrepare(String examId);

    }

    /**
     * 能力测评Service
     */
    public interface AbilityService {
        /**
         * 获取能力测评列表
         *
         * @param userId
         * @param state
         * @param pageIndex
         * @param pageSize
         * @return
         */
        Observable<PagerResultUserAbilityExam> getUserAbilityExams(long userId, String state, long pageIndex, long pageSize);

        /**
         * 获取能力测评列表
         *
         * @param state
         * @param pageIndex
         * @param pageSize
         * @param keywords
         * @return
         */
        Observable<PagerContainer<AbilityExam>> getAbilityExam(String state, int pageIndex,
                                                               int pageSize, String keywords);
    }

    /**
     * One remote lookup: project info for a course id. Only the PkGatewayService-first constructor
     * sets this service.
     */
    public interface ElearningGatewayService {

        /**
         * 获取项目信息
         *
         * @param courseId
         * @return
         */
        Observable<ProjectInfo> getProjectInfo(String courseId);

    }

    /**
     * Read side of questionnaires: detail, permission rules, results and upload parameters.
     * getActionRules takes orgId first, then questionnaireId, and getCsUploadParam takes no
     * argument.
     */
    public interface QuestionnaireGatewayService {
        /**
         * 获取问卷调查详情
         *
         * @param questionnaireId
         */
        Observable<QuestionnaireDetailVo> getQuestionnaireDetail(String questionnaireId);

        /**
         * 获取权限控制
         *
         * @param orgId
         * @param questionnaireId
         */
        Observable<ActionRules> getActionRules(String orgId, String questionnaireId);

        /**
         * 获取问卷调查结果
         *
         * @param questionnaireId
         */
        Observable<QuestionnaireResultVo> getQuestionnaireResult(String questionnaireId);

        /**
         * 获取分片上传参数
         */
        Observable<CsUploadParam> getCsUploadParam();
    }

    /**
     * Create, read, update and delete calls for questionnaires. Every call emits a
     * QuestionnaireVo, including deleteQuestionnaire, and updateQuestionnaire takes the id
     * separately from the QuestionnaireParam body.
     */
    public interface QuestionnaireServiceService {
        /**
         * 新建问卷调查
         *
         * @param questionnaireParam
         */
        Observable<QuestionnaireVo> createQuestionnaire(QuestionnaireParam questionnaireParam);

        /**
         * 删除问卷调查
         *
         * @param questionnaireId
         */
        Observable<QuestionnaireVo> deleteQuestionnaire(String questionnaireId);

        /**
         * 根据id获取问卷调查
         *
         * @param questionnaireId
         */
        Observable<QuestionnaireVo> getQuestionnaire(String questionnaireId);

        /**
         * 根据id更新问卷调查
         *
         * @param id
         * @param questionnaireParam
         */
        Observable<QuestionnaireVo> updateQuestionnaire(String id,
                                                        QuestionnaireParam questionnaireParam);
    }
}
