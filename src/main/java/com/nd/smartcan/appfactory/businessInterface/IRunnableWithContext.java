package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * A start-up task that the splash screen runs through {@code IApfOther.callTask}.
 */
public interface IRunnableWithContext {
    void call(Context context);
}
