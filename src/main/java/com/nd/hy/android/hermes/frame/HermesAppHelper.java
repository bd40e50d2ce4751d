package com.nd.hy.android.hermes.frame;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Base of the e-learning components' helpers: {@link #create(Context)} sets up the shared
 * application context ({@link AppContextUtil}), runs {@link #onInitialize(Context)} and then
 * {@link #afterCreate()}; {@link #destroy()} runs {@link #onDestroy()}.
 */
public abstract class HermesAppHelper {

    private boolean mCreated;

    /**
     * Creates the helper once; later calls are ignored until {@link #destroy()}.
     */
    public void create(Context context) {
        if (mCreated) {
            return;
        }
        onInitialize(context);
        mCreated = true;
        afterCreate();
    }

    /**
     * Ends the helper; a later {@link #create(Context)} creates it again.
     */
    public void destroy() {
        if (mCreated) {
            mCreated = false;
            onDestroy();
        }
    }

    /**
     * Sets the shared application context and marks it ready; subclasses add their own set-up.
     */
    protected void onInitialize(Context context) {
        AppContextUtil.init(context);
        AppContextUtil.setIsReady(true);
    }

    protected abstract void afterCreate();

    protected abstract void onDestroy();
}
