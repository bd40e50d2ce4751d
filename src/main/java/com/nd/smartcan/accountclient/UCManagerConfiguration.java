package com.nd.smartcan.accountclient;

import rx.functions.Func2;

/**
 * Settings of the user-center client, handed to {@link UCManager#init(UCManagerConfiguration)}:
 * the implementation of the account operations, the avatar provider and the user-center sdk's
 * settings.
 */
public final class UCManagerConfiguration {
    /**
     * The application id registered at the user center.
     */
    public final String appId;
    /**
     * The user-center sdk's base address; empty for the default.
     */
    public final String nducBaseUrl;
    /**
     * Where the user agreement's updates are read.
     */
    public final String protocolUpdateUrl;
    /**
     * Checks a text (e.g. a nick name) for sensitive words: (type, text) -> passes.
     */
    public final Func2<String, String, Boolean> onCheckSensitiveWordFunc2;
    /**
     * True when the app may run before the device is unlocked.
     */
    public final boolean directBoot;
    /**
     * The account operations; null for the default ({@link UCOManager}).
     */
    public final UCManagerBase ucManager;
    /**
     * The avatar provider; null for the content-service default.
     */
    public final UCAvatar ucAvatar;

    private UCManagerConfiguration(Builder b) {
        appId = b.appId;
        nducBaseUrl = b.nducBaseUrl;
        protocolUpdateUrl = b.protocolUpdateUrl;
        onCheckSensitiveWordFunc2 = b.onCheckSensitiveWordFunc2;
        directBoot = b.directBoot;
        ucManager = b.ucManager;
        ucAvatar = b.ucAvatar;
    }

    /**
     * Builder of {@link UCManagerConfiguration}.
     */
    public static final class Builder {
        private String appId = "";
        private String nducBaseUrl = "";
        private String protocolUpdateUrl = "";
        private Func2<String, String, Boolean> onCheckSensitiveWordFunc2;
        private boolean directBoot;
        private UCManagerBase ucManager;
        private UCAvatar ucAvatar;

        public Builder withAppId(String value) {
            appId = value;
            return this;
        }

        public Builder withNducBaseUrl(String value) {
            nducBaseUrl = value;
            return this;
        }

        public Builder withProtocolUpdateUrl(String value) {
            protocolUpdateUrl = value;
            return this;
        }

        public Builder withOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> value) {
            onCheckSensitiveWordFunc2 = value;
            return this;
        }

        public Builder withDirectBoot(boolean value) {
            directBoot = value;
            return this;
        }

        public Builder ucManagerInterface(UCManagerBase value) {
            ucManager = value;
            return this;
        }

        public Builder ucAvatar(UCAvatar value) {
            ucAvatar = value;
            return this;
        }

        public UCManagerConfiguration build() {
            return new UCManagerConfiguration(this);
        }
    }
}
