/*
 * Supplies the objects the component shares: the application Context and Retrofit Client given to
 * the constructor, a RequestInterceptor that adds an authorization header, and four Retrofit API
 * interfaces. Each API method looks up a host by key through AppFactoryConfWrapper and falls back
 * to PLATFORM's base URL when the lookup is empty. PLATFORM and STATIC_HOST are static, so they
 * must be set before the component first asks for the APIs. Once a singleton is built, later
 * changes to them do not reach it.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.ClientApiGenerator;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.request.config.EleSearchUrlPlatform;
import com.nd.hy.ele.android.search.request.mock.MockClientApi;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class EleSearchDataModule {
    /**
     * Stored through getApplicationContext, so the module keeps the application context rather
     * than the context passed in.
     */
    private Context mContext;
    public static EleSearchUrlPlatform PLATFORM = EleSearchUrlPlatform.RELEASE;
    /**
     * Empty means unset: provideStaticClientApi fills it from PLATFORM on first use and writes the
     * result back, so the value then stays until something reassigns it.
     */
    public static String STATIC_HOST = "";
    private Client mClient;

    public EleSearchDataModule(Context context, Client client) {
        mContext = context.getApplicationContext();
        mClient = client;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor interceptor, Client okHttpClient) {
        ClientApi clientApi;
        String url;
        // On a mock platform no network API is built, and a MockClientApi created on the context
        // is returned instead.
        if (!PLATFORM.isMock()) {
            EleSearchAppHelper instance = EleSearchAppHelper.getInstance();
            String evChannelName = instance.getEvChannelName();
            String key = "echannelgateway";
            url = AppFactoryConfWrapper.get().getHostByEframe(key);
            // Example: if the config has no host for this key, url comes back empty and the
            // platform's base URL is used.
            if (TextUtil.isEmpty(url)) {
                url = PLATFORM.getBaseUrl();
            }
            clientApi = ClientApiGenerator.buildApi(ClientApi.class, url, interceptor, okHttpClient);
        } else {
            clientApi = new MockClientApi(context);
        }
        return clientApi;
    }

    @Provides
    @Singleton
    public RecommendClientApi provideRecommendClientApi(Context context, RequestInterceptor interceptor, Client okHttpClient) {
        String url;
        String s = "erecommendkeyword";
        url = AppFactoryConfWrapper.get().getHostByEframe(s);
        if (TextUtil.isEmpty(url)) {
            url = PLATFORM.getBaseUrl();
        }
        return ClientApiGenerator.buildApi(RecommendClientApi.class, url, interceptor, okHttpClient);
    }

    @Provides
    @Singleton
    public StaticClientApi provideStaticClientApi(Context context, RequestInterceptor interceptor, Client okHttpClient) {
        // Unlike the other APIs, the host comes from the static field. Example: STATIC_HOST is
        // empty, so it becomes PLATFORM.getBaseUrl(), and that value stays in the field for later
        // calls.
        if (TextUtil.isEmpty(STATIC_HOST)) {
            STATIC_HOST = PLATFORM.getBaseUrl();
        }
        return ClientApiGenerator.buildApi(StaticClientApi.class, STATIC_HOST, interceptor, okHttpClient);
    }

    @Provides
    @Singleton
    public CounterClientApi provideCounterClientApi(Context context, RequestInterceptor interceptor, Client okHttpClient) {
        String url;
        String ecounter = "ecounter";
        url = AppFactoryConfWrapper.get().getHostByEframe(ecounter);
        if (TextUtil.isEmpty(url)) {
            url = PLATFORM.getBaseUrl();
        }
        return ClientApiGenerator.buildApi(CounterClientApi.class, url, interceptor, okHttpClient);
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void intercept(RequestFacade request) {
                // Builds a value of the form GAEA id="<key>" from the sync app key. The key is
                // read on every request, so a changed key takes effect without rebuilding the
                // interceptor.
                String header = "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"";

                request.addHeader("X-Gaea-Authorization", header);
            }
        };
    }

    /**
     * Only affects API objects not yet built, because the API providers are singletons per
     * component.
     */
    public static void setPLATFORM(EleSearchUrlPlatform PLATFORM) {
        EleSearchDataModule.PLATFORM = PLATFORM;
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        // Returns the client given to the constructor, which the component passes to every API
        // provider.
        return mClient;
    }
}
