package com.nd.android.react.wrapper.core.ndbridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONException;

/**
 * The js sdk bridge of one react page: calls from the page's scripts to injected native modules
 * and class instances.
 */
public interface IBridge {
    /**
     * @return json text describing the injected modules (entry names, methods) and classes, handed
     * to the scripts as the "NdBatchedBridgeConfig" constant
     */
    String getInjectedProperties() throws JSONException;

    /**
     * Calls method bridgeName of the module (or instance id) packageName with json data; the
     * result goes to onSuccess, an error to onFailure.
     */
    void invokeMethod(ReactApplicationContext reactContext, String packageName, String bridgeName, String data,
                      Callback onFailure, Callback onSuccess);

    /**
     * Like invokeMethod; the result is sent to the scripts as an event carrying the transactionId.
     */
    void invokeWithPromise(ReactApplicationContext reactContext, int transactionId, String packageName,
                           String bridgeName, String data);

    /**
     * Makes an instance of an injected class; the returned id is then used as a module name.
     */
    String newInstance(String entryName, String param);

    void deleteInstance(String instanceId);

    /**
     * @return the id of the fragment or activity that hosts the page
     */
    int getSdpSystemObjectId();
}
