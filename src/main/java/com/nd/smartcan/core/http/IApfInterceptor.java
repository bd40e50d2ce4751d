package com.nd.smartcan.core.http;

/**
 * An interceptor with flags; bit 1 keeps it in the chain in safe mode.
 */
public interface IApfInterceptor extends Interceptor {

    int getFlag();
}
