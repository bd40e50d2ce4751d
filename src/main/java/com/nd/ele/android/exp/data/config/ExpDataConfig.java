/*
 * Resolves the base address of each backend service keyed in ServiceKeys once per process and
 * hands the addresses out through getters. The lazily created singleton's constructor runs init,
 * which queries EleConfigPropertyUtils.getServerHost for each key under the exam-player component
 * id and channel. An absent or empty result is replaced by a hard-coded default. The fields are
 * never reassigned after construction, so each getter returns the same non-empty string for the
 * life of the process, and configuration changes made later are not picked up.
 */
package com.nd.ele.android.exp.data.config;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.common.ServiceKeys;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

/**
 * 数据模块内部管理地址
 */
public class ExpDataConfig {


    // PK服务
    private String mPkUrl;
    /**
     * Each service with both an API and a gateway host keeps them in two fields, filled from two
     * keys, each with its own default.
     */
    private String mPkGatewayUrl;
    // 阶段测试服务
    private String mPeriodUrl;
    private String mPeriodGatewayUrl;
    // 在线考试
    private String mOnlineExamGatewayUrl;
    private String mOnlineExamApiUrl;
    // 考试服务
    private String mExamUrl;
    /**
     * Filled from RESOURCE_GATEWAY_HOST, so although it sits under the exam comment it holds the
     * resource gateway address.
     */
    private String mResourceUrl;

    /**
     * Answer-analysis API and gateway hosts, read from ANSWER_HOST and ANSWER_GATEWAY_HOST.
     */
    private String mAnswerUrl;
    private String mAnswerGatewayUrl;

    // 阅卷服务
    private String mMarkUrl;
    // 错题本
    private String mWqApiUrl;
    private String mWqGatewayUrl;
    // 课程练习
    private String mExerciseCourseApiUrl;
    // 能力测评
    private String mAbilityGatewayApiUrl;
    private String mAbilityApiUrl;

    /**
     * Read from ELEARNING_GATEWAY_HOST.
     */
    private String mElearningGatewayUrl;
    //调查问卷
    private String mQuestionnaireGatewayApiUrl;

    //channel
    private String mChannelApiUrl;
    /**
     * Questionnaire service host, distinct from the questionnaire gateway field above.
     */
    private String mQuestionnaireServiceApiUrl;

    //离线考试
    private String mOfflineExamGatewayApiUrl;
    private String mOfflineExamApiUrl;

    /**
     * 电子考勤
     */
    private String mAttendenceGatewayUrl;

    /**
     * volatile makes the fully constructed instance visible to other threads in getInstance's
     * double-checked locking. Without it, a thread could see a non-null reference before init had
     * finished writing the fields.
     */
    private static volatile ExpDataConfig sInstance;

    /**
     * The outer check avoids locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from each building an instance and running init
     * twice.
     */
    public static ExpDataConfig getInstance() {
        if(sInstance == null) {
            synchronized (ExpDataConfig.class) {
                if(sInstance == null) {
                    sInstance = new ExpDataConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so that getInstance is the only way to get an instance. All address resolution
     * happens here, on whichever thread first calls getInstance.
     */
    private ExpDataConfig() {
        this.init(ServiceKeys.COMPONENT_ID, ServiceKeys.CHANNEL_NAME);
    }

    /**
     * PK服务
     */
    public String getPkUrl() {
        // Like every getter here, returns a value fixed at construction that is never null or
        // empty.
        return mPkUrl;
    }

    public String getPkGatewayUrl() {
        return mPkGatewayUrl;
    }

    /**
     * 阶段测试服务主机
     */
    public String getPeriodUrl() {
        return mPeriodUrl;
    }

    /**
     * 阶段测试网关服务主机
     */
    public String getPeriodGatewayUrl() {
        return mPeriodGatewayUrl;
    }

    /**
     * 在线考试服务网关主机
     */
    public String getOnlineExamGatewayUrl() {
        return mOnlineExamGatewayUrl;
    }

    /**
     * 在线考试服务主机
     */
    public String getOnlineExamApiUrl() {
        return mOnlineExamApiUrl;
    }

    /**
     * 考试服务主机
     */
    public String getExamUrl() {
        return mExamUrl;
    }

    /**
     * 资源服务主机
     */
    public String getResourceUrl() {
        return mResourceUrl;
    }

    /**
     * 解析服务器
     */
    public String getAnswerUrl() {
        return mAnswerUrl;
    }

    /**
     * 解析服务器
     */
    public String getAnswerGatewayUrl() {
        return mAnswerGatewayUrl;
    }

    /**
     * 阅卷服务主机
     */
    public String getMarkUrl() {
        return mMarkUrl;
    }

    public String getWqApiUrl() {
        return mWqApiUrl;
    }

    public String getWqGatewayUrl() {
        return mWqGatewayUrl;
    }

    /**
     * 课程练习
     */
    public String getExerciseCourseApiUrl() {
        return mExerciseCourseApiUrl;
    }
    /**
     * 能力测评
     */
    public String getAbilityGatewayApiUrl() {
        return mAbilityGatewayApiUrl;
    }

    public String getAbilityApiUrl() {
        return mAbilityApiUrl;
    }
    /**
     * elearning网关
     */
    public String getElearningGatewayUrl(){
        return mElearningGatewayUrl;
    }
    /**
     * 调查问卷
     */
    public String getQuestionnaireGatewayApiUrl() {
        return mQuestionnaireGatewayApiUrl;
    }
    /**
     * channel
     */
    public String getChannelApiUrl() {
        return mChannelApiUrl;
    }

    public String getQuestionnaireServiceApiUrl() {
        return mQuestionnaireServiceApiUrl;
    }

    public String getOfflineExamGatewayApiUrl() {
        return mOfflineExamGatewayApiUrl;
    }

    public String getOfflineExamApiUrl() {
        return mOfflineExamApiUrl;
    }

    public String getAttendenceGatewayUrl() {
        return mAttendenceGatewayUrl;
    }

    /**
     * Each block follows one rule: use the configured host if getServerHost returns a non-empty
     * string, otherwise use the default. TextUtils.isEmpty treats both null and "" as missing, but
     * a whitespace-only value is kept as configured. The blocks are independent of each other, so
     * their order does not matter.
     */
    private void init(String componentId, String channelName) {

        mPkUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PK_HOST);
        if(TextUtils.isEmpty(mPkUrl)) {
            // Used when the PK API key is absent or configured as an empty string.
            mPkUrl = "https://elearning-pk-api.service.example";
        }

        mPkGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PK_GATEWAY_HOST);
        if(TextUtils.isEmpty(mPkGatewayUrl)) {
            mPkGatewayUrl = "https://elearning-pk-gateway.service.example";
        }

        mPeriodUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PERIOD_HOST);
        if(TextUtils.isEmpty(mPeriodUrl)) {
            // Defaults differ on a trailing slash. This one and the exam, course exercise, both
            // ability and questionnaire gateway defaults end with "/", and the rest do not, so
            // code joining paths onto these values sees both forms.
            mPeriodUrl = "https://elearning-periodicexam-api.service.example/";
        }

        mPeriodGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.PERIOD_Gateway_HOST);
        if(TextUtils.isEmpty(mPeriodGatewayUrl)) {
            mPeriodGatewayUrl = "https://elearning-periodicexam-gateway.service.example";
        }

        mOnlineExamGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ONLINE_EXAM_Gateway_HOST);
        if(TextUtils.isEmpty(mOnlineExamGatewayUrl)) {
            mOnlineExamGatewayUrl = "https://elearning-onlineexam-gateway.service.example";
        }
        /**
         * 在线考试服务API
         */
        mOnlineExamApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ONLINE_EXAM_API_HOST);
        if(TextUtils.isEmpty(mOnlineExamApiUrl)) {
            mOnlineExamApiUrl = "https://elearning-onlineexam-api.service.example";
        }

        mExamUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.EXAM_HOST);
        if(TextUtils.isEmpty(mExamUrl)) {
            mExamUrl = "https://elearning-exam-api.service.example/";
        }

        // The resource address is looked up only through the gateway key, since ServiceKeys
        // defines no separate resource API key.
        mResourceUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.RESOURCE_GATEWAY_HOST);
        if(TextUtils.isEmpty(mResourceUrl)) {
            mResourceUrl = "https://resource-gateway.service.example";
        }

        mAnswerUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ANSWER_HOST);
        if(TextUtils.isEmpty(mAnswerUrl)) {
            mAnswerUrl = "https://elearning-answer-api.service.example";
        }

        mAnswerGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ANSWER_GATEWAY_HOST);
        if(TextUtils.isEmpty(mAnswerGatewayUrl)) {
            mAnswerGatewayUrl = "https://elearning-answer-gateway.service.example";
        }

        mMarkUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.MARK_HOST);
        if(TextUtils.isEmpty(mMarkUrl)) {
            mMarkUrl = "https://elearning-mark-api.service.example";
        }

        mWqApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.WQ_API_HOST);
        if (TextUtils.isEmpty(mWqApiUrl)) {
            mWqApiUrl = "https://wrong-question-api.service.example";
        }

        mWqGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.WQ_GATEWAY_HOST);
        if (TextUtils.isEmpty(mWqGatewayUrl)) {
            mWqGatewayUrl = "https://wrong-question-gateway.service.example";
        }

        mExerciseCourseApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.EXERCISE_COURSE_HOST);
        if(TextUtils.isEmpty(mExerciseCourseApiUrl)) {
            mExerciseCourseApiUrl = "https://elearning-course-exercise-api.service.example/";
        }

        mAbilityGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ABILITY_GATEWAY_HOST);
        if(TextUtils.isEmpty(mAbilityGatewayApiUrl)) {
            mAbilityGatewayApiUrl = "https://ability-exam-gateway.service.example/";
        }

        mAbilityApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ABILITY_API_HOST);
        if(TextUtils.isEmpty(mAbilityApiUrl)) {
            mAbilityApiUrl = "https://ability-exam-api.service.example/";
        }

        mElearningGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ELEARNING_GATEWAY_HOST);
        if(TextUtils.isEmpty(mElearningGatewayUrl)) {
            mElearningGatewayUrl = "https://elearning-service.service.example";
        }

        mQuestionnaireGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName,
                ServiceKeys.QUESTIONNAIRE_GATEWAY_HOST);
        if(TextUtils.isEmpty(mQuestionnaireGatewayApiUrl)) {
            mQuestionnaireGatewayApiUrl = "https://questionnaire-gateway.service.example/";
        }

        mChannelApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.CHANNEL_API_HOST);
        if(TextUtils.isEmpty(mChannelApiUrl)) {
            mChannelApiUrl = "https://channel-api.service.example";
        }

        mQuestionnaireServiceApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName,
                ServiceKeys.QUESTIONNAIRE_SERVICE_HOST);
        if(TextUtils.isEmpty(mQuestionnaireServiceApiUrl)) {
            mQuestionnaireServiceApiUrl = "https://questionnaire-service.service.example";
        }

        mOfflineExamGatewayApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName,
                ServiceKeys.OFFLINE_EXAM_GATEWAY_HOST);
        if (TextUtils.isEmpty(mOfflineExamGatewayApiUrl)) {
            mOfflineExamGatewayApiUrl = "https://elearning-offline-exam-gateway.service.example";
        }

        mOfflineExamApiUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName,
                ServiceKeys.OFFLINE_EXAM_API_HOST);
        if (TextUtils.isEmpty(mOfflineExamApiUrl)) {
            mOfflineExamApiUrl = "https://elearning-offline-exam-api.service.example";
        }

        // This is the last lookup. After it, every key in ServiceKeys except COMPONENT_ID and
        // CHANNEL_NAME has been resolved into a field.
        this.mAttendenceGatewayUrl = EleConfigPropertyUtils.getServerHost(componentId, channelName, ServiceKeys.ATTENDENCE_GATEWAY_HOST);
        if(TextUtils.isEmpty(mAttendenceGatewayUrl)) {
            mAttendenceGatewayUrl = "https://e-attendence-gateway.service.example";
        }
    }

}
