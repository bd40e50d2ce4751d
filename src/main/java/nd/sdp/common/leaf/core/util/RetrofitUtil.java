package nd.sdp.common.leaf.core.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the leaf pages: json (Gson) bodies, RxJava calls, and the given
 * query parameters and headers on every request.
 */
public final class RetrofitUtil {
    private RetrofitUtil() {
    }

    /**
     * @param baseUrl the service's base url (ending with "/")
     * @param params  query parameters added to every request
     * @param headers headers added to every request
     * @param log     unused by this build (no request log)
     */
    public static Retrofit buildRetrofit(String baseUrl, final Map<String, String> params,
                                         final Map<String, String> headers, boolean log) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl.Builder url = request.url().newBuilder();
                        if (params != null) {
                            for (Map.Entry<String, String> p : params.entrySet()) {
                                url.addQueryParameter(p.getKey(), p.getValue());
                            }
                        }
                        Request.Builder builder = request.newBuilder().url(url.build());
                        if (headers != null) {
                            for (Map.Entry<String, String> h : headers.entrySet()) {
                                if (h.getValue() != null) {
                                    builder.header(h.getKey(), h.getValue());
                                }
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
