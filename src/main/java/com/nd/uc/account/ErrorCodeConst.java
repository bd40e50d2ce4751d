package com.nd.uc.account;

/**
 * ErrorCodeConst
 */
public interface ErrorCodeConst {


    /**
     * UC 网络请求错误
     */
    String NETWORK_ERROR = "UC/NETWORK_ERROR";

    /**
     * 不支持接口
     */
    String NONSUPPORT_METHOD_ERROR = "NDUC/NONSUPPORT_METHOD_ERROR";


    /**
     * 未初始化错误
     */
    String UNINITIALIZED_ERROR = "NDUC/UNINITIALIZED_ERROR";

    /**
     * sdk 内部错误
     */
    String NDUCSDK_INTERNAL_ERROR = "NDUC/NDUCSDK_INTERNAL_ERROR";

    /**
     * 重复初始化
     */
    String REPEAT_INITIALIZED_ERROR = "NDUC/REPEAT_INITIALIZED_ERROR";

    /**
     * 响应数据返回为空
     */
    String RESPONSE_NULL_ERROR = "NDUC/RESPONSE_NULL_ERROR";

    /**
     * 返回值异常
     */
    String RESPONSE_PARAM_ERROR = "NDUC/RESPONSE_PARAM_ERROR";

    /**
     * 请求过多
     */
    String TOO_MANY_REQUEST_ERROR = "NDUC/TOO_MANY_REQUEST_ERROR";

    /**
     * 敏感词错误
     */
    String CONTAIN_SENSITIVE_WORD_ERROR = "NDUC/CONTAIN_SENSITIVE_WORD";

    /**
     * 类型错误
     */
    String ACCOUNT_TYPE_ERROR = "NDUC/ACCOUNT_TYPE_ERROR";

    /**
     * 服务异常
     */
    String SERVICE_INTERNAL_ERROR = "NDUC/SERVICE_INTERNAL_ERROR";


}
