package com.nd.smartcan.appfactory.script.webkit.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.businessInterface.IApfInitHttp;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * Sets up the app's HTTP layer: a server answer that the client version no longer matches
 * offers the update.
 */
public class ApfInitHttpImp implements IApfInitHttp {

    @Override
    public void initHttp(Context context) {
        ProtocolUtils.addClientErrorHandler();
    }
}
