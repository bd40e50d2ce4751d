package com.nd.sdp.module.bridge.module.imp;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.utils.LogUtils;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods here are placeholders: they only log or return empty results.
 */
public class IcrJsBridge extends ModuleBaseJsBridge {

    public IcrJsBridge() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 锁屏
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     */
    @JsMethod
    public void nativeLockScreen(INativeContext nativeContext, JSONObject parameter) {
        LogUtils.d(Constants.TAG, "锁屏方法被调用");
    }

    /**
     * 获取系统时间
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     * @return 结果对象
     */
    @JsMethod
    public JSONObject getMasterSystemTime(INativeContext nativeContext, JSONObject parameter) {
        return new JSONObject();
    }

    @Override
    @JsMethod
    public String getSubjectToolInfo(INativeContext nativeContext, JSONObject parameter) {
        // An empty string means no subject tool info is available.
        return "";
    }

    /**
     * 废弃方法
     * 预存储Chromium日志
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     * @return 包含任务id的结果对象
     */
    @JsMethod
    @Deprecated
    public JSONObject prepareSaveWebLog(INativeContext nativeContext, JSONObject parameter) {
        JSONObject jsonObject = new JSONObject();

        try {
            // A fixed task id is returned, because the feature is deprecated and nothing is
            // actually stored.
            jsonObject.put("taskId", "1");
        } catch (JSONException e) {
            LogUtils.e(Constants.TAG, Log.getStackTraceString(e));
        }


        return jsonObject;
    }

    /**
     * 废弃方法
     * 停止本次预存储Chromium日志
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     */
    @JsMethod
    @Deprecated
    public void cancelSaveWebLog(INativeContext nativeContext, JSONObject parameter) {
        LogUtils.d(Constants.TAG, "Chromium日志定时任务被调用");
    }

    /**
     * 获取当前用户信息
     *
     * @param nativeContext js容器对象
     * @param parameter     参数
     * @return 结果对象
     */
    @JsMethod
    public JSONObject getCurrentUserInfo(INativeContext nativeContext, JSONObject parameter) {

        return new JSONObject();
    }

}
