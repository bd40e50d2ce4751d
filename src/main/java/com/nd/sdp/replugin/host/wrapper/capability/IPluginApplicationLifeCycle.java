/*
 * Lifecycle contract for a plugin's application object, with string constants naming its two
 * methods.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.app.Application;

public interface IPluginApplicationLifeCycle {

    String FUNC_ATTACH_BASE_CONTEXT = "attachBaseContext";
    String FUNC_ON_CREATE = "onCreate";

    void attachBaseContext(Application base);

    void onCreate();
}
