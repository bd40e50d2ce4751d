package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * An extension that follows the life of an IM fragment: the screen's hooks and the moment the
 * fragment's activity has been created.
 */
public interface IFragmentLifeCycle<T extends IContext> extends IActivityLifeCycle<T> {
    void onActivityCreated(T pContext);
}
