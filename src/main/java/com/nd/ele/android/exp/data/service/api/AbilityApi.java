package com.nd.ele.android.exp.data.service.api;

/** The ability exam service (the ability exam pages that call it are not in the build). */
public interface AbilityApi {
}
