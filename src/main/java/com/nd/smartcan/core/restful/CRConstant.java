package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ClientResource 使用的常量
 */
public final class CRConstant {
    /**
     * Restful/Utils 返回错误信息类型中的默认解码
     */
	public static final String DEFAULT_DECODE_CHARSET = "default_decode_charset";
    /**
     * Header 加入 pinpoint SpanID
     */
	public static final String PINPOINT_SPANID = "Pinpoint-SpanID";
    /**
     * Header 加入 pinpoint TraceID
     */
    public static final String PINPOINT_TRACEID = "Pinpoint-TraceID";
    /**
     * Header 加入 Trace应用名
     */
    public static final String PINPOINT_PROXYAPP = "Pinpoint-ProxyApp";
	/**
	 * Request option key, not a header name.
	 */
	public static final String _MAF_BIZ_CONTEXT = "_maf_biz_context";
    /**
     * Header 指定当前app的UA
     */
	public static final String _MAF_USER_AGENT    = "_maf_user_agent";

    /**
     * Option keys share the "_maf_" prefix, which keeps them apart from real HTTP header names
     * such as "Authorization".
     */
    public static final String _MAF_NO_AUTHORIZATION = "_maf_no_authorization";
    public static final String _MAF_JS_URI_ENCODE = "_maf_js_uri_encode";


	public static final String _MAF_MERGE_PREVIOUS_DATA = "_maf_merge_previous_data";

    public static final String _MAF_HEADER = "_maf_header";
    /**
     * Request option MAX_RETRY_TIMES
     *
     * 定义 Retry-after 的重试策略
     */
    public static final String _MAF_RETRY_TIMES_KEY = "_maf_max_retry_times";
    /**
     * Request option SHOULD_RETRY
     *
     * 定义 Retry-after 代码 429 时，是否应该重试的标志位。
     */
    public static final String _MAF_SHOULD_RETRY = "_maf_should_retry";
    /**
     * Request option SHOULD_RETRY_CODE
     *
     * 定义 Retry-after 应该重试的HTTP Status代码，可以用多个参数
     */
    public static final String _MAF_SHOULD_RETRY_CODE = "_maf_should_retry_code";


    @Deprecated
    public static final String X_B3_SPAN_ID = "X-B3-SpanId";
    @Deprecated
    public static final String X_B3_TRACE_ID = "X-B3-TraceId";
    @Deprecated
    public static final String X_B3_SAMPLED = "X-B3-Sampled";

    /** Retry-after HTTP status code */
    public static final int RETRY_AFTER_CODE = 429;
    /** Retry-after Retry 之间间隔的默认时间 */
    public static final int DEFAULT_RETRY_AFTER_SECOND = 60;
    /** Retry-after 以字符串形式的HTTP header 关键字*/
    public static final String _MAF_RETRY_AFTER_KEY = "Retry-After";
    /** Retry-after 默认重试次数*/
    public static final int _MAF_DEFAULT_RETRY_TIMES = 1;
    /**
     * Upper bound for the retry count option; the default of 1 lies well below it.
     */
    public static final int _MAF_MAX_RETRY_TIMES = 10;

    /** 网络连接超时时间键*/
    public static final String MAF_CONNECTION_TIMEOUT = "_maf_connection_timeout";
    /** 网络读取超时时间键*/
    public static final String MAF_READ_TIMEOUT = "_maf_read_timeout";
    /** HTTP 认证头*/
    public static final String HEAD_KEY_AUTHORIZATION = "Authorization";
    /** 静默重试默认次数键*/
    public static final String MAF_DEFAULT_MAX_NUM_RETRIES = "_maf_default_max_num_retries";



    /**
     * Constants holder; the private constructor blocks instantiation.
     */
    private CRConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
