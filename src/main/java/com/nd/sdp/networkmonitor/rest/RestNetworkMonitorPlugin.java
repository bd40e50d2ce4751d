/*
 * Found as an INetworkMonitorPlugin service, it installs a RestDaoInterceptor as an application
 * interceptor with SecurityDelegate. register() does so at most once per plugin instance, and only
 * when the mix-gateway component's "enabled" property is true and a loader bridge is given. sync()
 * stores the public IP in a static field that MafInsertDatabaseRunnable reads through getOpenIp().
 */
package com.nd.sdp.networkmonitor.rest;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;

@Keep
@Service(INetworkMonitorPlugin.class)
public class RestNetworkMonitorPlugin implements INetworkMonitorPlugin {

    RestDaoInterceptor restDaoInterceptor = null;
    private String COMPONENT_MIX_GATE_WAY_ID = "com.nd.sdp.component.mix-gateway-biz";
    private final String PROPERTY_DEBUG = "enabled";//添加开关参数默认为关闭状态
    /**
     * Static, so records built anywhere see the last IP passed to sync(); getOpenIp() turns a null
     * or empty value into "".
     */
    private static String openIp ;

    public RestNetworkMonitorPlugin() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void register(Context context,ILoaderBridge loaderConfig) {
        if (isMixGateWayEnable() && restDaoInterceptor == null) {
            if (loaderConfig != null) {
                restDaoInterceptor = new RestDaoInterceptor(context,loaderConfig);
                SecurityDelegate.getInstance().registerApplicationInterceptor(restDaoInterceptor);
            }
        }
    }

    @Override
    public void unregister(Context context) {
        if (restDaoInterceptor != null) {
        }
    }

    @Override
    public void sync(Context context,String ip) {
        openIp = ip ;
    }

    public boolean isMixGateWayEnable(){
       boolean enable = false;
        try {
            // A missing component config makes this chained call throw, and the catch turns that
            // into false.
            enable = AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_MIX_GATE_WAY_ID).getPropertyBool(PROPERTY_DEBUG,false);
        } catch (Exception e){
            //读取配置失败时视为关闭
        }
        return enable;
    }

    public static String getOpenIp() {
        return TextUtils.isEmpty(openIp)? "" :openIp ;
    }

}
