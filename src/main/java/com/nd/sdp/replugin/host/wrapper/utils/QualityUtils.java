package com.nd.sdp.replugin.host.wrapper.utils;

import android.text.TextUtils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;

import java.util.HashMap;
import java.util.Map;

public class QualityUtils {
    public static final String QUALITY_TAG = "Android-Plugin";
    public static final int WRAPPER_ERROR = -100;

    public static void uploadErrorWithTraceId(String biz, int code, String error, Throwable
            pThrowable, String pTraceId){
        try{
            Map<String, Object> extrasMap = new HashMap<>();
            extrasMap.put("key", biz);
            extrasMap.put("key2", code);
            BusinessException businessException = new BusinessException("\u63d2\u4ef6\u5316(\u5b89\u5353)", "" + code, error);
            businessException.setLevel(ExcLevel.ERROR);
            businessException.setErrorStack(pThrowable);
            businessException.setExtras(extrasMap);
            if(!TextUtils.isEmpty(pTraceId)){
                businessException.setTraceId(pTraceId);
            }
            ExceptionReporter.reportException(businessException);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
