/*
 * Base builder that gathers sending options through chained setters and turns mBody into an
 * IMMessage in build(). Subclasses fill mBody and record failures in mException. build returns
 * null when an exception was recorded or no body exists. Each option becomes a header, a config
 * flag, a QoS value or an extension on the message. Setters only store values, so they may be
 * called in any order before build.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

class BaseMessageBuilder implements IMessageBuilder {
    /**
     * -1 means no burn. Only values above 0 add the burn header and set burn on both the message
     * and its config.
     */
    private int mBurnTime = -1;
    private boolean mIsTimer = false; // true:定时消息，false:普通消息
    private boolean mIsOffline = false;
    private boolean mIsSendInOrder = false; // 有序消息。true：有序 false：无序
    /**
     * Integer.MIN_VALUE marks the value as unset, so any other value, 0 included, adds a
     * Blink-Code header.
     */
    private int mBlinkCode = Integer.MIN_VALUE;// 消息闪动次数
    /**
     * 0 means no flag, and the message flag is left at its default.
     */
    private int mFlag = 0;
    private boolean mIsLocalOnly = false;
    IMessageBody mBody;
    IMCoreException mException;

    BaseMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessage build() {
        if (mException != null || mBody == null) {
            return null;
        }

        IMMessage retMsg = new IMMessage(mBody);

        // 阅读后焚烧消息
        if (mBurnTime > 0) {
            // The header carries the number as text; for example, a burnTime of 10 gives "10".
            retMsg.addHeader("Message-BurnAfterRead",
                    mBurnTime + "");
            retMsg.setBurn();
            retMsg.getConfig().setBurn(true);
        }
        // 定时消息
        if (mIsTimer) {
            retMsg.addHeader("Message-Timer",
                    "true");
            retMsg.getConfig().setTimer(true);
        }
        // 首次闪动次数
        if (mBlinkCode != Integer.MIN_VALUE) {
            retMsg.addHeader("Blink-Code",mBlinkCode+"");
        }

        retMsg.getConfig().setSendInOrder(mIsSendInOrder);

        // 离线消息
        if (mIsOffline) {
            // QoS 0 when offline is allowed. Otherwise 1, which is what the default mIsOffline of
            // false produces.
            retMsg.setQosFlag(0);
        } else {
            retMsg.setQosFlag(1);
        }

        // 设置特殊消息标记
        if(mFlag != 0){
            retMsg.setFlag(mFlag);
        }

        //需要保序的消息，打时间戳
        if (mIsSendInOrder && retMsg.isNeedFeedback()){
            // Ordered messages that need feedback get a unique server-adjusted time from
            // computeUniqueTime plus a KEY_SEND_IN_ORDER extension. Ordered messages without
            // feedback get only the config flag.
            long serverTime = IMServerTimeUtil.getInstance().computeUniqueTime();
            retMsg.setTime(serverTime);
            MessageExtDelayed idExt = new MessageExtDelayed("KEY_SEND_IN_ORDER", "true");
            retMsg.addExt(idExt);
        }

        if (mIsLocalOnly){
            // A KEY_LOCAL_ONLY extension marks the message as local only, and no header is added.
            retMsg.addExt(new MessageExtDelayed("KEY_LOCAL_ONLY","true"));
        }

        return retMsg;
    }

    @Override
    public IMessageBuilder setBurnTime(int burnTime) {
        this.mBurnTime = burnTime;
        return this;
    }

    @Override
    public IMessageBuilder setIsTimer(boolean isTimer) {
        this.mIsTimer = isTimer;
        return this;
    }

    @Override
    public IMessageBuilder setIsOffline(boolean isOffline) {
        this.mIsOffline = isOffline;
        return this;
    }

    @Override
    public IMessageBuilder setIsSendInOrder(boolean isSendInOrder) {
        this.mIsSendInOrder = isSendInOrder;
        return this;
    }

    @Override
    public IMessageBuilder setBlinkCode(int blinkCode) {
        this.mBlinkCode = blinkCode;
        return this;
    }

    /**
     * 设置消息类别
     *
     * @param flag
     * @return
     */
    public IMessageBuilder setFlag(int flag) {
        this.mFlag = flag;
        return this;
    }

    /**
     * 设置只为本地消息，不进行发送
     *
     * @return
     */
    @Override
    public IMessageBuilder setLocalOnly() {
        this.mIsLocalOnly = true;
        return this;
    }

}
