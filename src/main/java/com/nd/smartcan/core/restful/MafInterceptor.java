/*
 * Adds headers generated by a ClientResourceSimulate to each outgoing OkHttp request, hands the
 * request's trace id to the subclass, then passes the response through optional handlers taken
 * from SecurityDelegate. Subclasses supply per-URL options through provideOptions and receive a
 * TraceInfo through handTrace. Both are called once per intercept: provideOptions before the
 * headers are generated, and handTrace after the trace id is read but before the request is sent.
 * The rewritten request, not the original, goes down the chain and to both handlers. Step logging
 * through log stays silent unless setShowLog(true) was called.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.IMafRetrofitHandler;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;

/**
 * okHttp请求拦截器：
 * <ol>
 * <li>为请求添加ClientResource生成的header</li>
 * <li>获取当前请求所对应的traceId，并交给子类处理</li>
 * </ol>
 * 子类的职责：<br>
 * 提供请求的options，处理TraceInfo
 */
abstract public class MafInterceptor implements Interceptor {
    static final String TAG = MafInterceptor.class.getSimpleName();
    /**
     * Controls only the debug output of log; the Logger.e and Logger.d calls made directly in
     * intercept are written regardless.
     */
    boolean mShowLog = false;

    public MafInterceptor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 重写okHttp的拦截方法
     *
     * @param chain Okhttp的拦截器参数
     * @return 拦截结果
     * @throws IOException IOException
     */
    @Override
    public final Response intercept(Chain chain) throws IOException {
        log(TAG, "intercept ...");
        Request originalRequest = chain.request();
        String method = originalRequest.method();  // "GET", "POST", etc.
        log(TAG, "origin request =" + originalRequest.toString());
        // A new resource is built for every call from the full URL, so no header or trace state
        // carries over between requests.
        ClientResource mClientResource = new ClientResourceSimulate(originalRequest.url().toString());
        // provideOptions may return null, in which case the resource keeps its own options.
        Map<String, Object> mOptions = provideOptions(originalRequest.url().toString());
        // The method string is turned into the int code that handleRequest expects.
        int methodValue = SecurityDelegate.methodStringToInt(method);
        if (mOptions != null) {
            //将子类提供的options赋值给mClientResource
            mClientResource.setOptions(mOptions);
        }
        // A ResourceException from header generation is only logged. The request still goes out
        // with whatever headers and trace id the resource holds at that point.
        try {
            //根据请求，生成header配置
            mClientResource.handleRequest(methodValue, true);
        } catch (ResourceException e) {
            Logger.e(TAG, "APF" + e.getMessage());
        }
        String traceid = mClientResource.getTraceId();
        log(TAG, "traceId=" + traceid);
        // The subclass sees the trace id before proceed, so it gets it even when the network call
        // later throws.
        handTrace(new TraceInfo(traceid, originalRequest.url().toString()));
        List<Header> eHeaders = mClientResource.getHeader();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        if (eHeaders != null) {
            for (Header header : eHeaders) {
                log(TAG, "header.name=" + header.getName() + " header.value=" + header.getValue());
                // header() replaces any existing value with the same name instead of appending, so
                // generated headers override those the caller set.
                requestBuilder.header(header.getName(), header.getValue());
            }
        }
        Request request = requestBuilder.build();
        log(TAG, "new request =" + request.toString());
        // An IOException from the chain leaves intercept here, and neither handler below runs.
        Response response = chain.proceed(request);
        IMafRetrofitHandler mafRetrofitHandler = SecurityDelegate.getInstance().getMafRetrofitHandler();
        if (mafRetrofitHandler != null) {
            Logger.d(TAG, "由外部处理请求和结果");
            try {
                // If this handler throws, the exception is logged and the unprocessed response is
                // kept; the maintenance handler still runs.
                response = mafRetrofitHandler.process(request, response);
            } catch (Exception e) {
                Logger.d(TAG, e.getMessage());
            }
        }
        IMaintenanceRetrofitHandler maintenanceRetrofitHandler = SecurityDelegate.getInstance().getMaintenanceRetrofitHandler();
        if (maintenanceRetrofitHandler != null) {
            // Receives the first handler's result when that handler is set; unlike the call above,
            // exceptions here are not caught.
            response = maintenanceRetrofitHandler.process(request, response);
        }
        return response;
    }

    /**
     * 记录日志
     *
     * @param tag       日志TAG
     * @param logString 日志信息
     */
    private void log(String tag, String logString) {
        if (mShowLog) {
            Logger.d(tag, logString);
        }
    }

    /**
     * 是否打印日志，默认不打印
     *
     * @param showLog true ：打印
     */
    public void setShowLog(boolean showLog) {
        this.mShowLog = showLog;
    }

    /**
     * 处理请求对应的TraceInfo
     *
     * @param traceInfo TraceInfo
     */
    public abstract void handTrace(TraceInfo traceInfo);

    /**
     * 提供请求所需的options
     *
     * @param originUrl 访问的目标URL
     */
    public abstract Map<String, Object> provideOptions(String originUrl);

    /**
     * 请求的trace信息
     */
    public static class TraceInfo {
        /**
         * Trace id as returned by getTraceId of the request's ClientResource.
         */
        private String mTraceInfo;
        private String mOriginUrl;                //访问的URL

        public String getTraceInfo() {
            return mTraceInfo;
        }

        public String getOriginUrl() {
            return mOriginUrl;
        }

        /**
         * 初始化trace信息
         *
         * @param traceInfo 轨迹ID
         * @param originUrl 目标URL
         */
        public TraceInfo(String traceInfo, String originUrl) {
            mTraceInfo = traceInfo;
            mOriginUrl = originUrl;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
