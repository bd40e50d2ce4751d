/*
 * Lazily builds and caches one Retrofit instance and one BizProtocol proxy for the feedback
 * service. AppConfig supplies the base URL and the Accept-Language header, and invalid() drops
 * both cached objects so that the next getApi rebuilds them.
 */
package nd.sdp.elearning.feedback.base;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.common.leaf.core.util.RetrofitUtil;

import retrofit2.Retrofit;

public class BizClient {
    public static final String API_VER = "/v1/";
    private static volatile Retrofit retrofit;
    private static volatile BizProtocol protocol;

    public BizClient() {
    }

    /**
     * Not synchronized itself; getApi calls it while holding the class lock. The base URL and
     * language header are fixed when the instance is built.
     */
    static Retrofit getRetrofit(String baseUrl) {
        if (retrofit == null) {
            Map<String, String> params = new HashMap<>();
            Map<String, String> header = new HashMap<>();
            header.put("Accept-Language", AppConfig.getAppLang());
            retrofit = RetrofitUtil.buildRetrofit(baseUrl, params, header, true);
        }
        return retrofit;
    }

    public static synchronized BizProtocol getApi() {
        if (protocol == null) {
            protocol = getRetrofit(AppConfig.getAppHost()).create(BizProtocol.class);
        }
        return protocol;
    }

    public static synchronized void invalid() {
        retrofit = null;
        protocol = null;
    }
}
