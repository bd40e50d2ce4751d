package com.nd.smartcan.datalayer.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * sdk重定义的异常，用在逻辑错误及数据代码异常上，不用于代码异常上
 */
public class SdkException extends Exception {
    /**
     * Checked exception that carries a numeric code and optionally wraps a cause.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 用于区分功能模块的返回
     */
    public int code = 0;
    /**
     * 系统返回码
     */
    public static final int SYSTEM_CODE_SEGMENT = 100;
    /**
     * 缓存没有相应的数据
     */
    public static final int CACHE_NOT_RESULT = 20;
    /**
     * 服务器错误
     */
    public static final int SERVER_ERROR = 21;

    /**
     * The wrapped exception is kept here rather than passed to super, so getCause() does not
     * return it; use getException().
     */
    private Exception mException = null;

    public Exception getException() {
        return mException;
    }

    /**
     * constructor
     * @param iCode 错误码
     * @param description 错误说明
     */
    public SdkException(int iCode, String description){
        // Delegates with a null inner exception.
        this(iCode, description, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * constructor
     * @param iCode 错误码
     * @param description 错误说明
     * @param e 内部的异常
     */
    public SdkException(int iCode, String description, Exception e){
        super(description);
        this.code = iCode;
        mException = e;
    }

    /**
     * 获取自定义错误码
     * @return int iCode 错误码
     */
    public int getCode (){
        return this.code;
    }
}
