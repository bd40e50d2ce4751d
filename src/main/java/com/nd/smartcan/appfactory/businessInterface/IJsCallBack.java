package com.nd.smartcan.appfactory.businessInterface;

import org.json.JSONObject;

/**
 * Receives the result of an asynchronous JS SDK call.
 */
public interface IJsCallBack {
    void success(String result);

    void success(JSONObject result);

    void fail(String error);

    void fail(JSONObject error);
}
