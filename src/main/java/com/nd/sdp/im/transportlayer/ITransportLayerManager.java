package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * BaseTransportLayerManager names startIM's second argument uid rather than imServerAddr. It
 * returns false from both startIM and stopIM.
 */
public interface ITransportLayerManager {
    /**
     * 启动IM
     * @param context
     * @param imServerAddr
     * @return
     */
    public boolean startIM(Context context, String imServerAddr);

    /**
     * 停止IM
     * @return
     */
    public boolean stopIM();


    /**
     * 添加IM连接状态观察者
     * @param observer
     */
    public void addIMConnectionStatusObserver(IIMConnectionStatusObserver observer);


    /**
     * 移除IM连接状态观察者
     * @param observer
     */
    public void removeIMConnectionStatusObserver(IIMConnectionStatusObserver observer);

    /**
     * 获取当前连接状态
     * @return
     */
    public IMConnectionLayerStatus getConnectionStatus();


    /**
     * 客户端是不是已经连接
     * @return
     */
    public boolean isConnected();

    /**
     * 获取当前登录用户
     * @return
     */
    public String getCurrentURI();
}
