package com.facebook.react.devsupport;

import android.app.AlertDialog;

import com.facebook.react.devsupport.interfaces.DevSupportManager;

/*
 * Stand-in for React Native's com.facebook.react.devsupport.DevSupportManagerImpl: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class DevSupportManagerImpl implements DevSupportManager {
    private boolean mIsDevSupportEnabled;
    private AlertDialog mDevOptionsDialog;

    public DevSupportManagerImpl(boolean enabled) {
        mIsDevSupportEnabled = enabled;
    }

    @Override
    public boolean getDevSupportEnabled() {
        return mIsDevSupportEnabled;
    }

    @Override
    public void setDevSupportEnabled(boolean isDevSupportEnabled) {
        mIsDevSupportEnabled = isDevSupportEnabled;
    }

    /**
     * There is no packager to talk to, so the dev menu has nothing to offer.
     */
    @Override
    public void showDevOptionsDialog() {
    }
}
