package com.nd.hy.android.plugin.frame;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 提供 Plugin 应用获取当前 Application 所需的方法
 */
public abstract class IPluginApplication {

    /**
     * The Boolean.FALSE branch never runs; it only keeps a reference to ImAppFix.
     */
    public IPluginApplication() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取 Context 实例
     * @return
     */
    public abstract Context getContext();

    /**
     * 获取 FragmentManager
     * @return
     */
    public abstract FragmentManager getFragmentManager();

    /**
     * 用于 Plugin 应用发送请求
     * @return 是否允许发送请求
     */
    public boolean sendPluginEvent() {
        // Default lets every plugin request through; subclasses override to refuse by returning
        // false.
        return true;
    }

    /**
     * 获取 Plugin 管理器
     * @return
     */
    public abstract PluginManager getPluginManager();

    /**
     * 通知已经完成这次插件操作.
     */
    public abstract void finish();

    /**
     * 设置全屏模式
     */
    public abstract void setFullScreen(boolean fullScreen);

    /**
     * 获取是否全屏模式
     */
    public abstract boolean isFullScreen();

    /**
     * 获取应用ID
     */
    public abstract String getAppId();
}
