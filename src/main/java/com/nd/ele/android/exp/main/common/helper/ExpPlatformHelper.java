/*
 * Connects the app-factory component framework to the exam, practice, PK, wrong-question and
 * questionnaire modules. onInit copies two config flags into ExamSdpConfig, then creates
 * ExpAppHelper, opens the DBFlow database and prepares the QTI player web view. afterInit
 * subscribes to a fixed list of framework events, and receiveEvent turns each one into an internal
 * EventBus post or a direct UI action. goPage runs an access check and then hands off to
 * goPageDirect, which maps a page name and its URL parameters to a config object and an activity
 * launch. getInstance lazily fills a static volatile field, and onDestroy clears it.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareConfig;
import com.nd.ele.android.exp.ability.vp.record.AbilityRecordActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultConfig;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.container.vp.evaluation.memory.EvaMemoryContainerActivity;
import com.nd.ele.android.exp.container.vp.evaluation.memory.EvaMemoryContainerConfig;
import com.nd.ele.android.exp.container.vp.evaluation.series.EvaSeriesContainerActivity;
import com.nd.ele.android.exp.container.vp.evaluation.series.EvaSeriesContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.analyse.ExCourseAnalyseContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.analyse.ExCourseAnalyseContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.refer.ExCourseReferContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.refer.ExCourseReferContainerConfig;
import com.nd.ele.android.exp.core.ai.activity.ExampleAssistActivity;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.common.helper.WebViewHelper;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerActivity;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.extra.helper.QuizPlayerViewHelper;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.ExamSessionPushValue;
import com.nd.ele.android.exp.data.model.ExamSessionPushWrapper;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.ele.android.exp.data.util.SdpCmpParamUtils;
import com.nd.ele.android.exp.data.util.SessionStatusUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity;
import com.nd.ele.android.exp.main.sample.MainSampleTestActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflineExamPrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareConfig;
import com.nd.ele.android.exp.period.vp.online.prepare.OnlineSkipPrepareActivity;
import com.nd.ele.android.exp.period.vp.online.result.score.OnlineScoreActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareConfig;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultConfig;
import com.nd.ele.android.exp.period.vp.period.result.score.PeriodScoreActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerConfig;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.ele.android.exp.questionnaire.vp.editor.QuestionnaireEditorActivity;
import com.nd.ele.android.exp.questionnaire.vp.editor.QuestionnaireEditorConfig;
import com.nd.ele.android.exp.questionnaire.vp.mine.MineQuestionnaireActivity;
import com.nd.ele.android.exp.questionnaire.vp.prepare.QuestionnairePrepareActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultConfig;
import com.nd.ele.android.exp.questionnaire.vp.sample.QuestionnaireTestActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.sample.WqSampleTestActivity;
import com.nd.ele.android.exp.wq.selectreason.SelectReasonDialogFragment;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.EleExpDataGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Serves as the ExpPlatform the framework calls into; getInstance hands out one lazily built
 * object, although the public constructor lets callers create others.
 */
public class ExpPlatformHelper implements ExpPlatform {
    private static final String TAG = "ExpPlatformHelper";
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that reads a
     * non-null value also sees a fully built object. onDestroy sets it back to null, so the next
     * getInstance call builds a new helper.
     */
    private static volatile ExpPlatform mInstance;
    /**
     * Key read from the component configuration in onInit; when the property is absent it counts
     * as false.
     */
    private static final String CLOSE_VIEW_PAGER_ANIM = "close_view_pager_anim";  //ViewPager左右切换动画开关
    /**
     * Second boolean key read in onInit, with the same false default when the property is absent.
     */
    private static final String QTI_PLAYER_GRAY = "qti_player_gray";  //qti灰度开关
    public ExpPlatformHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Uses double-checked locking on the ExpPlatform class monitor. The outer check skips the lock
     * once an instance exists. The inner check stops two racing threads from each building one: if
     * A and B both see null, A enters first and creates the helper, then B enters, sees it is
     * non-null and returns A's object.
     */
    public static ExpPlatform getInstance() {
        if (mInstance == null) {
            synchronized (ExpPlatform.class) {
                if (mInstance == null) {
                    mInstance = new ExpPlatformHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onInit(ComponentBase componentBase) {
        // getComponentConfigBean must return non-null, because both flag reads below dereference
        // it without a check.
        IConfigBean iConfigBean = componentBase.getComponentConfigBean();

        // Each flag is logged and then stored on the shared ExamSdpConfig singleton, where other
        // exam code can read it.
        boolean closeViewPagerAnim = iConfigBean.getPropertyBool(CLOSE_VIEW_PAGER_ANIM, false); //ViewPager左右切换动画开关
        ExpLog.d(TAG, "sdp closeViewPagerAnim :" + closeViewPagerAnim);
        ExamSdpConfig.INSTANCE.setCloseViewPagerAnim(closeViewPagerAnim);

        boolean qtiPlayerGray = iConfigBean.getPropertyBool(QTI_PLAYER_GRAY, false);  //qti灰度开关
        ExpLog.d(TAG, "sdp qtiPlayerGray :" + qtiPlayerGray);
        ExamSdpConfig.INSTANCE.setQtiplayerGray(qtiPlayerGray);

        // ExpAppHelper is created here with the component's context, and onDestroy tears it down
        // again.
        ExpAppHelper.getInstance().create(componentBase.getContext());

        // The same component context is reused for the database and for the QTI player web view.
        Context context = componentBase.getContext();
        // the exam player's own database (prepared papers, answers, marks, upload tasks), as
        // ExpCoreManager.initDBFlow opens it, in this application's context (the e-learning one may not be set yet)
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class).build());
        // The QTI player is prepared only after FlowManager.init has run with the exam database
        // holder.
        WebViewHelper.prepareQtiPlayer(context);
    }

    @Override
    public void afterInit(ComponentBase componentBase) {
        // Event registration waits until afterInit, so receiveEvent is only wired up after onInit
        // has finished setting up the helper and the database.
        registerEvent(componentBase);
    }

    private void registerEvent(ComponentBase componentBase) {
        // Each name here must match a case string in receiveEvent exactly, because registerEvent
        // uses the event name as the callback method name. The cases show_quiz_player_view and
        // user_exam_session_result in receiveEvent have no registration in this list.
        registerEvent(componentBase, "event_receive_note_content");
        registerEvent(componentBase, "ELENROLL_STATE_CHANGE");

        registerEvent(componentBase, "EVENT_EXAM_CTF_APPLICABLE");
        registerEvent(componentBase, "EVENT_EXAM_SCROLL_TO_TOP");
        registerEvent(componentBase, "WQ_SHOW_REASON_SELECTION_DIALOG");

        registerEvent(componentBase, "businesscourse_breakpoint_exercise_result");
        registerEvent(componentBase, "businesscourse_breakpoint_exercise_session_result");

        registerEvent(componentBase, "ELENROLL_IS_SHOW_PAY_INFO");
        registerEvent(componentBase, "ELENROLL_SHOW_BUY_BTN");

        registerEvent(componentBase, "ele_exp_core_ai_last_time_not_show_anymore");
        registerEvent(componentBase, "ele_exp_questionnaier_edit_success");
        registerEvent(componentBase, "ele_exp_core_finish_online_exam_prepare_count_down");
        registerEvent(componentBase, "ele_exp_core_finish_current_page");

        registerEvent(componentBase, "uc_on_login_success");
        registerEvent(componentBase, "uc_on_logout");
    }

    private void registerEvent(ComponentBase componentBase, String eventName) {
        // A null component is logged and skipped, so the remaining registrations still run one by
        // one and each fails the same way.
        if (componentBase == null) {
            ExpLog.d(TAG, "componentBase is null.");
            return;
        }

        // Because the method name equals the event name, the framework's callback into
        // receiveEvent carries the original event name as methodName, which is what the switch
        // there keys on.
        String methodName = eventName;
        // Registers the event against this component's id, so deliveries go to this component's
        // receiveEvent.
        AppFactory.instance().registerEvent(componentBase.getContext(),
                eventName,
                componentBase.getId(),
                methodName,
                true);
    }

    @Override
    public void onDestroy() {
        // ExpAppHelper is destroyed before the singleton is cleared. Framework event registrations
        // are not touched here.
        ExpAppHelper.getInstance().destroy();
        mInstance = null;
    }

    @Override
    public void receiveEvent(Context context, String methodName, MapScriptable param) {
        // A null name returns at once, because switching on a null String would throw a
        // NullPointerException.
        if (methodName == null) {
            return;
        }

        // Every handled case returns straight away. Names that match no case reach the empty
        // default and are dropped without a log. Most cases re-post on EventBus, either under the
        // same name or a new internal one, and some are posted sticky.
        switch (methodName) {
            case "event_receive_note_content":
                // The three values are cast to String, so a non-string value throws
                // ClassCastException, while null values pass through. The other_data entry carries
                // the wrong-question id, and it goes first in the NoteReturn constructor.
                String content = (String) param.get("content");
                String id = (String) param.get("id");
                String wrongQuestionId = (String) param.get("other_data");
                NoteReturn noteReturn = new NoteReturn(wrongQuestionId, id, content);
                EventBus.postEventSticky("ele_exp_wq_event_refresh_note", noteReturn);
                return;

            case "ELENROLL_STATE_CHANGE":
                // Only the signal is forwarded, as a sticky post without a payload; the
                // framework's param is dropped.
                EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                return;

            case "EVENT_EXAM_CTF_APPLICABLE":
                // Renamed to an internal event and posted without the param, as a normal
                // (non-sticky) post.
                EventBus.postEvent("ele.exp.ped.ON_EXAM_CTF_APPLICABLE");
                return;

            case "EVENT_EXAM_SCROLL_TO_TOP":
                // Same pattern as the previous case: renamed, no payload, non-sticky.
                EventBus.postEvent("ele.exp.ped.ON_EXAM_SCROLL_TO_TOP");
                return;

            case "WQ_SHOW_REASON_SELECTION_DIALOG":
                // The param map carries live objects rather than strings: a FragmentManager, the
                // reason id, the list of already selected tags and an Observable that yields the
                // wrong-question id. All four are cast unchecked and handed to the dialog
                // unchanged.
                FragmentManager fragmentManager = (FragmentManager) param.get("WQ_FRAGMENTMANAGER");
                String wqId = (String) param.get("WQ_REASON_ID");
                List<UserTag> tagList = (List<UserTag>) param.get("WQ_SELECTED_REASON");
                final Observable<String> getWrongQuestionId = (Observable<String>) param
                        .get("WQ_GET_WQ_ID");
                SelectReasonDialogFragment.showDialog(fragmentManager, wqId, tagList,
                        getWrongQuestionId);
                return;

            case "businesscourse_breakpoint_exercise_result":
                // Forwarded under the same name with the whole param map as the payload.
                EventBus.postEvent("businesscourse_breakpoint_exercise_result", param);
                return;

            case "businesscourse_breakpoint_exercise_session_result":
                EventBus.postEvent("businesscourse_breakpoint_exercise_session_result", param);
                return;

            case "ELENROLL_IS_SHOW_PAY_INFO":
                // Renamed to an internal event; the framework's param map is passed through as the
                // payload.
                EventBus.postEvent("ele.exp.ped.isShowPayInfo", param);
                return;

            case "ELENROLL_SHOW_BUY_BTN":
                // Same renaming pattern as the pay-info case, with the param forwarded.
                EventBus.postEvent("ele.exp.ped.isShowBuyBtn", param);
                return;

            case "show_quiz_player_view":
                // 显示QuizPlayer view
                QuizPlayerViewHelper.inflateQuizPlayerView(context, param);
                return;

            case "user_exam_session_result":
                // The payload is a JSON string under content. The cast, the Jackson parse and
                // getValue all run inside the try.
                Object contentObject = param.get("content");
                try {
                    String str = (String) contentObject;
                    ExamSessionPushWrapper pushWrapper = ObjectMapperUtils.getMapperInstance().readValue(str,
                            ExamSessionPushWrapper.class);
                    ExamSessionPushValue value = pushWrapper.getValue();
                    Log.d(TAG, "收到结果推送，status=" + value.getStatus());

                    // Only statuses that SessionStatusUtil.isScored accepts are forwarded, so
                    // unscored pushes are dropped silently. Any exception on the way, including a
                    // null content, bad JSON or a null value, lands in the empty catch, and then
                    // no event is posted at all.
                    Integer status = value.getStatus();
                    boolean isScored = SessionStatusUtil.isScored(status);
                    if (isScored) {
                        EventBus.postEvent("event_exam_session_result", value);
                    }
                } catch (Exception e) {
                    // 推送内容解析失败时忽略
                }
                return;

            case "ele_exp_core_ai_last_time_not_show_anymore":
                // Re-posted sticky under its own name with the param as the payload.
                EventBus.postEventSticky("ele_exp_core_ai_last_time_not_show_anymore", param);
                return;

            case "ele_exp_questionnaier_edit_success":
                // Same sticky re-post pattern, with the param unchanged.
                EventBus.postEventSticky("ele_exp_questionnaier_edit_success", param);
                return;

            case "ele_exp_core_finish_online_exam_prepare_count_down":
                // The internal event name adds ai to the external one; subscribers must listen for
                // the renamed string.
                EventBus.postEvent("ele_exp_core_ai_finish_online_exam_prepare_count_down", param);
                return;

            case "ele_exp_core_finish_current_page":
                // Same renaming rule as the count-down case: ai is inserted in the name and the
                // param is forwarded.
                EventBus.postEvent("ele_exp_core_ai_finish_current_page", param);
                return;
            case "uc_on_login_success":  // uc登录成功，初始化附件上传任务数据
                // Each login reloads the attachment upload task data, and the logout case below
                // clears it, so the two cases work as a pair around a user session.
                AttachmentUploadTaskDataManager.getInstance().init();
                ExpLog.d("yzy", "login_success");
                return;
            case "uc_on_logout":
                // 用户退出，清空附件上传任务数据
                AttachmentUploadTaskDataManager.getInstance().clear();
                ExpLog.d("yzy", "logout_success");
                return;
            // Unlisted names end here and are ignored.
            default:
        }
    }

    @Override
    public void goPage(final Context context, final PageUri pageUri) {
        // The access check reports back through the callback, so navigation can happen after
        // goPage has already returned. context and pageUri are final so the anonymous callback can
        // capture them.
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean isDispatchEvent() {
                return false;
            }

            @Override
            public void onCheckedAccess(boolean hasAccess) {
                ExpLog.i(TAG, "hasAccess=" + hasAccess);
                // When access is denied, nothing opens and only the log line above records the
                // outcome.
                if (hasAccess) {
                    goPageDirect(context, pageUri);
                }
            }

            @Override
            public void onCheckError(Throwable throwable) {
                // An error during the check still opens the page, and the stack trace is printed
                // after the navigation call.
                goPageDirect(context, pageUri);
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        // goPageForResult does its own null checks, because it does not pass through goPageDirect.
        if (page == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }

        ExpLog.i(TAG, "pageUrl=" + page.getPageUrl());

        String pageName = page.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }

        // Only questionnaire_base_edit is handled here; any other name is ignored without a log.
        // The same page name in goPageDirect uses a plain launch without a request code.
        switch (pageName) {
            case "questionnaire_base_edit":
                // callBackListener is dereferenced without a null check. If it returns no
                // activity, nothing is launched and nothing is logged.
                Activity activity = callBackListener.getActivityContext();
                if (activity != null) {
                    String questionnaireId = page.getParamHaveURLDecoder("questionnaire_id");
                    String uuid = page.getParamHaveURLDecoder("uuid");
                    QuestionnaireEditorConfig config = new QuestionnaireEditorConfig(questionnaireId, uuid);
                    // The request code comes from the listener, so the caller decides how the
                    // result is matched when it comes back.
                    QuestionnaireEditorActivity.launchForResult(activity, config, callBackListener.getRequestCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The unchecked suppression covers the raw Map.class reads in the go-to helpers and the raw
     * MapScriptable built for go_to_exam.
     */
    @SuppressWarnings("unchecked")
    private void goPageDirect(Context context, PageUri pageUri) {
        if (pageUri == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }

        ExpLog.i(TAG, "pageUrl=" + pageUri.getPageUrl());

        String pageName = pageUri.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }

        // All cases share one scope. A variable declared in one case, such as pkId, sessionId,
        // tagFilter or userLatestAnswerTimeLong, is reused by later cases. Jumping to a later case
        // skips the declaring case's initializer, so each case must assign the variable before
        // reading it. Moving or deleting the declaring case stops the later ones from compiling.
        switch (pageName) {

            case "pk_prepare":
                // pk_id is passed on as returned, even when it is null or empty; no check is made
                // here.
                String pkId = pageUri.getParamHaveURLDecoder("pk_id");
                PkPrepareActivity.launch(context, pkId);
                break;

            case "pk_match":
                pkId = pageUri.getParamHaveURLDecoder("pk_id");
                String pkRivalId = pageUri.getParamHaveURLDecoder("rival_id");
                // Challenging oneself is blocked: if rival_id equals the logged-in user id, a
                // toast is shown and nothing launches. A null rival_id skips the comparison and
                // launches with a null rival.
                if (pkRivalId != null && pkRivalId.equals(UcManagerUtil.getUserId())) {
                    CommonToast.show(context, R.string.ele_exp_pk_forbid_challenge_self);
                } else {
                    PkChooseOpponentActivity.launch(context, pkId, pkRivalId);
                }
                break;

            case "pk_answer":
                pkId = pageUri.getParamHaveURLDecoder("pk_id");
                String name = pageUri.getParamHaveURLDecoder("name");
                String isFirstAnswerStr = pageUri.getParamHaveURLDecoder("is_first_answer");
                // Boolean.parseBoolean returns true only for "true" in any letter case; a null or
                // any other text gives false.
                boolean isFirstAnswer = Boolean.parseBoolean(isFirstAnswerStr);
                // The return leaves goPageDirect altogether, not just the switch. The parameters
                // above are read before this check.
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }

                PkContainerConfig pkContainerConfig = new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setName(ProtocolUtils.UriDecode(name))
                        .setFirstAnswer(isFirstAnswer)
                        .build();
                PkContainerActivity.launch(context, pkContainerConfig);
                break;

            case "pk_challenge":
                pkId = pageUri.getParamHaveURLDecoder("pk_id");
                if (TextUtils.isEmpty(pkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }

                String rivalIdStr = pageUri.getParamHaveURLDecoder("rival_id");
                long rivalId = 0;
                // A null or non-numeric rival_id raises NumberFormatException, which is logged as
                // a warning and leaves rivalId at 0.
                try {
                    rivalId = Long.valueOf(rivalIdStr);
                } catch (NumberFormatException e) {
                    ExpLog.w(TAG, e.getMessage());
                }

                // Zero and negative ids are rejected. For example, "42" launches the challenge,
                // while "abc" (which stays 0) and "-5" both stop here with an error log.
                if (rivalId <= 0) {
                    ExpLog.e(TAG, "rivalId is invalid.");
                    return;
                }

                pkContainerConfig = new PkContainerConfig.Builder()
                        .setPkId(pkId)
                        .setRivalId(rivalId)
                        .setPkChallenge(true)
                        .build();
                PkContainerActivity.launch(context, pkContainerConfig);
                break;

            case "pk_result":
                String pkRecordId = pageUri.getParamHaveURLDecoder("pk_record_id");
                String userLatestAnswerTime = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                // The overload is chosen by whether the answer time is empty, and the time is
                // passed on as text, not as a number.
                if (TextUtils.isEmpty(userLatestAnswerTime)) {
                    PkChallengeResultActivity.launch(context, pkRecordId);
                } else {
                    PkChallengeResultActivity.launch(context, pkRecordId, userLatestAnswerTime);
                }
                break;

            case "wq_set":
                String wqSetType = pageUri.getParamHaveURLDecoder("type");
                String userIdStr = pageUri.getParamHaveURLDecoder("user_id");
                // Type and user id are forwarded without validation.
                WqSetActivity.launch(context, wqSetType, userIdStr);
                break;

            case "wq_online_exam_list":
                String title = pageUri.getParamHaveURLDecoder("exam_name");
                String onlineExamId = pageUri.getParamHaveURLDecoder("online_exam_id");
                String tagFilterStr;
                // The default of 1 means the filter flag passed to the list is false. Only an
                // exact 0 turns it on: "0" gives true, "2" gives false, and "x" fails to parse,
                // keeps 1 and gives false.
                int tagFilter = 1;
                try {
                    tagFilterStr = pageUri.getParamHaveURLDecoder("tagFilter");
                    if (tagFilterStr != null) {
                        tagFilter = Integer.parseInt(tagFilterStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The list is scoped by a single tag of type online_exam whose value is the exam
                // id.
                TagParam tagParam = new TagParam();
                tagParam.setType("online_exam");
                tagParam.setValue(onlineExamId);
                ArrayList<TagParam> tagParamList = new ArrayList<>();
                tagParamList.add(tagParam);

                // The user id argument is null in this case, unlike in wrongList.
                WqListActivity.launch(context, title, null, null, Component.ONLINE_EXAM, tagParamList, null, tagFilter == 0);
                break;
            case "wrongList":
                String type = pageUri.getParamHaveURLDecoder("type");
                title = pageUri.getParamHaveURLDecoder("exam_name");
                String id = pageUri.getParamHaveURLDecoder("id");
                userIdStr = pageUri.getParamHaveURLDecoder("user_id");
                // This reassignment is required, because reaching this case skips the earlier
                // initializer of the shared tagFilter variable. It also restores the default of 1.
                tagFilter = 1;
                try {
                    tagFilterStr = pageUri.getParamHaveURLDecoder("tagFilter");
                    if (tagFilterStr != null) {
                        tagFilter = Integer.parseInt(tagFilterStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                tagParam = new TagParam();
                tagParam.setType(type);
                tagParam.setValue(id);
                tagParamList = new ArrayList<>();
                tagParamList.add(tagParam);
                Component component;
                // The component is chosen by comparing type with the enum names. Any other value,
                // including null, falls back to ONLINE_EXAM, while the raw type still goes into
                // the tag parameter.
                if (Component.HOMEWORK.getName().equals(type)) {
                    component = Component.HOMEWORK;
                } else if (Component.COURSE.getName().equals(type)) {
                    component = Component.COURSE;
                } else {
                    component = Component.ONLINE_EXAM;
                }

                WqListActivity.launch(context, title, null, null, component, tagParamList, userIdStr, tagFilter == 0);
                break;

            case "exam_prepare":
                String periodExamId = pageUri.getParamHaveURLDecoder("periodic_exam_id");
                // TextUtils.isEmpty treats both null and "" as missing, so either one stops
                // navigation with only a log.
                if (TextUtils.isEmpty(periodExamId)) {
                    ExpLog.e(TAG, "periodExamId is null.");
                    return;
                }
                PeriodPrepareConfig periodPrepareConfig = new PeriodPrepareConfig.Builder().setPeriodExamId(periodExamId).build();
                PeriodPrepareActivity.launch(context, periodPrepareConfig);
                break;
            case "exam_result":
                String sessionId = pageUri.getParamHaveURLDecoder("session_id");
                String isShowRestartBtn = pageUri.getParamHaveURLDecoder("show_restart_button");
                // Absent or unrecognised text gives false, so the restart button is hidden by
                // default.
                boolean showRestartBtn = Boolean.parseBoolean(isShowRestartBtn);

                Long userLatestAnswerTimeLong = null;
                // The answer time is optional: it stays null when absent or unparseable. For
                // example, "123" becomes 123L and "12a" stays null, and the page still opens
                // either way.
                try {
                    String userLatestAnswerTimeStr = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                    if (userLatestAnswerTimeStr != null) {
                        userLatestAnswerTimeLong = Long.parseLong(userLatestAnswerTimeStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The session id is checked only after the other parameters have been read.
                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }

                PeriodResultConfig periodResultConfig = new PeriodResultConfig.Builder().setSessionId(sessionId)
                        .setShowRestartBtn(showRestartBtn)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong)
                        .build();
                PeriodResultActivity.launch(context,
                        periodResultConfig);
                break;
            case "exam_score_result":
                // Same optional answer-time parsing as exam_result, with the mandatory session id
                // checked afterwards.
                sessionId = pageUri.getParamHaveURLDecoder("session_id");
                userLatestAnswerTimeLong = null;
                try {
                    String userLatestAnswerTimeStr = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                    if (userLatestAnswerTimeStr != null) {
                        userLatestAnswerTimeLong = Long.parseLong(userLatestAnswerTimeStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                PeriodScoreActivity.Config periodScoreConfig = new PeriodScoreActivity.Config.Builder().setSessionId(sessionId)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong)
                        .build();
                PeriodScoreActivity.launch(context, periodScoreConfig);
                break;
            case "online_exam":
                // Only the exact lowercase string "true" skips the AI guide; "TRUE", unlike with
                // Boolean.parseBoolean, counts as false.
                String ignoreAiGuideStr = pageUri.getParamHaveURLDecoder("ignore_ai_guide");
                OnlineSkipPrepareActivity.launch(context, pageUri.getParamHaveURLDecoder("online_exam_id"),
                        "true".equals(ignoreAiGuideStr));
                break;

            case "online_exam_score_result":
                // The optional answer time follows the same null-on-failure rule as the other
                // result pages.
                sessionId = pageUri.getParamHaveURLDecoder("session_id");
                userLatestAnswerTimeLong = null;
                boolean showScore;
                boolean isAIRst;
                try {
                    String userLatestAnswerTimeStr = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                    if (userLatestAnswerTimeStr != null) {
                        userLatestAnswerTimeLong = Long.parseLong(userLatestAnswerTimeStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String examName = "";
                try {
                    // Boolean.valueOf(null) is false, so a missing show_score hides the score. The
                    // true default applies only if the catch branch runs, and then examName keeps
                    // "" if the failure came before its assignment.
                    showScore = Boolean.valueOf(pageUri.getParamHaveURLDecoder("show_score"));
                    // The skip-prepare flag is stored in isAIRst and passed on as
                    // setIsSkipPreparePage.
                    isAIRst = Boolean.valueOf(pageUri.getParamHaveURLDecoder("is_skip_prepare_page"));
                    examName = pageUri.getParamHaveURLDecoder("exam_name");
                } catch (Exception e) {
                    showScore = true;
                    isAIRst = false;
                }
                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                final OnlineScoreActivity.Config onlineScoreConfig = new OnlineScoreActivity.Config.Builder()
                        .setSessionId(sessionId)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong)
                        .setIsSkipPreparePage(isAIRst)
                        .setShowScore(showScore)
                        .setExamName(examName)
                        .build();
                OnlineScoreActivity.launch(context, onlineScoreConfig);
                break;
            case "offline_exam":
                // The offline exam id goes into the config unchecked; offline_exam_new builds the
                // same config but opens a different activity.
                OfflinePrepareConfig offlinePrepareConfig = new OfflinePrepareConfig.Builder().setOfflineExamId(pageUri
                        .getParamHaveURLDecoder("offline_exam_id")).build();
                OfflinePrepareActivity.launch(context, offlinePrepareConfig);
                break;
            case "exercise_course_brush":
                // The five exercise page names each delegate to a private helper below, which
                // reads its own parameters.
                gotoExerciseCourseBrush(context, pageUri);
                break;
            case "exercise_course_response":
                gotoExerciseCourseResponse(context, pageUri);
                break;
            case "exercise_course_refer":
                gotoExerciseCourseReference(context, pageUri);
                break;
            case "exercise_course_analyse":
                gotoExerciseCourseAnalyse(context, pageUri);
                break;
            case "exercise_play":
                gotoExercisePlayer(context, pageUri);
                break;

            case "businesscourse_breakpoint_answer":
                BreakPointExerciseContainerConfig breakPointExerciseContainerConfig = new BreakPointExerciseContainerConfig.Builder()
                        .setLastTimePassed(Boolean.parseBoolean(pageUri.getParamHaveURLDecoder("passed")))
                        .setIsMarkCando(isMarkCando(pageUri))
                        .build();
                BreakPointExerciseContainerActivity.launch(context, breakPointExerciseContainerConfig);
                break;

            case "evaluation":
                // A missing or unparseable type leaves 0 and opens the memory model. 1 opens the
                // series model, and 2 and 3 share the quick/exam container. Any other number, such
                // as "7", opens nothing and logs nothing.
                int evaType = 0;
                try {
                    String evaTypeStr = pageUri.getParamHaveURLDecoder("type");
                    if (evaTypeStr != null) {
                        evaType = Integer.parseInt(evaTypeStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                switch (evaType) {
                    case 0:
                        gotoEvaModelMemory(context, pageUri);
                        break;
                    case 1:
                        gotoEvaModelSeries(context, pageUri);
                        break;
                    case 2:
                    case 3:
                        gotoEvaModelQuickOrExam(context, pageUri);
                        break;
                    default:
                        break;
                }
                break;
            case "evaluation_analyse":
                // Delegates to the analyse helper, which uses the standard analyse container.
                gotoEvaluationAnalyse(context, pageUri);
                break;

            // 能力考试的准备界面
            case "ability_prepare":
                String abilityExamId = pageUri.getParamHaveURLDecoder("ability_exam_id");
                // An empty ability exam id stops navigation.
                if (TextUtils.isEmpty(abilityExamId)) {
                    ExpLog.e(TAG, "periodExamId is null.");
                    return;
                }
                AbilityPrepareConfig abilityPrepareConfig = new AbilityPrepareConfig.Builder()
                        .setAbilityExamId(abilityExamId)
                        .build();
                AbilityPrepareActivity.launch(context, abilityPrepareConfig);
                break;
            case "ability_result":
                sessionId = pageUri.getParamHaveURLDecoder("session_id");
                // Here the session id is validated before the optional answer time is parsed,
                // which is the reverse of the order in exam_result.
                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }

                userLatestAnswerTimeLong = null;
                try {
                    String userLatestAnswerTimeStr = pageUri.getParamHaveURLDecoder("user_latest_answer_time");
                    if (userLatestAnswerTimeStr != null) {
                        userLatestAnswerTimeLong = Long.parseLong(userLatestAnswerTimeStr);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                AbilityResultConfig abilityResultConfig = new AbilityResultConfig.Builder()
                        .setSessionId(sessionId)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong)
                        .build();
                AbilityResultActivity.launch(context, abilityResultConfig);
                break;
            case "ability_record":
                // Takes no parameters from the page URI.
                AbilityRecordActivity.launch(context);
                break;
            //问卷调查结果页
            case "questionnaire_result":
                sessionId = pageUri.getParamHaveURLDecoder("session_id");
                String questionnaireId = pageUri.getParamHaveURLDecoder("questionnaire_id");
                String questionnaireName = pageUri.getParamHaveURLDecoder("questionnaire_name");
                // Both the session id and the questionnaire id are required; the questionnaire
                // name is optional and may be null.
                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                if (TextUtils.isEmpty(questionnaireId)) {
                    ExpLog.e(TAG, "questionnaireId is null.");
                    return;
                }
                QuestionnaireResultConfig questionnaireResultConfig = new QuestionnaireResultConfig.Builder()
                        .setSessionId(sessionId)
                        .setQuestionnaireId(questionnaireId)
                        .setQuestionnaireName(questionnaireName)
                        .build();
                QuestionnaireResultActivity.launch(context, questionnaireResultConfig);
                break;

            case "questionnaire_prepare":
                // The questionnaire id is passed without an emptiness check.
                QuestionnairePrepareActivity.launch(context, pageUri.getParamHaveURLDecoder("questionnaire_id"));
                break;

            case "barrier_answer":
                // Same config shape as compliance_quick_exam_answer: the timer in the title, the
                // answer dispatcher on, and result_cmp decoded once more after
                // getParamHaveURLDecoder.
                StandardResponseContainerConfig barrierContainerAnswerConfig = new StandardResponseContainerConfig.Builder()
                        .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUri.getParamHaveURLDecoder("result_cmp")))
                        .setTitleShowTimer(true)
                        .setOpenAnswerDispatcher(true)
                        .build();
                StandardResponseContainerActivity.launch(context, barrierContainerAnswerConfig);
                break;

            case "barrier_analyse":
                // The analyse view needs only the session id.
                StandardAnalyseContainerConfig barrierContainerAnalyseConfig = new StandardAnalyseContainerConfig.Builder()
                        .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                        .build();
                StandardAnalyseContainerActivity.launch(context, barrierContainerAnalyseConfig);
                break;

            case "compliance_sequence_exercise_answer":
                // Brush container with a result component and none of the timer or dispatcher
                // flags.
                StandardBrushContainerConfig standardBrushContainerConfig = new StandardBrushContainerConfig.Builder()
                        .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUri.getParamHaveURLDecoder("result_cmp")))
                        .build();
                StandardBrushContainerActivity.launch(context, standardBrushContainerConfig);
                break;

            case "compliance_quick_exam_answer":
                StandardResponseContainerConfig standardResponseContainerConfig = new StandardResponseContainerConfig.Builder()
                        .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUri.getParamHaveURLDecoder("result_cmp")))
                        .setTitleShowTimer(true)
                        .setOpenAnswerDispatcher(true)
                        .build();
                StandardResponseContainerActivity.launch(context, standardResponseContainerConfig);
                break;

            case "compliance_series_answer":
                // The parameter is read through SdpCmpParamUtils rather than parsed here. Exactly
                // 1 selects the brush container; any other value selects the response container.
                int model = SdpCmpParamUtils.getIntParam(pageUri, "model");
                if (model == 1) {
                    // Both branches set the same compliance submit and exit events, turn off
                    // automatic page change and paging, show the next button, submit without
                    // confirmation once all questions are done, hide the floating button and use
                    // the same exit dialog text.
                    standardBrushContainerConfig = new StandardBrushContainerConfig.Builder()
                            .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                            .setSubmitPaperSuccessSdpEvent("compliance_submit_paper_success")
                            .setExitSdpEvent("compliance_exit")
                            .setDismissAnswerCard(true)
                            .setIsCanAutoChangePage(false)
                            .setIsShowNextBtn(true)
                            .setPagingEnable(false)
                            .setIsAllDoneSubmitNoConfirm(true)
                            .setShowFloatingBtn(false)
                            .setExitDialogContent(context.getString(R.string.ele_exp_core_exit_content))
                            .build();
                    StandardBrushContainerActivity.launch(context, standardBrushContainerConfig);
                } else {
                    // The response branch also shows the timer in the title and passes a float
                    // button config with the answer card dismissed.
                    standardResponseContainerConfig = new StandardResponseContainerConfig.Builder()
                            .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                            .setSubmitPaperSuccessSdpEvent("compliance_submit_paper_success")
                            .setExitSdpEvent("compliance_exit")
                            .setFloatBtnConfig(new ExpFloatBtnConfig.Builder().setDismissAnswerCard(true).build())
                            .setDismissAnswerCard(true)
                            .setTitleShowTimer(true)
                            .setIsCanAutoChangePage(false)
                            .setIsShowNextBtn(true)
                            .setPagingEnable(false)
                            .setIsAllDoneSubmitNoConfirm(true)
                            .setShowFloatingBtn(false)
                            .setExitDialogContent(context.getString(R.string.ele_exp_core_exit_content))
                            .build();
                    StandardResponseContainerActivity.launch(context, standardResponseContainerConfig);
                }
                break;

            case "assist_example":
                // The position comes from SdpCmpParamUtils.getIntParam and is passed to
                // ExampleAssistActivity.
                int position = SdpCmpParamUtils.getIntParam(pageUri, "position");
                ExampleAssistActivity.start(context, position);
                break;

            case "questionnaire_base_edit":
                // Reuses questionnaireId, which was declared in questionnaire_result. This plain
                // launch returns no result, unlike the same page name in goPageForResult.
                questionnaireId = pageUri.getParamHaveURLDecoder("questionnaire_id");
                String uuid = pageUri.getParamHaveURLDecoder("uuid");
                QuestionnaireEditorConfig editorConfig = new QuestionnaireEditorConfig(questionnaireId, uuid);
                QuestionnaireEditorActivity.launch(context, editorConfig);
                break;
            case "my_questionnaire_list":
                // Builds an explicit Intent with no extras, so the page takes no parameters from
                // the URI.
                Intent intent = new Intent(context, MineQuestionnaireActivity.class);
                context.startActivity(intent);
                break;
            case "offline_exam_new":
                // Same offline exam id parameter as offline_exam, but it opens the newer prepare
                // activity.
                offlinePrepareConfig = new OfflinePrepareConfig.Builder().setOfflineExamId(pageUri
                        .getParamHaveURLDecoder("offline_exam_id")).build();
                OfflineExamPrepareActivity.launch(context, offlinePrepareConfig);
                break;
            case "go_to_exam":
                // No activity is launched here; the periodic exam id is wrapped in a raw
                // MapScriptable and posted sticky for an EventBus subscriber to act on.
                MapScriptable param = new MapScriptable<>();
                param.put("periodic_exam_id", pageUri.getParamHaveURLDecoder("periodic_exam_id"));
                EventBus.postEventSticky("ele_exp_core_ai_go_to_exam", param);
                break;
            default:
                // Unknown page names are only logged.
                ExpLog.e(TAG, "pageName is no exit.");
                break;
        }
    }

    private boolean isMarkCando(PageUri pageUri) {
        // The result is false only for "false" in any letter case. For example, "FALSE" gives
        // false, while "0", "no" and a missing parameter all give true.
        String markCandoStr = pageUri.getParamHaveURLDecoder("mark_can_do");
        return !"false".equalsIgnoreCase(markCandoStr);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns a wrapper that names an activity class for four fixed page names and null for
        // any other. pk_list and periodic_exam_list map to the same list activity. A null pageUri
        // throws, because getPageName is called without a check.
        PageWrapper ret = null;
        if ("pk_list".equals(pageUri.getPageName()) || "periodic_exam_list".equals(pageUri
                .getPageName())) {
            ret = new PageWrapper(MainSampleListContainerActivity.class.getName());
        } else if ("sample_wq_test".equals(pageUri.getPageName())) {
            ret = new PageWrapper(WqSampleTestActivity.class.getName());
        } else if ("sample_main_test".equals(pageUri.getPageName())) {
            ret = new PageWrapper(MainSampleTestActivity.class.getName());
        } else if ("questionnaire_test".equals(pageUri.getPageName())) {
            ret = new PageWrapper(QuestionnaireTestActivity.class.getName());
        }
        return ret;
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoExercisePlayer(Context context, PageUri pageUri) {
        // All parameters are read up front. Only time_warn_condition is parsed here, from JSON
        // into PluginConfigExerciseTime; an empty value or a parse failure leaves time null.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String courseId = pageUri.getParamHaveURLDecoder("course_id");
        String submitEvent = pageUri.getParamHaveURLDecoder("submit_event");
        String endTimeEvent = pageUri.getParamHaveURLDecoder("time_warn_event");
        String endTimeCondition = pageUri.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime time = null;
        if (!TextUtils.isEmpty(endTimeCondition)) {
            try {
                time = ObjectMapperUtils.getMapperInstance().readValue(endTimeCondition, PluginConfigExerciseTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result link keeps session_id and is_show_qa as they are, while only qa_param is
        // URL-encoded. Java concatenation writes a null value as the text null. course_id is
        // appended only when it is non-empty.
        String url = "cmp://com.nd.sdp.component.elearning-businesscourse/result" + "?session_id=" + sessionId + "&is_show_qa=" + showQa + "&qa_param=" +
                ProtocolUtils.UriEncode(qaParams);
        if (!TextUtils.isEmpty(courseId)) {
            url = url + "&course_id=" + courseId;
        }
        // A missing is_show_qa gives false. The QA map is parsed only when QA is shown and
        // qa_param is non-empty; otherwise the builder gets no QA params.
        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        // Paging is enabled but automatic page change is off. The submit and time-warning event
        // names and the parsed time config are passed through to the brush container.
        StandardBrushContainerConfig standardBrushContainerConfig = new StandardBrushContainerConfig.Builder()
                .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                .setResultCmp(url)
                .setIsMarkCando(isMarkCando(pageUri))
                .setFloatBtnConfig(builder.build())
                .setIsCanAutoChangePage(false)
                .setPagingEnable(true)
                .setSubmitEvent(submitEvent)
                .setEndTimeWarnEvent(endTimeEvent)
                .setExerciseTime(time)
                .build();
        StandardBrushContainerActivity.launch(context, standardBrushContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoExerciseCourseResponse(Context context, PageUri pageUri) {
        // Builds a smart_result link. Unlike the player helper, course_id is always appended, so a
        // missing value appears as the text null, and only qa_param is encoded.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String resultCmp = "cmp://com.nd.sdp.component.e-exercise-course/smart_result"
                + "?session_id=" + sessionId
                + "&course_id=" + pageUri.getParamHaveURLDecoder("course_id")
                + "&is_show_qa=" + showQa
                + "&qa_param=" + ProtocolUtils.UriEncode(qaParams);

        // Same QA rule as the other helpers: the map is attached only when QA is shown and
        // qa_param is non-empty.
        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        // The float config is built once so that the container's answer-card dismissal copies the
        // float config's own setting.
        ExpFloatBtnConfig expFloatBtnConfig = builder.build();
        StandardResponseContainerConfig standardResponseContainerConfig = new StandardResponseContainerConfig.Builder()
                .setSessionId(sessionId)
                .setResultCmp(resultCmp)
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setIsMarkCando(isMarkCando(pageUri))
                .setFloatBtnConfig(expFloatBtnConfig)
                .setDismissAnswerCard(expFloatBtnConfig.isDismissAnswerCard())
                .build();
        StandardResponseContainerActivity.launch(context, standardResponseContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoExerciseCourseReference(Context context, PageUri pageUri) {
        // The reference container needs only the session id.
        ExCourseReferContainerConfig exCourseReferContainerConfig = new ExCourseReferContainerConfig.Builder()
                .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                .build();
        ExCourseReferContainerActivity.launch(context, exCourseReferContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoExerciseCourseAnalyse(Context context, PageUri pageUri) {
        // The mark button is turned off in the float config for this analyse view; the QA handling
        // is the same as in the answer helpers.
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");

        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa)
                .setShowMark(false);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        // The course id and tag fields go to the analyse container as read, with no validation.
        ExCourseAnalyseContainerConfig exCourseAnalyseContainerConfig = new ExCourseAnalyseContainerConfig.Builder()
                .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                .setCourseId(pageUri.getParamHaveURLDecoder("course_id"))
                .setTagType(pageUri.getParamHaveURLDecoder("tag_type"))
                .setTagValue(pageUri.getParamHaveURLDecoder("tag_value"))
                .setFloatBtnConfig(builder.build())
                .build();
        ExCourseAnalyseContainerActivity.launch(context, exCourseAnalyseContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoEvaluationAnalyse(Context context, PageUri pageUri) {
        // Same float button setup as the course analyse helper, but it opens the standard analyse
        // container and passes only the session id.
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");

        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa)
                .setShowMark(false);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        StandardAnalyseContainerConfig standardAnalyseContainerConfig = new StandardAnalyseContainerConfig.Builder()
                .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                .setFloatBtnConfig(builder.build())
                .build();
        StandardAnalyseContainerActivity.launch(context, standardAnalyseContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoEvaModelMemory(Context context, PageUri pageUri) {
        // Parses the time warning the same way as the player helper; a missing or invalid
        // condition leaves time null.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String submitEvent = pageUri.getParamHaveURLDecoder("submit_event");
        String endTimeEvent = pageUri.getParamHaveURLDecoder("time_warn_event");
        String endTimeCondition = pageUri.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime time = null;
        if (!TextUtils.isEmpty(endTimeCondition)) {
            try {
                time = ObjectMapperUtils.getMapperInstance().readValue(endTimeCondition, PluginConfigExerciseTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean isShowQa = Boolean.valueOf(showQa);
        // The memory model always dismisses the answer card in its float config.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa)
                .setDismissAnswerCard(true);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        // Submit and time-warning event names and the time config are forwarded to the memory
        // container.
        EvaMemoryContainerConfig evaModelActivityConfig = new EvaMemoryContainerConfig.Builder()
                .setSessionId(sessionId)
                .setFloatBtnConfig(builder.build())
                .setSubmitEvent(submitEvent)
                .setEndTimeWarnEvent(endTimeEvent)
                .setExerciseTime(time)
                .build();
        EvaMemoryContainerActivity.launch(context, evaModelActivityConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoEvaModelSeries(Context context, PageUri pageUri) {
        // Same parameter handling as the memory model, including the dismissed answer card, but it
        // opens the series container.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String submitEvent = pageUri.getParamHaveURLDecoder("submit_event");
        String endTimeEvent = pageUri.getParamHaveURLDecoder("time_warn_event");
        String endTimeCondition = pageUri.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime time = null;
        if (!TextUtils.isEmpty(endTimeCondition)) {
            try {
                time = ObjectMapperUtils.getMapperInstance().readValue(endTimeCondition, PluginConfigExerciseTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa)
                .setDismissAnswerCard(true);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        EvaSeriesContainerConfig evaModelActivityConfig = new EvaSeriesContainerConfig.Builder()
                .setSessionId(sessionId)
                .setFloatBtnConfig(builder.build())
                .setSubmitEvent(submitEvent)
                .setEndTimeWarnEvent(endTimeEvent)
                .setExerciseTime(time)
                .build();
        EvaSeriesContainerActivity.launch(context, evaModelActivityConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoEvaModelQuickOrExam(Context context, PageUri pageUri) {
        // Used for evaluation types 2 and 3. It parses the time warning like the other evaluation
        // helpers.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String submitEvent = pageUri.getParamHaveURLDecoder("submit_event");
        String endTimeEvent = pageUri.getParamHaveURLDecoder("time_warn_event");
        String endTimeCondition = pageUri.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime time = null;
        if (!TextUtils.isEmpty(endTimeCondition)) {
            try {
                time = ObjectMapperUtils.getMapperInstance().readValue(endTimeCondition, PluginConfigExerciseTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        boolean isShowQa = Boolean.valueOf(showQa);
        // The answer card is not dismissed explicitly here, so dismissal follows whatever default
        // ExpFloatBtnConfig has.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        ExpFloatBtnConfig expFloatBtnConfig = builder.build();
        // Pressing back submits the paper, the title shows a timer, and no result component link
        // is set.
        StandardResponseContainerConfig standardResponseContainerConfig = new StandardResponseContainerConfig.Builder()
                .setSessionId(sessionId)
                .setPressBackIsSubmit(true)
                .setTitleShowTimer(true)
                .setIsMarkCando(isMarkCando(pageUri))
                .setFloatBtnConfig(expFloatBtnConfig)
                .setDismissAnswerCard(expFloatBtnConfig.isDismissAnswerCard())
                .setSubmitEvent(submitEvent)
                .setEndTimeWarnEvent(endTimeEvent)
                .setExerciseTime(time)
                .build();
        StandardResponseContainerActivity.launch(context, standardResponseContainerConfig);
    }

    /**
     * @param context 上下文环境
     * @param pageUri 参数
     */
    private void gotoExerciseCourseBrush(Context context, PageUri pageUri) {
        // Builds the course brush result link. tag_name and qa_param are URL-encoded, while the
        // session, course and tag type and value fields are inserted as they are, so a null value
        // appears as the text null.
        String sessionId = pageUri.getParamHaveURLDecoder("session_id");
        String showQa = pageUri.getParamHaveURLDecoder("is_show_qa");
        String qaParams = pageUri.getParamHaveURLDecoder("qa_param");
        String tagName = pageUri.getParamHaveURLDecoder("tag_name");
        String resultCmp = "cmp://com.nd.sdp.component.e-exercise-course/result"
                + "?session_id=" + sessionId
                + "&course_id=" + pageUri.getParamHaveURLDecoder("course_id")
                + "&tag_type=" + pageUri.getParamHaveURLDecoder("tag_type")
                + "&tag_value=" + pageUri.getParamHaveURLDecoder("tag_value")
                + "&tag_name=" + ProtocolUtils.UriEncode(tagName)
                + "&is_show_qa=" + showQa
                + "&qa_param=" + ProtocolUtils.UriEncode(qaParams);
        boolean isShowQa = Boolean.valueOf(showQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(isShowQa);
        if (isShowQa && !TextUtils.isEmpty(qaParams)) {
            Map<String, String> qaParamsMap = ObjectMapperWrapperUtils.readValue(qaParams,
                    Map.class);
            builder.setQaParam(qaParamsMap);
        }

        // Paging is enabled, automatic page change is off, and mark-can-do defaults to true
        // through isMarkCando.
        StandardBrushContainerConfig standardBrushContainerConfig = new StandardBrushContainerConfig.Builder()
                .setSessionId(sessionId)
                .setResultCmp(resultCmp)
                .setIsMarkCando(isMarkCando(pageUri))
                .setFloatBtnConfig(builder.build())
                .setPagingEnable(true)
                .setIsCanAutoChangePage(false)
                .build();
        StandardBrushContainerActivity.launch(context, standardBrushContainerConfig);
    }
}
