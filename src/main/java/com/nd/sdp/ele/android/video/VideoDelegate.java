package com.nd.sdp.ele.android.video;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;

/**
 * 视频上下文类<br>
 * 为VideoPlayer持有一个应用的上下文，如Activity<br>
 * @param <T> 应用的上下文类型 e.g.<code>Activity</code>
 */
public abstract class VideoDelegate<T> {

    /**
     * Held weakly so this delegate does not keep an Activity or Fragment alive after it is gone.
     */
    protected WeakReference<T> appDelegate;

    /**
     * 创建一个VideoDelegate对象时<br>
     * 通过此方法注册一个应用的上下文类<br>
     * 如Activity、Fragment<br>
     * @param appDelegate 应用的上下文类
     */
    public VideoDelegate(T appDelegate) {
        // Callers must check appDelegate.get() for null once the referenced object has been
        // collected.
        this.appDelegate = new WeakReference<>(appDelegate);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得相应的上下文<br>
     * @return Android SDK 应用的<code>Context</code>
     */
    public abstract Context getContext();

    /**
     * 获得相应的FragmentManager<br>
     * @return Android SDK的<code>android.support.v4.app.FragmentManager</code>
     * @see android.support.v4.app.FragmentManager
     */
    public abstract FragmentManager getFragmentManager();

    /**
     * 此VideoPlayer是否是全屏状态
     */
    public abstract boolean isFullScreen();

    /**
     * 设置全屏<code>fullScreen</code> true<br>
     * 退出全屏<code>fullScreen</code> false<br>
     * @param fullScreen
     */
    public abstract void setFullScreen(boolean fullScreen);

    /**
     * 是否开启锁定功能
     */
    public boolean isOpenLock() {
        // Locking is on by default; subclasses override to turn it off.
        return true;
    }

    /**
     * 暂停并停止VideoPlayer<br>
     * @param videoPlayer VideoPlayer对象
     */
    public void finish(VideoPlayer videoPlayer) {
        // The player is paused before it is stopped; keep this order when overriding.
        videoPlayer.pause();
        videoPlayer.stop();
    }

}
