package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * Sets up the app's HTTP layer when the app factory starts.
 */
public interface IApfInitHttp {
    void initHttp(Context context);
}
