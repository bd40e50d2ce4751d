package com.nd.hy.android.share.request.depend;

import android.content.Context;

import com.nd.sdp.android.uc.client.UcClient;

/**
 * Supplies the share component's application context and the user center client.
 */
public class EleShareDataModule {

    private final Context mContext;
    private final UcClient mClient;

    public EleShareDataModule(Context context, UcClient client) {
        mContext = context.getApplicationContext();
        mClient = client;
    }

    public Context provideGlobalContext() {
        return mContext;
    }

    public UcClient provideClient() {
        return mClient;
    }
}
