package com.nd.android.react.wrapper.core.shell;

import com.nd.android.react.wrapper.core.ndbridge.IBridge;

import java.util.Map;

/**
 * The page's bridge and page params, shared by the native modules of one react instance and
 * bound when a page takes the instance.
 */
class EnvParam {
    IBridge bridge;
    Map<String, Object> param;

    void bind(IBridge bridge, Map<String, Object> param) {
        this.bridge = bridge;
        this.param = param;
    }
}
