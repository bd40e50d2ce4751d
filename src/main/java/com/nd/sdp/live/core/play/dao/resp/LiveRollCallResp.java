package com.nd.sdp.live.core.play.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The live server's answer to a roll-call sign-in upload; the callers only look at whether it came.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveRollCallResp implements Serializable {
}
