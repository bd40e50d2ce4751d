package com.nd.smartcan.frame.util;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public final class NetWorkMonitor {
    /**
     * 设备链接网络状态变化侦听
     *
     */
    public interface INetWorkStatusChangeListener {
        /**
         * 设备网络状态变化侦听方法
         *
         * @param isAvailable
         */
        void onNetWorkChange(boolean isAvailable);
    }

    private static volatile NetWorkMonitor mMonitor;
    /**
     * -100000 stands for a type that has not been set yet.
     */
    private int mNetType = -100000;

    private List<INetWorkStatusChangeListener> mNetWorkListener = new ArrayList<INetWorkStatusChangeListener>();

    public NetWorkMonitor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible across
     * threads.
     */
    public static NetWorkMonitor instance() {
        if (mMonitor == null) {
            synchronized (NetWorkMonitor.class) {
                if (mMonitor == null) {
                    mMonitor = new NetWorkMonitor();
                }
            }
        }
        return mMonitor;
    }

    /**
     * 注册监听
     *
     * @param listener
     *            listener
     */
    public synchronized void registerNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        // Duplicates are not checked, so registering twice delivers each event twice.
        mNetWorkListener.add(listener);
    }

    /**
     * 取消注册
     *
     * @param listener
     *            listener
     */
    public synchronized void unRegisterNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        mNetWorkListener.remove(listener);
    }

    /**
     * 通知网络连接正常
     */
    public synchronized void networkConnected() {
        // Listeners run while the monitor lock is held; a listener that registers or unregisters
        // on another thread will block. The loop walks a copy, so a change made from inside the
        // loop takes effect for the next notification.
        for (INetWorkStatusChangeListener listener : new ArrayList<INetWorkStatusChangeListener>(mNetWorkListener)) {
            listener.onNetWorkChange(true);
        }
    }

    /**
     * 通知网络连接不通
     */
    public synchronized void networkDisconnected() {
        for (INetWorkStatusChangeListener listener : new ArrayList<INetWorkStatusChangeListener>(mNetWorkListener)) {
            listener.onNetWorkChange(false);
        }
    }

    public int getCurrentType() {
        return mNetType;
    }

    public void setCurrentType(int setNetType) {
        mNetType = setNetType;
    }
}
