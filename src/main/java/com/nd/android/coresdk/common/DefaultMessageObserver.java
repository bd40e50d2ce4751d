/*
 * Gives the message, connection-status and forced-offline callbacks of ICommonObserver empty
 * bodies, so that a subclass overrides only the events it needs. The class is abstract, so it must
 * be subclassed before an instance exists.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDK消息监听器的默认实现类
 * 用户可选择实现这个类减少代码量
 */
@Keep
public abstract class DefaultMessageObserver implements ICommonObserver {

    /**
     * The branch never runs, since Boolean.FALSE unboxes to false; it only leaves a reference to
     * ImAppFix in the class.
     */
    public DefaultMessageObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 消息发送结果监听
     * <p/>发送成功或者发送失败均会回调
     *
     * @param imessage 消息对象
     */
    @Override
    public void onMessageSend(IMessage imessage) {
    }

    /**
     * 消息接收监听
     *
     * @param imessage 消息对象
     */
    @Override
    public void onMessageReceived(IMessage imessage) {
        // 到达消息监听
    }


    @Override
    public void onMessageDeleted(IMessage message, String result) {
        // 有消息被删除时回调这个函数
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        // 有消息被撤回时回调这个函数
    }

    /**
     * Both the old and the new flag are passed, so an override can compare them without keeping
     * its own state.
     */
    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String description) {
        // 当消息的flag发生变化的时候，会回调这个函数
    }

    /**
     * 网络状态监听
     *
     * @param nStatus 网络状态
     */
    @Override
    public void onIMConnectionStatusChanged(int nStatus) {

    }

    /**
     * 同一账号在其它设备登录回调
     * 可强制至于离线状态
     */
    @Override
    public void onForceOffLine() {

    }
}
