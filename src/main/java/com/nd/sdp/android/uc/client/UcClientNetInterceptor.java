/*
 * Network interceptor that lets a request opt out of DNS optimization through an "ele101_dns"
 * header. intercept pulls that header out of the request, disables optimization when its value is
 * exactly "false", and then passes the request on down the chain. One shared instance is created
 * lazily.
 */
package com.nd.sdp.android.uc.client;

import android.support.annotation.NonNull;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * UC网络拦截器
 *
 */
public class UcClientNetInterceptor implements Interceptor {
    //单例模式
    private static volatile UcClientNetInterceptor mUcClientNetInterceptor = null;

    private UcClientNetInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create a single
     * instance.
     */
    public static UcClientNetInterceptor getInstance() {
        if (mUcClientNetInterceptor == null) {
            synchronized (UcClientNetInterceptor.class) {
                if (mUcClientNetInterceptor == null) {
                    mUcClientNetInterceptor = new UcClientNetInterceptor();
                }
            }
        }
        return mUcClientNetInterceptor;
    }

    @Override
    public HttpResponse intercept(@NonNull Chain chain) throws ResourceException {
        //ele101_dns 请求头为 false 时关闭 DNS 优化
        NetworkRequest request = chain.getNetworkRequest();
        String userAgent = getUserAgent(request);
        // The comparison is case-sensitive, so "False" or any other value leaves DNS optimization
        // as it was.
        if (userAgent != null && userAgent.equals("false")) {
            Ln.d("UcClientNetInterceptor:nds:false");
            request.optimizeDns(false);
        }
        return chain.proceed(request);
    }

    /**
     * 取出并移除 ele101_dns 请求头，返回其值
     */
    private String getUserAgent(NetworkRequest request) {
        // Takes the first header named exactly "ele101_dns", removes it from the list that
        // getHeaders returns and returns its value. Returning right after the removal keeps the
        // iterator from advancing over the changed list. Null headers or no match give null.
        List<Header> headers = request.getHeaders();

        if (headers != null) {
            Iterator<Header> iterator = headers.iterator();
            while (iterator.hasNext()) {
                Header header = iterator.next();
                if (header.getName().equals("ele101_dns")) {
                    headers.remove(header);
                    return header.getValue();
                }
            }
        }
        return null;
    }
}
