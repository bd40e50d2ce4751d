/*
 * Resends a failed OkHttp request up to a set number of times, but only while
 * SecurityDelegate.handleError asks for a retry. For each unsuccessful response it wraps the
 * current request in a MafOkhttpRequestDelegateImpl and builds an ExtendedResourceException
 * carrying the status code, the response and error info read from the body. Both go to
 * handleError, which can edit headers or the URL through the delegate, and the rebuilt request is
 * sent on the next pass. Any IOException becomes a null response, so intercept can return null
 * instead of throwing. Instances come from Builder, which defaults to one retry.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MafRetryInterceptor implements Interceptor {
    private final static String TAG = "MafRetryInterceptor";
    /**
     * Number of extra sends after the first; zero or a negative value disables retrying. For
     * example, 2 allows up to three calls to proceed.
     */
    private int mMaxRetryCount;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 构造重试拦截器
     *
     * @param maxRetryCount 最大重试次数
     */
    private MafRetryInterceptor(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 为构建器
     */
    public static class Builder {

        /**
         * 重试次数
         */
        private int mRetryCount = 1;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * 最大重试次数
         *
         * @param retryCount retryCount
         * @return 构建器
         */
        public Builder setRetryCount(int retryCount) {
            mRetryCount = retryCount;
            return this;
        }

        /**
         * 或得构建实例重试拦截器
         *
         * @return 重试拦截器
         */
        public MafRetryInterceptor build() {
            return new MafRetryInterceptor(mRetryCount);
        }
    }

    @Override
    public Response intercept(Chain chain) {
        Logger.d("MafRetryInterceptor", "MafRetryInterceptor intercept ");
        boolean isContinue = true;
        Request request = chain.request();
        Response response = doRequest(chain, request);
        // doRequest yields null on an IOException or a null request, and intercept returns that
        // null unchanged.
        if (response == null) {//请求出错，不需要重试
            Logger.i(TAG, "intercept first response is null");
        } else {
            int retryTime = 1;
            // The loop stops on success, on a null response from a retry, when handleError
            // declines, or after mMaxRetryCount passes. With 2, retryTime takes the values 1 and 2
            // and the loop stops at 3.
            while (response != null && !response.isSuccessful() && isContinue && retryTime <= mMaxRetryCount) {
                Logger.i(TAG, "intercept: perform request ...");
                // Wraps the current request, which after the first pass may already be a rebuilt
                // one.
                MafOkhttpRequestDelegateImpl requestDelegate = new MafOkhttpRequestDelegateImpl(request);
                Logger.d(TAG, "intercept 需要重试...");
                ExtendedResourceException exception = new ExtendedResourceException(new Status(response.code()));
                // Read before handleError so the handler gets the parsed info. The body is copied
                // from a buffer, so the response stays readable.
                String info = getExtraErrorInfo(response);
                Logger.d(TAG, "intercept info :" + info);
                exception.setResponse(response);
                if (!TextUtils.isEmpty(info)) {
                    exception.setExtraErrorInfo(ExtraErrorInfo.toObject(info));
                } else {
                    Logger.w(TAG, "response 异常");
                }
                // Any result other than 1 stops further retries and returns the current response.
                int handleError = SecurityDelegate.getInstance().handleError(requestDelegate, exception);
                if (handleError != 1) {
                    Logger.d(TAG, "MafRetryInterceptor errorHandler code = " + 0);
                    isContinue = false;
                    break;
                }
                Logger.i(TAG, "MafRetryInterceptor retryTime " + retryTime);
                Logger.d(TAG, "MafRetryInterceptor demo request head before = " + request.header("zhp"));
                // The request is built from the headers and URL the handler set. If it comes back
                // null because the request had no header builder, the previous request is sent
                // again.
                Request newRequest = requestDelegate.getRequest(true);
                if (newRequest != null) {
                    Logger.d(TAG, "intercept 重试使用新的request");
                    request = newRequest;
                }
                Logger.d(TAG, "MafRetryInterceptor demo request head after = " + request.header("zhp"));
                retryTime++;
                // The failed response is closed before the next proceed so its connection and body
                // resources are released.
                response.close();
                response = doRequest(chain, request);
            }
        }
        return response;
    }

    /**
     * An IOException is printed and swallowed, and the caller sees null.
     */
    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        if (request == null) {
            Logger.w(TAG, "request 对象为空，请检查配置是否正确");
        } else {
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private String getExtraErrorInfo(Response response) {
        String extraErrorInfo = "";
        if (response == null) {
            Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  response is null");
        } else {
            //初始化 默认值
            extraErrorInfo = getDefaultExtraJson(response.code());
            Logger.d(TAG, "MafRetryInterceptor getExtraErrorInfo 默认字符串：" + extraErrorInfo);

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  responseBody is null");
            } else {
                Charset charset = UTF8;
                okhttp3.MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // charset(UTF8) falls back to UTF-8 when the content type has no charset
                        // parameter. An unsupported charset name returns the default JSON.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        Logger.e(TAG, "APF" + e.getMessage());
                        return extraErrorInfo;
                    }
                }
                BufferedSource source = responseBody.source();
                if (source == null) {
                    Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  source is null");
                } else {
                    try {
                        // Loads the whole body into the source's buffer. On an IOException,
                        // whatever was already buffered is used.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Buffer buffer = source.buffer();
                    if (buffer == null) {
                        Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  buffer is null");
                    } else {
                        // A declared length of 0 keeps the default. An unknown length (-1) still
                        // reads the buffer. clone leaves the original buffer unread for later
                        // consumers.
                        extraErrorInfo = responseBody.contentLength() == 0 ?
                                extraErrorInfo : buffer.clone().readString(charset);
                    }
                }

            }
        }
        return extraErrorInfo;
    }

    /**
     * The code is written as a JSON string, not a number, for example {"code":"401"}.
     */
    private String getDefaultExtraJson(int code) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"code\":\"");
        builder.append(code);
        builder.append("\"}");
        return builder.toString();
    }

}
