/*
 * Root empty marker of the chain; @Keep stops build-time shrinking from removing it.
 */
package com.nd.android.coresdk.common.singleInstanceInterface;

import android.support.annotation.Keep;

@Keep
public interface SingleInstantiatable {
}
