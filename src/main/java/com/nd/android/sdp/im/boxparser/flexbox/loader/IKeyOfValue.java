/*
 * Lookup callback mapping a string key to a value, which may be null.
 */
package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.support.annotation.Nullable;

public interface IKeyOfValue {

    @Nullable
    Object getValue(String key);
}
