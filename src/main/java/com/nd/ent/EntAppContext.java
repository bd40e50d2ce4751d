package com.nd.ent;

import android.content.Context;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 应用上下文。
 */
public enum EntAppContext {
    instance;

    public Context getAppContext() {
        return AppContextUtils.getContext();
    }
}
