package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
import com.nd.ele.android.exp.data.service.api.*;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * The exam player's REST clients: one Retrofit adapter per service, each on the host that
 * ExpDataConfig reads for it from the component's configuration, all sharing one log, JSON
 * converter, request interceptor (the signed-in user's authorization), error handler and the
 * user center's HTTP client.
 */
public class DataClientModule {

    private static final String TAG = "DataClientModule";

    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
                ExpLog.d(TAG, message);
            }
        };
    }

    public Converter provideConverter() {
        return new CommonJsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    public RequestInterceptor provideRequestInterceptor() {
        return new ExpRequestInterceptor();
    }

    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

    public Client provideClient() {
        return new UcClient();
    }

    private static <T> T create(Class<T> api, String endpoint, RestAdapter.Log log, Converter converter,
                                RequestInterceptor interceptor, ErrorHandler errorHandler, Client client) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(log)
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setClient(client)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(api);
    }

    public PkApi providePkApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(PkApi.class, ExpDataConfig.getInstance().getPkUrl(), log, converter, interceptor, errorHandler, client);
    }

    public PkGatewayApi providePkGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(PkGatewayApi.class, ExpDataConfig.getInstance().getPkGatewayUrl(), log, converter, interceptor, errorHandler, client);
    }

    public PeriodApi providePeriodApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(PeriodApi.class, ExpDataConfig.getInstance().getPeriodUrl(), log, converter, interceptor, errorHandler, client);
    }

    public PeriodGatewayApi providePeriodGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(PeriodGatewayApi.class, ExpDataConfig.getInstance().getPeriodGatewayUrl(), log, converter, interceptor, errorHandler, client);
    }

    public OnlineExamGatewayApi provideOnlineExamApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(OnlineExamGatewayApi.class, ExpDataConfig.getInstance().getOnlineExamGatewayUrl(), log, converter, interceptor, errorHandler, client);
    }

    public ResourceApi provideResourceGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(ResourceApi.class, ExpDataConfig.getInstance().getResourceUrl(), log, converter, interceptor, errorHandler, client);
    }

    public ExamApi provideExamApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(ExamApi.class, ExpDataConfig.getInstance().getExamUrl(), log, converter, interceptor, errorHandler, client);
    }

    public AnswerApi provideAnswerApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(AnswerApi.class, ExpDataConfig.getInstance().getAnswerUrl(), log, converter, interceptor, errorHandler, client);
    }

    public MarkApi provideMarkApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(MarkApi.class, ExpDataConfig.getInstance().getMarkUrl(), log, converter, interceptor, errorHandler, client);
    }

    public WqApi provideWqApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(WqApi.class, ExpDataConfig.getInstance().getWqApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public WqGatewayApi provideWqGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(WqGatewayApi.class, ExpDataConfig.getInstance().getWqGatewayUrl(), log, converter, interceptor, errorHandler, client);
    }

    public ExerciseCourseApi provideExerciseCourseApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(ExerciseCourseApi.class, ExpDataConfig.getInstance().getExerciseCourseApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public AbilityGatewayApi provideAbilityGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(AbilityGatewayApi.class, ExpDataConfig.getInstance().getAbilityGatewayApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public AbilityApi provideAbilityApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(AbilityApi.class, ExpDataConfig.getInstance().getAbilityApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public ElearningGatewayApi provideElearningApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(ElearningGatewayApi.class, ExpDataConfig.getInstance().getElearningGatewayUrl(), log, converter, interceptor, errorHandler, client);
    }

    public QuestionnaireGatewayApi provideQuestionnaireGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(QuestionnaireGatewayApi.class, ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public ChannelApi provideChannelApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(ChannelApi.class, ExpDataConfig.getInstance().getChannelApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public QuestionnaireServiceApi provideQuestionnaireServiceApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(QuestionnaireServiceApi.class, ExpDataConfig.getInstance().getQuestionnaireServiceApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public OfflineExamGatewayApi provideOfflineExamGatewayApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(OfflineExamGatewayApi.class, ExpDataConfig.getInstance().getOfflineExamGatewayApiUrl(), log, converter, interceptor, errorHandler, client);
    }

    public OfflineExamApi provideOfflineExamApi(RestAdapter.Log log, Converter converter, RequestInterceptor interceptor,
                             ErrorHandler errorHandler, Client client) {
        return create(OfflineExamApi.class, ExpDataConfig.getInstance().getOfflineExamApiUrl(), log, converter, interceptor, errorHandler, client);
    }
}
