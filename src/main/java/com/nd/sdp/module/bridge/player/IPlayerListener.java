package com.nd.sdp.module.bridge.player;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * What a module page's player reports: its page and its main script loaded.
 */
public interface IPlayerListener {
    void onPageLoaded(INativeContext invokeContext, JSONObject jsonObject);

    void onMainLoaded(INativeContext invokeContext, JSONObject jsonObject);
}
