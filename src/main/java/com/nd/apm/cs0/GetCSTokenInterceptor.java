package com.nd.apm.cs0;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the service path and the extra query of a token request to its url: the token is issued
 * for {@link #path()}, and {@link #params()} is a raw query string appended as it is.
 */
@Keep
public abstract class GetCSTokenInterceptor implements Interceptor {

    /** Folder on the content service that the token is for. */
    public abstract String path();

    /** Extra query, already in key=value form; may be empty. */
    public abstract String params();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        StringBuilder sb = new StringBuilder(url.toString());
        sb.append(url.encodedQuery() == null ? "?" : "&").append("path=").append(path());
        String params = params();
        if (!TextUtils.isEmpty(params)) {
            sb.append("&").append(params);
        }
        return chain.proceed(request.newBuilder().url(sb.toString()).build());
    }
}
