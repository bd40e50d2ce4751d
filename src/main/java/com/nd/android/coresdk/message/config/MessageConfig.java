/*
 * Holds the per-message send options: who is @-mentioned, which group members receive the message,
 * which platforms may receive it, and flags for timed, burn, in-order and auto-resend sending. The
 * three array options are set through chainable methods that copy the caller's array, so later
 * edits to that array do not reach the config. A null argument leaves the earlier value in place.
 */
package com.nd.android.coresdk.message.config;

import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 消息配置
 */
public class MessageConfig implements Serializable {

    /**
     * @ 某个人
     */
    private String[] atUids;

    /**
     * 消息接收者信息，群聊消息可将“成员”指定接收端，未被指定的用户则不会收到此条消息
     */
    private String[] receivers;

    /**
     * 消息支持的接收端平台。默认为null，表示支持所有平台。未被指定支持的平台端，不会收到此条消息。
     */
    private Platform[] supportedPlatforms;

    /**
     * 是否是定时消息
     */
    private boolean timer = false;

    private boolean burn = false;

    private boolean sendInOrder = false;

    private boolean autoResend = false;

    public static final String AT_ALL = "all";

    public MessageConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns this so that calls can chain, for example new
     * MessageConfig().at("u1").receivers("u1", "u2").
     */
    public MessageConfig at(String... uids) {
        if (uids != null) {
            atUids = uids.clone();
        }

        return this;
    }

    public MessageConfig supportPlatforms(Platform... platforms) {
        if (platforms != null) {
            this.supportedPlatforms = platforms.clone();
        }

        return this;
    }

    public MessageConfig receivers(String... receivers) {
        if (receivers != null) {
            this.receivers = receivers.clone();
        }

        return this;
    }

    /**
     * Returns a fresh copy on each call, so callers cannot alter the stored mentions. It returns
     * null when at has never been given a non-null array.
     */
    public String[] getAtUids() {
        if (atUids != null) {
            return atUids.clone();
        }

        return null;
    }


    public boolean isTimer() {
        return timer;
    }

    public boolean isBurn() {
        return burn;
    }

    public void setTimer(boolean timer) {
        this.timer = timer;
    }

    public void setBurn(boolean burn) {
        this.burn = burn;
    }

    public boolean isSendInOrder() {
        return sendInOrder;
    }

    public void setSendInOrder(boolean sendInOrder) {
        this.sendInOrder = sendInOrder;
    }

    public boolean isAutoResend() {
        return autoResend;
    }

    public void setAutoResend(boolean autoResend) {
        this.autoResend = autoResend;
    }
}
