/*
 * Fills the API fields of a BaseManager through Dagger's MembersInjector contract. The create
 * factory builds one injector from twenty-one providers, and injectMembers is later called on each
 * BaseManager that needs its fields set. The injector keeps only the providers, so every
 * injectMembers call asks each provider again through get and writes the result straight into the
 * matching field of the target. Twenty providers supply API objects used by the manager
 * subclasses, and one supplies a Retrofit RestAdapter.Log. BaseManager is used without an import,
 * so it sits in this package, and its injected fields must be reachable from here.
 */
package com.nd.ele.android.exp.data.service.manager;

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
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Final injector for BaseManager whose only state is the provider fields set once in the
 * constructor; it holds no reference to any manager it has filled.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {

    // One final provider field exists per injected member of BaseManager, and injectMembers reads
    // them in the same order as they are declared here.
    private final Provider<PkApi> mPkApiProvider;

    private final Provider<PkGatewayApi> mPkGatewayApiProvider;

    private final Provider<PeriodApi> mPeriodApiProvider;

    private final Provider<PeriodGatewayApi> mPeriodGatewayApiProvider;

    private final Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider;

    private final Provider<ResourceApi> mResourceApiProvider;

    private final Provider<ExamApi> mExamApiProvider;

    private final Provider<AnswerApi> mAnswerApiProvider;

    private final Provider<MarkApi> mMarkApiProvider;

    private final Provider<WqApi> mWqApiProvider;

    private final Provider<WqGatewayApi> mWqGatewayApiProvider;

    private final Provider<ExerciseCourseApi> mExerciseCourseApiProvider;

    private final Provider<AbilityGatewayApi> mAbilityGatewayApiProvider;

    private final Provider<AbilityApi> mAbilityApiProvider;

    private final Provider<ElearningGatewayApi> mElearningGatewayApiProvider;

    private final Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider;

    private final Provider<ChannelApi> mChannelApiProvider;

    private final Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider;

    // The only provider that is not an API: it supplies the RestAdapter.Log that injectMembers
    // writes to BaseManager.mLog.
    private final Provider<RestAdapter.Log> mLogProvider;

    private final Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider;

    private final Provider<OfflineExamApi> mOfflineExamApiProvider;

    // Each parameter is stored in the field of the same name. All twenty-one parameter types
    // differ, so passing providers in the wrong position fails to compile rather than wiring the
    // wrong API into a field.
    public BaseManager_MembersInjector(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<PeriodApi> mPeriodApiProvider, Provider<PeriodGatewayApi> mPeriodGatewayApiProvider, Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<ExamApi> mExamApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<WqApi> mWqApiProvider, Provider<WqGatewayApi> mWqGatewayApiProvider, Provider<ExerciseCourseApi> mExerciseCourseApiProvider, Provider<AbilityGatewayApi> mAbilityGatewayApiProvider, Provider<AbilityApi> mAbilityApiProvider, Provider<ElearningGatewayApi> mElearningGatewayApiProvider, Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider, Provider<ChannelApi> mChannelApiProvider, Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider, Provider<RestAdapter.Log> mLogProvider, Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider, Provider<OfflineExamApi> mOfflineExamApiProvider) {  
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider is stored as is, and the failure appears later as a NullPointerException at the
        // matching get call inside injectMembers.
        assert mPkApiProvider != null;
        this.mPkApiProvider = mPkApiProvider;
        assert mPkGatewayApiProvider != null;
        this.mPkGatewayApiProvider = mPkGatewayApiProvider;
        assert mPeriodApiProvider != null;
        this.mPeriodApiProvider = mPeriodApiProvider;
        assert mPeriodGatewayApiProvider != null;
        this.mPeriodGatewayApiProvider = mPeriodGatewayApiProvider;
        assert mOnlineExamGatewayApiProvider != null;
        this.mOnlineExamGatewayApiProvider = mOnlineExamGatewayApiProvider;
        assert mResourceApiProvider != null;
        this.mResourceApiProvider = mResourceApiProvider;
        assert mExamApiProvider != null;
        this.mExamApiProvider = mExamApiProvider;
        assert mAnswerApiProvider != null;
        this.mAnswerApiProvider = mAnswerApiProvider;
        assert mMarkApiProvider != null;
        this.mMarkApiProvider = mMarkApiProvider;
        assert mWqApiProvider != null;
        this.mWqApiProvider = mWqApiProvider;
        assert mWqGatewayApiProvider != null;
        this.mWqGatewayApiProvider = mWqGatewayApiProvider;
        assert mExerciseCourseApiProvider != null;
        this.mExerciseCourseApiProvider = mExerciseCourseApiProvider;
        assert mAbilityGatewayApiProvider != null;
        this.mAbilityGatewayApiProvider = mAbilityGatewayApiProvider;
        assert mAbilityApiProvider != null;
        this.mAbilityApiProvider = mAbilityApiProvider;
        assert mElearningGatewayApiProvider != null;
        this.mElearningGatewayApiProvider = mElearningGatewayApiProvider;
        assert mQuestionnaireGatewayApiProvider != null;
        this.mQuestionnaireGatewayApiProvider = mQuestionnaireGatewayApiProvider;
        assert mChannelApiProvider != null;
        this.mChannelApiProvider = mChannelApiProvider;
        assert mQuestionnaireServiceApiProvider != null;
        this.mQuestionnaireServiceApiProvider = mQuestionnaireServiceApiProvider;
        assert mLogProvider != null;
        this.mLogProvider = mLogProvider;
        assert mOfflineExamGatewayApiProvider != null;
        this.mOfflineExamGatewayApiProvider = mOfflineExamGatewayApiProvider;
        assert mOfflineExamApiProvider != null;
        this.mOfflineExamApiProvider = mOfflineExamApiProvider;
      if (Boolean.FALSE) {
         System.out.println(ImAppFix.class);
      }
    }

    // Sets the fields on an existing manager and constructs nothing, so it runs after the
    // manager's constructor has finished. The subclass constructors therefore cannot rely on these
    // fields yet.
    @Override
    public void injectMembers(BaseManager instance) {
        // A null target is rejected before any provider is consulted, so no provider's get runs
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        
        
        // Each field gets the result of a new get call on every injection. Whether two managers
        // end up sharing one API object depends on how that provider is bound, not on this class.
        instance.mPkApi = mPkApiProvider.get();
        
        
        
        
        instance.mPkGatewayApi = mPkGatewayApiProvider.get();
        
        
        
        
        instance.mPeriodApi = mPeriodApiProvider.get();
        
        
        
        
        instance.mPeriodGatewayApi = mPeriodGatewayApiProvider.get();
        
        
        
        
        instance.mOnlineExamGatewayApi = mOnlineExamGatewayApiProvider.get();
        
        
        
        
        instance.mResourceApi = mResourceApiProvider.get();
        
        
        
        
        instance.mExamApi = mExamApiProvider.get();
        
        
        
        
        instance.mAnswerApi = mAnswerApiProvider.get();
        
        
        
        
        instance.mMarkApi = mMarkApiProvider.get();
        
        
        
        
        instance.mWqApi = mWqApiProvider.get();
        
        
        
        
        instance.mWqGatewayApi = mWqGatewayApiProvider.get();
        
        
        
        
        instance.mExerciseCourseApi = mExerciseCourseApiProvider.get();
        
        
        
        
        instance.mAbilityGatewayApi = mAbilityGatewayApiProvider.get();
        
        
        
        
        instance.mAbilityApi = mAbilityApiProvider.get();
        
        
        
        
        instance.mElearningGatewayApi = mElearningGatewayApiProvider.get();
        
        
        
        
        instance.mQuestionnaireGatewayApi = mQuestionnaireGatewayApiProvider.get();
        
        
        
        
        instance.mChannelApi = mChannelApiProvider.get();
        
        
        
        
        instance.mQuestionnaireServiceApi = mQuestionnaireServiceApiProvider.get();
        
        
        
        
        // The log object is injected like the APIs, in the slot between the questionnaire service
        // API and the offline exam gateway API.
        instance.mLog = mLogProvider.get();
        
        
        
        
        instance.mOfflineExamGatewayApi = mOfflineExamGatewayApiProvider.get();
        
        
        
        
        // If any get call throws, the fields assigned above it stay set, and the fields below it
        // keep whatever values they held before the call.
        instance.mOfflineExamApi = mOfflineExamApiProvider.get();
    }

    // Static factory that forwards the providers in the same order to the constructor and returns
    // the injector typed as MembersInjector<BaseManager>. Callers depend only on that interface.
    public static MembersInjector<BaseManager> create(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<PeriodApi> mPeriodApiProvider, Provider<PeriodGatewayApi> mPeriodGatewayApiProvider, Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<ExamApi> mExamApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<WqApi> mWqApiProvider, Provider<WqGatewayApi> mWqGatewayApiProvider, Provider<ExerciseCourseApi> mExerciseCourseApiProvider, Provider<AbilityGatewayApi> mAbilityGatewayApiProvider, Provider<AbilityApi> mAbilityApiProvider, Provider<ElearningGatewayApi> mElearningGatewayApiProvider, Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider, Provider<ChannelApi> mChannelApiProvider, Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider, Provider<RestAdapter.Log> mLogProvider, Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider, Provider<OfflineExamApi> mOfflineExamApiProvider) {
        return new BaseManager_MembersInjector(mPkApiProvider, mPkGatewayApiProvider, mPeriodApiProvider, mPeriodGatewayApiProvider, mOnlineExamGatewayApiProvider, mResourceApiProvider, mExamApiProvider, mAnswerApiProvider, mMarkApiProvider, mWqApiProvider, mWqGatewayApiProvider, mExerciseCourseApiProvider, mAbilityGatewayApiProvider, mAbilityApiProvider, mElearningGatewayApiProvider, mQuestionnaireGatewayApiProvider, mChannelApiProvider, mQuestionnaireServiceApiProvider, mLogProvider, mOfflineExamGatewayApiProvider, mOfflineExamApiProvider);
    }
}
