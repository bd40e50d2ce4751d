/*
 * Wires the data layer's Retrofit API interfaces into BaseManager objects. The Builder supplies a
 * DataClientModule, or a new default one if none is set, and the private constructor runs
 * initialize. initialize builds the five shared RestAdapter parts first (log, converter, request
 * interceptor, error handler, client). It then builds each API provider from the module plus those
 * five, and last a BaseManager members injector over the API providers and the log. Every provider
 * is wrapped in ScopedProvider, so each object is made once per component instance and reused by
 * all later injections through inject.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAbilityApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAbilityGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAnswerApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideChannelApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideElearningApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExerciseCourseApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideMarkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOfflineExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOfflineExamGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOnlineExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideQuestionnaireGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideQuestionnaireServiceApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideResourceGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.ele.android.exp.data.service.api.AbilityApi;
import com.nd.ele.android.exp.data.service.api.AbilityGatewayApi;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.ChannelApi;
import com.nd.ele.android.exp.data.service.api.ElearningGatewayApi;
import com.nd.ele.android.exp.data.service.api.ExamApi;
import com.nd.ele.android.exp.data.service.api.ExerciseCourseApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.OnlineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.PeriodApi;
import com.nd.ele.android.exp.data.service.api.PeriodGatewayApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireServiceApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.ele.android.exp.data.service.api.WqApi;
import com.nd.ele.android.exp.data.service.api.WqGatewayApi;
import com.nd.ele.android.exp.data.service.manager.BaseManager;
import com.nd.ele.android.exp.data.service.manager.BaseManager_MembersInjector;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * build() returns this class typed as ProDataComponent, and DataComponent.Instance.get stores it
 * as a DataComponent.
 */
public final class DaggerProDataComponent implements ProDataComponent {
  /**
   * The log provider goes both to every API factory and straight to the BaseManager injector; it
   * is the only shared RestAdapter part injected into BaseManager.
   */
  private Provider<RestAdapter.Log> providerLogProvider;

  /**
   * The Converter that every API factory uses to turn request and response bodies to and from
   * objects.
   */
  private Provider<Converter> provideConverterProvider;

  /**
   * The RequestInterceptor shared by every API factory; Retrofit runs it on each outgoing request.
   */
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  /**
   * The ErrorHandler shared by every API factory, which Retrofit consults when a call fails.
   */
  private Provider<ErrorHandler> provideErrorHandlerProvider;

  /**
   * The HTTP Client shared by every API factory, so all APIs of one component go through the same
   * client object.
   */
  private Provider<Client> provideClientProvider;

  private Provider<PkApi> providePkApiProvider;

  private Provider<PkGatewayApi> providePkGatewayApiProvider;

  private Provider<PeriodApi> providePeriodApiProvider;

  private Provider<PeriodGatewayApi> providePeriodGatewayApiProvider;

  /**
   * Holds OnlineExamGatewayApi despite the field name, and is filled by the ProvideOnlineExamApi
   * factory.
   */
  private Provider<OnlineExamGatewayApi> provideOnlineExamApiProvider;

  /**
   * Holds ResourceApi, filled by the ProvideResourceGatewayApi factory.
   */
  private Provider<ResourceApi> provideResourceGatewayApiProvider;

  private Provider<ExamApi> provideExamApiProvider;

  private Provider<AnswerApi> provideAnswerApiProvider;

  private Provider<MarkApi> provideMarkApiProvider;

  private Provider<WqApi> provideWqApiProvider;

  private Provider<WqGatewayApi> provideWqGatewayApiProvider;

  private Provider<ExerciseCourseApi> provideExerciseCourseApiProvider;

  private Provider<AbilityGatewayApi> provideAbilityGatewayApiProvider;

  private Provider<AbilityApi> provideAbilityApiProvider;

  /**
   * Holds ElearningGatewayApi, filled by the ProvideElearningApi factory.
   */
  private Provider<ElearningGatewayApi> provideElearningApiProvider;

  private Provider<QuestionnaireGatewayApi> provideQuestionnaireGatewayApiProvider;

  private Provider<ChannelApi> provideChannelApiProvider;

  private Provider<QuestionnaireServiceApi> provideQuestionnaireServiceApiProvider;

  private Provider<OfflineExamGatewayApi> provideOfflineExamGatewayApiProvider;

  private Provider<OfflineExamApi> provideOfflineExamApiProvider;

  /**
   * Built last in initialize from 21 providers (20 APIs plus the log); inject hands every call to
   * it.
   */
  private MembersInjector<BaseManager> baseManagerMembersInjector;

  /**
   * Private, so instances come only from Builder.build; the assert runs only when Java assertions
   * are enabled.
   */
  private DaggerProDataComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Returns a fresh Builder; call dataClientModule to supply a module, or go straight to build for
   * a default one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new component with its own default module and its own set of scoped objects,
   * so two calls never share API instances.
   */
  public static ProDataComponent create() {
    return builder().build();
  }

  /**
   * Order matters because each field is read at the moment it is passed to a factory's create. The
   * five shared parts must be assigned before any API provider, and all API providers before the
   * members injector. Moving a line up would hand a still-null provider to that factory.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider calls the wrapped factory on the first get and caches the result, so one log
    // object serves every API this component builds.
    this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));

    this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));

    this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

    this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));

    this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));

    // Each API factory takes the module and the five shared providers. Because of the
    // ScopedProvider wrapper, the API is built on the first get rather than here, and the same
    // instance is returned afterwards.
    this.providePkApiProvider = ScopedProvider.create(DataClientModule_ProvidePkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.providePkGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePkGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.providePeriodApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.providePeriodGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideOnlineExamApiProvider = ScopedProvider.create(DataClientModule_ProvideOnlineExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideResourceGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideResourceGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideExamApiProvider = ScopedProvider.create(DataClientModule_ProvideExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideAnswerApiProvider = ScopedProvider.create(DataClientModule_ProvideAnswerApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideMarkApiProvider = ScopedProvider.create(DataClientModule_ProvideMarkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideWqApiProvider = ScopedProvider.create(DataClientModule_ProvideWqApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideWqGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideWqGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideExerciseCourseApiProvider = ScopedProvider.create(DataClientModule_ProvideExerciseCourseApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideAbilityGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideAbilityGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideAbilityApiProvider = ScopedProvider.create(DataClientModule_ProvideAbilityApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideElearningApiProvider = ScopedProvider.create(DataClientModule_ProvideElearningApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideQuestionnaireGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideQuestionnaireGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideChannelApiProvider = ScopedProvider.create(DataClientModule_ProvideChannelApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideQuestionnaireServiceApiProvider = ScopedProvider.create(DataClientModule_ProvideQuestionnaireServiceApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideOfflineExamGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideOfflineExamGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    this.provideOfflineExamApiProvider = ScopedProvider.create(DataClientModule_ProvideOfflineExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

    // The providers are passed in the order the injector's create expects, with the log provider
    // between the questionnaire service and offline exam gateway providers. The injector asks them
    // for values only when injectMembers runs.
    this.baseManagerMembersInjector = BaseManager_MembersInjector.create(providePkApiProvider, providePkGatewayApiProvider, providePeriodApiProvider, providePeriodGatewayApiProvider, provideOnlineExamApiProvider, provideResourceGatewayApiProvider, provideExamApiProvider, provideAnswerApiProvider, provideMarkApiProvider, provideWqApiProvider, provideWqGatewayApiProvider, provideExerciseCourseApiProvider, provideAbilityGatewayApiProvider, provideAbilityApiProvider, provideElearningApiProvider, provideQuestionnaireGatewayApiProvider, provideChannelApiProvider, provideQuestionnaireServiceApiProvider, providerLogProvider, provideOfflineExamGatewayApiProvider, provideOfflineExamApiProvider);
  }

  /**
   * Fills the given manager's injected fields. Since every provider is scoped, all managers
   * injected by one component share the same API objects.
   */
  @Override
  public void inject(BaseManager manager) {
    baseManagerMembersInjector.injectMembers(manager);
  }

  /**
   * Collects the module before construction. build may be called repeatedly, and each call yields
   * a separate component that shares the same module object but not its scoped APIs.
   */
  public static final class Builder {
    private DataClientModule dataClientModule;

    private Builder() {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    /**
     * Falls back to a new DataClientModule when none was given, which lets builder().build() work
     * with no setup.
     */
    public ProDataComponent build() {
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      return new DaggerProDataComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the parameter, then returns this so
     * calls can be chained before build.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }
  }
}
