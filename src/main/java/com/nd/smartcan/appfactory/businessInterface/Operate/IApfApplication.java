package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;
import android.os.Handler;

/**
 * The application as the app factory sees it.
 */
public interface IApfApplication {
    Context getApplicationContext();

    /**
     * @return the language the app shows, such as "zh-CN"
     */
    String getAppLanguage();

    /**
     * @return the app's data folder for the name (created when missing)
     */
    String getDataDir(String name);

    /**
     * @return a handler of the main thread
     */
    Handler getUiHandler();
}
