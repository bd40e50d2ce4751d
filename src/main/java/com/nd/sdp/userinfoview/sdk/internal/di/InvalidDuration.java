package com.nd.sdp.userinfoview.sdk.internal.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier of the injected time (ms) after which a cached entry is invalid.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InvalidDuration {
}
