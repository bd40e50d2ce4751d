/*
 * Holds the push connection settings as an immutable value: callers get a Builder from
 * newPushConfig, set fields through its chained setters, and build copies them into a new
 * PushConfig. isEmpty decides whether the settings are complete enough to start the push module,
 * and SdpPushCompatSDK.start returns without doing anything when it reports true. After build the
 * object exposes only getters, so its values cannot change.
 */
package com.nd.sdp.android.im.push;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PushConfig {
    private String appid;
    private String appKey;
    private String pushServer;
    private String xPushIP;
    private int    xPushPort;
    private int    defaultPushIcon;
    private String lbsUrl;

    private PushConfig(Builder builder) {
        this.appid = builder.appid;
        this.appKey = builder.appKey;
        this.pushServer = builder.pushServer;
        this.xPushIP = builder.xPushIP;
        this.xPushPort = builder.xPushPort;
        this.defaultPushIcon = builder.defaultPushIcon;
        this.lbsUrl = builder.lbsUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True when any field needed to connect is missing: appid, pushServer or xPushIP empty or
     * null, or a port not above zero. appKey, lbsUrl and defaultPushIcon are not checked. For
     * example, a builder given appid, pushServer and xPushIP but no xPushPort keeps the int
     * default 0, so isEmpty returns true.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(appid) ||
                TextUtils.isEmpty(pushServer) ||
                TextUtils.isEmpty(xPushIP) ||
                xPushPort <= 0;
    }

    public static Builder newPushConfig() {
        return new Builder();
    }

    public String getAppid() {
        return appid;
    }

    public int getDefaultPushIcon() {
        return defaultPushIcon;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("appid=%s,appkey=%s,pushServer=%s,xPushIP=%s,xPushPort=%d)",
                appid, appKey, pushServer, xPushIP, xPushPort);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPushServer() {
        return pushServer;
    }

    public String getxPushIP() {
        return xPushIP;
    }

    public String getLbsUrl() {
        return lbsUrl;
    }

    public int getxPushPort() {
        return xPushPort;
    }

    /**
     * Collects values before construction. Any setter not called leaves null for strings and 0 for
     * ints. build may be called more than once to produce separate configs from the same values.
     */
    public static final class Builder {
        private String appid;
        private String appKey;
        private String pushServer;
        private String xPushIP;
        private String lbsUrl;
        private int xPushPort;
        private int defaultPushIcon;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public PushConfig build() {
            return new PushConfig(this);
        }

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder pushServer(String pushServer) {
            this.pushServer = pushServer;
            return this;
        }

        public Builder xPushIP(String xPushIP) {
            this.xPushIP = xPushIP;
            return this;
        }

        public Builder lbsUrl(String pLbsUrl) {
            this.lbsUrl = pLbsUrl;
            return this;
        }

        public Builder xPushPort(int xPushPort) {
            this.xPushPort = xPushPort;
            return this;
        }

        public Builder defaultPushIcon(int defaultPushIcon) {
            this.defaultPushIcon = defaultPushIcon;
            return this;
        }
    }
}
