package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension that follows the life of an IM screen; LifeCycleUtils calls each hook with the
 * screen's context.
 */
public interface IActivityLifeCycle<T extends IContext> {
    void onCreate(T pContext);

    void onStart(T pContext);

    void onResume(T pContext);

    void onPause(T pContext);

    void onStop(T pContext);

    void onFinish(T pContext);

    void onDestroy(T pContext);
}
