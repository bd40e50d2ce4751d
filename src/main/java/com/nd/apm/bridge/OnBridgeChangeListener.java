/*
 * Callback that is handed the new PlutoApmConfig when a bridge pushes a configuration update.
 */
package com.nd.apm.bridge;

import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;

@Keep
public interface OnBridgeChangeListener {
    void onChange(PlutoApmConfig plutoApmConfig);
}
