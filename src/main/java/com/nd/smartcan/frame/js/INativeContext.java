package com.nd.smartcan.frame.js;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * The context of one call from JavaScript into native code: gives the android context, the
 * calling page's activity and container, values the container put for the call ("data_path",
 * "type" ...), and sends the call's answer back (success / fail / notify / listener).
 */
public interface INativeContext {

    Context getContext();

    /**
     * The calling page's activity, or null outside an activity.
     */
    IActivityProxy getActivity();

    /**
     * The calling page's container, or null.
     */
    IContainerProxy getContainer();

    /**
     * A value put for this call, or null.
     */
    Object getValue(String key);

    void putContextObject(String key, Object value);

    void putContextObjectMap(Map<String, Object> map);

    void success(String result) throws IllegalStateException;

    void success(JSONObject result) throws IllegalStateException;

    void fail(String error) throws IllegalStateException;

    void fail(JSONObject error) throws IllegalStateException;

    /**
     * Calls the listener the script registered with this call (may be called many times).
     */
    void callListener(String param) throws IllegalStateException;

    void callListener(JSONObject param) throws IllegalStateException;

    /**
     * Sends a progress notification for an asynchronous call.
     */
    void notify(String message) throws IllegalStateException;

    void notify(JSONObject message) throws IllegalStateException;
}
