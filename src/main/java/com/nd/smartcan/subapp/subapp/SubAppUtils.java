package com.nd.smartcan.subapp.subapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 子应用的辅助方法：本地是否已有组件、版本更新服务地址、组件(每次更新后)的路径
 */
public final class SubAppUtils {

    private static final String TAG = SubAppUtils.class.getSimpleName();

    private SubAppUtils() {
    }

    /**
     * 本地LightComponents中是否已有该组件
     */
    public static boolean localAlreadyExistSubApp(List<LightComponent> listComponents, String strPlugin) {
        if (listComponents == null || strPlugin == null) {
            return false;
        }
        for (LightComponent component : listComponents) {
            if (component != null && strPlugin.equals(component.getComponentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用的组件版本查询地址：{host}/app/{包名}/android/{版本号}/coms?userId={uid}
     */
    public static String getUpdateServerUrl(Context context, String strHost, long uid) {
        String versionCode = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "no package info: " + e.getMessage());
        }
        String host = strHost == null ? "" : strHost;
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + "/app/" + context.getPackageName() + "/android/" + versionCode + "/coms?userId=" + uid;
    }

    /**
     * 组件(每次更新后)的src路径
     */
    public static String getPath(Context context, String strPlugin, int nType, LightComponent.Location location, long createTime) {
        return Path.getPath(context, strPlugin, nType, location, createTime);
    }
}
