package com.nd.smartcan.core.restful;

import android.annotation.TargetApi;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 额外的错误信息
 *
 */
public class ExtraErrorInfo {
    public static final String ERROR_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";

    private static final String TAG = "ExtraErrorInfo";
   
    /**
     * Fields start as "" rather than null, so parsing keys that are absent leaves empty strings.
     * The 8-argument constructor can still store null.
     */
    private String mCode = "";
    private String mMessage = "";
    private String mID = "";
    private String mHost = "";
    private String mServerTime = "";
    private String mDetail = "";
    private String mCause = "";
    private String mJson = "";
    private Map<String, Object> mExInfo;

    public ExtraErrorInfo() {
    }

    /**
     * 构造函数
     *
     * @param code 错误代码
     * @param message 错误信息
     * @param id 服务器RequestID
     * @param host 服务器Host
     * @param serverTime 服务器时间
     * @param detail 消息原文
     * @param cause 原因
     * @param info 其他错误信息
     */
    public ExtraErrorInfo(final String code, final String message,
                          final String id, final String host,
                          final String serverTime, final String detail,
                          final String cause, Map<String, Object> info) {
        mCode = code;
        mMessage = message;
        mID = id;
        mHost = host;
        mServerTime = serverTime;
        mExInfo = info;
        mDetail = detail;
        mCause = cause;
    }

    public String getJson() {
        return mJson;
    }

    public void setJson(String json) {
        this.mJson = json;
    }

    /**
     * 构造函数
     *
     * @param code 错误代码
     * @param message 错误信息
     * @param id 服务器RequestID
     * @param host 服务器Host
     * @param serverTime 服务器时间
     * @param info 其他错误信息
     */
    public ExtraErrorInfo(final String code, final String message,
            final String id, final String host,
            final String serverTime, Map<String, Object> info) {
        // The short form sets detail to "" but cause to null, so getCause can return null here.
        this(code, message, id, host, serverTime, "", null, info);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The annotation sits before the Javadoc, so that block is not attached as this method's
     * Javadoc.
     */
    @TargetApi(9)
    /**
     * 从 JSON 字符串解析错误信息
     *
     * @return 错误信息对象
     */
    public static ExtraErrorInfo toObject(String jsonString) {
    	ExtraErrorInfo obj = new ExtraErrorInfo();
    	// The raw text is kept even when it is not JSON, so callers can still read it through
    	// getJson.
    	obj.setJson(jsonString);
        try {
            // Any JSONException, including a null or non-JSON string, is caught below. The object
            // then keeps its defaults; a partly parsed object keeps the fields read before the
            // failure.
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> itorKey = jsonObj.keys();
            
            while (itorKey.hasNext()) {
                String itKey = itorKey.next();
                if (itKey.equals("code")) {
                    // getString turns non-string values into text, for example a number 500 gives
                    // "500"; a JSON null gives "null".
                    obj.setCode(jsonObj.getString(itKey));
                } else if (itKey.equals("message")) {
                	obj.setMessage(jsonObj.getString(itKey));
                } else if (itKey.equals("request_id")) {
                    obj.setID(jsonObj.getString(itKey));
                } else if (itKey.equals("host_id")) {
                    obj.setHost(jsonObj.getString(itKey));
                } else if (itKey.equals("server_time")) {
                    obj.setServerTime(jsonObj.getString(itKey));
                } else if (itKey.equals("detail")) {
                	obj.setDetail(jsonObj.getString(itKey));
                } else if (itKey.equals("cause")) {
                    obj.setCause(jsonObj.getString(itKey));
                } else {
                    // Unknown keys go into the extra info map with their raw JSON values, which
                    // can be nested JSONObjects or JSONArrays.
                    obj.addExInfo(itKey, jsonObj.get(itKey));
                }
            }
        } catch (JSONException jsonex) {
        	Logger.w(TAG, "服务端返回错误信息非JSON格式:" + jsonString);
        }
        return obj;
    }
       
    /**
     * 设置CRID
     *
     * @param id CRID
     */
    private void setID(String id) {
        this.mID = id;
    }
    
    /**
     * 获取CRID
     *
     * @return id CRID
     */
    public final String getID() {
        return this.mID;
    }
    
    /**
     * 设置错误代码
     *
     * @param code 错误代码
     */
    private void setCode(String code) {
        this.mCode = code;
    }
    
    /**
     * 获取错误代码
     *
     * @return code 错误代码
     */
    public final String getCode() {
        return this.mCode;
    }
    
    /**
     * 设置错误消息
     *
     * @param message 错误消息
     */
    private void setMessage(String message) {
        this.mMessage = message;
    }
    
    /**
     * 获取错误消息
     *
     * @return message 错误消息
     */
    public final String getMessage() {
        return this.mMessage;
    }
    
    /**
     * 设置Host信息
     *
     * @param host Host信息
     */
    private void setHost(String host) {
        this.mHost = host;
    }
    
    /**
     * 获取Host
     *
     * @return host Host
     */
    public final String getHost() {
        return this.mHost;
    }
    
    /**
     * 设置服务器时间
     *
     * @param time 服务器时间
     */
    private void setServerTime(String time) {
        this.mServerTime = time;
    }
    
    /**
     * 获取服务器时间
     *
     * @return serverTime 返回服务器时间
     */
    public final String getServerTime() {
        return this.mServerTime;
    }
    
    /**
     * 添加其他额外信息
     *
     * @param key 其他额外信息key
     * @param value 其他额外信息value
     */
    private void addExInfo(String key, Object value) {
        if(mExInfo == null){
            // The map is created lazily, so getExInfo must allow for a null map.
            mExInfo = new HashMap<String, Object>();
        }
        mExInfo.put(key, value);
    }
    
    /**
     * 获取额外信息
     * @param key 额外信息key
     * @return 额外信息Object
     */
    public final Object getExInfo(String key) {

        return (mExInfo == null ? null : mExInfo.get(key));
    }

    /**
     * 获取额外消息
     *
     * @return 额外消息
     */
    public String getDetail() {
        return mDetail;
    }

     public void setDetail(String detail) {
        this.mDetail = detail;
    }
    
    /**
     * 获取错误原因
     * @return 错误原因
     */
    public String getCause() {
        return mCause;
    }
    
    /**
     * 设置错误原因
     * @param cause 原因
     */
    public void setCause(String cause) {
        this.mCause = cause;
    }
}
