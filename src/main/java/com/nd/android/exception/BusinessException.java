/*
 * Carries one exception report: a logger, error code and message that the constructor requires to
 * be non-empty, plus an optional trace id, stack text, extras map and a level that defaults to
 * WARN. The extras setters either merge into the held map or replace it. getLevel returns the
 * level's lower-case text, for example "warn" before setLevel is called.
 */
package com.nd.android.exception;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Maf异常上报信息实体封装类
 */
public class BusinessException implements Serializable {

    /**
     * Fixed serial id; changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6142530919446548614L;

    // 异常跟踪标识（用于关联请求，非必填）
    private String mTraceId;

    // 错误码
    private String mErrorCode;

    // 错误堆栈
    private String mErrorStack;

    // 扩展字段 map类型 {key：需使用string类型 value：可以使用任何类型}
    private Map<String, Object> mExtras;

    // 异常级别
    private ExcLevel mLevel = ExcLevel.WARN;

    // 异常方法
    private String mLogger;

    // 异常信息
    private String mMessage;

    /**
     * 采集异常要素
     *
     * @param logger    （必填）产生异常的方法（包名+类名+方法名）
     * @param errorCode （必填）错误码（异常码）
     * @param message   （必填）错误消息（详情信息）
     */
    public BusinessException(@NonNull String logger, @NonNull String errorCode, @NonNull String message) {
        // TextUtils.isEmpty covers both null and "", so either one throws before any field is set;
        // the setters below do no such check.
        if (TextUtils.isEmpty(logger) || TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("logger,errorCode,message不能为空");
        }
        mLogger = logger;
        mErrorCode = errorCode;
        mMessage = message;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorStack() {
        return mErrorStack;
    }

    public void setErrorStack(Throwable t) {
        mErrorStack = getStackTrace(t);
    }

    public Map<String, Object> getExtras() {
        return mExtras;
    }

    public void setExtras(Map<String, Object> extras) {
        // An absent or empty map is replaced by the caller's map object itself, not a copy, so
        // later setExtras calls write into that object. A non-empty map gets the new entries
        // merged in, and equal keys are overwritten.
        if (mExtras == null || mExtras.size() == 0) {
            mExtras = extras;
        } else {
            mExtras.putAll(extras);
        }
    }

    public void setExtras(String key, String value) {

        // Same rule for a single pair: a fresh HashMap is made when nothing is held; otherwise the
        // pair is put into the held map, overwriting an equal key.
        if (mExtras == null || mExtras.size() == 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(key, value);
            mExtras = map;
        } else {
            mExtras.put(key, value);
        }

    }

    public String getLevel() {
        return mLevel.toString();
    }

    public void setLevel(ExcLevel level) {
        mLevel = level;
    }

    public String getLogger() {
        return mLogger;
    }

    public void setLogger(String logger) {
        mLogger = logger;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    /**
     * 将异常的堆栈信息转换为字符串
     * @param t 异常
     * @return  string 返回异常信息字符串
     */
    private String getStackTrace(Throwable t) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            // The trace is written into the StringWriter through pw. sw.toString() is evaluated
            // before the finally block closes pw, so the returned text is complete.
            t.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }
}
