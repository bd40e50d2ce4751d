package com.qihoo360.replugin;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.RePluginConfig (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class RePluginConfig {
    private boolean mUseHostClassIfNotFound;
    private boolean mVerifySign;
    private RePluginCallbacks mCallbacks;
    private RePluginEventCallbacks mEventCallbacks;

    public RePluginConfig setUseHostClassIfNotFound(boolean useHostClassIfNotFound) {
        mUseHostClassIfNotFound = useHostClassIfNotFound;
        return this;
    }

    public boolean isUseHostClassIfNotFound() {
        return mUseHostClassIfNotFound;
    }

    public RePluginConfig setVerifySign(boolean verifySign) {
        mVerifySign = verifySign;
        return this;
    }

    public boolean getVerifySign() {
        return mVerifySign;
    }

    public RePluginConfig setCallbacks(RePluginCallbacks callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    public RePluginCallbacks getCallbacks() {
        return mCallbacks;
    }

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        mEventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginEventCallbacks getEventCallbacks() {
        return mEventCallbacks;
    }
}
