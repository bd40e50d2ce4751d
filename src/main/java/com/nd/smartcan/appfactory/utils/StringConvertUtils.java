package com.nd.smartcan.appfactory.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public final class StringConvertUtils {
    private static final String TAG = "StringConvertUtils";

    private StringConvertUtils(){
        //防止被误用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * 拼接页面Handle加参数形式的特定格式字符串
     * @param handlerEvent 页面某一事件关联的handler插件
     * @param param    需要拼接到url上的参数
     * @return         拼接之后的URL;
     */
    public static String parseHandlerUrl(HandlerEventInfo handlerEvent,MapScriptable param){
        // Set to false after the first key so that "?" begins the query and "&" joins the rest.
        boolean isFirstParam = true;
        if(handlerEvent == null){
            return null;
        }
        StringBuffer strHandle = new StringBuffer("handler://");
        strHandle.append(handlerEvent.getWantReristerId());
        strHandle.append("/");
        strHandle.append(handlerEvent.getHandlerEventDealWithMethod());

        if(param == null || param.isEmpty()){
            return strHandle.toString();
        }
        // Keys and values are appended without URL encoding, so "a b" or "&" inside them alter the
        // query; a null value is appended as an empty string.
        for(Object key : param.getIds()){
            Object value = param.get(key);
            if(isFirstParam){
                strHandle.append("?");
                isFirstParam = false;
            }else{
                strHandle.append("&");
            }
            strHandle.append(key.toString());
            strHandle.append("=");
            strHandle.append(value == null ? "" : value.toString());
        }

        return strHandle.toString();
    }
}
