package com.nd.sdp.live.core.config.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the org config's live_model list; the app reads none of its fields.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveModel {
}
