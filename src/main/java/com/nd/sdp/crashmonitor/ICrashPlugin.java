/*
 * Lifecycle contract a crash plugin exposes to its loader. @Keep stops shrinking tools from
 * removing or renaming it.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.bridge.ILoaderBridge;

import java.io.File;

@Keep
public interface ICrashPlugin {

    @Keep
    void onCreate(Context context, ILoaderBridge bridge, File folder);
    @Keep
    void sync(ILoaderBridge bridge);
    @Keep
    void onRecycle(Context context);
    @Keep
    void onDestroy(Context context);

}
