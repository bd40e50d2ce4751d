package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Map;
import java.util.Set;

/**
 * 跳页Helper，为了便于日志统计，任何跳页跳转都使用这个Helper的接口，不能直接使用底层调用
 */
public class ExpGoPageHelper {

    /**
     * Log tag for the URL lines written by goPage and goPageWithContext.
     */
    public static final String TAG = "ExpGoPageHelper";

    public ExpGoPageHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /*@formatter:off*/

    /**
     * 根据跳页协议进入结果页
     *
     * @param context 上下文
     * @param resultCmp 结果页的跳页协议cmp
     * @param userPaperAnswer 用户试卷
     */
    public static void goResult(Context context, String resultCmp, UserPaperAnswer userPaperAnswer) {

        // With an empty resultCmp or a null answer nothing happens and no error is reported.
        if (!TextUtils.isEmpty(resultCmp) && userPaperAnswer != null) {

            String userLatestAnswerTime = userPaperAnswer.getFinialLatestAnswerTimeStr();
            // A resultCmp that already carries session_id gets only the answer-time parameters;
            // otherwise the answer's session id is added as well, along with
            // show_restart_button=true.
            if (resultCmp.contains("session_id")) {
                goResult(context, resultCmp, userLatestAnswerTime);
            } else {
                goResult(context, resultCmp, userPaperAnswer.getSessionId(), userLatestAnswerTime);
            }
        }
    }

    private static void goResult(Context context, String resultCmp, String sessionId, String userLatestAnswerTime) {

        StringBuilder sbUrl = new StringBuilder(resultCmp);
        sbUrl.append(resultCmp.contains("?") ? "&" : "?").append("session_id").append("=").append(sessionId);
        sbUrl.append("&").append("show_restart_button").append("=").append(true);
        sbUrl.append("&").append("user_latest_answer_time").append("=").append(userLatestAnswerTime);
        goPage(context, sbUrl.toString());
    }

    private static void goResult(Context context, String resultCmp, String userLatestAnswerTime) {

        StringBuilder sbUrl = new StringBuilder(resultCmp);
        // Always joins with "&", relying on resultCmp already holding a query part with
        // session_id; the same time value is sent under both user_latest_answer_time and
        // latest_time.
        sbUrl.append("&").append("user_latest_answer_time").append("=").append(userLatestAnswerTime);
        sbUrl.append("&").append("latest_time").append("=").append(userLatestAnswerTime);

        goPage(context, sbUrl.toString());
    }

    /**
     * 根据跳页协议进入口语评测作答页
     *
     * @param context 上下文
     * @param questionId 题id
     * @param timeLimit 时间限制
     */
    public static void toOralResponse(Context context, String questionId, long timeLimit) {

        String baseUrl = "cmp://com.nd.sdp.component.oral-training/index?source_cmp_id=%1$s&business_id=%2$s&time_limit=%3$s";

        // Positional placeholders take the source id, questionId and timeLimit in that order; for
        // example, questionId "q1" and timeLimit 60 give "...&business_id=q1&time_limit=60".
        StringBuilder sbUrl = new StringBuilder(String.format(baseUrl, "com.nd.sdp.component.elearning-exam-player", questionId, String.valueOf(timeLimit)));

        goPage(context, sbUrl.toString());
    }

    /**
     * 根据跳页协议进入口语评测解析页
     *
     * @param context 上下文
     * @param questionId 题目id
     */
    public static void toOralAnalyse(Context context, String questionId) {

        String baseUrl = "cmp://com.nd.sdp.component.oral-training/analysis?source_cmp_id=%1$s&business_id=%2$s";

        StringBuilder sbUrl = new StringBuilder(String.format(baseUrl, "com.nd.sdp.component.elearning-exam-player", questionId));

        goPage(context, sbUrl.toString());
    }

    /**
     * 根据跳页协议进入 数学 默写 小纠错页
     *
     * @param context 上下文
     * @param questionId 试题id
     * @param questionPath 试题path
     * @param refPath 详情路径
     */
    public static void toPrResponse(Context context, String questionId, String questionPath, String refPath) {

        StringBuilder sbUrl = new StringBuilder("cmp://com.nd.sdp.component.questiontraining.question-answer-training/main");

        sbUrl.append("?").append("training_id").append("=").append(questionId);
        // The title comes from a string resource, so it follows the app's current locale, while
        // language is fixed to zh_CN; none of these values are encoded.
        sbUrl.append("&").append("training_title").append("=").append(context.getString(R.string.ele_exp_core_pr_training));
        sbUrl.append("&").append("training_path").append("=").append(questionPath);
        sbUrl.append("&").append("language").append("=").append("zh_CN");
        sbUrl.append("&").append("app_name").append("=").append("exam.example");
        sbUrl.append("&").append("ref_path").append("=").append(refPath);

        goPage(context, sbUrl.toString());
    }

    /**
     * 根据跳页协议进入投诉页
     *
     * @param context 上下文
     * @param questionId 题目id
     * @param resourceName 资源名称
     */
    public static void toFeedback(Context context, String questionId, String resourceName) {

        StringBuilder sbUrl = new StringBuilder("cmp://com.nd.sdp.component.elearning-feedback-comp/feedback");

        // The data parameter is left open at the end of the query and is filled by the encoded
        // JSON below.
        sbUrl.append("?").append("feedbackCode").append("=").append("exam");
        sbUrl.append("&").append("data").append("=");

        // resource_context is added to the JSON only when an exam context id is present. The
        // values are JSON-escaped and the JSON is URI-encoded in the query.
        String contextId = ExamContextIdUtil.getInstance().get();
        if (TextUtils.isEmpty(contextId)) {
            String data = "{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\"}";
            sbUrl.append(ProtocolUtils.UriEncode(String.format(data, escapeJson(questionId), escapeJson(resourceName))));
        } else {
            String data = "{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\",\"resource_context\":\"%3$s\"}";
            sbUrl.append(ProtocolUtils.UriEncode(String.format(data, escapeJson(questionId), escapeJson(resourceName), escapeJson(contextId))));
        }

        goPage(context, sbUrl.toString());
    }

    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        String json = new Gson().toJson(value);
        return json.substring(1, json.length() - 1);
    }

    /**
     * 跳转到自动打分页面
     */
    public static void toAutoGradePage(Context context, String userPaperManualMarkId) {
        String refCmp = "cmp://com.nd.sdp.component.e101-mark/autoScore?user_paper_manual_mark_id=%1$s";
        // The mark id is inserted into the query without encoding.
        goPage(context, String.format(refCmp, userPaperManualMarkId));
    }

    /**
     * 跳转到自主阅卷的中间传递页面
     */
    public static void toAutonomousMarkTransferPage(Context context, String sessionId, String examId, String judgeId) {
        String refCmp = "cmp://com.nd.sdp.component.e101-mark/autoScoreTransfer?session_id=%1$s&exam_id=%2$s&judge_id=%3$s";
        ExpGoPageHelper.goPage(context, String.format(refCmp, sessionId, examId, judgeId));
    }

    /**
     * 跳转到Q&A问答页面
     *
     * @param context 上下文
     * @param qaParams map中的key是问答接口中定义的key
     */
    public static void launchQaActivity(Context context, Map<String, String> qaParams) {
        // A null or empty map only logs an error; no page is opened.
        if (qaParams == null || qaParams.isEmpty()) {
            ExpLog.e("launchQaActivity", "qaParams are empty");
            return;
        }

        String cmpAddQuestion = "cmp://com.nd.sdp.component.ele-qa/create_question?";
        StringBuilder builder = new StringBuilder(cmpAddQuestion);

        // isFirstParam places "&" only between parameters actually written. Null or empty values
        // are skipped, so {a:"1", b:"", c:"x y"} yields "?a=1&c=" plus the encoded value of c, and
        // a map whose values are all empty still navigates to the bare "?" URL. Keys are written
        // unencoded, in the map's iteration order.
        boolean isFirstParam = true;
        Set<String> keys = qaParams.keySet();
        for (String key : keys) {
            String value = qaParams.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (!isFirstParam) {
                    builder.append("&");
                }
                isFirstParam = false;
                builder.append(key).append("=").append(ProtocolUtils.UriEncode(value));
            }
        }
        goPage(context, builder.toString());
    }

    /*@formatter:on*/

    /**
     * 所有页面跳转都走此方法
     */
    public static void goPage(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPage(context, url);
    }

    /**
     * Logs the same way as goPage but dispatches through EleAppFactory.goPageWithContext; none of
     * the builders above use it.
     */
    public static void goPageWithContext(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPageWithContext(context, url);
    }
}
