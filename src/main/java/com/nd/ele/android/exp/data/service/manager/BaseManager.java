package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.api.*;

import retrofit.RestAdapter;

/**
 * Base of the exam player's service managers: on creation the data component fills in the REST
 * clients, which the managers reach through the getters.
 */
public class BaseManager {

    PkApi mPkApi;
    PkGatewayApi mPkGatewayApi;
    PeriodApi mPeriodApi;
    PeriodGatewayApi mPeriodGatewayApi;
    OnlineExamGatewayApi mOnlineExamGatewayApi;
    ResourceApi mResourceApi;
    ExamApi mExamApi;
    AnswerApi mAnswerApi;
    MarkApi mMarkApi;
    WqApi mWqApi;
    WqGatewayApi mWqGatewayApi;
    ExerciseCourseApi mExerciseCourseApi;
    AbilityGatewayApi mAbilityGatewayApi;
    AbilityApi mAbilityApi;
    ElearningGatewayApi mElearningGatewayApi;
    QuestionnaireGatewayApi mQuestionnaireGatewayApi;
    ChannelApi mChannelApi;
    QuestionnaireServiceApi mQuestionnaireServiceApi;
    OfflineExamGatewayApi mOfflineExamGatewayApi;
    OfflineExamApi mOfflineExamApi;
    RestAdapter.Log mLog;

    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }

    protected PkApi getPkApi() {
        return mPkApi;
    }

    protected PkGatewayApi getPkGatewayApi() {
        return mPkGatewayApi;
    }

    protected PeriodApi getPeriodApi() {
        return mPeriodApi;
    }

    protected PeriodGatewayApi getPeriodGatewayApi() {
        return mPeriodGatewayApi;
    }

    protected OnlineExamGatewayApi getOnlineExamGatewayApi() {
        return mOnlineExamGatewayApi;
    }

    protected ResourceApi getResourceApi() {
        return mResourceApi;
    }

    protected ExamApi getExamApi() {
        return mExamApi;
    }

    protected AnswerApi getAnswerApi() {
        return mAnswerApi;
    }

    protected MarkApi getMarkApi() {
        return mMarkApi;
    }

    protected WqApi getWqApi() {
        return mWqApi;
    }

    protected WqGatewayApi getWqGatewayApi() {
        return mWqGatewayApi;
    }

    protected ExerciseCourseApi getExerciseCourseApi() {
        return mExerciseCourseApi;
    }

    protected AbilityGatewayApi getAbilityGatewayApi() {
        return mAbilityGatewayApi;
    }

    protected AbilityApi getAbilityApi() {
        return mAbilityApi;
    }

    protected ElearningGatewayApi getElearningGatewayApi() {
        return mElearningGatewayApi;
    }

    protected QuestionnaireGatewayApi getQuestionnaireGatewayApi() {
        return mQuestionnaireGatewayApi;
    }

    protected ChannelApi getChannelApi() {
        return mChannelApi;
    }

    protected QuestionnaireServiceApi getQuestionnaireServiceApi() {
        return mQuestionnaireServiceApi;
    }

    protected OfflineExamGatewayApi getOfflineExamGatewayApi() {
        return mOfflineExamGatewayApi;
    }

    protected OfflineExamApi getOfflineExamApi() {
        return mOfflineExamApi;
    }
}
