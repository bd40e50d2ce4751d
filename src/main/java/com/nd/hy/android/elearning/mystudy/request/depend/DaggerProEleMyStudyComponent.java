package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager_MembersInjector;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * The my-study dependency graph, built from its data module: the service manager gets each
 * service client from the module (on the platform current at injection); the pages need nothing.
 */
public final class DaggerProEleMyStudyComponent implements EleMyStudyManagerComponent {

    private final EleMyStudyServiceManager_MembersInjector mServiceManagerInjector;

    private DaggerProEleMyStudyComponent(Builder builder) {
        final EleMyStudyDataModule module = builder.eleMyStudyDataModule;
        final Provider<Context> context = new Provider<Context>() {
            @Override
            public Context get() {
                return module.provideGlobalContext();
            }
        };
        final Provider<RequestInterceptor> interceptor = new Provider<RequestInterceptor>() {
            @Override
            public RequestInterceptor get() {
                return module.provideRequestInterceptor();
            }
        };
        final Provider<Client> client = new Provider<Client>() {
            @Override
            public Client get() {
                return module.provideClient();
            }
        };
        mServiceManagerInjector = new EleMyStudyServiceManager_MembersInjector(
                new Provider<ClientApi>() {
                    @Override
                    public ClientApi get() {
                        return module.provideClientApi(context.get(), interceptor.get(), client.get());
                    }
                },
                new Provider<ServiceClientApi>() {
                    @Override
                    public ServiceClientApi get() {
                        return module.provideServiceClientApi(context.get(), interceptor.get(), client.get());
                    }
                },
                new Provider<EnrollClientApi>() {
                    @Override
                    public EnrollClientApi get() {
                        return module.provideEnrollClientApi(context.get(), interceptor.get(), client.get());
                    }
                },
                new Provider<CollectClientApi>() {
                    @Override
                    public CollectClientApi get() {
                        return module.provideCollectClientApi(context.get(), interceptor.get(), client.get());
                    }
                },
                EleMyStudyDataModule_ProvideTaskClientApiFactory.create(module, context, interceptor, client),
                new Provider<LiveGatewayClientApi>() {
                    @Override
                    public LiveGatewayClientApi get() {
                        return module.provideLiveGatewayClientApi(context.get(), interceptor.get(), client.get());
                    }
                });
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EleMyStudyServiceManager eleCourseServiceManager) {
        mServiceManagerInjector.injectMembers(eleCourseServiceManager);
    }

    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {
    }

    @Override
    public void inject(BaseFragment baseFragment) {
    }

    @Override
    public void inject(BaseActivity baseActivity) {
    }

    public static final class Builder {
        private EleMyStudyDataModule eleMyStudyDataModule;

        private Builder() {
        }

        public EleMyStudyManagerComponent build() {
            if (eleMyStudyDataModule == null) {
                throw new IllegalStateException("eleMyStudyDataModule must be set");
            }
            return new DaggerProEleMyStudyComponent(this);
        }

        public Builder eleMyStudyDataModule(EleMyStudyDataModule eleMyStudyDataModule) {
            if (eleMyStudyDataModule == null) {
                throw new NullPointerException("eleMyStudyDataModule");
            }
            this.eleMyStudyDataModule = eleMyStudyDataModule;
            return this;
        }
    }
}
