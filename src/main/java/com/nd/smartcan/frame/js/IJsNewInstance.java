package com.nd.smartcan.frame.js;

import org.json.JSONObject;

/**
 * A JS bridge class of which each page gets a new instance (created with its no-argument
 * constructor).
 */
public interface IJsNewInstance {
    /**
     * Receives the page's construction argument before the first call.
     */
    void setConstructParam(JSONObject param);
}
