/*
 * Serializable base type that bounds every response bean these DAOs accept.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public abstract class MarsNetEntity implements Serializable {
}
