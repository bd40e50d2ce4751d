package com.nd.smartcan.webview.webinterface;

import java.util.Map;

/**
 * Native side of the js bridge: objects given to the page's scripts.
 */
public interface IBridge {

    /**
     * Told when the page has loaded the bridge script.
     */
    interface BridgeListener {
        void onBridgeInjectSuccess();
    }

    /**
     * Gives an object to the page under a name (several names separated by commas).
     */
    void injectToJs(String entry, Object o);

    void injectToJs(Map<String, Object> bridgeMap);

    /**
     * An object handed to every native call through its context.
     */
    void injectContextObject(String key, Object o);

    void listenBridgeJS(BridgeListener listener);

    void stopListenBridgeJs(BridgeListener listener);

    void resetBridge();

    boolean hasInjectBridge();
}
