/*
 * Holds the string keys under which service host addresses are looked up in the component
 * configuration, plus the component id and channel name that scope that lookup. ExpDataConfig
 * passes COMPONENT_ID and CHANNEL_NAME together with each host key to
 * EleConfigPropertyUtils.getServerHost. When nothing is configured for a key, it falls back to a
 * built-in address.
 */
package com.nd.ele.android.exp.data.common;

/**
 * Host keys
 */
public class ServiceKeys {

    /**
     * These two values pick which component's configuration, and which channel within it, every
     * host key below is read from.
     */
    public static final String COMPONENT_ID         = "com.nd.sdp.component.elearning-exam-player";
    public static final String CHANNEL_NAME         = "examplayer";

    /**
     * The string values, not the constant names, must match the configuration entries. For
     * example, PK_GATEWAY_HOST is read as "pkHost" and PK_HOST as "pkApiHost", so changing a value
     * changes which entry is consulted.
     */
    public static final String ELEARNING_GATEWAY_HOST       = "elearningGatewayHost";
    public static final String RESOURCE_GATEWAY_HOST        = "resourceGatewayHost";

    /**
     * 考试服务主机
     */
    public static final String EXAM_HOST = "examHost";

    /**
     * 在线考试服务主机--在线考试Gateway
     */
    public static final String ONLINE_EXAM_Gateway_HOST = "onlineExamGatewayHost";

    /**
     * 在线考试服务主机--在线考试API
     */
    public static final String ONLINE_EXAM_API_HOST = "onlineExamHost";

    /**
     * 阶段考试服务主机
     */
    public static final String PERIOD_HOST = "perodicExamApiHost";

    /**
     * 阶段考试服务主机--阶段考试Gateway
     */
    public static final String PERIOD_Gateway_HOST = "perodicExamGateawayHost";

    /**
     * 离线考试服务主机
     */
    public static final String OFFLINE_EXAM_API_HOST = "offlineExamApiHost";

    /**
     * 离线考试服务主机--离线考试Gateway
     */
    public static final String OFFLINE_EXAM_GATEWAY_HOST = "offlineExamGatewayHost";

    /**
     * PK服务主机
     */
    public static final String PK_HOST = "pkApiHost";

    /**
     * PK服务Gateway
     */
    public static final String PK_GATEWAY_HOST = "pkHost";

    /**
     * 阅卷服务主机
     */
    public static final String MARK_HOST = "markApiHost";

    /**
     * 答案解析服务器（包括错题本）--解析答案服务
     */
    public static final String ANSWER_HOST = "answerApiHost";

    /**
     * 答案解析服务器（包括错题本）-解析答案服务Gateway
     */
    public static final String ANSWER_GATEWAY_HOST = "answerGatewayHost";

    /**
     * 错题本服务
     */
    public static final String WQ_API_HOST = "wqApiHost";
    /**
     * 错题本服务Gateway
     */
    public static final String WQ_GATEWAY_HOST = "wqGatewayHost";

    /**
     * 调查问卷
     */
    public static final String QUESTIONNAIRE_GATEWAY_HOST = "questionnaireGatewayHost";
    /**
     * 课程练习
     */
    public static final String EXERCISE_COURSE_HOST = "exerciseCourseApiHost";

    /**
     * 能力测评
     */
    public static final String ABILITY_GATEWAY_HOST = "abilityGatewayHost";
    /**
     * Ability assessment API host, looked up separately from ABILITY_GATEWAY_HOST and given its
     * own default.
     */
    public static final String ABILITY_API_HOST = "abilityApiHost";

    /**
     * channel
     */
    public static final String CHANNEL_API_HOST = "channelApiHost";

    /**
     * Questionnaire service host, a key separate from QUESTIONNAIRE_GATEWAY_HOST, with its own
     * field and default in ExpDataConfig.
     */
    public static final String QUESTIONNAIRE_SERVICE_HOST = "questionnaireServiceHost";

    /**
     * 电子考勤
     */
    public static final String ATTENDENCE_GATEWAY_HOST = "attendenceGatewayHost";

}
