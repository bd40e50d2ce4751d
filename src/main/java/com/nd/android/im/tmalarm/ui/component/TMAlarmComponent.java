/*
 * Plugs the alarm and remind features into the app-factory component framework. onInit sets up the
 * page factory and registers three events whose handlers are the public methods named
 * getRemindEnable, setRemindEnable and autoRemindChange; afterInitByAsyn then adds the alarm
 * business to RemindManager. Page requests go to the AlarmComponentPageFactory singleton, and null
 * URIs are dropped first. The group @-mention remind switch is read and written through
 * AtRemindBusiness, and remind-setting changes from the server are rebroadcast inside the app.
 */
package com.nd.android.im.tmalarm.ui.component;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.tmalarm.ui.business.groupAt.AtRemindBusiness;
import com.nd.android.im.tmalarm.ui.component.page.AlarmComponentPageFactory;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.security.SendInterceptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMAlarmComponent extends ComponentBase implements SendInterceptor {

    public TMAlarmComponent() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onNetWorkChange(MapScriptable mapScriptable) {
        if (mapScriptable != null) {
            Object isNetworkConnection = mapScriptable.get("key_is_network_connection");
            if (isNetworkConnection != null && !(isNetworkConnection instanceof Boolean)) {
            }
        }
    }

    @Override
    public void afterInit() {
        // nothing to do
    }

    /**
     * Runs the base class's async init step first, then adds the TMAlarmBusiness singleton to
     * RemindManager's businesses.
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        RemindManager.getInstance().registerBussiness(TMAlarmBusiness.getInstance());
    }

    @Override
    public void onInit() {
        // 注册相关事件
        AlarmComponentPageFactory.getInstance();//对CompPageFactory进行初始化

        // Each handler is given to the framework by its method name as a string, so renaming
        // getRemindEnable, setRemindEnable or autoRemindChange silently breaks its event; the last
        // argument is true for the two switch events and false for the auto-remind change.
        AppFactory.instance().getIApfEvent().registerEvent(getContext()
                , "EVENT_REMIND_COMPONENT_GET_REMIND", "com.nd.social.alarmcomponent",
                "getRemindEnable", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext()
                , "EVENT_REMIND_COMPONENT_SET_REMIND", "com.nd.social.alarmcomponent",
                "setRemindEnable", true);

        //注册自动提醒变更事件
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "com.nd.social.remindcomponent/auto_remind_change",
                "com.nd.social.alarmcomponent", "autoRemindChange", false);

    }


    @Override
    public void onDestroy() {
        // nothing to do
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null URI is dropped here because the factory reads its page name without a null check.
        if (pageUri != null) {
            AlarmComponentPageFactory.getInstance().goPage(context, pageUri);
        }
    }

    @Override
    public PageWrapper getPage(Context context, final PageUri pageUri) {
        // Returns null for a null URI, the same result the factory gives for a page name it does
        // not know.
        if (pageUri == null) {
            return null;
        }
        return AlarmComponentPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        // nothing to do
    }

    @Override
    public void loginEvent(MapScriptable param) {
        super.loginEvent(param);
        long loginUid = getUid(param);
        if (loginUid <= 0) {
            // 登录失败
        }
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
    }

    /**
     * Returns true for every SendInterceptor call, whatever the request.
     */
    @Override
    public boolean intercept() {
        return true;
    }

    /**
     * Reads the uid entry as text and parses it as a long, so "1024" gives 1024; a null or empty
     * map, or no uid entry, gives 0.
     */
    private long getUid(MapScriptable param) {
        if(param == null || param.isEmpty()){
            return 0;
        }
        Object obj = param.get("uid");
        if(obj != null){
            return Long.parseLong(obj.toString());
        }
        return 0;
    }
    /**
     * Reports the group @-mention remind switch as status 1 when it is on and 0 when it is off;
     * the incoming param is not read.
     */
    public MapScriptable getRemindEnable(Context context, MapScriptable param) {
        MapScriptable result = new MapScriptable();
        result.put("status", AtRemindBusiness.getInstance().getGroupAtRemindEnable() ? 1 : 0);
        return result;
    }

    /**
     * Expects status as a string: "0" turns group @-mention reminding off and any other number
     * turns it on, so "2" enables it. Without a status key nothing changes, and the param is
     * returned as given.
     */
    public MapScriptable setRemindEnable(Context context, MapScriptable param) {
        if (param != null && param.containsKey("status")) {
            int isEnable = Integer.valueOf((String) param.get("status"));
            if (isEnable == 0) {
                AtRemindBusiness.getInstance().setGroupAtRemindEnable(false);
            } else {
                AtRemindBusiness.getInstance().setGroupAtRemindEnable(true);
            }
        }
        return param;
    }


    /**
     * Parses the changes array in the content JSON into three parallel lists, one entry per
     * change, and sends them as the uid, type and enable extras of a local broadcast with action
     * com.nd.android.im.remind.setting.update. A field missing from a change becomes an empty
     * string or false. On a JSON error the trace is printed and nothing is sent; the method
     * returns null in every case.
     */
    public MapScriptable autoRemindChange(Context context, MapScriptable param) {
        if (param != null && param.get("content") != null) {
            try {
                JSONArray changes =  new JSONObject((String) param.get("content")).getJSONArray("changes");
                ArrayList<String> uid = new ArrayList<String>();
                ArrayList<String> type = new ArrayList<String>();
                ArrayList<Boolean> enable = new ArrayList<Boolean>();
                for(int i=0;i<changes.length();i++){
                    JSONObject c = changes.getJSONObject(i);
                    uid.add(c.optString("user_id"));
                    type.add(c.optString("reminder_type"));
                    enable.add(c.optBoolean("enable"));
                }
                Context appContext =  AppFactory.instance().getIApfApplication().getApplicationContext();
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(appContext);
                Intent intent = new Intent();
                intent.putExtra("uid", uid.toArray(new String[uid.size()]));
                intent.putExtra("type",type.toArray(new String[type.size()]));
                // Intent extras take a primitive boolean array, so the Boolean list is unboxed one
                // element at a time, keeping the same order as uid and type.
                boolean[] _enable = new boolean[enable.size()];
                for (int i = 0; i < enable.size(); i++) _enable[i] = enable.get(i);
                intent.putExtra("enable",_enable);
                intent.setAction("com.nd.android.im.remind.setting.update");
                broadcaster.sendBroadcast(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
