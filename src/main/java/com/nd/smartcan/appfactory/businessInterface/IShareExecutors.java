package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Carries out a share request (title, text, url, image ...) of the app.
 */
public interface IShareExecutors {
    void share(Context context, MapScriptable param);
}
