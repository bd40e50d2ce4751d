/*
 * Holds one event-registration entry: the event name, a registration id, the class path of the
 * handling bean, the handler method name and a flag for registering during initialization. Only
 * the handler-method setter does more than store its value. It strips the Android prefix and
 * ignores empty input, so callers always read back a bare method name or the last valid one.
 */
package com.nd.smartcan.appfactory.component;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 消息接受,一个接口名称,支持2种方式处理,这些方法名称需要在一个bean中
 */
public final class HandlerEventInfo {

    private final String TAG = "HandlerEventInfo";

    /** 接口名称 */
    private String mWantReristerEventName;

    /** iOS 方法名前缀 */
    public static final String IOS_PRE = "ios://";

    private final String ANDROID_PRE = "not-"+IOS_PRE;


    /** 直接处理消息方法名称 */
    private String  handlerEventDealWithMethod;

    /**本次需要处理消息的bean对象的路径*/
    private String mClassPath;
    /** 注册消息的id */
    private String wantReristerId;
    /**  是否同步 注册消息，true 在初始化的时候注册消息， 默认为true*/
    private boolean isSyncRegister = true;

    public HandlerEventInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getmWantReristerEventName() {
        return mWantReristerEventName;
    }

    public void setmWantReristerEventName(String mWantReristerEventName) {
        this.mWantReristerEventName = mWantReristerEventName;
    }

    public String getHandlerEventDealWithMethod() {
        return handlerEventDealWithMethod;
    }

    public void setHandlerEventDealWithMethod(String handlerEventDealWithMethod) {
        // A null or empty name is only logged, and any earlier value is kept.
        if(TextUtils.isEmpty(handlerEventDealWithMethod)){
            Logger.i(TAG,"传入的handlerEventDealWithMethod 为空!");
        }else {
            this.handlerEventDealWithMethod = handlerEventDealWithMethod.startsWith(ANDROID_PRE)
                    ? handlerEventDealWithMethod.substring(ANDROID_PRE.length())
                    :handlerEventDealWithMethod;
        }
    }

    public String getWantReristerId() {
        return wantReristerId;
    }

    public void setWantReristerId(String wantReristerId) {
        this.wantReristerId = wantReristerId;
    }

    public boolean isSyncRegister() {
        return isSyncRegister;
    }

    public void setIsSyncRegister(boolean isSyncRegister) {
        this.isSyncRegister = isSyncRegister;
    }

    public String getClassPath() {
        return mClassPath;
    }

    public void setClassPath(String classPath) {
        mClassPath = classPath;
    }

    @Override
    public String toString() {
        return "HandlerEventInfo{" +
                "mWantReristerEventName='" + mWantReristerEventName + '\'' +
                ", handlerEventDealWithMethod='" + handlerEventDealWithMethod + '\'' +
                ", mClassPath='" + mClassPath + '\'' +
                ", wantReristerId='" + wantReristerId + '\'' +
                ", isSyncRegister=" + isSyncRegister +
                '}';
    }
}
