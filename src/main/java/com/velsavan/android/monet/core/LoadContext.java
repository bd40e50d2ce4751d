package com.velsavan.android.monet.core;

import android.content.Context;

/**
 * The context a load runs in: the caller's context (its lifecycle owns the load) and the
 * application's.
 */
public class LoadContext {

    private final Context mContext;
    private boolean mSign = true;

    public LoadContext(Context context) {
        mContext = context;
        MonetContext.init(context);
    }

    public Context getContext() {
        return mContext;
    }

    public Context getAppContext() {
        Context app = mContext.getApplicationContext();
        return app != null ? app : mContext;
    }

    /**
     * Whether cache keys carry the request's signature (url and headers).
     */
    public boolean isSign() {
        return mSign;
    }

    /**
     * Sets whether cache keys carry the signature.
     *
     * @return this context
     */
    public LoadContext resetSign(boolean sign) {
        mSign = sign;
        return this;
    }
}
