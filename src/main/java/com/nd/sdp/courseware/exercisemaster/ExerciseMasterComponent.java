/*
 * Hooks the exercise master into the app factory's component lifecycle. After initialization it
 * sets up the environment and then the language through EnvironmentUtils, and it logs the init and
 * logout events. Its event and page hooks open no page, and receiveEvent and getPage return null.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ExerciseMasterComponent extends ComponentBase{
    private static final String TAG = "ExerciseMasterComponent";
    public static final String COMPONENT_ID = "com.nd.sdp.courseware.courseware-exercise-master";

    public ExerciseMasterComponent(){
        if(Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void onInit()
    {
        Log.d(TAG, "--onInit");
    }

    @Override
    public void logOutEvent(MapScriptable parameters) {
        // Calls the base class first so its logout handling still runs before the local log line.
        super.logOutEvent(parameters);
        Log.d(TAG, "退出登录！");
    }


    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void afterInit() {
        // Environment setup runs before language setup, and both run after the base class finishes
        // afterInit.
        super.afterInit();
        Log.d(TAG, "--afterInit--");
        EnvironmentUtils.initEnvironment();
        EnvironmentUtils.initLanguage();

    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        // A null eventName throws NullPointerException here; every event name leads to a null
        // return.
        if(eventName.equals("方法名")){

        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Both arguments are null-checked here, unlike in getPage.
        if(context!=null && pageUri != null) {
            String pageUrl = pageUri.getPageUrl();
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // There is no null check here, so a null pageUri throws NullPointerException.
        String pageUrl = pageUri.getPageUrl();           //获取URL
        String pageName = pageUri.getPageName();         //获取页面名

        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
