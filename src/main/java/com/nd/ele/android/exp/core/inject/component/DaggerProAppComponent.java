/*
 * Dagger-generated implementation of ProAppComponent. The Builder supplies a DataLayerModule,
 * creating a default one if none was given. The constructor then wires providers: the exam and
 * answer service providers come first, each wrapped in ScopedProvider so one instance is cached
 * per component. Next comes the data layer provider built from the module and both services, and
 * finally the member injector for BaseExpCoreFragment fed by the data layer provider. inject
 * delegates to that injector.
 */
package com.nd.ele.android.exp.core.inject.component;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment_MembersInjector;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {

    private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
    private Provider<DataLayer> provideDataLayerProvider;
    private Provider<DataLayer.ExamService> provideExamServiceProvider;
    private MembersInjector<BaseExpCoreFragment> baseExpCoreFragmentMembersInjector;

    private DaggerProAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ProAppComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The service providers must exist before the data layer provider, which takes them as
        // inputs.
        this.provideExamServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));
        this.provideAnswerServiceProvider = ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));
        this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule, provideExamServiceProvider, provideAnswerServiceProvider));
        // The no-op injector for BaseCoreFragment means nothing is injected for the superclass;
        // only the data layer is supplied.
        this.baseExpCoreFragmentMembersInjector =
                BaseExpCoreFragment_MembersInjector.create(MembersInjectors.<BaseCoreFragment>noOp(), provideDataLayerProvider);
    }

    @Override
    public void inject(BaseExpCoreFragment baseExpCoreFragment) {
        baseExpCoreFragmentMembersInjector.injectMembers(baseExpCoreFragment);
    }

    public static final class Builder {
        private DataLayerModule dataLayerModule;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public ProAppComponent build() {
            // build falls back to a fresh module when none was set, so builder().build() works
            // with no setup.
            if (dataLayerModule == null) {
                this.dataLayerModule = new DataLayerModule();
            }
            return new DaggerProAppComponent(this);
        }

        public Builder dataLayerModule(DataLayerModule dataLayerModule) {
            // An explicit null is rejected here instead of silently being replaced by the default
            // in build.
            if (dataLayerModule == null) {
                throw new NullPointerException("dataLayerModule");
            }
            this.dataLayerModule = dataLayerModule;
            return this;
        }
    }
}
