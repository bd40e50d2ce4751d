package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import java.util.Map;

/**
 * Told by the main page when it is ready to show.
 */
public interface IMainPage {
    void pageReady(Context context, Map<String, Object> dataMap);
}
